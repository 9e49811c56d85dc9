package com.zenvinor.sanguo.model;

/**
 * MineBattleRecord类用于存储矿山占领与战斗记录中的一条。
 */
public class MineBattleRecord {
  public String mianId;
  public String groupId;
  public String occupationTime;
  public String mianType;
  public String npc;
  public String protectionId;
  public String groupName;
  public String level;
  public String forName;
  public String createTime;
  public String type;
}
