/*
 * Checks one fixed sequence: reads and reloads made with no configuration loaded throw, a load of
 * a missing file throws and leaves later reads throwing, and a later good load recovers. The first
 * two steps expect no load to have happened yet.
 */
package com.hp.cssc.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ConfigErrorTest {

  @Test
  public void readsBeforeALoadAndAFailedLoadThrowAndALaterLoadSucceeds() throws ConfigException {
    try {
      Config.getConfig("jdbc");
      fail("read before a load");
    } catch (ConfigException expected) {
    }
    try {
      Config.reload("jdbc");
      fail("reload before a load");
    } catch (ConfigException expected) {
    }
    try {
      Config.initiateConfig("src/test/resources/missing.xml");
      fail("load of a missing file");
    } catch (ConfigException expected) {
    }
    // A failed load is expected to leave nothing readable, not a half-read configuration.
    try {
      Config.getConfig();
      fail("read after a failed load");
    } catch (ConfigException expected) {
    }
    Config.initiateConfig("src/test/resources/config.xml");
    assertEquals("demo", Config.getConfig().getProperty("types", "name"));
  }
}
