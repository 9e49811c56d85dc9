package com.zenvinor.sanguo.model;

/**
 * ChargeItem类用于存储传书（邮件）中的一条。
 */
public class ChargeItem {
  public String content;
  public String fromId;
  public String groupId;
  public String id;
  public String isOk;
  public String senderId;
  public String status;
  public String target;
  public String time;
  public String title;
  public String type;
}
