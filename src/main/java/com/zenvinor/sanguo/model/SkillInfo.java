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

  public String attack;
  public String attackGrowth;
  public String attrBonus;
  public String awakenPoints;
  public String baseId;
  public String bonus;
  public String code;
  public String cost;
  public String cure;
  public String cureGrowth;
  public String defense;
  public String defenseGrowth;
  public String description;
  public String diziAvatar;
  public String diziId;
  public String diziName;
  public String effect;
  public String equipped;
  public String equippedOn;
  public String extra;
  public String fixedFlag;
  public String forceRate;
  public String grade;
  public String growth;
  public String icon;
  public String iconCode;
  public String intellectRate;
  public String kind;
  public String level;
  public String name;
  public String ownerId;
  public String ownerName;
  public String power;
  public String price;
  public String quality;
  public String range;
  public String rank;
  public String rate;
  public String staminaRate;
  public String star;
  public String statValue;
  public String sysId;
  public String tip;
  public String type;
  public String useGenId;
  public String userId;
  public String value;
  public String wisdom;
  public String wisdomGrowth;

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
