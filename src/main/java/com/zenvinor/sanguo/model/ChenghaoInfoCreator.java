package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 称号信息对象创建器，用于Parcelable序列化
 * 这个类实现了Parcelable.Creator接口，用于从Parcel中恢复ChenghaoInfo对象。
 * 它使用readInfo辅助方法按顺序读取所有字段。
 */
class ChenghaoInfoCreator implements Parcelable.Creator {
  @Override
  public ChenghaoInfo createFromParcel(Parcel in) {
    return readInfo(in);
  }

  @Override
  public ChenghaoInfo[] newArray(int size) {
    return createArray(size);
  }

  public ChenghaoInfo[] createArray(int size) {
    return new ChenghaoInfo[size];
  }

  /**
   * Six strings are read in order. This order must match the order they were written in.
   */
  public ChenghaoInfo readInfo(Parcel in) {
    ChenghaoInfo info = new ChenghaoInfo();
    info.titleId = in.readString();
    info.titleName = in.readString();;
    info.nowLevel = in.readString();;
    info.getVig = in.readString();;
    info.upgradeCon = in.readString();;
    info.upgradeVig = in.readString();;
    return info;
  }

}
