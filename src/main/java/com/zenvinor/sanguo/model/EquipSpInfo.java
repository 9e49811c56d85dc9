package com.zenvinor.sanguo.model;

/**
 * EquipSpInfo类用于存储装备碎片的数量与合成信息。
 */
public class EquipSpInfo extends EquSpInfo {
  public boolean canUpgrade;
  public String code;
  public String collectedCount;
  public String equId;
  public String haveEqu;
  public int piece1;
  public int piece10;
  public int piece2;
  public int piece3;
  public int piece4;
  public int piece5;
  public int piece6;
  public int piece7;
  public int piece8;
  public int piece9;
  public int pieceCount;
  public String pieceTotal;
  public String sp10Count;
  public String sp1Count;
  public String sp2Count;
  public String sp3Count;
  public String sp4Count;
  public String sp5Count;
  public String sp6Count;
  public String sp7Count;
  public String sp8Count;
  public String sp9Count;
  public String spCount;
  public String spHave;
  public String spPrice;
}
