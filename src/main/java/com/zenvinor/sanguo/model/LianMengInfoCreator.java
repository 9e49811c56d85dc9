/*
 * Reads thirty strings from a Parcel straight into the public fields of a new LianMengInfo, with
 * no parsing, defaults or checks. The two interface methods only forward, so calling readInfo or
 * createArray directly gives the same result as going through Parcel.
 */
package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联盟信息对象创建器，用于Parcelable序列化
 * 这个类实现了Parcelable.Creator接口，用于从Parcel中恢复LianMengInfo对象。
 * 它使用readInfo辅助方法按顺序读取所有字段。
 */
class LianMengInfoCreator implements Parcelable.Creator {
  @Override
  public LianMengInfo createFromParcel(Parcel in) {
    return readInfo(in);
  }

  @Override
  public LianMengInfo[] newArray(int size) {
    return createArray(size);
  }

  public LianMengInfo[] createArray(int size) {
    return new LianMengInfo[size];
  }

  /**
   * Exactly thirty strings are read. Skipping or reordering one shifts every later field.
   */
  public LianMengInfo readInfo(Parcel in) {
    // Count-like fields such as members, maxMembers and sendCount stay text, so callers have to
    // parse them.
    LianMengInfo info = new LianMengInfo();
    info.id = in.readString();
    info.allianceName = in.readString();;
    info.wang = in.readString();;
    info.members = in.readString();;
    info.maxMembers = in.readString();;
    info.level = in.readString();;
    info.contribution = in.readString();;
    info.funds = in.readString();;
    info.announcement = in.readString();;
    info.creatTime = in.readString();;
    info.code = in.readString();;
    info.taskNum = in.readString();;
    info.sendPhy = in.readString();;
    info.groupName = in.readString();;
    info.groupId = in.readString();;
    info.allianceId = in.readString();;
    info.rank = in.readString();;
    info.allPrestige = in.readString();;
    info.prestige = in.readString();;
    info.allHonor = in.readString();;
    info.honor = in.readString();;
    info.alertTime = in.readString();;
    info.genId = in.readString();;
    info.content = in.readString();;
    info.title = in.readString();;
    info.sendCount = in.readString();;
    info.statu = in.readString();;
    info.acceptGroupId = in.readString();;
    info.sendGroupId = in.readString();;
    info.vipLevel = in.readString();;
    // The parcel position now sits just after vipLevel, so any data the writer appended after
    // these thirty fields is left unread here.
    return info;
  }

}
