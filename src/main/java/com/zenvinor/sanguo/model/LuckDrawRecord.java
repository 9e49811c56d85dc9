package com.zenvinor.sanguo.model;

/**
 * LuckDrawRecord类用于存储抽奖记录中的一条。
 */
public class LuckDrawRecord {
  public String playerName;
  public String reward;
  public String suffix;
}
