/*
 * Holds six public String fields, all null by default, with no constructor logic.
 */
package com.zenvinor.sanguo.model;

/** 
 * ItemInfo类用于存储物品或道具的基本信息。
 */
public class ItemInfo {
  public String name;
  public String icon;
  public String type;
  public String value;
  public String description;
  public String extra;

}
