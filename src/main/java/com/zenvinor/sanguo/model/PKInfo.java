package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PKInfo类用于存储一场战斗的结果与战报。
 */
public class PKInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new PKInfoCreator();

  /* Parcelled, in the order of PKInfoCreator. */
  public String vig;
  public String array1;
  public String pk1;
  public String array2;
  public String pk2;
  public String finalPk;
  public String getInfo;
  public String newLevel;
  public String upgradeMsg;
  public String titleMsg;
  public String buffInfo;
  public String tacticsInfo;

  public String pkId;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that PKInfoCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(vig);
    out.writeString(array1);
    out.writeString(pk1);
    out.writeString(array2);
    out.writeString(pk2);
    out.writeString(finalPk);
    out.writeString(getInfo);
    out.writeString(newLevel);
    out.writeString(upgradeMsg);
    out.writeString(titleMsg);
    out.writeString(buffInfo);
    out.writeString(tacticsInfo);
  }
}
