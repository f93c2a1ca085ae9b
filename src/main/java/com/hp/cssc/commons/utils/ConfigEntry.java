/*
 * Reads properties of one configuration section: each getter passes the stored section name to the
 * Configuration it was built with, using false, '\0', 0 or null when no default is given.
 * Instances come from Config.getConfig(String), since the constructor is protected, and they keep
 * their Configuration even after Config.reload replaces the one Config holds.
 */
package com.hp.cssc.commons.utils;

import org.jconfig.Configuration;

/*
 * An entry of configuration information.
 *
 */
public class ConfigEntry {

  private Configuration config;
  private String entry;

  protected ConfigEntry(Configuration cnfg, String ent) {
    this.config = cnfg;
    this.entry = ent;
  }

 /************************
  *  Get Property.
  ************************/

  public boolean getBooleanProperty(String name, boolean defval) {
    return this.config.getBooleanProperty(name, defval, this.entry);
  }

  public boolean getBooleanProperty(String name) {
    // Argument order is name, default, section, as jconfig expects; the section is always this
    // entry's.
    return this.config.getBooleanProperty(name, false, this.entry);
  }

  public char getCharProperty(String name, char defval) {
    return this.config.getCharProperty(name, defval, this.entry);
  }

  public char getCharProperty(String name) {
    return this.config.getCharProperty(name, '\0', this.entry);
  }

  public double getDoubleProperty(String name, double defval) {
    return this.config.getDoubleProperty(name, defval, this.entry);
  }

  public double getDoubleProperty(String name) {
    return this.config.getDoubleProperty(name, 0, this.entry);
  }

  public int getIntProperty(String name, int defval) {
    return this.config.getIntProperty(name, defval, this.entry);
  }

  public int getIntProperty(String name) {
    return this.config.getIntProperty(name, 0, this.entry);
  }

  public long getLongProperty(String name, long defval) {
    return this.config.getLongProperty(name, defval, this.entry);
  }

  public long getLongProperty(String name) {
    return this.config.getLongProperty(name, 0, this.entry);
  }

  public String getProperty(String key) {
    // A missing key yields null here, unlike the numeric getters, which yield 0.
    return this.config.getProperty(key, null, this.entry);
  }

  public String getProperty(String key, String defval) {
    return this.config.getProperty(key, defval, this.entry);
  }

  public String[] getPropertyNames() {
    return this.config.getPropertyNames(this.entry);
  }
}
