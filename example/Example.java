/*
 * Runs a short round trip through Config and JDBC: the configuration is loaded ahead of every JDBC
 * call, then USER_INFO_T is created, one UserInfo per name is inserted, and the rows are read back
 * as an object array, as one object found by key, and as text rows.
 */
import com.hp.cssc.commons.utils.Config;
import com.hp.cssc.commons.utils.JDBC;

import entity.UserInfo;

/**
 * Loads example/config.xml, stores two users in an in-memory database and reads them back.
 */
public class Example {

  public static void main(String[] args) throws Exception {
    Config.initiateConfig("example/config.xml");
    JDBC.executeUpdate("create table USER_INFO_T (USER_ID INT PRIMARY KEY, USER_NAME VARCHAR(20))");

    String[] names = {"Ann", "Bob"};
    // Ids come from the index plus one, so Ann gets 1 and Bob gets 2.
    for (int i = 0; i < names.length; i++) {
      UserInfo user = new UserInfo();
      user.userId = i + 1;
      user.userName = names[i];
      JDBC.insertObject(user);
    }

    Object[] users = JDBC.queryObjectArray("UserInfo", "USER_ID > 0");
    System.out.println(users.length + " users stored");
    // The key travels as text; "2" matches Bob's userId.
    UserInfo bob = (UserInfo) JDBC.getKeyValue("UserInfo", "2");
    System.out.println("user 2 is " + bob.userName);

    // JdbcTest expects toStringArrayNonull to put a label row first, so this loop prints a header
    // line before the two data lines.
    String[][] rows = JDBC.executeQuery("select USER_ID, USER_NAME from USER_INFO_T order by USER_ID")
        .toStringArrayNonull();
    for (int i = 0; i < rows.length; i++) {
      System.out.println(String.join("\t", rows[i]));
    }
  }
}
