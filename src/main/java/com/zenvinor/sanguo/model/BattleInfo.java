/*
 * Plain data holder of six public String fields; nothing validates or converts them.
 */
package com.zenvinor.sanguo.model;

/**
 * BattleInfo类用于存储战斗相关的信息。
 */
public class BattleInfo {
  public String id;
  public String time;
  public String location;
  public String attacker;
  public String defender;
  public String result;
}
