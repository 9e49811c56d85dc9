/*
 * Holds three public String fields with no behaviour or validation.
 */
package com.zenvinor.sanguo.model;

/**
 * TitleInfo类用于存储游戏中的称号信息。
 */
public class TitleInfo {
  public String id;
  public String name;
  public String description;
}
