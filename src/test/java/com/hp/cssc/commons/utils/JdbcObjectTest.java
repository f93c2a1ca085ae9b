/*
 * Maps the test UserInfo onto USER_INFO_T through JDBC's object calls: inserts and updates built
 * from field values, queries that build objects from rows, and lookups by the two-part key. The
 * table is created once for the class and emptied before each test, so every test starts from zero
 * rows whatever order JUnit picks. assertUser compares whole objects field by field.
 */
package com.hp.cssc.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.hp.cssc.commons.entity.NoForeignKey;
import com.hp.cssc.commons.entity.UserInfo;

public class JdbcObjectTest {

  /**
   * Key field names in the order getKey lists them; key values passed with them follow the same
   * order.
   */
  private static final String[] KEYS = {"userId", "orgCode"};

  @BeforeClass
  public static void setUp() throws ConfigException {
    Config.initiateConfig("src/test/resources/config.xml");
    // No primary key is declared, so findsAnObjectByItsKey can store two rows with USER_ID 1 that
    // differ only in ORG_CODE.
    JDBC.executeUpdate("create table USER_INFO_T (USER_ID INT, ORG_CODE VARCHAR(10),"
        + " USER_NAME VARCHAR(20), DEPT_ID BIGINT, SCORE DOUBLE, CREATED TIMESTAMP,"
        + " BALANCE DECIMAL(10,2))");
  }

  @Before
  public void empty() {
    JDBC.executeUpdate("delete from USER_INFO_T");
  }

  /**
   * deptId stays 0 unless a test sets it, which matters for the foreign-key checks.
   */
  private static UserInfo user(int userId, String orgCode, String userName) {
    UserInfo user = new UserInfo();
    user.userId = userId;
    user.orgCode = orgCode;
    user.userName = userName;
    user.score = 4.5;
    user.created = Timestamp.valueOf("2026-01-02 03:04:05");
    // Scale 2 matches DECIMAL(10,2); BigDecimal.equals also compares scale, so a value read back
    // as 12.5 would fail assertUser.
    user.balance = new BigDecimal("12.50");
    return user;
  }

  /**
   * score is compared with delta 0, so doubles must come back exactly.
   */
  private static void assertUser(UserInfo expected, Object actual) {
    UserInfo user = (UserInfo) actual;
    assertEquals(expected.userId, user.userId);
    assertEquals(expected.orgCode, user.orgCode);
    assertEquals(expected.userName, user.userName);
    assertEquals(expected.deptId, user.deptId);
    assertEquals(expected.score, user.score, 0);
    assertEquals(expected.created, user.created);
    assertEquals(expected.balance, user.balance);
  }

  @Test
  public void storesObjectsAsRows() throws Exception {
    UserInfo ann = user(1, "hq", null);
    UserInfo bob = user(2, "hq", null);
    bob.deptId = 7;
    Connection conn = JDBC.getConnection();
    assertEquals(1, JDBC.insertObject(ann));
    assertEquals(1, JDBC.insertObject(conn, bob));
    assertEquals(1, JDBC.insertObjectWithoutNull(user(3, "hq", null)));
    assertEquals(1, JDBC.insertObjectWithoutNull(conn, user(4, "hq", "Dan")));
    // Users 1, 3 and 4 keep deptId 0 and Bob has 7; three rows with a null DEPT_ID mean a foreign
    // key of 0 is written as NULL.
    assertEquals(3, JDBC.executeQuery("select * from USER_INFO_T where DEPT_ID is null").rowNum());
    // Plain insertObject keeps a null string as null.
    assertNull(((UserInfo) JDBC.queryObject("UserInfo", "USER_ID = 1")).userName);
    // insertObjectWithoutNull stored user 3's null userName as a single space.
    assertEquals(" ", ((UserInfo) JDBC.queryObject("UserInfo", "USER_ID = 3")).userName);

    ann.userName = "Ann";
    ann.score = 9;
    assertEquals(1, JDBC.updateObject(ann));
    // Setting the foreign key back to 0 makes the update write NULL, which the read below expects
    // back as 0 in the long field.
    bob.deptId = 0;
    assertEquals(1, JDBC.updateObject(conn, bob));
    // The connection is closed before the reads, which open their own connections.
    JDBC.close(conn);
    assertUser(ann, JDBC.queryObject("UserInfo", "USER_ID = 1"));
    assertUser(bob, JDBC.queryObject("UserInfo", "USER_ID = 2"));
    // Dan was never updated, so he keeps the 4.5 score from user().
    assertEquals(4.5, ((UserInfo) JDBC.queryObject("UserInfo", "USER_ID = 4")).score, 0);

    // Without getForeignKey the object calls return -2 instead of throwing.
    assertEquals(-2, JDBC.insertObject(new NoForeignKey()));
    assertEquals(-2, JDBC.updateObject(new NoForeignKey()));
  }

