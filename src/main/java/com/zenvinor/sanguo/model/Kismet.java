package com.zenvinor.sanguo.model;

import java.io.Serializable;

/**
 * Kismet类用于存储命格的信息：所属将领、位置、等级与数值。
 */
public class Kismet implements Serializable {
  public String description;
  public String detail;
  public String genId;
  public String id;
  public String isDelete;
  public String kismetArea;
  public String kismetExp;
  public String kismetGrade;
  public String kismetId;
  public String kismetLv;
  public String kismetType;
  public String kismetValue;
  public String kPrice;
  public String name;
  public int place;
}
