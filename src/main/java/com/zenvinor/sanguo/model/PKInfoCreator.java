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
   * Twelve strings, a through l, are read in order. This order must match the order they were
   * written in.
   */
  public PKInfo readInfo(Parcel in) {
    PKInfo info = new PKInfo();
    info.a = in.readString();
    info.b = in.readString();
    info.c = in.readString();
    info.d = in.readString();
    info.e = in.readString();
    info.f = in.readString();
    info.g = in.readString();
    info.h = in.readString();
    info.i = in.readString();
    info.j = in.readString();
    info.k = in.readString();
    info.l = in.readString();
    return info;
  }

}
