package com.zenvinor.sanguo.model;

public class GoodsInfo {
  public String day;
  public String detail;
  public String goods;
  public String groupNum;
  public String id;
  public String price;
  public String receiveTime;
  public String status;
  public String type;
}
