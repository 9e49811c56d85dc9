/*
 * Holds five public String fields; price and stock are unparsed text.
 */
package com.zenvinor.sanguo.model;

/**
 * ShopInfo类用于存储商店中物品的相关信息。
 */
public class ShopInfo {
  public String id;
  public String name;
  public String price;
  public String currency;
  public String stock;
}
