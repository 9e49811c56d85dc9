package com.zenvinor.sanguo.model;

/**
 * A reward "code*count" of a bag item: an ItemInfo2 of that code and count.
 */
public class RewardItem extends ItemInfo2 {

  public RewardItem(String id, String count) {
    super(id, count);
  }
}
