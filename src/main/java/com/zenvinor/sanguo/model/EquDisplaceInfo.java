package com.zenvinor.sanguo.model;

public class EquDisplaceInfo {
  public String firstEquId;
  public String secondEquId;
}
