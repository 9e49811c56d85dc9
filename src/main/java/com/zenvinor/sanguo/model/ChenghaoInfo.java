package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChenghaoInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new ChenghaoInfoCreator();

  public String attr;
  public String deadline;
  public String desc;
  public String effect;
  public String getVig;
  public String icon;
  public String increase;
  public String label;
  public String name;
  public String nowLevel;
  public String ownNum;
  public String source;
  public String star;
  public String title;
  public String titleId;
  public String titleName;
  public String upgradeCon;
  public String upgradeVig;
  public String value;
  public String a;
  public String b;
  public String c;
  public String d;
  public String e;
  public String f;
  public String id;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that ChenghaoInfoCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(a);
    out.writeString(b);
    out.writeString(c);
    out.writeString(d);
    out.writeString(e);
    out.writeString(f);
  }
}
