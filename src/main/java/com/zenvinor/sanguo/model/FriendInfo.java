/*
 * Holds six public String fields, level and lastLogin included, with no parsing or checks.
 */
package com.zenvinor.sanguo.model;

/** 
 * FriendInfo类用于存储好友信息。
 */
public class FriendInfo {
  public String id;
  public String name;
  public String level;
  public String guild;
  public String status;
  public String lastLogin;
}
