/*
 * Rebuilds EquInfo objects from a Parcel for Android's Parcelable mechanism, with createFromParcel
 * and newArray forwarding to the public readInfo and createArray helpers. Every field, including
 * stats such as hp, att and refiningLevel, is read as a String, so no parsing or range check
 * happens here.
 */
package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

class EquInfoCreator implements Parcelable.Creator {
  @Override
  public EquInfo createFromParcel(Parcel in) {
    return readInfo(in);
  }

  @Override
  public EquInfo[] newArray(int size) {
    return createArray(size);
  }

  public EquInfo[] createArray(int size) {
    return new EquInfo[size];
  }

  /**
   * Twenty-four strings are read, and the writer must use the same order.
   */
  public EquInfo readInfo(Parcel in) {
    // A new EquInfo is made per call, and on return the parcel position sits just past its last
    // field, where a caller such as DiziCreator continues reading.
    EquInfo info = new EquInfo();
    info.id = in.readString();
    info.genId = in.readString();;
    info.genName = in.readString();;
    info.equId = in.readString();;
    info.equName = in.readString();;
    info.equType = in.readString();;
    info.equRank = in.readString();;
    info.equLevel = in.readString();;
    info.equPrice = in.readString();;
    info.hp = in.readString();;
    info.att = in.readString();;
    info.def = in.readString();;
    info.mag = in.readString();;
    info.place = in.readString();;
    info.equDirections = in.readString();;
    info.xgfnDirections = in.readString();;
    info.equRefining = in.readString();;
    info.crit = in.readString();;
    info.refiningLevel = in.readString();;
    info.refiningValue = in.readString();;
    info.equInfoYlPrice = in.readString();;
    info.isNum = in.readString();;
    info.god = in.readString();;
    info.equNum = in.readString();;
    return info;
  }

}
