package com.zenvinor.sanguo.model;

/**
 * Activity2类用于存储奇遇活动中出售的商品。
 */
public class Activity2 {
  public String beginTime;
  public String count;
  public String endTime;
  public String goodsId;
  public String goodsValue;
  public String id;
  public String isUse;
  public String itemCode;
  public String money;
  public String name;
  public String price;
  public String state;
}
