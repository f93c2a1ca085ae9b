package com.hp.cssc.commons.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 * Implements java.sql.* functions
 */
public class JDBC {

  /** Log */
  private static Logger jdbcLogger = Logger.getLogger(JDBC.class);

  /**
   * Private constructor for utility class
   */
  private JDBC() {
  }

  /** 
   * Set Auto Commit to specific value.
   * 
   * @param connection the {@link Connection}
   * @param autoCommit true for auto commit, false other wise 
   * @return The {@link Connection}, or null if failed.
   */
  public static Connection setAutoCommit(Connection connection, boolean autoCommit) {
    try {
      connection.setAutoCommit(autoCommit);
      return connection;
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
    }
    return null;
  }

  /** 
   * Get table from name
   * 
   * @param tablename The table name.
   * @return The {@link Class}. 
   * @throws Exception The exception.
   */
  public static Class getClassFromTableName(String tablename) throws Exception {
    ConfigEntry cfg = Config.getConfig("jdbc");
    String pkg = cfg.getProperty("package", "com.hp.cssc.commons.entity");
    return Class.forName(pkg + "." + tablename);
  }

  /**
   * Get the default connection from configuration file.
   * 
   * @return The {@link Connection}.
   */
  public static Connection getConnection() {
    return getConnection("jdbc");
  }

  /**
   * Get the named connection from configuration file
   * 
   * @param dbname database name, such as jdbc, jdbc.db1
   * @return the named {@link Connection} from configuration file
   */
  public static Connection getConnection(String dbname) {
    ConfigEntry cfg = null;
    try {
        cfg = Config.getConfig(dbname);
    } catch (ConfigException e1) {
        return null;
    }
    String mode = cfg.getProperty("mode");
    if (mode == null) {
        mode = "driver";
    }
    if ("datasource".equals(mode)) {
        return getConnectionByDatasource(cfg);
    } else if ("driver".equals(mode)) {
        return getConnectionByDriver(cfg);
    } else {
        return null;
    }
  }

