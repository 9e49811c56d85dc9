/*
 * Holds five public String fields; count and level stay as text.
 */
package com.zenvinor.sanguo.model;

/**
 * RecruitInfo类用于存储招募系统的相关信息。
 */
public class RecruitInfo {
  public String id;
  public String title;
  public String status;
  public String level;
  public String count;
}
