package com.zenvinor.sanguo.model;

/**
 * AdventureGeneral类用于存储奇遇抽取到的将领。
 */
public class AdventureGeneral {
  public String level;
  public String value;
}
