package com.zenvinor.sanguo.model;

/**
 * GroupLink类用于存储恩怨（仇人、矿山）列表中的一方。
 */
public class GroupLink {
  public String id;
  public String groupId;
  public String fromGroupId;
  public String type;
  public String level;
  public String groupName;
  public String isType;
}
