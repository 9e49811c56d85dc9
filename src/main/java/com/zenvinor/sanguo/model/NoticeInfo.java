/*
 * Holds three public String fields with no behaviour or validation.
 */
package com.zenvinor.sanguo.model;

/**
 * NoticeInfo类用于存储通知或公告信息。
 */
public class NoticeInfo {
  public String id;
  public String title;
  public String content;
}
