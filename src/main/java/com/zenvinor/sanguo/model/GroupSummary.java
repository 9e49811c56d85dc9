/*
 * Holds four public String fields plus a final GenData back-reference fixed at construction.
 */
package com.zenvinor.sanguo.model;

/** 
 * GroupSummary类用于存储将领小组的摘要信息。
 */
public class GroupSummary {
  public String id;
  public String name;
  public String memberCount;
  public String leader;
  final GenData owner;

  public GroupSummary(GenData owner) {
    this.owner = owner;
  }
}
