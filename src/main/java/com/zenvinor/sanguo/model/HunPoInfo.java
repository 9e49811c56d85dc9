package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HunPoInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new HunPoInfoCreator();

  public String att;
  public String book;
  public String canRecruit;
  public String count;
  public String def;
  public String description;
  public String effect;
  public String extra;
  public String genDirections;
  public String genId;
  public String genName;
  public String genPrice;
  public String genRank;
  public String grade;
  public String iatt;
  public String icon;
  public String idef;
  public String ihp;
  public String imag;
  public String mag;
  public String name;
  public String quality;
  public String range;
  public String skillDirections;
  public String skillId;
  public String skillLevel;
  public String skillName;
  public String skillRank;
  public String skillType;
  public String soulCount;
  public String soulGenId;
  public String stateText;
  public String status;
  public String str;
  public String tip;
  public String value;
  public String xgfnDirections;
  public String a;
  public String b;
  public String c;
  public String d;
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
  public String v;
  public String w;
  public String x;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that HunPoInfoCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(a);
    out.writeString(b);
    out.writeString(c);
    out.writeString(d);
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
    out.writeString(w);
    out.writeString(x);
  }
}
