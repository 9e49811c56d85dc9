package com.zenvinor.sanguo.model;

/**
 * ChickenLegStatus类用于存储鸡腿活动的奖励与进度。
 */
public class ChickenLegStatus {
  public int gen1;
  public int gen2;
  public int gen3;
  public int get1000;
  public int get200;
  public int get400;
  public int get600;
  public int get800;
  public int phucDuyen;
}
