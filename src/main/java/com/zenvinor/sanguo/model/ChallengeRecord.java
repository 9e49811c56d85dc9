package com.zenvinor.sanguo.model;

/**
 * ChallengeRecord类用于存储论剑排行与挑战记录中的一条。
 */
public class ChallengeRecord {
  public String groupId;
  public String ranking;
  public String integration;
  public String getIntegration;
  public String groupName;
  public String level;
  public String threeGenId;
  public String status;
  public String pkCount;
  public String genRank;
  public String groupPower;
}
