/*
 * Holds six public String fields; port is stored as text, not a number.
 */
package com.zenvinor.sanguo.model;

/** 
 * ServerInfo类用于存储服务器相关的信息。
 */
public class ServerInfo {
  public String id;
  public String region;
  public String name;
  public String address;
  public String port;
  public String status;
}
