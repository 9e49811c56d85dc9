package com.zenvinor.sanguo.model;

/**
 * GroupLink类用于存储恩怨（仇人、矿山）列表中的一方。
 */
public class GroupLink {
  public String description;
  public String fromGroupId;
  public String groupId;
  public String groupName;
  public String id;
  public String info;
  public String isType;
  public String level;
  public String mineId;
  public String name;
  public String ownerName;
  public String state;
  public String type;
  public String userId;
}
