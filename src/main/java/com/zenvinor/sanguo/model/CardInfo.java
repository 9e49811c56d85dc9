package com.zenvinor.sanguo.model;

/**
 * What a card shows of any item: its name and quality. ItemInfo2 is the full card.
 */
public class CardInfo {
  public String name;
  public String quality;
}
