package com.zenvinor.sanguo.model;

/**
 * GameData类用于存储一次加载所取得的队伍数据。
 */
public class GameData {
  public boolean dizi;
  public boolean equip;
  public boolean skill;
  public boolean soul;
  public boolean title;

  public GameData() {
  }

  /** The flags mark which parts of the group's data this load fetched; the first load fetches all. */
  public GameData(boolean dizi, boolean equip, boolean skill, boolean soul, boolean title) {
    this.dizi = dizi;
    this.equip = equip;
    this.skill = skill;
    this.soul = soul;
    this.title = title;
  }
}
