/*
 * Plain data holder: three public mutable String fields, no logic.
 */
package com.zenvinor.sanguo.model;

/**
 * AccountInfo类用于存储用户账号的相关信息。
 */
public class AccountInfo {
  public String id;
  public String name;
  public String token;
}
