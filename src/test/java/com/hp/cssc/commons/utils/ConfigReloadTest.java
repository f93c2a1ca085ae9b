/*
 * Writes a one-category config file to a temporary folder, loads it, rewrites it with a new url
 * and reloads the jdbc category. The test expects both kinds of Config read to see the new value,
 * while a ConfigEntry taken before the reload keeps the old one.
 */
package com.hp.cssc.commons.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigReloadTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Each call overwrites the whole file, so the second write replaces the first url instead of
   * adding another property.
   */
  private static void write(File file, String url) throws Exception {
    Files.write(file.toPath(), ("<properties><category name=\"jdbc\"><property name=\"url\" value=\""
        + url + "\"/></category></properties>").getBytes("UTF-8"));
  }

  @Test
  public void reloadReadsTheFileAgainWhileAnOlderEntryKeepsItsValues() throws Exception {
    File file = folder.newFile("config.xml");
    write(file, "jdbc:first");
    Config.initiateConfig(file.getPath());
    ConfigEntry older = Config.getConfig("jdbc");

    write(file, "jdbc:second");
    Config.reload("jdbc");

    assertEquals("jdbc:second", Config.getConfig().getProperty("jdbc", "url"));
    assertEquals("jdbc:second", Config.getConfig("jdbc").getProperty("url"));
    // The entry taken before the reload does not follow it.
    assertEquals("jdbc:first", older.getProperty("url"));
  }
}
