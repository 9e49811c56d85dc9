package com.zenvinor.sanguo.model;

import java.io.Serializable;

/**
 * CanzhangInfo类用于存储技能残章的信息。
 */
public class CanzhangInfo implements Serializable {
  public String att;
  public String attackValue;
  public boolean canUpgrade;
  public int cz1Count;
  public int cz2Count;
  public int cz3Count;
  public int cz4Count;
  public int cz5Count;
  public int czCount;
  public int czHave;
  public String czPrice;
  public String def;
  public String haveSkill;
  public String hpValue;
  public int level;
  public String mag;
  public int mouldCount;
  public String skillDirections;
  public String skillId;
  public String skillName;
  public String skillRank;
  public String skillType;
  public String str;
}
