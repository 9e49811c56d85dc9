package com.zenvinor.sanguo.model;

public class MonthCard {
  public boolean buyable;
  public String cardId;
  public String days;
  public String lastDate;
  public String price;
  public String state;
}
