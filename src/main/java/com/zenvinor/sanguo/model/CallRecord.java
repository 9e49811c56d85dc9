package com.zenvinor.sanguo.model;

/**
 * CallRecord类用于存储召唤的次数与结果。
 */
public class CallRecord {
  public String lastDate;
  public int resultCode;
  public String reward;
  public int totalCount;
  public int usedCount;
}
