package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ChenghaoInfo类用于存储称号的信息：等级与升级所需。
 */
public class ChenghaoInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new ChenghaoInfoCreator();

  /* Parcelled, in the order of ChenghaoInfoCreator. */
  public String titleId;
  public String titleName;
  public String nowLevel;
  public String getVig;
  public String upgradeCon;
  public String upgradeVig;


  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that ChenghaoInfoCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(titleId);
    out.writeString(titleName);
    out.writeString(nowLevel);
    out.writeString(getVig);
    out.writeString(upgradeCon);
    out.writeString(upgradeVig);
  }
}
