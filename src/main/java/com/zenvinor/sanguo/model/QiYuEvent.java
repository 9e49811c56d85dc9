package com.zenvinor.sanguo.model;

public class QiYuEvent {
  public String id;
}
