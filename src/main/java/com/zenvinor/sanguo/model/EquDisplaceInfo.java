package com.zenvinor.sanguo.model;

/**
 * EquDisplaceInfo类用于存储装备置换中的一件装备。
 */
public class EquDisplaceInfo {
  public String firstEquId;
  public String secondEquId;
}
