/*
 * Plain holder of five public String fields with no behaviour or validation.
 */
package com.zenvinor.sanguo.model;

/** 
 * ChatInfo类用于存储聊天消息的相关信息。
 */
public class ChatInfo {
  public String id;
  public String channel;
  public String sender;
  public String time;
  public String content;
}
