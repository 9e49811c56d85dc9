/*
 * Mixes four int amounts, which default to zero, with two String labels.
 */
package com.zenvinor.sanguo.model;

/**
 * ResourceInfo类用于存储游戏中的资源信息。
 */
public class ResourceInfo {
  public int food, wood, stone;
  public String name;
  public int gold;
  public String label;
}
