package com.zenvinor.sanguo.model;

/**
 * ChargeItem类用于存储传书（邮件）中的一条。
 */
public class ChargeItem {
  public String id;
  public String groupId;
  public String title;
  public String content;
  public String time;
  public String fromId;
  public String type;
  public String status;
}
