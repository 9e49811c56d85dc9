package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * LianMengInfo类用于存储联盟及其成员的信息。
 */
public class LianMengInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new LianMengInfoCreator();

  /* Parcelled, in the order of LianMengInfoCreator. */
  public String id;
  public String allianceName;
  public String wang;
  public String members;
  public String maxMembers;
  public String level;
  public String contribution;
  public String funds;
  public String announcement;
  public String creatTime;
  public String code;
  public String taskNum;
  public String sendPhy;
  public String groupName;
  public String groupId;
  public String allianceId;
  public String rank;
  public String allPrestige;
  public String prestige;
  public String allHonor;
  public String honor;
  public String alertTime;
  public String genId;
  public String content;
  public String title;
  public String sendCount;
  public String statu;
  public String acceptGroupId;
  public String sendGroupId;
  public String vipLevel;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that LianMengInfoCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(id);
    out.writeString(allianceName);
    out.writeString(wang);
    out.writeString(members);
    out.writeString(maxMembers);
    out.writeString(level);
    out.writeString(contribution);
    out.writeString(funds);
    out.writeString(announcement);
    out.writeString(creatTime);
    out.writeString(code);
    out.writeString(taskNum);
    out.writeString(sendPhy);
    out.writeString(groupName);
    out.writeString(groupId);
    out.writeString(allianceId);
    out.writeString(rank);
    out.writeString(allPrestige);
    out.writeString(prestige);
    out.writeString(allHonor);
    out.writeString(honor);
    out.writeString(alertTime);
    out.writeString(genId);
    out.writeString(content);
    out.writeString(title);
    out.writeString(sendCount);
    out.writeString(statu);
    out.writeString(acceptGroupId);
    out.writeString(sendGroupId);
    out.writeString(vipLevel);
  }
}
