package com.zenvinor.sanguo.model;

/**
 * ShopItem类用于存储联盟商店中的商品。
 */
public class ShopItem {
  public String buyNum;
  public String code;
  public String count;
  public String glevel;
  public String goodsId;
  public String goodsNum;
  public String honor;
  public String honorCost;
  public String isOpen;
  public String itemId;
  public String openContribution;
  public String opened;
  public String openFunds;
  public String prestige;
  public String prestigeCost;
  public String shopId;
}
