package com.zenvinor.sanguo.model;

/**
 * GoodsInfo类用于存储月卡等可领取商品的信息。
 */
public class GoodsInfo {
  public boolean buyable;
  public String day;
  public String goods;
  public String groupNum;
  public String id;
  public String receiveTime;
  public String status;
  public String type;
}
