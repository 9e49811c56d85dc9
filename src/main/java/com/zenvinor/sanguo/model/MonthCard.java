package com.zenvinor.sanguo.model;

/**
 * MonthCard类用于存储月卡的信息。
 */
public class MonthCard {
  public boolean buyable;
  public String cardId;
  public String days;
  public String lastDate;
  public String price;
  public String state;
}
