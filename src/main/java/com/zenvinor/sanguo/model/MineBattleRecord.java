package com.zenvinor.sanguo.model;

/**
 * MineBattleRecord类用于存储矿山占领与战斗记录中的一条。
 */
public class MineBattleRecord {
  public String attackerName;
  public String createTime;
  public String forName;
  public String groupId;
  public String groupName;
  public String id;
  public String level;
  public String mianId;
  public String mianType;
  public String npc;
  public String npcFlag;
  public String occupationTime;
  public String occupierName;
  public String protectionId;
  public String protectorName;
  public String tier;
  public String time;
  public String type;
}
