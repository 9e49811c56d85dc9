package com.zenvinor.sanguo.model;

/**
 * ItemInfo3类用于存储背包与商店中道具的信息。
 */
public class ItemInfo3 {
  public String code;
  public String count;
  public String desc;
  public String description;
  public String explain;
  public String gLevel;
  public String goodsId;
  public String goodsNum;
  public String goodsPrice;
  public String goodsValue;
  public String groupId;
  public String gvip;
  public String id;
  public String id1;
  public String intro;
  public String itemCode;
  public String name;
  public String notify;
  public String price;
  public String primeCost;
  public String state;
  public String useType;
  public String vipLevel;
}
