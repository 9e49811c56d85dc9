package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * HunPoInfo类用于存储魂魄的信息：所属将领与数量。
 */
public class HunPoInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new HunPoInfoCreator();

  /* Parcelled, in the order of HunPoInfoCreator. */
  public String soulGenId;
  public String genName;
  public String genRank;
  public String soulCount;
  public String skillId;
  public String skillName;
  public String skillRank;
  public String skillLevel;
  public String skillType;
  public String att;
  public String def;
  public String str;
  public String skillDirections;
  public String mag;
  public String genDirections;
  public String xgfnDirections;
  public String ihp;
  public String iatt;
  public String idef;
  public String imag;
  public String genPrice;
  public String book;

  public String canRecruit;
  public String extra;
  public String status;
  public String tip;
  public String value;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that HunPoInfoCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(soulGenId);
    out.writeString(genName);
    out.writeString(genRank);
    out.writeString(soulCount);
    out.writeString(skillId);
    out.writeString(skillName);
    out.writeString(skillRank);
    out.writeString(skillLevel);
    out.writeString(skillType);
    out.writeString(att);
    out.writeString(def);
    out.writeString(str);
    out.writeString(skillDirections);
    out.writeString(mag);
    out.writeString(genDirections);
    out.writeString(xgfnDirections);
    out.writeString(ihp);
    out.writeString(iatt);
    out.writeString(idef);
    out.writeString(imag);
    out.writeString(genPrice);
    out.writeString(book);
  }
}
