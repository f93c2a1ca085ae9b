/*
 * Key-only entity; JdbcObjectTest expects object inserts and updates of it to return -2.
 */
package com.hp.cssc.commons.entity;

public class NoForeignKey {

  public int id;

  public String getKey() {
    return "id";
  }
}
