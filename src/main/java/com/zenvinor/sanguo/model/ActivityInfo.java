package com.zenvinor.sanguo.model;

/**
 * ActivityInfo类用于存储游戏中的活动信息。
 */
public class ActivityInfo {
  /**
   * This class only holds data, and startTime and endTime are kept as Strings.
   */
  public String id;
  public String name;
  public String startTime;
  public String endTime;
  public String status;
  public String description;
}
