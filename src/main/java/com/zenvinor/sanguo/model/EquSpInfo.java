package com.zenvinor.sanguo.model;

/**
 * The equipment-piece counts that the training screen shows; EquipSpInfo is the full record.
 */
public class EquSpInfo {
  public String attackValue;
  public boolean composable;
  public String id;
  public int pieceCount1;
  public int pieceCount10;
  public int pieceCount2;
  public int pieceCount3;
  public int pieceCount4;
  public int pieceCount5;
  public int pieceCount6;
  public int pieceCount7;
  public int pieceCount8;
  public int pieceCount9;
  public int pieceKinds;
  public String sellPrice;
}
