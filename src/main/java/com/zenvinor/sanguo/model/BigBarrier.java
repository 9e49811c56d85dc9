package com.zenvinor.sanguo.model;

/**
 * BigBarrier类用于存储江湖大关卡的信息。
 */
public class BigBarrier {
  public String bigBarrierId;
  public String bigBarrierName;
  public String description;
  /** "1": the big barrier is open */
  public String isPk;
  public String plot;
  public String foeId;
  /** "1": the stamina bonus for clearing it can be taken, "-2": it was taken */
  public String isWinAddPhy;
}
