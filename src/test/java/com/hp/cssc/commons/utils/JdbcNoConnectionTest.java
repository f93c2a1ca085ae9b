/*
 * Loads no-connection.xml and expects each SQL-text call to report failure as -1, whether it
 * returns an update count or a query's row count, instead of throwing.
 */
package com.hp.cssc.commons.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JdbcNoConnectionTest {

  @Test
  public void sqlTextWithoutAConnectionFails() throws ConfigException {
    Config.initiateConfig("src/test/resources/no-connection.xml");
    assertEquals(-1, JDBC.executeUpdate("delete from ITEM_T"));
    assertEquals(-1, JDBC.executeUpdate("delete from ITEM_T where ID = ?",
        new Object[] {new Integer(1)}));
    // Whatever getConnection gives here is passed straight on, and the overload taking a
    // connection must still return -1.
    assertEquals(-1, JDBC.executeUpdate(JDBC.getConnection(), "delete from ITEM_T"));
    assertEquals(-1, JDBC.executeQuery("select * from ITEM_T").rowNum());
  }
}
