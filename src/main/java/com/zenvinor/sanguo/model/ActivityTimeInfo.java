package com.zenvinor.sanguo.model;

public class ActivityTimeInfo {
  public String amount;
  public String endTime;
  public String id;
  public String startTime;
  public String state;
}
