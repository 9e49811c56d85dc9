/*
 * Holds two public String fields, account and password, with no validation.
 */
package com.zenvinor.sanguo.model;

/** 
 * LoginInfo类用于存储用户登录相关的信息。
 */
public class LoginInfo {
  public String account;
  public String password;
}
