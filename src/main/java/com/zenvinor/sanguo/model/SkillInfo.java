package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new SkillInfoCreator();

  public String att;
  public String attack;
  public String attackGrowth;
  public String attBuff;
  public String attrBonus;
  public String awakenPoints;
  public String baseId;
  public String bonus;
  public String code;
  public String cost;
  public String cure;
  public String cureGrowth;
  public String def;
  public String defBuff;
  public String defense;
  public String defenseGrowth;
  public String description;
  public String diziAvatar;
  public String diziId;
  public String diziName;
  public String effect;
  public String equipped;
  public String equippedOn;
  public String exp;
  public String extra;
  public String fixedFlag;
  public String forceRate;
  public String genId;
  public String genName;
  public String grade;
  public String growth;
  public String icon;
  public String iconCode;
  public String intellectRate;
  public String kind;
  public String level;
  public String mag;
  public String magBuff;
  public String name;
  public String ownerId;
  public String ownerName;
  public String place;
  public String power;
  public String price;
  public String quality;
  public String range;
  public String rank;
  public String rate;
  public String skillDirections;
  public String skillId;
  public String skillLevel;
  public String skillName;
  public String skillPrice;
  public String skillRank;
  public String skillType;
  public String staminaRate;
  public String star;
  public String statValue;
  public String str;
  public String strBuff;
  public String sysId;
  public String tip;
  public String type;
  public String useGenId;
  public String userId;
  public String value;
  public String wisdom;
  public String wisdomGrowth;
  public String xgfnDirections;
  public String a;
  public String b;
  public String c;
  public String d;
  public String e;
  public String f;
  public String g;
  public String h;
  public String i;
  public String id;
  public String j;
  public String k;
  public String l;
  public String m;
  public String n;
  public String o;
  public String p;
  public String q;
  public String r;
  public String s;
  public String t;
  public String u;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that SkillInfoCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(a);
    out.writeString(b);
    out.writeString(c);
    out.writeString(d);
    out.writeString(e);
    out.writeString(f);
    out.writeString(g);
    out.writeString(h);
    out.writeString(i);
    out.writeString(j);
    out.writeString(k);
    out.writeString(l);
    out.writeString(n);
    out.writeString(o);
    out.writeString(p);
    out.writeString(q);
    out.writeString(r);
    out.writeString(s);
    out.writeString(t);
    out.writeString(u);
    out.writeString(m);
  }
}
