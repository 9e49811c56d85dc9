package com.zenvinor.sanguo.model;

public class CallRecord {
  public String lastDate;
  public int resultCode;
  public String reward;
  public int totalCount;
  public int usedCount;
}
