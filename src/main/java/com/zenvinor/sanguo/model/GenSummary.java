/*
 * Holds six public String fields and a final, package-visible reference to the GenData given to
 * the only constructor.
 */
package com.zenvinor.sanguo.model;

/**
 * GenSummary类用于存储将领摘要信息。
 */
public class GenSummary {
  public String id;
  public String name;
  public String value;
  public String detail;
  public String status;
  public String count;
  final GenData owner;

  public GenSummary(GenData owner) {
    this.owner = owner;
  }
}
