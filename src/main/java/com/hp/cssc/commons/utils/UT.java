package com.hp.cssc.commons.utils;

import java.math.BigDecimal;
import java.util.Vector;

/*
 * String helpers used by JDBC and Result.
 */
public class UT {

  private UT() {
  }

  /**
   * Splits str at each literal occurrence of delim, keeping empty pieces: "5|" gives "5" and "".
   */
  public static String[] strSplit(String str, String delim) {
    Vector pieces = new Vector();
    int pos = 0;
    int next;
    while ((next = str.indexOf(delim, pos)) != -1) {
      pieces.addElement(str.substring(pos, next));
      pos = next + delim.length();
    }
    pieces.addElement(str.substring(pos));
    String[] ret = new String[pieces.size()];
    pieces.copyInto(ret);
    return ret;
  }

  /**
   * Converts text to the database's character set, through Translator.gbk2iso.
   */
  public static String unicode2Gb(String str) {
    return Translator.gbk2iso(str);
  }

  /**
   * Converts text from the database's character set, through Translator.iso2gbk.
   */
  public static String gb2Unicode(String str) {
    return Translator.iso2gbk(str);
  }

  /**
   * Plain notation without exponent or trailing zeros: 12.0 gives "12", 1.0E10 "10000000000".
   */
  public static String toDoubleString(double d) {
    return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
  }
}
