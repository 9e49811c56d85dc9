/*
 * Holds four public String fields; count and position are unparsed text.
 */
package com.zenvinor.sanguo.model;

/**
 * TroopInfo类用于存储军队或部队的相关信息。
 */
public class TroopInfo {
  public String id;
  public String name;
  public String count;
  public String position;
}
