package com.zenvinor.sanguo.model;

/**
 * ChatMessage类用于存储好友与聊天消息中的一条。
 */
public class ChatMessage {
  public String areaId;
  public String content;
  public String groupId;
  public String groupName;
  public String level;
  public String nickname;
  public String time;
  public String uid;
  public String userId;
  public String vipLevel;
}
