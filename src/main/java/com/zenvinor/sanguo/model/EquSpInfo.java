package com.zenvinor.sanguo.model;

import java.io.Serializable;

/**
 * The equipment-piece counts that the training screen shows, as EquipSpCountHandler reads them;
 * EquipSpInfo is the same record under the name the parser and the piece screens use.
 */
public class EquSpInfo implements Serializable {
  public String attackValue;
  public boolean canUpgrade;
  public String equId;
  public int haveEqu;
  public int sp1Count;
  public int sp2Count;
  public int sp3Count;
  public int sp4Count;
  public int sp5Count;
  public int sp6Count;
  public int sp7Count;
  public int sp8Count;
  public int sp9Count;
  public int sp10Count;
  public int spCount;
  public int spHave;
  public int spPrice;
}
