package com.zenvinor.sanguo.model;

/**
 * BigBarrier类用于存储江湖大关卡的信息。
 */
public class BigBarrier {
  public String bigBarrierId;
  public String bigBarrierName;
  public String bonusState;
  public String description;
  public String foeId;
  public String id;
  public String isPk;
  public String isWinAddPhy;
  public String name;
  public String opened;
  public String plot;
}
