/*
 * Holds four public String fields; rank and points are unparsed text.
 */
package com.zenvinor.sanguo.model;

/**
 * ScoreInfo类用于存储分数或积分信息。
 */
public class ScoreInfo {
  public String id;
  public String rank;
  public String name;
  public String points;
}
