package com.zenvinor.sanguo.model;

/**
 * ShopItem类用于存储联盟商店中的商品。
 */
public class ShopItem {
  public String shopId;
  public String goodsId;
  public String goodsNum;
  public String buyNum;
  public String isOpen;
  public String openContribution;
  public String openFunds;
  public String prestige;
  public String honor;
  public String glevel;
}
