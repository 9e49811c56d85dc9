package com.zenvinor.sanguo.model;

import java.io.Serializable;

/**
 * CanzhangInfo类用于存储技能残章的信息。
 */
public class CanzhangInfo implements Serializable {
  public String amount;
  public String att;
  public String attackValue;
  public String bonus1;
  public String bonus2;
  public String bonus3;
  public String bonus4;
  public boolean canUpgrade;
  public String code;
  public String collectedCount;
  public boolean composable;
  public int count1;
  public int count2;
  public int count3;
  public int count4;
  public int count5;
  public int cz1Count;
  public int cz2Count;
  public int cz3Count;
  public int cz4Count;
  public int cz5Count;
  public int czCount;
  public int czHave;
  public String czPrice;
  public String def;
  public String description;
  public String haveSkill;
  public String hpValue;
  public String id;
  public int level;
  public String mag;
  public int mouldCount;
  public String name;
  public int piece1;
  public int piece2;
  public int piece3;
  public int piece4;
  public int piece5;
  public int pieceCount;
  public int pieceCount1;
  public int pieceCount2;
  public int pieceCount3;
  public int pieceCount4;
  public int pieceCount5;
  public int pieceKinds;
  public String quality;
  public String sellPrice;
  public String skillDirections;
  public String skillId;
  public String skillName;
  public String skillRank;
  public String skillType;
  public String str;
  public int type;
}
