/*
 * Converts a Chinese string between GBK and ISO-8859-1 both ways, and expects null rather than an
 * exception for an unknown charset name.
 */
package com.hp.cssc.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TranslatorTest {

  @Test
  public void translatesBetweenCharsets() {
    String iso = Translator.translate("中文", "GBK", "ISO-8859-1");
    assertEquals("\u00d6\u00d0\u00ce\u00c4", iso);
    // The round trip gives back the original text.
    assertEquals("中文", Translator.translate(iso, "ISO-8859-1", "GBK"));
    assertNull(Translator.translate("中文", "NO-SUCH-CHARSET", "GBK"));
  }
}
