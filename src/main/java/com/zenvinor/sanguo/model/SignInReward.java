package com.zenvinor.sanguo.model;

/**
 * SignInReward类用于存储累计登录的奖励。
 */
public class SignInReward {
  public String days;
  public String state;
}
