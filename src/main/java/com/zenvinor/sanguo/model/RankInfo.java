/*
 * Holds a name and a score, both public Strings; score is not parsed.
 */
package com.zenvinor.sanguo.model;

/**
 * RankInfo类用于存储排行榜的相关信息。
 */
public class RankInfo {
  public String name;
  public String score;
}
