/*
 * Loads the same configuration from a classpath URL instead of a file path and reads one value
 * back.
 */
package com.hp.cssc.commons.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigUrlTest {

  @Test
  public void loadsFromAUrl() throws ConfigException {
    Config.initiateConfig(ConfigUrlTest.class.getResource("/config.xml"));
    assertEquals("demo", Config.getConfig("types").getProperty("name"));
  }
}
