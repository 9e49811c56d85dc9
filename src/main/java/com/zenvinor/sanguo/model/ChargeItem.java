package com.zenvinor.sanguo.model;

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
