package com.zenvinor.sanguo.model;

public class ActivityBrief {
  public String description;
  public String endTime;
  public String startTime;
  public String state;
}