  @Test
  public void loadsRowsAsObjects() throws Exception {
    UserInfo ann = user(1, "hq", "Ann");
    UserInfo bob = user(2, "br", "Bob");
    JDBC.insertObject(ann);
    JDBC.insertObject(bob);
    Connection conn = JDBC.getConnection();

    // Only Bob has ORG_CODE br, so the where clause picks exactly one row.
    assertUser(bob, JDBC.queryObject(conn, "UserInfo", "ORG_CODE = 'br'"));
    assertNull(JDBC.queryObject("UserInfo", "USER_ID = 9"));

    Object[] users = JDBC.queryObjectArray("UserInfo", "USER_ID > 0 order by USER_ID");
    // The array's runtime type is UserInfo[], not Object[], so callers can cast the whole array.
    assertEquals(UserInfo[].class, users.getClass());
    assertUser(ann, users[0]);
    assertUser(bob, users[1]);
    // No match gives an empty array here, while queryToObjectArray gives null for the same case
    // below.
    assertEquals(0, JDBC.queryObjectArray(conn, "UserInfo", "USER_ID = 9").length);

    assertUser(ann, JDBC.queryToObjectArray("UserInfo", "USER_ID = 1")[0]);
    // A null where clause selects every row, here both users.
    assertEquals(2, JDBC.queryToObjectArray(conn, "UserInfo", null).length);
    assertNull(JDBC.queryToObjectArray("UserInfo", "USER_ID = 9"));
    JDBC.close(conn);

    assertEquals(UserInfo.class, JDBC.getClassFromTableName("UserInfo"));
    // Class and table names map both ways: UserInfo to USER_INFO_T.
    assertEquals("USER_INFO_T", JDBC.getTableNameFromClass(UserInfo.class));
    assertEquals(Types.TIMESTAMP, JDBC.sqlTypeFromClassName("java.sql.Timestamp"));
  }

  @Test(expected = Exception.class)
  public void aClassWithoutSqlTypeIsRefused() throws Exception {
    // sqlTypeFromClassName is expected to throw for BigDecimal, unlike Timestamp above.
    JDBC.sqlTypeFromClassName("java.math.BigDecimal");
  }

  @Test
  public void findsAnObjectByItsKey() throws Exception {
    UserInfo ann = user(1, "hq", "Ann");
    // Same userId as Ann; only orgCode tells the two rows apart.
    UserInfo bob = user(1, "br", "Bob");
    JDBC.insertObject(ann);
    JDBC.insertObject(bob);

    // The text key "1|br" is split at "|" into values for userId and orgCode in getKey's order.
    assertUser(bob, JDBC.getKeyValue("UserInfo", "1|br"));
    assertUser(ann, JDBC.getKeyValue("UserInfo", KEYS, new String[] {"1", "hq"}));
    assertNull(JDBC.getKeyValue("UserInfo", "2|hq"));
    // "1" supplies only one value for the two key fields, and the test expects null rather than a
    // match on userId alone.
    assertNull(JDBC.getKeyValue("UserInfo", "1"));

    // Ordered by ORG_CODE, br comes before hq, so buffer[1] is Ann.
    Object[] buffer = JDBC.queryObjectArray("UserInfo", "USER_ID = 1 order by ORG_CODE");
    // Searching an array returns the very element held in it, not a copy.
    assertSame(buffer[1], JDBC.getKeyValue(buffer, KEYS, new String[] {"1", "hq"}));
    assertNull(JDBC.getKeyValue(buffer, KEYS, new String[] {"1", "xx"}));
  }
}
