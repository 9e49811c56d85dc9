package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SkillInfo类用于存储技能的信息：所属将领、等级、价格与属性加成。
 */
public class SkillInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new SkillInfoCreator();

  /* Parcelled, in the order of SkillInfoCreator. */
  public String id;
  public String genId;
  public String genName;
  public String skillId;
  public String skillName;
  public String skillType;
  public String skillRank;
  public String skillLevel;
  public String skillPrice;
  public String exp;
  public String att;
  public String def;
  public String str;
  public String place;
  public String skillDirections;
  public String xgfnDirections;
  public String mag;
  public String attBuff;
  public String defBuff;
  public String strBuff;
  public String magBuff;

  public String cost;
  public String extra;
  public String growth;
  public String rate;
  public String tip;
  public String value;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that SkillInfoCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(id);
    out.writeString(genId);
    out.writeString(genName);
    out.writeString(skillId);
    out.writeString(skillName);
    out.writeString(skillType);
    out.writeString(skillRank);
    out.writeString(skillLevel);
    out.writeString(skillPrice);
    out.writeString(exp);
    out.writeString(att);
    out.writeString(def);
    out.writeString(str);
    out.writeString(place);
    out.writeString(skillDirections);
    out.writeString(xgfnDirections);
    out.writeString(mag);
    out.writeString(attBuff);
    out.writeString(defBuff);
    out.writeString(strBuff);
    out.writeString(magBuff);
  }
}
