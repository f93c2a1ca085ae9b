/*
 * Stand-in for jconfig's ConfigurationManager; jconfig is served by no registry here.
 */
package org.jconfig;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jconfig.handler.ConfigurationHandler;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps each loaded configuration, and the handler it came through, under its name.
 */
public class ConfigurationManager {

  private static final ConfigurationManager instance = new ConfigurationManager();

  private final Map<String, Configuration> configurations = new HashMap<String, Configuration>();
  private final Map<String, ConfigurationHandler> handlers =
      new HashMap<String, ConfigurationHandler>();

  public static ConfigurationManager getInstance() {
    return instance;
  }

  /**
   * The configuration loaded under the name "default", or null.
   */
  public static Configuration getConfiguration() {
    synchronized (instance) {
      return instance.configurations.get("default");
    }
  }

  public synchronized void load(ConfigurationHandler handler, String name)
      throws ConfigurationManagerException {
    configurations.put(name, parse(handler));
    handlers.put(name, handler);
  }

  /**
   * Parses again through the handler of the first load into a new Configuration object.
   */
  public synchronized void reload(String name) throws ConfigurationManagerException {
    ConfigurationHandler handler = handlers.get(name);
    if (handler == null) {
      throw new ConfigurationManagerException("No configuration loaded as " + name, null);
    }
    configurations.put(name, parse(handler));
  }

  /**
   * Reads &lt;properties&gt;&lt;category name=".."&gt;&lt;property name=".." value=".."/&gt;.
   */
  private static Configuration parse(ConfigurationHandler handler)
      throws ConfigurationManagerException {
    Configuration config = new Configuration();
    try {
      InputStream in = handler.openStream();
      try {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
            .getDocumentElement();
        NodeList categories = root.getElementsByTagName("category");
        for (int i = 0; i < categories.getLength(); i++) {
          Element category = (Element) categories.item(i);
          NodeList properties = category.getElementsByTagName("property");
          for (int j = 0; j < properties.getLength(); j++) {
            Element property = (Element) properties.item(j);
            config.setProperty(property.getAttribute("name"), property.getAttribute("value"),
                category.getAttribute("name"));
          }
        }
      } finally {
        in.close();
      }
    } catch (Exception e) {
      throw new ConfigurationManagerException("Cannot read the configuration: " + e, e);
    }
    return config;
  }
}
