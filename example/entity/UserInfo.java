package entity;

/**
 * Maps to table USER_INFO_T: userId to USER_ID, userName to USER_NAME.
 */
public class UserInfo {

  public int userId;
  public String userName;

  public String getKey() {
    return "userId";
  }

  public String getForeignKey() {
    return "";
  }
}
