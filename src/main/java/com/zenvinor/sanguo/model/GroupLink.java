package com.zenvinor.sanguo.model;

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
