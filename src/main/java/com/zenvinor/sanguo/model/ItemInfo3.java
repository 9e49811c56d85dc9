package com.zenvinor.sanguo.model;

/**
 * ItemInfo3类用于存储背包与商店中道具的信息。
 */
public class ItemInfo3 {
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
  public String name;
  public String primeCost;
  public String useType;
}
