package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

class DiziCreator implements Parcelable.Creator {
  @Override
  public Dizi createFromParcel(Parcel in) {
    return readInfo(in);
  }

  @Override
  public Dizi[] newArray(int size) {
    return createArray(size);
  }

  public Dizi[] createArray(int size) {
    return new Dizi[size];
  }

  /**
   * The order is not alphabetical: o to r come before k to n, and B to E come before x to A. The
   * writer must use exactly this sequence.
   */
  public Dizi readInfo(Parcel in) {
    Dizi info = new Dizi();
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
    info.o = in.readString();;
    info.p = in.readString();;
    info.q = in.readString();;
    info.r = in.readString();;
    info.k = in.readString();;
    info.l = in.readString();;
    info.m = in.readString();;
    info.n = in.readString();;
    info.s = in.readString();;
    info.t = in.readString();;
    info.u = in.readString();;
    info.v = in.readString();;
    info.w = in.readString();;
    info.B = in.readString();;
    info.C = in.readString();;
    info.D = in.readString();;
    info.E = in.readString();;
    info.x = in.readString();;
    info.y = in.readString();;
    info.z = in.readString();;
    info.A = in.readString();;
    info.F = in.readParcelable(EquInfo.class.getClassLoader());
    info.G = in.readParcelable(EquInfo.class.getClassLoader());
    info.H = in.readParcelable(EquInfo.class.getClassLoader());
    info.I = in.readParcelable(SkillInfo.class.getClassLoader());
    info.J = in.readParcelable(SkillInfo.class.getClassLoader());
    info.K = in.readParcelable(SkillInfo.class.getClassLoader());
    info.L = in.readString();;
    info.M = in.readString();;
    info.N = in.readString();;
    info.O = in.readString();;
    info.P = in.readString();;
    info.Q = in.readString();;
    info.R = in.readString();;
    info.S = in.readString();;
    info.T = in.readString();;
    info.U = in.readString();;
    info.V = in.readString();;
    info.W = in.readString();;
    info.X = in.readString();;
    info.Y = in.readString();;
    info.Z = in.readString();;
    info.aa = in.readString();;
    // ab is read as a boxed Boolean. A null classloader is enough for this built-in type, and the
    // result can be null.
    info.ab = (Boolean) in.readValue(null);
    return info;
  }

}
