package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PKInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new PKInfoCreator();

  public String array1;
  public String array2;
  public String battleResult;
  public String buffInfo;
  public String chenghao;
  public String detail;
  public String effectData;
  public String fightResult;
  public String finalPk;
  public String firstRound;
  public String firstRoundData;
  public String firstSteps;
  public String firstTroops;
  public String formations;
  public String getInfo;
  public String honorTitle;
  public String lastInfo;
  public String message;
  public String names;
  public String newLevel;
  public String pk1;
  public String pk2;
  public String pkId;
  public String result;
  public String resultInfo;
  public String secondRound;
  public String secondRoundData;
  public String secondSteps;
  public String secondTroops;
  public String tacticsInfo;
  public String thirdRound;
  public String thirdRoundData;
  public String title;
  public String titleInfo;
  public String titleMsg;
  public String titleText;
  public String upgradeMsg;
  public String vig;
  public String a;
  public String b;
  public String c;
  public String d;
  public String e;
  public String f;
  public String g;
  public String h;
  public String i;
  public String j;
  public String k;
  public String l;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that PKInfoCreator reads them. */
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
  }
}
