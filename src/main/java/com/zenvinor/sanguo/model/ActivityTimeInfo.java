package com.zenvinor.sanguo.model;

/**
 * ActivityTimeInfo类用于存储限时活动的信息。
 */
public class ActivityTimeInfo {
  public String amount;
  public String endTime;
  public String id;
  public String startTime;
  public String state;
}
