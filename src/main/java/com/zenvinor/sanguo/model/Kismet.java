package com.zenvinor.sanguo.model;

import java.io.Serializable;

/**
 * Kismet类用于存储命格的信息：所属将领、位置、等级与数值。
 */
public class Kismet implements Serializable {
  public String area;
  public String attrType;
  public String attrValue;
  public String bonus;
  public String bonusValue;
  public String consumeFlag;
  public String cost;
  public String deleteFlag;
  public String description;
  public String detail;
  public String experience;
  public String genId;
  public String grade;
  public String iconCode;
  public String iconKey;
  public String id;
  public String isDelete;
  public String itemId;
  public String kismetArea;
  public String kismetExp;
  public String kismetGrade;
  public String kismetId;
  public String kismetLv;
  public String kismetType;
  public String kismetValue;
  public String kPrice;
  public String label;
  public String level;
  public String name;
  public int place;
  public String position;
  public String price;
  public String quality;
  public String rarity;
  public String relatedId;
  public String type;
  public String typeCode;
  public String uniqueId;
  public String value;
}
