/*
 * Holds five public String fields; date is kept as unparsed text.
 */
package com.zenvinor.sanguo.model;

/**
 * MailInfo类用于存储邮件或消息的相关信息。
 */
public class MailInfo {
  public String id;
  public String sender;
  public String subject;
  public String body;
  public String date;
}
