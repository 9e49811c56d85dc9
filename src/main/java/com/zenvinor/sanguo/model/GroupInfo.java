package com.zenvinor.sanguo.model;

/**
 * GroupInfo类用于存储玩家队伍（主公）的信息。
 */
public class GroupInfo {
  public String endTime;
  public String flag;
  public String groupId;
  public String groupName;
  public String part0;
  public String part1;
  public String part10;
  public String part11;
  public String part12;
  public String part13;
  public int part14;
  public String part15;
  public String part16;
  public String part17;
  public String part18;
  public int part19;
  public String part2;
  public String part20;
  public String part21;
  public String part22;
  public String part3;
  public String part4;
  public String part5;
  public String part6;
  public String part7;
  public String part8First;
  public String part8Second;
  public String part9First;
  public String part9Second;
  public String startTime;
}
