package com.zenvinor.sanguo.model;

/**
 * ActivityBrief类用于存储奇遇中一项活动的简介与时间。
 */
public class ActivityBrief {
  public String description;
  public String endTime;
  public String startTime;
  public String state;
}
