package com.zenvinor.sanguo.model;

public class CardInfo {
  public String name;
  public String quality;
}
