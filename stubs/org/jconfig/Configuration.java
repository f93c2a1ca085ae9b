/*
 * Stand-in for jconfig's Configuration; jconfig is served by no registry here.
 */
package org.jconfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Properties by category, in file order. An absent property, or one whose value does not parse,
 * gives the default.
 */
public class Configuration {

  private final Map<String, Map<String, String>> categories =
      new LinkedHashMap<String, Map<String, String>>();

  void setProperty(String name, String value, String category) {
    Map<String, String> properties = categories.get(category);
    if (properties == null) {
      properties = new LinkedHashMap<String, String>();
      categories.put(category, properties);
    }
    properties.put(name, value);
  }

  public String getProperty(String name, String defaultValue, String category) {
    Map<String, String> properties = categories.get(category);
    String value = properties == null ? null : properties.get(name);
    return value == null ? defaultValue : value;
  }

  public String[] getPropertyNames(String category) {
    Map<String, String> properties = categories.get(category);
    return properties == null ? new String[0] : properties.keySet().toArray(new String[0]);
  }

  public boolean getBooleanProperty(String name, boolean defaultValue, String category) {
    String value = getProperty(name, null, category);
    return value == null ? defaultValue : Boolean.valueOf(value).booleanValue();
  }

  public char getCharProperty(String name, char defaultValue, String category) {
    String value = getProperty(name, null, category);
    return value == null || value.length() == 0 ? defaultValue : value.charAt(0);
  }

  public double getDoubleProperty(String name, double defaultValue, String category) {
    try {
      return Double.parseDouble(getProperty(name, null, category));
    } catch (RuntimeException e) {
      return defaultValue;
    }
  }

  public int getIntProperty(String name, int defaultValue, String category) {
    try {
      return Integer.parseInt(getProperty(name, null, category));
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public long getLongProperty(String name, long defaultValue, String category) {
    try {
      return Long.parseLong(getProperty(name, null, category));
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
