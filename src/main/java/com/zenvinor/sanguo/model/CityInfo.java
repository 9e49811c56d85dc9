package com.zenvinor.sanguo.model;

/** 
 * CityInfo类用于存储城池的信息。
 */
public class CityInfo {
  /**
   * 城池名称
   */
  public String name;
  
  /**
   * 城池ID
   */
  public String id;
  
  /**
   * 城池所有者
   */
  public String owner;
  
  /**
   * X坐标
   */
  public String x;
  
  /**
   * Y坐标
   */
  public String y;
}
