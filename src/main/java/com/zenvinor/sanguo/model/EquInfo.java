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

  public String growth;
  public String star;
  public String upgradeExp;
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
