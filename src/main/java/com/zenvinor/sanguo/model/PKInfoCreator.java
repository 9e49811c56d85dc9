/*
 * Rebuilds PKInfo objects from a Parcel; createFromParcel and newArray just forward to the public
 * readInfo and createArray helpers. All fields, vig and newLevel included, come back as unparsed
 * Strings.
 */
package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

class PKInfoCreator implements Parcelable.Creator {
  @Override
  public PKInfo createFromParcel(Parcel in) {
    return readInfo(in);
  }

  @Override
  public PKInfo[] newArray(int size) {
    return createArray(size);
  }

  public PKInfo[] createArray(int size) {
    return new PKInfo[size];
  }

  /**
   * Twelve strings are read in order. This order must match the order they were
   * written in.
   */
  public PKInfo readInfo(Parcel in) {
    PKInfo info = new PKInfo();
    // The two array/pk pairs are read before finalPk, so the writer must interleave them the same
    // way.
    info.vig = in.readString();
    info.array1 = in.readString();
    info.pk1 = in.readString();
    info.array2 = in.readString();
    info.pk2 = in.readString();
    info.finalPk = in.readString();
    info.getInfo = in.readString();
    info.newLevel = in.readString();
    info.upgradeMsg = in.readString();
    info.titleMsg = in.readString();
    info.buffInfo = in.readString();
    info.tacticsInfo = in.readString();
    return info;
  }

}
