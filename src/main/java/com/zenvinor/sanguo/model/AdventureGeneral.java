package com.zenvinor.sanguo.model;

public class AdventureGeneral {
  public String level;
  public String value;
}
