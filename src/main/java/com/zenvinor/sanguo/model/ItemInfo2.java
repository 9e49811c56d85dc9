package com.zenvinor.sanguo.model;

/**
 * ItemInfo2类用于存储奖励或抽取得到的卡片（弟子、装备、技能、道具）的信息。
 */
public class ItemInfo2 extends CardInfo {
  public String attack;
  public String bonus;
  public String count;
  public String cure;
  public String defense;
  public String description;
  public String equipKind;
  public String hpValue;
  public String icon;
  public String id;
  public String info;
  public String skillKind;
  public String strategy;
  public String suffix;
  public int type;
  public String wisdom;

  public ItemInfo2() {
  }

  /** An item given as its code and count, as in "code*count". */
  public ItemInfo2(String id, String count) {
    this.id = id;
    this.count = count;
  }

  /** A card of the catalogue: its code, name and rank, and its kind (2 general, 3 skill, 4 equipment). */
  public ItemInfo2(String id, String name, String quality, int type) {
    this.id = id;
    this.name = name;
    this.quality = quality;
    this.type = type;
  }
}
