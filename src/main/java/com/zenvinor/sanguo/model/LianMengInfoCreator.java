package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联盟信息对象创建器，用于Parcelable序列化
 * 这个类实现了Parcelable.Creator接口，用于从Parcel中恢复LianMengInfo对象。
 * 它使用readInfo辅助方法按顺序读取所有字段。
 */
class LianMengInfoCreator implements Parcelable.Creator {
  /**
   * Parcel values are read back in the order they were written, so this creator depends on that
   * order.
   */
  @Override
  public LianMengInfo createFromParcel(Parcel in) {
    return readInfo(in);
  }

  @Override
  public LianMengInfo[] newArray(int size) {
    // The returned array is filled with nulls. Parcel fills its entries afterwards.
    return createArray(size);
  }

  public LianMengInfo[] createArray(int size) {
    return new LianMengInfo[size];
  }

  /**
   * Exactly thirty strings are read: a through z, then A through D. Skipping or reordering one
   * shifts every later field.
   */
  public LianMengInfo readInfo(Parcel in) {
    LianMengInfo info = new LianMengInfo();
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
    info.w = in.readString();;
    info.x = in.readString();;
    info.y = in.readString();;
    info.z = in.readString();;
    info.A = in.readString();;
    info.B = in.readString();;
    info.C = in.readString();;
    info.D = in.readString();;
    return info;
  }

}
