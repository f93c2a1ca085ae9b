/*
 * Test entity for USER_INFO_T whose key is userId and orgCode together, joined by "|" in getKey,
 * with deptId as its foreign key.
 */
package com.hp.cssc.commons.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class UserInfo {

  public int userId;
  public String orgCode;
  public String userName;
  public long deptId;
  public double score;
  public Timestamp created;
  public BigDecimal balance;

  public String getKey() {
    return "userId|orgCode";
  }

  public String getForeignKey() {
    return "deptId";
  }
}
