package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

class SkillInfoCreator implements Parcelable.Creator {
  @Override
  public SkillInfo createFromParcel(Parcel in) {
    return readInfo(in);
  }

  @Override
  public SkillInfo[] newArray(int size) {
    return createArray(size);
  }

  public SkillInfo[] createArray(int size) {
    return new SkillInfo[size];
  }

  /**
   * Twenty-one strings are read. m is read last, after u, not between l and n, and the writer must
   * use the same order.
   */
  public SkillInfo readInfo(Parcel in) {
    SkillInfo info = new SkillInfo();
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
    info.n = in.readString();
    info.o = in.readString();
    info.p = in.readString();
    info.q = in.readString();
    info.r = in.readString();
    info.s = in.readString();
    info.t = in.readString();
    info.u = in.readString();
    info.m = in.readString();
    return info;
  }

}
