package com.zenvinor.sanguo.model;

/**
 * BarrierInfo类用于存储江湖小关卡的信息。
 */
public class BarrierInfo {
  public String smallBarrierId;
  public String smallBarrierName;
  public String orderNumber;
  public String needVit;
  public String suggestLevel;
  public String maxPk;
  public String getExp;
  public String getSilver;
  public String getPrestige;
  public String isBoss;
  public String description;
  /** "1": the barrier is open to challenge */
  public String isPk;
  /** challenges today */
  public String pkCount;
  /** best stars won, "0" before the first win */
  public String record;
  public String getThing;
  public String firstFoeId;
}
