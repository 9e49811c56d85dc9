package com.zenvinor.sanguo.model;

/**
 * Equipment类用于存储装备置换的记录。
 */
public class Equipment {
  public String createTime;
  public String equIdN1;
  public String equIdN2;
  public String equIdN3;
  public String groupId;
  public String id;
  public String isUse;
  public String randomEquId1;
  public String randomEquId2;
}
