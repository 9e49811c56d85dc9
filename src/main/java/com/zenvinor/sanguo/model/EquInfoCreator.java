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
   * Twenty-four strings are read. x comes before w, so the writer must use the same order.
   */
  public EquInfo readInfo(Parcel in) {
    EquInfo info = new EquInfo();
    info.a = in.readString();
    info.b = in.readString();;
    info.c = in.readString();;
    info.d = in.readString();;
    info.e = in.readString();;
    info.f = in.readString();;
    info.g = in.readString();;
    info.h = in.readString();;
    info.i = in.readString();;
    info.j = in.readString();;
    info.k = in.readString();;
    info.l = in.readString();;
    info.m = in.readString();;
    info.n = in.readString();;
    info.o = in.readString();;
    info.p = in.readString();;
    info.q = in.readString();;
    info.r = in.readString();;
    info.s = in.readString();;
    info.t = in.readString();;
    info.u = in.readString();;
    info.v = in.readString();;
    info.x = in.readString();;
    info.w = in.readString();;
    return info;
  }

}
