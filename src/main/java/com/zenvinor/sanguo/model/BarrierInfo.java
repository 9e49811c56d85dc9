package com.zenvinor.sanguo.model;

/**
 * BarrierInfo类用于存储江湖小关卡的信息。
 */
public class BarrierInfo {
  public String boxType;
  public String description;
  public String extra;
  public String firstFoeId;
  public String getExp;
  public String getPrestige;
  public String getSilver;
  public String getThing;
  public String iconCode;
  public String id;
  public String isBoss;
  public String isPk;
  public String maxCount;
  public String maxPk;
  public String name;
  public String needVit;
  public String openFlag;
  public String orderNumber;
  public String passed;
  public String pkCount;
  public String point;
  public String record;
  public String reward;
  public String smallBarrierId;
  public String smallBarrierName;
  public String staminaCost;
  public String stars;
  public String subTitle;
  public String suggestLevel;
  public String todayCount;
}
