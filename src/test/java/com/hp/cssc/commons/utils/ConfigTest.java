/*
 * Loads src/test/resources/config.xml and checks typed reads of its types section, once through
 * Config with a section name and once through a ConfigEntry for that section. The expectations pin
 * the fallbacks: an absent name gives null or the zero value of its type, or the given default; a
 * present value that does not parse as a number gives the default.
 */
package com.hp.cssc.commons.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigTest {

  /**
   * Property names in file order; assertArrayEquals compares position by position, so
   * getPropertyNames must keep that order.
   */
  private static final String[] NAMES =
      {"name", "count", "size", "ratio", "enabled", "grade", "broken", "empty"};

  /**
   * Runs once for the class; both tests only read what it loads.
   */
  @BeforeClass
  public static void load() throws ConfigException {
    Config.initiateConfig("src/test/resources/config.xml");
  }

  @Test
  public void readsTypedValuesOfASection() throws ConfigException {
    Config config = Config.getConfig();
    assertEquals("demo", config.getProperty("types", "name"));
    assertEquals(12, config.getIntProperty("types", "count"));
    // This value is above the int range of 2147483647, so only the long read can hold it.
    assertEquals(10000000000L, config.getLongProperty("types", "size"));
    assertEquals(2.5, config.getDoubleProperty("types", "ratio"), 0);
    assertTrue(config.getBooleanProperty("types", "enabled"));
    assertEquals('B', config.getCharProperty("types", "grade"));
    assertArrayEquals(NAMES, config.getPropertyNames("types"));
    // An absent section gives an empty array, not null.
    assertEquals(0, config.getPropertyNames("absent").length);

    assertNull(config.getProperty("types", "absent"));
    // Without a default, absent numbers come back as 0, absent booleans as false and absent chars
    // as '\0'.
    assertEquals(0, config.getIntProperty("types", "absent"));
    assertEquals(0L, config.getLongProperty("types", "absent"));
    assertEquals(0, config.getDoubleProperty("types", "absent"), 0);
    assertFalse(config.getBooleanProperty("types", "absent"));
    assertEquals('\0', config.getCharProperty("types", "absent"));

    // An empty string value counts as present, so "" comes back and the default is unused.
    assertEquals("", config.getProperty("types", "empty", "default"));
    // The test expects the jdbc section to have no name property, so the default applies.
    assertEquals("default", config.getProperty("jdbc", "name", "default"));
    // broken is present, yet the numeric reads fall back to the default, so a value that does not
    // parse is treated like an absent one.
    assertEquals(7, config.getIntProperty("types", "broken", 7));
    assertEquals(7L, config.getLongProperty("types", "broken", 7));
    assertEquals(0.5, config.getDoubleProperty("types", "broken", 0.5), 0);
    assertTrue(config.getBooleanProperty("types", "absent", true));
    // For chars an empty value does give the default, since it has no first character.
    assertEquals('x', config.getCharProperty("types", "empty", 'x'));
  }

  @Test
  public void readsOneSectionThroughAnEntry() throws ConfigException {
    ConfigEntry entry = Config.getConfig("types");
    assertEquals("demo", entry.getProperty("name"));
    assertEquals(12, entry.getIntProperty("count"));
    assertEquals(10000000000L, entry.getLongProperty("size"));
    assertEquals(2.5, entry.getDoubleProperty("ratio"), 0);
    assertTrue(entry.getBooleanProperty("enabled"));
    assertEquals('B', entry.getCharProperty("grade"));
    assertArrayEquals(NAMES, entry.getPropertyNames());

    assertNull(entry.getProperty("absent"));
    assertEquals("default", entry.getProperty("absent", "default"));
    assertEquals(7, entry.getIntProperty("broken", 7));
    assertEquals(7L, entry.getLongProperty("absent", 7));
    assertEquals(0.5, entry.getDoubleProperty("absent", 0.5), 0);
    assertTrue(entry.getBooleanProperty("absent", true));
    assertEquals('x', entry.getCharProperty("absent", 'x'));
    // An empty password is expected as "", not null.
    assertEquals("", Config.getConfig("jdbc").getProperty("password"));
  }
}
