/*
 * Holds six public String fields; members and level are text, not numbers.
 */
package com.zenvinor.sanguo.model;

/** 
 * GuildInfo类用于存储公会的基本信息。
 */
public class GuildInfo {
  public String id;
  public String name;
  public String leader;
  public String members;
  public String level;
  public String notice;
}
