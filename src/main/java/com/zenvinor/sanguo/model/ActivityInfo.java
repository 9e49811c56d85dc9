package com.zenvinor.sanguo.model;

/**
 * ActivityInfo类用于存储游戏中的活动信息。
 */
public class ActivityInfo {
  /**
   * This class only holds data, and statType and percent are kept as Strings.
   */
  public String id;
  public String target;
  public String statType;
  public String percent;
  public String kind;
  public String description;
}
