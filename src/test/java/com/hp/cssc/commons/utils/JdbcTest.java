/*
 * Runs JDBC's SQL-text calls against an in-memory H2 database: five ITEM_T rows with ids 1 to 5,
 * kinds a, a, b, b, c and price 2.50 are inserted once for the class. The tests read them as
 * Result objects, pages and text matrices, open connections in each mode and drive a transaction.
 * A DataSource is bound under jdbc/test in a mock JNDI context, and the jndi-mode query is
 * expected to see the same five rows.
 */
package com.hp.cssc.commons.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.sql.Connection;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

public class JdbcTest {

  /**
   * DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive after its last connection closes, so
   * data survives between calls.
   */
  private static final String URL = "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1";

  @BeforeClass
  public static void setUp() throws Exception {
    Config.initiateConfig("src/test/resources/config.xml");
    JDBC.executeUpdate("create table ITEM_T (ID INT, NAME VARCHAR(20), KIND VARCHAR(10),"
        + " PRICE DECIMAL(10,2))");
    String[] names = {"one", "two", "three", "four", "five"};
    String[] kinds = {"a", "a", "b", "b", "c"};
    for (int i = 0; i < names.length; i++) {
      JDBC.executeUpdate("insert into ITEM_T values (?, ?, ?, ?)",
          new Object[] {new Integer(i + 1), names[i], kinds[i], new BigDecimal("2.50")});
    }
    JdbcDataSource ds = new JdbcDataSource();
    ds.setURL(URL);
    ds.setUser("sa");
    // Installs the mock context as the JVM's initial context, so later JNDI lookups of jdbc/test
    // find this DataSource.
    SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("jdbc/test", ds);
  }

  @Test
  public void connectsInEachModeAndHandlesATransaction() {
    Connection ds = JDBC.getConnection("jndi");
    assertEquals(5, JDBC.executeQuery(ds, "select * from ITEM_T").rowNum());
    JDBC.close(ds);
    // Under this configuration pool mode is expected to give null rather than throw.
    assertNull(JDBC.getConnection("pool"));

    // setAutoCommit returns the connection it was given, so the calls chain.
    Connection conn = JDBC.setAutoCommit(JDBC.getConnection(), false);
    JDBC.executeUpdate(conn, "create table TX_T (ID INT)");
    assertEquals(1, JDBC.executeUpdate(conn, "insert into TX_T values (1)"));
    JDBC.rollback(conn);
    // The query after the rollback expects the table to exist with no rows, so only the insert was
    // undone.
    assertEquals(0, JDBC.executeQuery("select * from TX_T").rowNum());
    assertEquals(1, JDBC.executeUpdate(conn, "insert into TX_T values (2)"));
    JDBC.commit(conn);
    JDBC.close(conn);
    // After the commit only the second insert remains, so the single row holds 2.
    assertEquals(2, JDBC.executeQuery("select ID from TX_T").getInt(0, 0));
  }

  @Test
  public void runsSqlText() {
    Result result = JDBC.executeQuery("select ID, NAME as LABEL, PRICE from ITEM_T where ID < 3"
        + " order by ID");
    assertEquals(2, result.rowNum());
    assertEquals(3, result.colNum());
    // Without paging, totalNum equals rowNum.
    assertEquals(2, result.totalNum());
    assertEquals(2, result.getInt(1, 0));
    assertEquals(2L, result.getLong(1, 0));
    assertEquals("two", result.getString(1, 1));
    assertEquals(2.5, result.getDouble(1, 2), 0);
    // getObject keeps the column's BigDecimal with its scale, while getDouble above gives 2.5.
    assertEquals(new BigDecimal("2.50"), result.getObject(0, 2));
    assertEquals("one", result.getData()[0][1]);

    Connection conn = JDBC.getConnection();
    assertEquals("three", JDBC.executeQuery(conn, "select NAME from ITEM_T where ID = 3")
        .getString(0, 0));
    JDBC.close(conn);

    JDBC.executeUpdate("create table NOTE_T (ID INT, TEXT VARCHAR(20))");
    assertEquals(1, JDBC.executeUpdate("insert into NOTE_T values (?, ?)",
        new Object[] {new Integer(1), null}));
    // A NULL bound as a parameter reads back through getString as "", not null.
    assertEquals("", JDBC.executeQuery("select TEXT from NOTE_T").getString(0, 0));
    // A failing statement reports -1 instead of throwing.
    assertEquals(-1, JDBC.executeUpdate("insert into NO_SUCH_T values (1)"));
  }

  @Test
  public void pagesAQuery() {
    // The first number is the 1-based start row and the second the row count: start 3, count 2
    // gives ids 3 and 4, and totalNum counts all 5 rows.
    Result page = JDBC.executeQuery("select ID, NAME from ITEM_T order by ID", 3, 2);
    assertEquals(2, page.rowNum());
    assertEquals(3, page.getInt(0, 0));
    assertEquals(4, page.getInt(1, 0));
    assertEquals(5, page.totalNum());

    Result groups = JDBC.executeQuery("select KIND, count(*) from ITEM_T group by KIND"
        + " order by KIND", 1, 10);
    // totalNum counts the grouped rows, three kinds, not the five base rows.
    assertEquals(3, groups.rowNum());
    assertEquals(3, groups.totalNum());

    // Starting at row 7 of 5 gives no rows, yet totalNum still reports 5.
    Result past = JDBC.executeQuery("select ID from ITEM_T order by ID", 7, 2);
    assertEquals(0, past.rowNum());
    assertEquals(5, past.totalNum());
  }

  @Test
  public void readsRowsAsText() {
    String[] columns = {"ID", "NAME", "KIND", "PRICE"};
    // Row 0 holds column names and each later row a record as text; PRICE keeps its scale as
    // "2.50".
    String[][] mat = JDBC.select2Matrix("ITEM_T", "ID = 2");
    assertArrayEquals(columns, mat[0]);
    assertArrayEquals(new String[] {"2", "two", "a", "2.50"}, mat[1]);
    assertEquals(2, mat.length);

    // This form takes a whole SQL statement instead of a table and a where clause.
    mat = JDBC.select2StringMatrix("select NAME from ITEM_T where KIND = 'b' order by ID");
    assertArrayEquals(new String[][] {{"NAME"}, {"three"}, {"four"}}, mat);

    Connection conn = JDBC.getConnection();
    assertArrayEquals(columns, JDBC.select2Matrix(conn, "ITEM_T", "ID = 5")[0]);
    assertEquals("five", JDBC.select2StringMatrix(conn, "select NAME from ITEM_T where ID = 5")[1][0]);
    JDBC.close(conn);
  }

  @Test
  public void showsAResultAsLabelledText() {
    // The first row labels NAME then DATA0, DATA1 and DATA2 by column index, and each data row
    // starts with NAME plus its row index; the price shows as "2.5" here and the null as "".
    String[][] data = JDBC.executeQuery("select NAME, PRICE, null from ITEM_T where ID = 1")
        .toStringArrayNonull();
    assertArrayEquals(new String[][] {{"NAME", "DATA0", "DATA1", "DATA2"},
        {"NAME0", "one", "2.5", ""}}, data);

    Object[][] header = {new String[] {"NAME"}};
    assertArrayEquals(new String[][] {{"NAME", "DATA0"}}, new Result(header).toStringArrayNonull());
    // With a header-only array, a second argument of 4 still gives one column.
    assertEquals(1, new Result(header, 4).colNum());
  }
}
