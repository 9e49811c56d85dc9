package com.zenvinor.sanguo.model;

public class BagItem {
  public String goodsId;
  public String rewards;
}
