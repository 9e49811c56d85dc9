package com.zenvinor.sanguo.model;

/**
 * ChatMessage类用于存储好友与聊天消息中的一条。
 */
public class ChatMessage {
  public String uid;
  public String areaId;
  public String groupId;
  public String groupName;
  public String vipLevel;
  public String level;
  public String content;
}
