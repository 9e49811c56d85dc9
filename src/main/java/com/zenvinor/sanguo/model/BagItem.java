package com.zenvinor.sanguo.model;

/**
 * BagItem类用于存储背包中道具按钮所带的道具。
 */
public class BagItem {
  public String goodsId;
  public String rewards;
}
