package com.zenvinor.sanguo.model;

/**
 * Activity2类用于存储奇遇中充值送礼的活动时间（ActivityHandler的第一条）与礼包。
 */
public class Activity2 {
  public String beginTime;
  public String endTime;
  public String goodsValue;
  public String id;
  public String isUse;
  public String money;
  public String name;
}
