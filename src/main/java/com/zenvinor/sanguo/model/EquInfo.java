package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * EquInfo类用于存储装备的信息：所属将领、等级、价格、属性与精炼。
 */
public class EquInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new EquInfoCreator();

  /* Parcelled, in the order of EquInfoCreator. */
  public String id;
  public String genId;
  public String genName;
  public String equId;
  public String equName;
  public String equType;
  public String equRank;
  public String equLevel;
  public String equPrice;
  public String hp;
  public String att;
  public String def;
  public String mag;
  public String place;
  public String equDirections;
  public String xgfnDirections;
  public String equRefining;
  public String crit;
  public String refiningLevel;
  public String refiningValue;
  public String equInfoYlPrice;
  public String isNum;
  public String god;
  public String equNum;

  public String attack;
  public String attackBonus;
  public String balance;
  public String baseCost;
  public String baseValue;
  public String bonus;
  public String code;
  public String critValue;
  public String defense;
  public String description;
  public String detail;
  public String diziId;
  public String exp;
  public String firstAttribute;
  public String forceBonus;
  public String grade;
  public String growth;
  public String icon;
  public String iconCode;
  public String intellectBonus;
  public String intensifyLevel;
  public String kind;
  public String level;
  public String name;
  public String ownerId;
  public String power;
  public String price;
  public String quality;
  public String rank;
  public String refineLevel;
  public String secondAttribute;
  public String star;
  public String status;
  public String strategy;
  public String sysId;
  public String thirdAttribute;
  public String totalCost;
  public String type;
  public String type1Value;
  public String type2Value;
  public String type3Value;
  public String upgradeExp;
  public String upgradeLevel;
  public String useGenId;
  public String userId;
  public String yuanhun;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that EquInfoCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(id);
    out.writeString(genId);
    out.writeString(genName);
    out.writeString(equId);
    out.writeString(equName);
    out.writeString(equType);
    out.writeString(equRank);
    out.writeString(equLevel);
    out.writeString(equPrice);
    out.writeString(hp);
    out.writeString(att);
    out.writeString(def);
    out.writeString(mag);
    out.writeString(place);
    out.writeString(equDirections);
    out.writeString(xgfnDirections);
    out.writeString(equRefining);
    out.writeString(crit);
    out.writeString(refiningLevel);
    out.writeString(refiningValue);
    out.writeString(equInfoYlPrice);
    out.writeString(isNum);
    out.writeString(god);
    out.writeString(equNum);
  }
}
