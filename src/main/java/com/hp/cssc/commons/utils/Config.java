/*
 * Loads an XML configuration, from a file name or a URL, through jconfig's ConfigurationManager
 * under one fixed name, and keeps the resulting Configuration in one static instance. One of the
 * initiateConfig methods must succeed before getConfig or reload is called, since those throw
 * ConfigException while no instance exists. Values are read by section ("entry") and property
 * name, either through the instance getters or through a ConfigEntry bound to one section. reload
 * asks the manager to reload the same named configuration and swaps it into the instance.
 */
package com.hp.cssc.commons.utils;

import java.io.IOException;
import java.net.URL;

import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;
import org.jconfig.ConfigurationManagerException;
import org.jconfig.handler.URLHandler;
import org.jconfig.handler.XMLFileHandler;

/*
 *  Config be used to load configuration information.
 */
public final class Config {

  /**
   * Assigned only by initiateConfig and only while null, so the first successful load wins and
   * later calls with another source change nothing.
   */
  private static Config self;  // singleton.


  /**
   * Registration name passed to ConfigurationManager by both the load calls and reload, so reload
   * refreshes whatever either constructor loaded.
   */
  private static String defaultConfigName = "default";  // default config name.
  /**
   * Replaced by reload; a ConfigEntry made before a reload keeps the Configuration it was given
   * and does not see the new values.
   */
  private Configuration config;


  private Config(String fname) throws ConfigException {
    XMLFileHandler handler = new XMLFileHandler(fname);

    try {
      ConfigurationManager.getInstance().load(handler, defaultConfigName);
      this.config = ConfigurationManager.getConfiguration();
    } catch (ConfigurationManagerException e) {
      // Because the constructor throws, initiateConfig never assigns self, so the instance stays
      // unloaded and a later initiateConfig call can try again.
      throw new ConfigException("Load config file error: "+ fname, e);
    }
  }


  private Config(URL url) throws ConfigException {
    URLHandler handler = new URLHandler();
    handler.setURL(url.toString());
    try {
      ConfigurationManager.getInstance().load(handler, defaultConfigName);
      this.config = ConfigurationManager.getConfiguration();
    } catch (ConfigurationManagerException e) {
      throw new ConfigException("Load config file from url error: "+ url, e);
    }
  }


  public static ConfigEntry getConfig(String entry) throws ConfigException {
    if (self == null)
      throw new ConfigException("Configuration file not loaded yet.");
    // A new ConfigEntry is made on each call and bound to the current Configuration; the section
    // name is not checked here.
    return new ConfigEntry(self.config, entry);
  }


  public static Config getConfig() throws ConfigException {
    if (self == null)
      throw new ConfigException("Configuration file not loaded yet.");
    return self;
  }


  public static void initiateConfig(String xmlFile) throws ConfigException {
    if (self == null) {
      self = new Config(xmlFile);
    }
  }


  public static void initiateConfig(URL url) throws ConfigException {
    if (self == null) {
      self = new Config(url);
    }
  }


  /**
   * The section argument is not read; the whole configuration registered under defaultConfigName
   * is reloaded and replaces self.config.
   */
  public static void reload(String section) throws ConfigException {
    if (self==null)
      throw new ConfigException("Configuration file not loaded yet.");

    try {
      ConfigurationManager.getInstance().reload(defaultConfigName);
      self.config = ConfigurationManager.getConfiguration();
    } catch(ConfigurationManagerException e) {
      throw new ConfigException("Reload the configuration error");
    }
  }


  /////////////////////////////////////////
  // Get Config Value
  public boolean getBooleanProperty(String entry, String name) {
    // jconfig takes name, default, then section, so entry goes last; getters without defval fall
    // back to false, '\0', 0 or null.
    return this.config.getBooleanProperty(name, false, entry);
  }

  public boolean getBooleanProperty(String entry, String name, boolean defval) {
    return this.config.getBooleanProperty(name, defval, entry);
  }

  public char getCharProperty(String entry, String name) {
    return this.config.getCharProperty(name, '\0', entry);
  }

  public char getCharProperty(String entry, String name, char defval) {
    return this.config.getCharProperty(name, defval, entry);
  }

  public double getDoubleProperty(String entry, String name) {
    return this.config.getDoubleProperty(name, 0, entry);
  }

  public double getDoubleProperty(String entry, String name, double defval) {
    return this.config.getDoubleProperty(name, defval, entry);
  }

  public int getIntProperty(String entry, String name) {
    return this.config.getIntProperty(name, 0, entry);
  }

  public int getIntProperty(String entry, String name, int defval) {
    return this.config.getIntProperty(name, defval, entry);
  }

  public long getLongProperty(String entry, String name) {
    return this.config.getLongProperty(name, 0, entry);
  }

  public long getLongProperty(String entry, String name, long defval) {
    return this.config.getLongProperty(name, defval, entry);
  }

  public String getProperty(String entry, String name) {
    // With a null default a missing property comes back as null, so callers must check before use.
    return this.config.getProperty(name, null, entry);
  }

  public String getProperty(String entry, String name, String defval) {
    return this.config.getProperty(name, defval, entry);
  }

  public String[] getPropertyNames(String entry) {
    return this.config.getPropertyNames(entry);
  }


  // for test
  public static void main(String[] args) throws ConfigException,IOException {
    // Reads jdbc/url, blocks on one byte from standard input, then reloads and reads it again, so
    // a change to the file in between shows in the second line.
    Config.initiateConfig("d:\\config.xml");
    System.out.println(Config.getConfig().getProperty("jdbc", "url"));
    System.in.read();
    Config.reload("");
    System.out.println(Config.getConfig().getProperty("jdbc", "url"));
  }

}
