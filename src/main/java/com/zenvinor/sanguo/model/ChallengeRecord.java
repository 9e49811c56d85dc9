package com.zenvinor.sanguo.model;

/**
 * ChallengeRecord类用于存储论剑排行与挑战记录中的一条。
 */
public class ChallengeRecord {
  public String action;
  public String address;
  public String bonus;
  public String genRank;
  public String getIntegration;
  public String groupId;
  public String groupName;
  public String groupPower;
  public String heroNames;
  public String id;
  public String integration;
  public String level;
  public String name;
  public String pkCount;
  public String points;
  public String qualities;
  public String rank;
  public String ranking;
  public String score;
  public String stamina;
  public String status;
  public String threeGenId;
  public String time;
}
