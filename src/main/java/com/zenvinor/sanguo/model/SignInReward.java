package com.zenvinor.sanguo.model;

public class SignInReward {
  public String days;
  public String state;
}