  /**
   * Get a data objects with corresponding key stored in array
   * 
   * @param buffer - the pointer to a data objects buffer
   * @param strKey - the pointer to a string buffer stored key names
   * @param strVal - the pointer to a string buffer stored corresponding key
   *            values
   * @return the pointer to a data object or null
   */
  public static Object getKeyValue(Object[] buffer, String[] strKey, String[] strVal)
      throws Exception {
    Class objClass;
    Object obj;
    Field field;
    String strV;
    boolean blFound = false;
    if (buffer != null && buffer.length > 0 && strKey != null && strVal != null) {
      objClass = buffer[0].getClass();
      obj = objClass.newInstance();
      for (int i = 0; i < buffer.length; i++) {
        blFound = false;
        for (int j = 0; j < strKey.length; j++) {
          field = objClass.getField(strKey[j]);
          strV = field.get(buffer[i]).toString();
          if (!strV.trim().equals(strVal[j])) {
            j = strKey.length;
            blFound = false;
          } else {
            blFound = true;
          }
        }
        if (blFound) {
          obj = buffer[i];
          i = buffer.length;
        }
      }
      strKey = null;
      strVal = null;
      buffer = null;
      if (blFound) {
        return obj;
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  /**
   * Get a data object with corresponding key stored in array
   * 
   * @param strTableName - object name
   * @param strKey - the pointer to a string buffer stored key names
   * @param strVal - the pointer to a string buffer stored corresponding key
   *            values
   * @return the pointer to a data object or null
   */
  public static Object getKeyValue(String strTableName, String[] strKey, String[] strVal)
      throws Exception {
    Class objClass = getClassFromTableName(strTableName);
    Object obj = objClass.newInstance();
    Field field;
    String typeName;
    String strClause = "";
    for (int i = 0; i < strKey.length; i++) {
      field = objClass.getDeclaredField(strKey[i]);
      typeName = field.getType().getName();
      if (typeName.equals("java.lang.String")) {
        strClause = strClause + getColumnName(strKey[i]) + "='"
            + (strVal[i] == null ? null : strVal[i].replace("'", "''")) + "'";
      } else if (strVal[i] == null) {
        strClause = strClause + getColumnName(strKey[i]) + "=" + strVal[i];
      } else {
        strClause = strClause + getColumnName(strKey[i]) + "=" + keyLiteral(typeName, strVal[i]);
      }
      if (i < strKey.length - 1) {
        strClause = strClause + " and ";
      }
    }
    Object[] objs = queryObjectArray(strTableName, strClause);
    obj = getKeyValue(objs, strKey, strVal);
    return obj;
  }

  /**
   * Render a non-string key value as an SQL literal for the given field type.
   *
   * @param typeName the Java type name of the key field
   * @param value the key value
   * @return the SQL literal
   */
  private static String keyLiteral(String typeName, String value) {
    String v = value.trim();
    if (typeName.equals("boolean") || typeName.equals("java.lang.Boolean")) {
      if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) {
        return v;
      }
      throw new IllegalArgumentException("Invalid boolean key value: " + value);
    }
    if (typeName.equals("int") || typeName.equals("long") || typeName.equals("short")
        || typeName.equals("byte") || typeName.equals("float") || typeName.equals("double")
        || typeName.equals("java.lang.Integer") || typeName.equals("java.lang.Long")
        || typeName.equals("java.lang.Short") || typeName.equals("java.lang.Byte")
        || typeName.equals("java.lang.Float") || typeName.equals("java.lang.Double")
        || typeName.equals("java.math.BigDecimal") || typeName.equals("java.math.BigInteger")) {
      return new BigDecimal(v).toPlainString();
    }
    return "'" + value.replace("'", "''") + "'";
  }

  /** 
   * Get key-value from table name and keys
   * 
   * @param strTableName The table name.
   * @param strKeyVal The key-valu.
   * @return The object
   * @throws Exception - the exception
   */
  public static Object getKeyValue(String strTableName, String strKeyVal) throws Exception {
    Class objClass = getClassFromTableName(strTableName);
    Object obj = objClass.newInstance();
    Method method;
    String[] strKey;
    String[] strVal;
    try {
      method = objClass.getDeclaredMethod("getKey", null);
      obj = method.invoke(obj, null);
    } catch (NoSuchMethodException e) {
      jdbcLogger.debug("查询数据库错误(JDBC):" + strTableName + "类未定义主键方法getKey()");
      return null;
    }
    strKey = UT.strSplit(obj.toString(), "|");
    strVal = UT.strSplit(strKeyVal, "|");
    if (strKey.length != strVal.length) {
      jdbcLogger.debug("Warn: numbers of key not match numbers of val \n    Execute:getKeyValue("
          + strTableName + "," + strKeyVal + ")");
      return null;
    }
    obj = getKeyValue(strTableName, strKey, strVal);
    return obj;
  }

  /**
   * Get table name from class
   * 
   * @param cls the class
   * @return the name
   */
  public static String getTableNameFromClass(Class cls) {
    String className = cls.getName();
    int lastdot = className.lastIndexOf('.');
    return getTableName(className.substring(lastdot + 1));
  }

  /** 
   * Close the {@link Connection}
   * 
   * @param c the {@link Connection}
   */
  public static void close(Connection c) {
    if (c == null)
      return;
    try {
      c.close();
    } catch (Throwable ex) {
      jdbcLogger.error(ex);
    }
  }

  /** 
   * Close the {@link Statement}
   * 
   * @param statement the {@link Statement}
   */
  public static void close(Statement statement) {
    if (statement == null)
      return;
    try {
      statement.close();
    } catch (Throwable e) {
      jdbcLogger.error(e);
    }
  }

  /** 
   * Close the {@link ResultSet}
   * 
   * @param resultSet the {@link ResultSet}
   */
  public static void close(ResultSet resultSet) {
    if (resultSet == null)
      return;
    try {
      resultSet.close();
    } catch (Throwable e) {
      jdbcLogger.error(e);
    }
  }

  /** 
   * @param connection the {@link Connection}
   */
  public static void commit(Connection connection) {
    try {
      connection.commit();
    } catch (Throwable ex) {
      jdbcLogger.error(ex);
    }
  }

  /** 
   * Result set
   * 
   * @param query The SQL command
   * @return Result object
   */
  public static Result executeQuery(String query) {
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    ResultSetMetaData metaData = null;
    jdbcLogger.debug("executeQuery SQL:" + query);
    query = UT.unicode2Gb(query);
    Vector rows = new Vector();
    try {
      connection = JDBC.getConnection();
      if (connection == null) {
        return new Result();
      }
      statement = connection.createStatement();
      resultSet = statement.executeQuery(query);
      metaData = resultSet.getMetaData();
      int numberOfColumns = metaData.getColumnCount();
      String[] columnNames = new String[numberOfColumns];
      for (int column = 0; column < numberOfColumns; column++) {
        columnNames[column] = metaData.getColumnLabel(column + 1);
      }
      boolean columnWritten = true;
      while (resultSet.next()) {
        if (columnWritten) {
          rows.addElement(columnNames);
          columnWritten = false;
        }
        Object[] newRow = new Object[numberOfColumns];
        for (int i = 1; i <= numberOfColumns; i++) {
          Object obj = resultSet.getObject(i);
          newRow[i - 1] = (obj instanceof String) ? UT.gb2Unicode((String) obj) : obj;
        }
        rows.addElement(newRow);
      }
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
      return new Result();
    } finally {
      JDBC.close(resultSet);
      JDBC.close(statement);
      JDBC.close(connection);
    }
    Object[][] objectRows;
    if (rows.size() != 0) {
      objectRows = new Object[rows.size()][];
      for (int i = 0; i < rows.size(); i++) {
        objectRows[i] = (Object[]) rows.elementAt(i);
      }
    } else {
      objectRows = null;
    }
    return new Result(objectRows);
  }

  /** 
   * Result set, use connection
   * @param connection the connection
   * @param query The SQL command
   * @return Result object
   */
  public static Result executeQuery(Connection connection, String query) {
    Statement statement = null;
    ResultSet resultSet = null;
    ResultSetMetaData metaData = null;
    jdbcLogger.debug("executeQuery SQL:" + query);
    query = UT.unicode2Gb(query);
    Vector rows = new Vector();
    try {
      statement = connection.createStatement();
      resultSet = statement.executeQuery(query);
      metaData = resultSet.getMetaData();
      int numberOfColumns = metaData.getColumnCount();
      String[] columnNames = new String[numberOfColumns];
      for (int column = 0; column < numberOfColumns; column++) {
        columnNames[column] = metaData.getColumnLabel(column + 1);
      }
      boolean columnWritten = true;
      while (resultSet.next()) {
        if (columnWritten) {
          rows.addElement(columnNames);
          columnWritten = false;
        }
        Object[] newRow = new Object[numberOfColumns];
        for (int i = 1; i <= numberOfColumns; i++) {
          Object obj = resultSet.getObject(i);
          newRow[i - 1] = (obj instanceof String) ? UT.gb2Unicode((String) obj) : obj;
        }
        rows.addElement(newRow);
      }
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
      return new Result();
    } finally {
      JDBC.close(resultSet);
      JDBC.close(statement);
    }
    Object[][] objectRows;
    if (rows.size() != 0) {
      objectRows = new Object[rows.size()][];
      for (int i = 0; i < rows.size(); i++) {
        objectRows[i] = (Object[]) rows.elementAt(i);
      }
    } else {
      objectRows = null;
    }
    return new Result(objectRows);
  }

  /** 
   * The paging result set.
   * 
   * @param query The SQL command.
   * @param beginPos The begin position.                          
   * @param pageRows The page rows
   * @return Return the Result object     
   */
  public static Result executeQuery(String query, int beginPos, int pageRows) {
    jdbcLogger.debug("executeQuery SQL:" + query);
    query = UT.unicode2Gb(query);
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    if (query == null || pageRows <= 0 || query.toUpperCase().indexOf("SELECT") == -1) {
      return new Result();
    }
    ResultSetMetaData metaData = null;
    int totalNum = 0;
    int numberOfColumns = 0;
    beginPos--;
    try {
      connection = getConnection();
      statement = connection.createStatement();
      String querySQL = query.toUpperCase();
      String sql = null;
      int pos = querySQL.indexOf("ORDER BY");
      if (pos != -1) {
        sql = "select count(*) " + query.substring(querySQL.indexOf(" FROM "), pos);
      } else {
        sql = "select count(*) " + query.substring(querySQL.indexOf(" FROM "), query.length());
      }
      resultSet = statement.executeQuery(sql);

      if ((query.toUpperCase()).indexOf("GROUP BY") != -1) {
        while (resultSet.next()) {
          totalNum++;
        }
      } else {
        resultSet.next();
        totalNum = resultSet.getInt(1);
      }
      close(resultSet);
      resultSet = statement.executeQuery(query);
      metaData = resultSet.getMetaData();
      numberOfColumns = metaData.getColumnCount();
      String[] columnNames = new String[numberOfColumns];
      for (int column = 0; column < numberOfColumns; column++) {
        columnNames[column] = metaData.getColumnLabel(column + 1);
      }
      int i;
      // skip the rows before the page
      for (i = 0; i < beginPos; i++) {
        if (!resultSet.next()) {
          break;
        }
      }

      Object[][] objectRows;
      if (beginPos >= totalNum) {
        objectRows = null;
      } else if (beginPos + pageRows > totalNum) {
        objectRows = new Object[totalNum - beginPos + 1][numberOfColumns];
      } else {
        objectRows = new Object[pageRows + 1][numberOfColumns];
      }

      if (objectRows != null) {
        objectRows[0] = columnNames;
      }
      for (i = 1; i <= pageRows; i++) {
        if (resultSet.next()) {
          for (int j = 1; j <= numberOfColumns; j++) {
            Object obj = resultSet.getObject(j);
            objectRows[i][j - 1] = (obj instanceof String) ? UT.gb2Unicode((String) obj) : obj;
          }
        } else {
          break;
        }
      }
      return new Result(objectRows, totalNum);
    } catch (Exception ex) {
      jdbcLogger.error(ex);
      return new Result();
    } finally {
      close(resultSet);
      close(statement);
      close(connection);
    }
  }

  /** Used for the sql executing, eg. delete from table_name, update table
   * Set "table_name" = "value"
   * 
   * @param query The SQL command. 
   * @return Return integer value: 0 - no any result; > 0 ok ; < 0 no
   *         database,or no connection. update table set xxx=aaa where ppp =
   *         "aaa ' sss", the svalue punctation(') must be double,ie:
   *         "aaa '' sss".
   */
  public static int executeUpdate(String query) {
    Connection connection = null;
    int i;
    Statement statement = null;
    jdbcLogger.debug("executeUpdate SQL:" + query);
    query = UT.unicode2Gb(query);
    try {
      connection = getConnection();
      statement = (connection == null) ? null : connection.createStatement();
      if (connection != null && statement != null) {
        i = statement.executeUpdate(query);
        jdbcLogger.debug(query + " result: " + i);
      } else {
        jdbcLogger.error("There is no database to execute the query");
        return -1;
      }
      return i;
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
      return -1;
    } finally {
      close(statement);
      close(connection);
    }
  }

  /** Used for the sql executing, eg. delete from table_name, update table
   * Set "table_name" = "value
   * 
   * @param sqlStmt0 The SQL statement. 
   * @param values0 The String arrays.
   * @return Return integer value: 0 - no any result; > 0 ok ; < 0 no database,
   *         or no connection. update table set xxx=aaa where ppp = "aaa ' sss",
   *         the svalue punctation(') must be double,ie: "aaa ''
   *         sss".
   */
  public static int executeUpdate(String sqlStmt0, Object[] values0) {
    Connection connection = null;
    int r;
    PreparedStatement preStmt = null;
    String sqlStmt = UT.unicode2Gb(sqlStmt0);
    Object[] values = null;
    if (values0 != null) {
      values = new Object[values0.length];
      for (int i = 0; i < values0.length; i++) {
        if (values0[i] instanceof String) {
          values[i] = UT.unicode2Gb((String) values0[i]);
        } else {
          values[i] = values0[i];
        }
      }
    }
    try {
      connection = getConnection();
      preStmt = (connection == null) ? null : connection.prepareStatement(sqlStmt);
      if (connection != null && preStmt != null) {
        for (int i = 0; values != null && i < values.length; i++) {
          if (values[i] == null) {
            preStmt.setString(i + 1, "");
          } else {
            preStmt.setObject(i + 1, values[i]);
          }
        }
        r = preStmt.executeUpdate();
        jdbcLogger.debug(sqlStmt + " result: " + r);
        close(preStmt);
      } else {
        jdbcLogger.error("There is no database to execute the query");
        return -1;
      }
      return r;
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
      return -1;
    } finally {
      close(connection);
    }
  }

  /** Used for the sql executing, eg. delete from table_name, update table
   * Set "table_name" = "value
   * 
   * @param query The SQL command. 
   * @param connection The connection.
   * @return Return integer value: 0 - no any result; > 0 ok ; < 0 no database,
   *         or no connection. update table set xxx=aaa where ppp = "aaa ' sss",
   *         the svalue punctation(') must be double,ie: "aaa ''
   *         sss".
   */
  public static int executeUpdate(Connection connection, String query) {
    int i;
    Statement statement = null;
    jdbcLogger.debug("executeUpdate SQL:" + query);
    query = UT.unicode2Gb(query);
    try {
      statement = (connection == null) ? null : connection.createStatement();
      if (connection != null && statement != null) {
        i = statement.executeUpdate(query);
        jdbcLogger.debug(query + " result: " + i);
      } else {
        jdbcLogger.error("There is no database to execute the query");
        return -1;
      }
      return i;
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
      return -1;
    } finally {
      close(statement);
    }
  }

  /** Inserts a data object to database
   * 
   * @param obj The inserted {@link Object}.
   * @return 1 - ok; < 0 failed(no database or no Connection); 0 - error,usual
   *         data table must be wrong
   */
  public static int insertObject(Object obj) {
    int ret = -1;
    if (obj == null) {
      return ret;
    }
    Connection conn = null;
    PreparedStatement preStmt = null;

    try {
      Class objClass = obj.getClass();
      String tableName = getTableNameFromClass(objClass);
      Field[] fields = objClass.getFields();
      conn = getConnection();
      Object obj1 = objClass.newInstance(); //a empty object for taking the key
      boolean[] isForeignKey = new boolean[fields.length];
      Method method;
      String columnName = "";

      try {
        method = objClass.getDeclaredMethod("getForeignKey", null);
        obj1 = method.invoke(obj1, null);
      } catch (NoSuchMethodException e) {
        return -2;
      }
      String strForeignKey = obj1.toString();
      jdbcLogger.debug("ForeignKey::::::::" + strForeignKey);

      String strStmt = "insert into " + tableName + "( ";
      String[] aForeignKey = UT.strSplit(strForeignKey, "|");
      for (int i = 0; i < fields.length; i++) {
        if (i != 0) {
          strStmt = strStmt + ", ";
        }
        columnName = getColumnName(fields[i].getName());
        strStmt = strStmt + columnName;
        isForeignKey[i] = false;
        for (int j = 0; j < aForeignKey.length; j++) {
          if (fields[i].getName().equals(aForeignKey[j])) {
            isForeignKey[i] = true;
          }
        }
      }
      strStmt = strStmt + " ) values ( ";
      for (int i = 0; i < fields.length; i++) {
        if (i != 0) {
          strStmt = strStmt + ", ";
        }
        strStmt = strStmt + "?";
      }
      strStmt = strStmt + " )";
      jdbcLogger.debug("insertObject:" + strStmt);
      preStmt = conn.prepareStatement(strStmt);
      for (int j = 0; j < fields.length; j++) {
        String typeName = fields[j].getType().getName();
        if (typeName.equals("float")) {
          preStmt.setFloat(j + 1, fields[j].getFloat(obj));
        } else if (typeName.equals("double")) {
          preStmt.setDouble(j + 1, fields[j].getDouble(obj));
        } else if (typeName.equals("int")) {
          preStmt.setInt(j + 1, fields[j].getInt(obj));
        } else if (typeName.equals("long")) {
          if (fields[j].getLong(obj) == 0 && isForeignKey[j] == true) {
            preStmt.setNull(j + 1, Types.BIGINT);
          } else {
            preStmt.setLong(j + 1, fields[j].getLong(obj));
          }
        } else if (typeName.equals("short")) {
          preStmt.setShort(j + 1, fields[j].getShort(obj));
        } else if (typeName.equals("boolean")) {
          preStmt.setBoolean(j + 1, fields[j].getBoolean(obj));
        } else if (typeName.equals("java.lang.String")) {
          if (fields[j].get(obj) == null) {
            preStmt.setNull(j + 1, Types.VARCHAR);
          } else {
            preStmt.setString(j + 1, UT.unicode2Gb((String) fields[j].get(obj)));
          }
        } else if (typeName.equals("java.sql.Timestamp")) {
          preStmt.setTimestamp(j + 1, (Timestamp) fields[j].get(obj));
        } else {
          if (fields[j].get(obj) == null) {
            preStmt.setNull(j + 1, sqlTypeFromClassName(typeName));
          } else {
            preStmt.setObject(j + 1, fields[j].get(obj));
          }
        }
      }

      ret = preStmt.executeUpdate();
    } catch (Exception ex) {
      jdbcLogger.error(ex);
      ret = -1;
    } finally {
      close(preStmt);
      close(conn);
    }
    return ret;
  }

  /** Inserts a data object to database.
   * 
   * @param conn The {@link Connection}.
   * @param obj The inserted {@link Object}.
   * @return 1 - ok; < 0 failed(no database or no Connection); 0 - error,usual
   *         data table must be wrong
   */
  public static int insertObject(Connection conn, Object obj) {
    int ret = -1;
    if (obj == null) {
      return ret;
    }
    PreparedStatement preStmt = null;

    try {
      Class objClass = obj.getClass();
      String tableName = getTableNameFromClass(objClass);
      Field[] fields = objClass.getFields();
      Object obj1 = objClass.newInstance(); //a empty object for taking the key
      boolean[] isForeignKey = new boolean[fields.length];
      Method method;
      String columnName = "";

      try {
        method = objClass.getDeclaredMethod("getForeignKey", null);
        obj1 = method.invoke(obj1, null);
      } catch (NoSuchMethodException e) {
        return -2;
      }
      String strForeignKey = obj1.toString();
      jdbcLogger.debug("ForeignKey::::::::" + strForeignKey);

      String strStmt = "insert into " + tableName + "( ";
      String[] aForeignKey = UT.strSplit(strForeignKey, "|");
      for (int i = 0; i < fields.length; i++) {
        if (i != 0) {
          strStmt = strStmt + ", ";
        }
        columnName = getColumnName(fields[i].getName());
        strStmt = strStmt + columnName;
        isForeignKey[i] = false;
        for (int j = 0; j < aForeignKey.length; j++) {
          if (fields[i].getName().equals(aForeignKey[j])) {
            isForeignKey[i] = true;
          }
        }
      }
      strStmt = strStmt + " ) values ( ";
      for (int i = 0; i < fields.length; i++) {
        if (i != 0) {
          strStmt = strStmt + ", ";
        }
        strStmt = strStmt + "?";
      }
      strStmt = strStmt + " )";
      jdbcLogger.debug("insertObject:" + strStmt);
      preStmt = conn.prepareStatement(strStmt);
      for (int j = 0; j < fields.length; j++) {
        String typeName = fields[j].getType().getName();
        if (typeName.equals("float")) {
          preStmt.setFloat(j + 1, fields[j].getFloat(obj));
        } else if (typeName.equals("double")) {
          preStmt.setDouble(j + 1, fields[j].getDouble(obj));
        } else if (typeName.equals("int")) {
          preStmt.setInt(j + 1, fields[j].getInt(obj));
        } else if (typeName.equals("long")) {
          if (fields[j].getLong(obj) == 0 && isForeignKey[j] == true) {
            preStmt.setNull(j + 1, Types.BIGINT);
          } else {
            preStmt.setLong(j + 1, fields[j].getLong(obj));
          }
        } else if (typeName.equals("short")) {
          preStmt.setShort(j + 1, fields[j].getShort(obj));
        } else if (typeName.equals("boolean")) {
          preStmt.setBoolean(j + 1, fields[j].getBoolean(obj));
        } else if (typeName.equals("java.sql.Timestamp")) {
          preStmt.setTimestamp(j + 1, (Timestamp) fields[j].get(obj));
        } else if (typeName.equals("java.lang.String")) {
          if (fields[j].get(obj) == null) {
            preStmt.setNull(j + 1, Types.VARCHAR);
          } else {
            preStmt.setString(j + 1, UT.unicode2Gb((String) fields[j].get(obj)));
          }
        } else {
          if (fields[j].get(obj) == null) {
            preStmt.setNull(j + 1, sqlTypeFromClassName(typeName));
          } else {
            preStmt.setObject(j + 1, fields[j].get(obj));
          }
        }
      }

      ret = preStmt.executeUpdate();
    } catch (Exception ex) {
      jdbcLogger.error(ex);
      ret = -1;
    } finally {
      close(preStmt);
    }
    return ret;
  }

  /**
   * like dbi insert into <table> value(<v1>, <v2>...)
   * @param obj the data object
   * @return 1 - ok; < 0 failed(no database or no Connection); 0 - error,
   * usual data table must be wrong
   */
  public static int insertObjectWithoutNull(Object obj) {
    int ret = -1;
    if (obj == null) {
      return ret;
    }
    Connection conn = null;
    PreparedStatement preStmt = null;

    try {
      Class objClass = obj.getClass();
      String tableName = getTableNameFromClass(objClass);
      Field[] fields = objClass.getFields();
      conn = getConnection();
      Object obj1 = objClass.newInstance(); //a empty object for taking the key 
      boolean[] isForeignKey = new boolean[fields.length];
      Method method;
      String columnName = "";

      try {
        method = objClass.getDeclaredMethod("getForeignKey", null);
        obj1 = method.invoke(obj1, null);
      } catch (NoSuchMethodException e) {
        return -2;
      }
      String strForeignKey = obj1.toString();
      jdbcLogger.debug("ForeignKey::::::::" + strForeignKey);

      String strStmt = "insert into " + tableName + "( ";
      String[] aForeignKey = UT.strSplit(strForeignKey, "|");
      for (int i = 0; i < fields.length; i++) {
        if (i != 0) {
          strStmt = strStmt + ", ";
        }
        columnName = getColumnName(fields[i].getName());
        strStmt = strStmt + columnName;
        isForeignKey[i] = false;
        for (int j = 0; j < aForeignKey.length; j++) {
          if (fields[i].getName().equals(aForeignKey[j])) {
            isForeignKey[i] = true;
          }
        }
      }
      strStmt = strStmt + " ) values ( ";
      for (int i = 0; i < fields.length; i++) {
        if (i != 0) {
          strStmt = strStmt + ", ";
        }
        strStmt = strStmt + "?";
      }
      strStmt = strStmt + " )";
      jdbcLogger.debug("insertObject:" + strStmt);
      preStmt = conn.prepareStatement(strStmt);
      for (int j = 0; j < fields.length; j++) {
        String typeName = fields[j].getType().getName();
        if (typeName.equals("float")) {
          preStmt.setFloat(j + 1, fields[j].getFloat(obj));
        } else if (typeName.equals("double")) {
          preStmt.setDouble(j + 1, fields[j].getDouble(obj));
        } else if (typeName.equals("int")) {
          preStmt.setInt(j + 1, fields[j].getInt(obj));
        } else if (typeName.equals("long")) {
          if (fields[j].getLong(obj) == 0 && isForeignKey[j] == true) {
            preStmt.setNull(j + 1, Types.BIGINT);
          } else {
            preStmt.setLong(j + 1, fields[j].getLong(obj));
          }
        } else if (typeName.equals("short")) {
          preStmt.setShort(j + 1, fields[j].getShort(obj));
        } else if (typeName.equals("boolean")) {
          preStmt.setBoolean(j + 1, fields[j].getBoolean(obj));
        } else if (typeName.equals("java.lang.String")) {
          if (fields[j].get(obj) == null) {
            preStmt.setString(j + 1, UT.unicode2Gb(" "));
          } else {
            preStmt.setString(j + 1, UT.unicode2Gb((String) fields[j].get(obj)));
          }
        } else {
          if (fields[j].get(obj) == null) {
            preStmt.setNull(j + 1, sqlTypeFromClassName(typeName));
          } else {
            preStmt.setObject(j + 1, fields[j].get(obj));
          }
        }
      }

      ret = preStmt.executeUpdate();
    } catch (Exception ex) {
      jdbcLogger.error(ex);
      ret = -1;
    } finally {
      close(preStmt);
      close(conn);
    }
    return ret;
  }

  /**
   * like dbi insert into <table> value(<v1>, <v2>...)
   * @return 1 - ok; < 0 failed(no database or no Connection); 0 - error,
   * usual data table must be wrong
   */
  public static int insertObjectWithoutNull(Connection conn, Object obj) {
    int ret = -1;
    if (obj == null) {
      return ret;
    }

    PreparedStatement preStmt = null;

    try {
      Class objClass = obj.getClass();
      String tableName = getTableNameFromClass(objClass);
      Field[] fields = objClass.getFields();
      Object obj1 = objClass.newInstance(); //a empty object for taking the key 
      boolean[] isForeignKey = new boolean[fields.length];
      Method method;
      String columnName = "";

      try {
        method = objClass.getDeclaredMethod("getForeignKey", null);
        obj1 = method.invoke(obj1, null);
      } catch (NoSuchMethodException e) {
        return -2;
      }
      String strForeignKey = obj1.toString();
      jdbcLogger.debug("ForeignKey::::::::" + strForeignKey);

      String strStmt = "insert into " + tableName + "( ";
      String[] aForeignKey = UT.strSplit(strForeignKey, "|");
      for (int i = 0; i < fields.length; i++) {
        if (i != 0) {
          strStmt = strStmt + ", ";
        }
        columnName = getColumnName(fields[i].getName());
        strStmt = strStmt + columnName;
        isForeignKey[i] = false;
        for (int j = 0; j < aForeignKey.length; j++) {
          if (fields[i].getName().equals(aForeignKey[j])) {
            isForeignKey[i] = true;
          }
        }
      }
      strStmt = strStmt + " ) values ( ";
      for (int i = 0; i < fields.length; i++) {
        if (i != 0) {
          strStmt = strStmt + ", ";
        }
        strStmt = strStmt + "?";
      }
      strStmt = strStmt + " )";
      jdbcLogger.debug("insertObject:" + strStmt);
      preStmt = conn.prepareStatement(strStmt);
      for (int j = 0; j < fields.length; j++) {
        String typeName = fields[j].getType().getName();
        if (typeName.equals("float")) {
          preStmt.setFloat(j + 1, fields[j].getFloat(obj));
        } else if (typeName.equals("double")) {
          preStmt.setDouble(j + 1, fields[j].getDouble(obj));
        } else if (typeName.equals("int")) {
          preStmt.setInt(j + 1, fields[j].getInt(obj));
        } else if (typeName.equals("long")) {
          if (fields[j].getLong(obj) == 0 && isForeignKey[j] == true) {
            preStmt.setNull(j + 1, Types.BIGINT);
          } else {
            preStmt.setLong(j + 1, fields[j].getLong(obj));
          }
        } else if (typeName.equals("short")) {
          preStmt.setShort(j + 1, fields[j].getShort(obj));
        } else if (typeName.equals("boolean")) {
          preStmt.setBoolean(j + 1, fields[j].getBoolean(obj));
        } else if (typeName.equals("java.lang.String")) {
          if (fields[j].get(obj) == null) {
            preStmt.setString(j + 1, UT.unicode2Gb(" "));
          } else {
            preStmt.setString(j + 1, UT.unicode2Gb((String) fields[j].get(obj)));
          }
        } else {
          if (fields[j].get(obj) == null) {
            preStmt.setNull(j + 1, sqlTypeFromClassName(typeName));
          } else {
            preStmt.setObject(j + 1, fields[j].get(obj));
          }
        }
      }

      ret = preStmt.executeUpdate();
    } catch (Exception ex) {
      jdbcLogger.error(ex);
      ret = -1;
    } finally {
      close(preStmt);
    }
    return ret;
  }

  /** 
   * Get an object from table.
   * 
   * @param className The table.
   * @param whereStmt The where statements.
   * @return A object, or null if not found.
   * @throws SQLException if the query fails
   * @throws Exception if the class cannot be loaded or filled
   */
  public static Object queryObject(String className, String whereStmt) throws SQLException,
      Exception {
    Connection conn = null;
    Statement sqlStmt = null;
    ResultSet rs = null;
    Class resultClass;
    Object obj = null;
    String strStmt;
    if (className == null) {
      return obj;
    }
    try {
      resultClass = getClassFromTableName(className); //get its class name
      strStmt = queryStatementFromClass(className, whereStmt);
      conn = getConnection();
      sqlStmt = conn.createStatement();
      rs = sqlStmt.executeQuery(strStmt);
      if (rs.next()) {
        obj = makeObjectFromResultSet(resultClass, rs);
      } 
    } finally {
      close(rs);
      close(sqlStmt);
      close(conn);
    }
    return obj;
  }

  /** 
   * @param conn the connection
   * @param className The table.
   * @param whereStmt The where statements.
   * @return A object, or null if not found.
   * @throws SQLException if the query fails
   * @throws Exception if the class cannot be loaded or filled
   */
  public static Object queryObject(Connection conn, String className, String whereStmt)
      throws SQLException, Exception {
    Statement sqlStmt = null;
    ResultSet rs = null;
    Class resultClass;
    Object obj = null;
    String strStmt;
    if (className == null) {
      return obj;
    }
    resultClass = getClassFromTableName(className); //get its class name

    strStmt = queryStatementFromClass(className, whereStmt);

    try {
      sqlStmt = conn.createStatement();
      rs = sqlStmt.executeQuery(strStmt);
      obj = null;
      if (rs.next()) {
        obj = makeObjectFromResultSet(resultClass, rs);
      } 
    } finally {
      close(rs);
      close(sqlStmt);
    }
    return obj;
  }

  /**
   * Get object array from statement and connection
   * @param conn the DB connection
   * @param className the table name
   * @param whereStmt the where statement
   * @return return the object array;if any error ,return null
   */
  public static Object[] queryObjectArray(Connection conn, String className, String whereStmt) {
    Class resultClass;
    Object obj;
    String strStmt;
    Statement sqlStmt = null;
    try {
      resultClass = getClassFromTableName(className);
      strStmt = queryStatementFromClass(className, whereStmt);
      sqlStmt = conn.createStatement();
      ResultSet rs = sqlStmt.executeQuery(strStmt);
      Vector objv = new Vector();
      while (rs.next()) {
        obj = makeObjectFromResultSet(resultClass, rs);
        objv.addElement(obj);
      }
      Object objs = java.lang.reflect.Array.newInstance(resultClass, objv.size());
      for (int i = 0; i < objv.size(); i++) {
        java.lang.reflect.Array.set(objs, i, objv.elementAt(i));
      }
      return (Object[]) objs;
    } catch (Exception e) {
      jdbcLogger.error(e);
    } finally {
      close(sqlStmt);
    }
    return null;
  }

  /**
   * Get a list of objects from a table
   * 
   * @param className - the table name
   * @param whereStmt - the where statement
   * @return returns the objectarray (clsssName[]) or null if any errors.
   */
  public static Object[] queryObjectArray(String className, String whereStmt) {
    Statement sqlStmt;
    Class resultClass;
    Object obj;
    String strStmt;
    Connection conn = null;
    try {
      resultClass = getClassFromTableName(className);
      strStmt = queryStatementFromClass(className, whereStmt);
      conn = getConnection();
      sqlStmt = conn.createStatement();
      ResultSet rs = sqlStmt.executeQuery(strStmt);
      Vector objv = new Vector();
      while (rs.next()) {
        obj = makeObjectFromResultSet(resultClass, rs);
        objv.addElement(obj);
      }
      close(rs);
      close(sqlStmt);
      Object objs = java.lang.reflect.Array.newInstance(resultClass, objv.size());
      for (int i = 0; i < objv.size(); i++) {
        java.lang.reflect.Array.set(objs, i, objv.elementAt(i));
      }
      return (Object[]) objs;
    } catch (Exception e) {
      jdbcLogger.error(e);
    } finally {
      close(conn);
    }
    return null;
  }

  /** get an object list from db
   * 
   * @param className className The table.
   * @param whereStmt The where statements.
   * @return A object list, or null if no connection or nothing found.
   * @throws SQLException if the query fails
   * @throws Exception if the class cannot be loaded or filled
   */
  public static Object[]
      queryToObjectArray(String className, String whereStmt) throws SQLException, Exception {
    Class resultClass;
    Object obj;
    String strStmt;
    Statement sqlStmt;
    Connection conn = null;
    ResultSet rs = null;
    Object objs = null;
    Vector objv = null;

    resultClass = getClassFromTableName(className); //get its class name

    strStmt = queryStatementFromClass(className, whereStmt);
    conn = getConnection();
    if (conn == null) {
      return null;
    }
    try {
      sqlStmt = conn.createStatement();
      rs = sqlStmt.executeQuery(strStmt);
      objv = new Vector(); //actually dimension could be minimized
      while (rs.next()) {
        obj = makeObjectFromResultSet(resultClass, rs);
        objv.addElement(obj);
      }
      close(sqlStmt);
    } finally {
      close(conn);
    }
    if (objv.size() == 0) {
      return null;
    }
    objs = java.lang.reflect.Array.newInstance(resultClass, objv.size());
    for (int i = 0; i < objv.size(); i++) {
      java.lang.reflect.Array.set(objs, i, objv.elementAt(i));
    }
    return (Object[]) objs;
  }

  /** Get a list of objects from a table
   * 
   * @param conn The connection.
   * @param className The table name.
   * @param whereStmt The where statement.
   * @return returns the object array (className[]), or null if nothing found.
   * @throws SQLException if the query fails
   * @throws Exception if the class cannot be loaded or filled
   */
  public static Object[] queryToObjectArray(Connection conn, String className, String whereStmt)
      throws SQLException, Exception {
    Statement sqlStmt;
    Class resultClass;
    Object obj;
    String strStmt;
    Object objs = null;
    Vector objv = null;

    resultClass = getClassFromTableName(className); //get its class name

    strStmt = queryStatementFromClass(className, whereStmt);

    sqlStmt = conn.createStatement();
    try {
      ResultSet rs = sqlStmt.executeQuery(strStmt);
      objv = new Vector(); //actually dimension could be minimized
      while (rs.next()) {
        obj = makeObjectFromResultSet(resultClass, rs);
        objv.addElement(obj);
      }
    } finally {
      close(sqlStmt);
    }

    if (objv.size() == 0) {
      return null;
    }

    objs = java.lang.reflect.Array.newInstance(resultClass, objv.size());
    for (int i = 0; i < objv.size(); i++) {
      java.lang.reflect.Array.set(objs, i, objv.elementAt(i));
    }
    return (Object[]) objs;
  }

  /** 
   * Rollback database {@link Connection}
   * @param connection the {@link Connection}
   */
  public static void rollback(Connection connection) {
    try {
      connection.rollback();
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
    }
  }

  /**
   * Convert query result to a string array
   * 
   * @param tableName - the table name
   * @param where -the where statement
   * @return the rows, or null on error
   * 
   * first string [] store column name
   */
  public static String[][] select2Matrix(String tableName, String where) {
    Statement sqlStmt = null;
    String[][] mat = null;
    Connection conn = null;
    ResultSet rs = null;
    String selectStmt = "select * from " + tableName + " where " + where;
    jdbcLogger.debug("select2StringMatrix SQL:" + selectStmt);
    if (selectStmt == null) {
      return mat;
    }

    Vector table = new Vector();
    int colNum = 0;
    String strStmt;
    ResultSetMetaData metaData = null;

    try {
      strStmt = UT.unicode2Gb(selectStmt);
      conn = getConnection();
      if (conn == null) {
        jdbcLogger.debug("select2StringMatrix get db connection is null");
        return null;
      }
      sqlStmt = conn.createStatement();
      rs = sqlStmt.executeQuery(strStmt);
      metaData = rs.getMetaData();
      colNum = metaData.getColumnCount();
      while (rs.next()) {
        String[] row = new String[colNum];
        for (int j = 0; j < colNum; j++) {
          row[j] = UT.gb2Unicode(rs.getString(j + 1));
        }
        table.addElement(row);
      }
      mat = new String[table.size() + 1][colNum];

      String fieldName = "";

      for (int j = 0; j < colNum; j++) // get column name
      {
        try {
          fieldName = metaData.getColumnName(j + 1);
          mat[0][j] = fieldName;
        } catch (SQLException e) {
          jdbcLogger.error(e);
          mat = null;
          break;
        }
      }
      for (int i = 1; mat != null && i < mat.length; i++) {
        mat[i] = (String[]) table.elementAt(i - 1);
      }
      return mat;
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
      mat = null;
      return mat;
    } finally {
      close(rs);
      close(sqlStmt);
      close(conn);
    }
  }

  /** 
   * @param conn the connection
   * @param tableName the table name
   * @param where The SQL where statement
   * @return String[][] the array value
   * first string [] store column name
   */
  public static String[][] select2Matrix(Connection conn, String tableName, String where) {
    Statement sqlStmt = null;
    String[][] mat = null;
    ResultSet rs = null;
    if (conn == null) {
      jdbcLogger.debug("select2StringMatrix DB connection is null");
      return null;
    }
    String selectStmt = "select * from " + tableName + " where " + where;
    jdbcLogger.debug("select2StringMatrix SQL:" + selectStmt);
    if (selectStmt == null) {
      return mat;
    }

    Vector table = new Vector();
    int colNum = 0;
    String strStmt;
    ResultSetMetaData metaData = null;
    try {
      strStmt = UT.unicode2Gb(selectStmt);
      sqlStmt = conn.createStatement();
      rs = sqlStmt.executeQuery(strStmt);
      metaData = rs.getMetaData();
      colNum = metaData.getColumnCount();
      while (rs.next()) {
        String[] row = new String[colNum];
        for (int j = 0; j < colNum; j++) {
          row[j] = UT.gb2Unicode(rs.getString(j + 1));
        }
        table.addElement(row);
      }
      mat = new String[table.size() + 1][colNum];
      String fieldName = "";
      for (int j = 0; j < colNum; j++) // get column name
      {
        try {
          fieldName = metaData.getColumnName(j + 1);
          mat[0][j] = fieldName;
        } catch (SQLException e) {
          jdbcLogger.error(e);
          mat = null;
          break;
        }
      }
      for (int i = 1; mat != null && i < mat.length; i++) {
        mat[i] = (String[]) table.elementAt(i - 1);
      }
      return mat;
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
      mat = null;
      return mat;
    } finally {
      close(rs);
      close(sqlStmt);
    }
  }

  /** 
   * @param selectStmt the SQL query statements
   * @return String[][] the array value
   * first string [] store column name
   */
  public static String[][] select2StringMatrix(String selectStmt) {
    Statement sqlStmt = null;
    String[][] mat = null;
    Connection conn = null;
    ResultSet rs = null;
    if (selectStmt == null) {
      return mat;
    }

    try {
      jdbcLogger.debug("select2StringMatrix SQL:" + selectStmt);
      String strStmt = UT.unicode2Gb(selectStmt);
      conn = getConnection();
      if (conn == null) {
        jdbcLogger.debug("select2StringMatrix get connection return null");
        return null;
      }
      sqlStmt = conn.createStatement();
      rs = sqlStmt.executeQuery(strStmt);
      ResultSetMetaData metaData = rs.getMetaData();
      int colNum = metaData.getColumnCount();
      String fieldName = "";
      Vector table = new Vector();
      while (rs.next()) {
        String[] row = new String[colNum];
        for (int j = 0; j < colNum; j++) {
          row[j] = UT.gb2Unicode(rs.getString(j + 1));
        }
        table.addElement(row);
      }
      mat = new String[table.size() + 1][colNum];
      for (int j = 0; j < colNum; j++) { // get column name
        fieldName = metaData.getColumnName(j + 1);
        mat[0][j] = fieldName;
      }
      for (int i = 1; i < mat.length; i++) {
        mat[i] = (String[]) table.elementAt(i - 1);
      }
      return mat;
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
      mat = null;
      return mat;
    } finally {
      close(rs);
      close(sqlStmt);
      close(conn);
    }
  }

  /**
   * Return string array sample result
   * @param conn DB Connection
   * @param selectStmt SQL select statement
   * @return string[][], or null on error
   * first string [] store column name
   */
  public static String[][] select2StringMatrix(Connection conn, String selectStmt) {
    Statement sqlStmt = null;
    String[][] mat = null;
    ResultSet rs = null;
    if (selectStmt == null) {
      return mat;
    }

    if (conn == null) {
      jdbcLogger.debug("select2StringMatrix DB connection is null");
      return null;
    }
    try {
      jdbcLogger.debug("select2StringMatrix SQL:" + selectStmt);
      String strStmt = UT.unicode2Gb(selectStmt);
      sqlStmt = conn.createStatement();
      rs = sqlStmt.executeQuery(strStmt);
      ResultSetMetaData metaData = rs.getMetaData();
      int colNum = metaData.getColumnCount();
      String fieldName = "";
      Vector table = new Vector();
      while (rs.next()) {
        String[] row = new String[colNum];
        for (int j = 0; j < colNum; j++) {
          row[j] = UT.gb2Unicode(rs.getString(j + 1));
        }
        table.addElement(row);
      }
      mat = new String[table.size() + 1][colNum];
      for (int j = 0; j < colNum; j++) { // get column name
        fieldName = metaData.getColumnName(j + 1);
        mat[0][j] = fieldName;
      }
      for (int i = 1; i < mat.length; i++) {
        mat[i] = (String[]) table.elementAt(i - 1);
      }
      return mat;
    } catch (SQLException ex) {
      jdbcLogger.error(ex);
      mat = null;
      return mat;
    } finally {
      close(rs);
      close(sqlStmt);
    }
  }

  /**
   * Get SQL type from the Java class name.
   * 
   * @param className The Java class name
   * @return The SQL data type defined in java.sql.Types
   * @throws Exception The exception
   */
  public static int sqlTypeFromClassName(String className) throws Exception {
    if (className.equals("java.lang.String")) {
      return Types.VARCHAR;
    } else if (className.equals("java.lang.Boolean")) {
      return Types.BIT;
    } else if (className.equals("java.lang.Integer")) {
      return Types.INTEGER;
    } else if (className.equals("java.lang.Long")) {
      return Types.BIGINT;
    } else if (className.equals("java.lang.Float")) {
      return Types.REAL;
    } else if (className.equals("java.lang.Double")) {
      return Types.DOUBLE;
    } else if (className.equals("[B")) {
      return Types.VARBINARY;
    } else if (className.equals("java.sql.Date")) {
      return Types.DATE;
    } else if (className.equals("java.sql.Time")) {
      return Types.TIME;
    } else if (className.equals("java.sql.Timestamp")) {
      return Types.TIMESTAMP;
    }
    throw new Exception("Map Java class '" + className + "' to SQL Type Error.");
  }

  /** update the database
   * @param conn connection
   * @param obj the update object
   * @return the int return code
   */
  public static int updateObject(Connection conn, Object obj) {
    int ret = -1;
    if (obj == null) {
      return ret;
    }
    PreparedStatement preStmt = null;

    try {
      Class objClass = obj.getClass(); //get its class name
      String tableName = getTableNameFromClass(objClass);
      Field[] fields = objClass.getFields();
      Object obj1 = objClass.newInstance(); //a empty object for taking the key 

      //keep the primary key into obj1
      Method method;
      String strPrimaryKey;
      String strForeignKey;
      try {
        method = objClass.getDeclaredMethod("getKey", null);
        obj1 = method.invoke(obj1, null);
      } catch (NoSuchMethodException e) {
        return -2;
      }
      strPrimaryKey = obj1.toString(); //get the primary key names
      jdbcLogger.debug("PrimaryKey::::::::" + strPrimaryKey);

      //keep the foreign key into obj1
      try {
        method = objClass.getDeclaredMethod("getForeignKey", null);
        obj1 = method.invoke(objClass.newInstance(), null);
      } catch (NoSuchMethodException e) {
        return -2;
      }
      strForeignKey = obj1.toString(); //get the foreign key names
      jdbcLogger.debug("ForeignKey::::::::" + strForeignKey);

      String columnName = "";
      String fieldName = "";
      String typeName;
      Field field;
      boolean[] isForeignKey = new boolean[fields.length];
      boolean[] isPrimaryKey = new boolean[fields.length];
      String[] aPrimaryKey = UT.strSplit(strPrimaryKey, "|");
      String[] aForeignKey = UT.strSplit(strForeignKey, "|");

      //update from where at last
      String strStmt = "update " + tableName + " set ";
      for (int i = 0; i < fields.length; i++) {
        fieldName = fields[i].getName();
        columnName = getColumnName(fields[i].getName());
        //find the foreign key field
        isForeignKey[i] = false;
        for (int j = 0; j < aForeignKey.length; j++) {
          if (fieldName.equals(aForeignKey[j])) {
            isForeignKey[i] = true;
          }
        }
        //find the primary key field
        isPrimaryKey[i] = false;
        for (int j = 0; j < aPrimaryKey.length; j++) {
          if (fieldName.equals(aPrimaryKey[j])) {
            isPrimaryKey[i] = true;
          }
        }
        if (!isPrimaryKey[i]) {
          strStmt = strStmt + columnName;
          strStmt = strStmt + "=?";
          strStmt = strStmt + ", ";
        }
      }
      strStmt = strStmt.substring(0, strStmt.lastIndexOf(",")); //delete the last ","
      strStmt = strStmt + " where ";
      String[] arrayPrimaryKey = UT.strSplit(strPrimaryKey, "|");
      for (int j = 0; j < arrayPrimaryKey.length; j++) {
        field = objClass.getDeclaredField(arrayPrimaryKey[j]);
        typeName = field.getType().getName();
        strStmt = strStmt + getColumnName(arrayPrimaryKey[j]) + "= ";
        if (typeName.equals("float")) {
          strStmt = strStmt + field.getFloat(obj);
        } else if (typeName.equals("double")) {
          strStmt = strStmt + field.getDouble(obj);
        } else if (typeName.equals("int")) {
          strStmt = strStmt + field.getInt(obj);
        } else if (typeName.equals("long")) {
          strStmt = strStmt + field.getLong(obj);
        } else if (typeName.equals("short")) {
          strStmt = strStmt + field.getShort(obj);
        } else if (typeName.equals("boolean")) {
          strStmt = strStmt + field.getBoolean(obj);
        } else if (typeName.equals("java.lang.String")) {
          strStmt = strStmt + "'";
          String keyValue = UT.unicode2Gb((String) field.get(obj));
          strStmt = strStmt + (keyValue == null ? null : keyValue.replace("'", "''"));
          strStmt = strStmt + "'";
        } else {
          return -1;
        }
        if (j < arrayPrimaryKey.length - 1) {
          strStmt = strStmt + " and ";
        }
      }
      jdbcLogger.debug("updateObject:" + strStmt);
      preStmt = conn.prepareStatement(strStmt);
      int j = 0;
      for (int i = 0; i < fields.length; i++) {
        if (!isPrimaryKey[i]) {
          typeName = fields[i].getType().getName();
          if (typeName.equals("float")) {
            preStmt.setFloat(j + 1, fields[i].getFloat(obj));
          } else if (typeName.equals("double")) {
            preStmt.setDouble(j + 1, fields[i].getDouble(obj));
          } else if (typeName.equals("int")) {
            preStmt.setInt(j + 1, fields[i].getInt(obj));
          } else if (typeName.equals("long")) {
            if (fields[i].getLong(obj) == 0 && isForeignKey[i] == true) {
              preStmt.setNull(j + 1, Types.BIGINT);
            } else {
              preStmt.setLong(j + 1, fields[i].getLong(obj));
            }
          } else if (typeName.equals("short")) {
            preStmt.setShort(j + 1, fields[i].getShort(obj));
          } else if (typeName.equals("boolean")) {
            preStmt.setBoolean(j + 1, fields[i].getBoolean(obj));
          } else if (typeName.equals("java.sql.Timestamp")) {
            preStmt.setTimestamp(j + 1, (Timestamp) fields[i].get(obj));
          } else if (typeName.equals("java.lang.String")) {
            if (fields[i].get(obj) == null) {
              preStmt.setNull(j + 1, Types.VARCHAR);
            } else {
              preStmt.setString(j + 1, UT.unicode2Gb((String) fields[i].get(obj)));
            }
          } else {
            if (fields[i].get(obj) == null) {
              preStmt.setNull(j + 1, sqlTypeFromClassName(typeName));
            } else {
              preStmt.setObject(j + 1, fields[i].get(obj));
            }
          }
          j++;
        }
      }
      ret = preStmt.executeUpdate();
    } catch (Exception ex) {
      jdbcLogger.error(ex);
      ret = -1;
    } finally {
      close(preStmt);
    }
    return ret;
  }

  /** update the database
   * @param obj update the object
   * @return the int return code
   */
  public static int updateObject(Object obj) {
    int ret = -1;
    if (obj == null) {
      return ret;
    }
    Connection conn = null;
    PreparedStatement preStmt = null;

    try {
      Class objClass = obj.getClass(); //get its class name
      String tableName = getTableNameFromClass(objClass);
      Field[] fields = objClass.getFields();
      Object obj1 = objClass.newInstance(); //a empty object for taking the key
      conn = getConnection();
      //keep the primary key into obj1
      Method method;
      String strPrimaryKey;
      String strForeignKey;
      try {
        method = objClass.getDeclaredMethod("getKey", null);
        obj1 = method.invoke(obj1, null);
      } catch (NoSuchMethodException e) {
        return -2;
      }
      strPrimaryKey = obj1.toString(); //get the primary key names
      jdbcLogger.debug("PrimaryKey::::::::" + strPrimaryKey);

      //keep the foreign key into obj1
      try {
        method = objClass.getDeclaredMethod("getForeignKey", null);
        obj1 = method.invoke(objClass.newInstance(), null);
      } catch (NoSuchMethodException e) {
        return -2;
      }
      strForeignKey = obj1.toString(); //get the foreign key names
      jdbcLogger.debug("ForeignKey::::::::" + strForeignKey);

      String columnName = "";
      String fieldName = "";
      String typeName;
      Field field;
      boolean[] isForeignKey = new boolean[fields.length];
      boolean[] isPrimaryKey = new boolean[fields.length];
      String[] aPrimaryKey = UT.strSplit(strPrimaryKey, "|");
      String[] aForeignKey = UT.strSplit(strForeignKey, "|");

      //update from where at last
      String strStmt = "update " + tableName + " set ";
      for (int i = 0; i < fields.length; i++) {
        fieldName = fields[i].getName();
        columnName = getColumnName(fields[i].getName());
        //find the foreign key field
        isForeignKey[i] = false;
        for (int j = 0; j < aForeignKey.length; j++) {
          if (fieldName.equals(aForeignKey[j])) {
            isForeignKey[i] = true;
          }
        }
        //find the primary key field
        isPrimaryKey[i] = false;
        for (int j = 0; j < aPrimaryKey.length; j++) {
          if (fieldName.equals(aPrimaryKey[j])) {
            isPrimaryKey[i] = true;
          }
        }
        if (!isPrimaryKey[i]) {
          strStmt = strStmt + columnName;
          strStmt = strStmt + "=?";
          strStmt = strStmt + ", ";
        }
      }
      strStmt = strStmt.substring(0, strStmt.lastIndexOf(",")); //delete the last ","
      strStmt = strStmt + " where ";
      String[] arrayPrimaryKey = UT.strSplit(strPrimaryKey, "|");
      for (int j = 0; j < arrayPrimaryKey.length; j++) {
        field = objClass.getDeclaredField(arrayPrimaryKey[j]);
        typeName = field.getType().getName();
        strStmt = strStmt + getColumnName(arrayPrimaryKey[j]) + "= ";
        if (typeName.equals("float")) {
          strStmt = strStmt + field.getFloat(obj);
        } else if (typeName.equals("double")) {
          strStmt = strStmt + field.getDouble(obj);
        } else if (typeName.equals("int")) {
          strStmt = strStmt + field.getInt(obj);
        } else if (typeName.equals("long")) {
          strStmt = strStmt + field.getLong(obj);
        } else if (typeName.equals("short")) {
          strStmt = strStmt + field.getShort(obj);
        } else if (typeName.equals("boolean")) {
          strStmt = strStmt + field.getBoolean(obj);
        } else if (typeName.equals("java.lang.String")) {
          strStmt = strStmt + "'";
          String keyValue = UT.unicode2Gb((String) field.get(obj));
          strStmt = strStmt + (keyValue == null ? null : keyValue.replace("'", "''"));
          strStmt = strStmt + "'";
        } else {
          return -1;
        }
        if (j < arrayPrimaryKey.length - 1) {
          strStmt = strStmt + " and ";
        }
      }
      jdbcLogger.debug("updateObject:" + strStmt);
      preStmt = conn.prepareStatement(strStmt);
      int j = 0;
      for (int i = 0; i < fields.length; i++) {
        if (!isPrimaryKey[i]) {
          typeName = fields[i].getType().getName();
          if (typeName.equals("float")) {
            preStmt.setFloat(j + 1, fields[i].getFloat(obj));
          } else if (typeName.equals("double")) {
            preStmt.setDouble(j + 1, fields[i].getDouble(obj));
          } else if (typeName.equals("int")) {
            preStmt.setInt(j + 1, fields[i].getInt(obj));
          } else if (typeName.equals("long")) {
            if (fields[i].getLong(obj) == 0 && isForeignKey[i] == true) {
              preStmt.setNull(j + 1, Types.BIGINT);
            } else {
              preStmt.setLong(j + 1, fields[i].getLong(obj));
            }
          } else if (typeName.equals("short")) {
            preStmt.setShort(j + 1, fields[i].getShort(obj));
          } else if (typeName.equals("boolean")) {
            preStmt.setBoolean(j + 1, fields[i].getBoolean(obj));
          } else if (typeName.equals("java.sql.Timestamp")) {
            preStmt.setTimestamp(j + 1, (Timestamp) fields[i].get(obj));
          } else if (typeName.equals("java.lang.String")) {
            if (fields[i].get(obj) == null) {
              preStmt.setNull(j + 1, Types.VARCHAR);
            } else {
              preStmt.setString(j + 1, UT.unicode2Gb((String) fields[i].get(obj)));
            }
          } else {
            if (fields[i].get(obj) == null) {
              preStmt.setNull(j + 1, sqlTypeFromClassName(typeName));
            } else {
              preStmt.setObject(j + 1, fields[i].get(obj));
            }
          }
          j++;
        }
      }
      ret = preStmt.executeUpdate();
    } catch (Exception ex) {
      jdbcLogger.error(ex);
      ret = -1;
    } finally {
      close(preStmt);
      close(conn);
    }
    return ret;
  }

  /**
   * Make an object where the class information is from the className parameter
   * and the content is read in from the ResultSet parameter.
   */
  static Object makeObjectFromResultSet(Class className, ResultSet rs) throws Exception {
    Object obj;
    Field[] fields = className.getFields();
    obj = className.newInstance();
    for (int j = 0; j < fields.length; j++) {
      String typeName = fields[j].getType().getName();
      if (typeName.equals("float")) {
        fields[j].setFloat(obj, rs.getFloat(j + 1));
      } else if (typeName.equals("double")) {
        fields[j].setDouble(obj, rs.getDouble(j + 1));
      } else if (typeName.equals("int")) {
        fields[j].setInt(obj, rs.getInt(j + 1));
      } else if (typeName.equals("long")) {
        fields[j].setLong(obj, rs.getLong(j + 1));
      } else if (typeName.equals("short")) {
        fields[j].setShort(obj, (short) rs.getInt(j + 1));
      } else if (typeName.equals("boolean")) {
        fields[j].setBoolean(obj, rs.getBoolean(j + 1));
      } else if (typeName.equals("java.lang.String")) {
        fields[j].set(obj, UT.gb2Unicode(rs.getString(j + 1)));
      } else if (typeName.equals("java.sql.Time")) {
        fields[j].set(obj, rs.getTime(j + 1));
      } else {
        fields[j].set(obj, rs.getObject(j + 1));
      }
    }
    return obj;
  }

  static String queryStatementFromClass(String tableName, String whereStmt) throws Exception {
    if (tableName == null) {
      throw new Exception("null table name");
    }
    Class resultClass = getClassFromTableName(tableName);

    Field[] fields = resultClass.getFields();

    String uStmt = "select ";
    for (int i = 0; i < fields.length; i++) {
      if (i != 0) {
        uStmt = uStmt + ", ";
      }
      uStmt = uStmt + getColumnName(fields[i].getName()) + " ";
    }
    uStmt = uStmt + " FROM " + getTableName(tableName);
    if (whereStmt != null) {
      uStmt = uStmt + " where " + whereStmt;
    }
    jdbcLogger.debug("queryObject:" + uStmt);
    return UT.unicode2Gb(uStmt);
  }

  /**
   * Gets the database column name
   * 
   * @param fieldName The name of followed the Java style, such as abcDef
   * @return  returns the name of the column that corresponds to the Java
   *         style field name "abcDef" specifies the String value ABC_DEF
   *         namely returns the field name property of corresponding java
   *         object actually.
   */
  private static String getColumnName(String fieldName) {
    int pos = 0;
    String strRet = "";

    for (int i = 0; i < fieldName.length(); i++) {
      if (fieldName.charAt(i) >= 'A' && fieldName.charAt(i) <= 'Z') {
        strRet = strRet + fieldName.substring(pos, i).toUpperCase() + "_";
        pos = i;
      }
    }
    strRet = strRet + fieldName.substring(pos, fieldName.length()).toUpperCase();
    return strRet;
  }

  /** 
   * Get the connection from datasource mode
   * 
   * @param cfg The {@link ConfigEntry}
   * @return The connection
   */
  private static Connection getConnectionByDatasource(ConfigEntry cfg) {
    String jndiname = cfg.getProperty("data-source-jndi", "ds.bss.iisp");
    Context ctx = null;
    try {
      ctx = new InitialContext();
      DataSource ds = (DataSource) ctx.lookup(jndiname);
      return ds.getConnection();
    } catch (NamingException e) {
      jdbcLogger.error(e);
    } catch (SQLException e) {
      jdbcLogger.error(e);
    } finally {
      if (ctx != null) {
        try {
          ctx.close();
        } catch (NamingException e1) {
          jdbcLogger.debug(e1);
        }
      }
    }
    return null;
  }

  /** 
   * Get the connection from driver model
   * 
   * @param cfg The {@link ConfigEntry}
   * @return The connection
   */
  private static Connection getConnectionByDriver(ConfigEntry cfg) {
    String jdbcDriver = cfg.getProperty("driver");
    String url = cfg.getProperty("url");
    String username = cfg.getProperty("user");
    String password = cfg.getProperty("password");

    try {
      Properties props = new Properties();
      props.put("user", username);
      props.put("password", password);
      Driver d = (Driver) Class.forName(jdbcDriver).newInstance();
      return d.connect(url, props);
    } catch (SecurityException e) {
      jdbcLogger.error(e);
    } catch (SQLException e) {
      jdbcLogger.error(e);
    } catch (Exception e) {
      jdbcLogger.error(e);
    }
    return null;
  }

  /**
   * Get table name from object
   * 
   * @param objectName The object name
   * @return The table name
   */
  private static String getTableName(String objectName) {
    String str = objectName.substring(0, 1).toLowerCase()
        + objectName.substring(1, objectName.length());
    return getColumnName(str) + "_T";
  }
}
