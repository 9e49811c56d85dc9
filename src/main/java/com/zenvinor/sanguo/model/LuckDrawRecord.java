package com.zenvinor.sanguo.model;

public class LuckDrawRecord {
  public String playerName;
  public String reward;
  public String suffix;
}
