package com.zenvinor.sanguo.model;

/**
 * QiYuEvent类用于存储奇遇中的一个事件。
 */
public class QiYuEvent {
  public String id;
}
