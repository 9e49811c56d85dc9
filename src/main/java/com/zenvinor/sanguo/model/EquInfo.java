package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EquInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new EquInfoCreator();

  public String att;
  public String attack;
  public String attackBonus;
  public String balance;
  public String baseCost;
  public String baseValue;
  public String bonus;
  public String code;
  public String crit;
  public String critValue;
  public String def;
  public String defense;
  public String description;
  public String detail;
  public String diziId;
  public String equDirections;
  public String equId;
  public String equInfoYlPrice;
  public String equLevel;
  public String equName;
  public String equNum;
  public String equPrice;
  public String equRank;
  public String equRefining;
  public String equType;
  public String exp;
  public String firstAttribute;
  public String forceBonus;
  public String genId;
  public String genName;
  public String god;
  public String grade;
  public String growth;
  public String icon;
  public String iconCode;
  public String intellectBonus;
  public String intensifyLevel;
  public String isNum;
  public String kind;
  public String level;
  public String mag;
  public String name;
  public String ownerId;
  public String place;
  public String power;
  public String price;
  public String quality;
  public String rank;
  public String refineLevel;
  public String refiningLevel;
  public String refiningValue;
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
  public String xgfnDirections;
  public String yuanhun;
  public String a;
  public String b;
  public String c;
  public String d;
  public String e;
  public String f;
  public String g;
  public String h;
  public String hp;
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
  public String v;
  public String w;
  public String x;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that EquInfoCreator reads them. */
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
    out.writeString(m);
    out.writeString(n);
    out.writeString(o);
    out.writeString(p);
    out.writeString(q);
    out.writeString(r);
    out.writeString(s);
    out.writeString(t);
    out.writeString(u);
    out.writeString(v);
    out.writeString(x);
    out.writeString(w);
  }
}
