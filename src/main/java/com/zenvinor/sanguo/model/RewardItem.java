package com.zenvinor.sanguo.model;

public class RewardItem {
  public String count;
  public String id;

  public RewardItem(String id, String count) {
    this.id = id;
    this.count = count;
  }
}
