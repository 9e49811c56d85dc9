package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LianMengInfo implements Parcelable {

  public static final Parcelable.Creator CREATOR = new LianMengInfoCreator();

  public String acceptGroupId;
  public String alertTime;
  public String allHonor;
  public String allianceId;
  public String allianceName;
  public String allPrestige;
  public String announcement;
  public String code;
  public String content;
  public String contribution;
  public String creatTime;
  public String funds;
  public String genId;
  public String giftSent;
  public String groupId;
  public String groupName;
  public String honor;
  public String iconId;
  public String joinCode;
  public String leaderName;
  public String level;
  public String maxMemberCount;
  public String maxMemberNum;
  public String maxMembers;
  public String memberCount;
  public String memberLimit;
  public String memberNum;
  public String members;
  public String name;
  public String nickName;
  public String playerName;
  public String position;
  public String prestige;
  public String rank;
  public String roleContribution;
  public String roleFunds;
  public String roleLevel;
  public String roleName;
  public String sendCount;
  public String sendGroupId;
  public String sendPhy;
  public String state;
  public String statu;
  public String status;
  public String taskNum;
  public String time;
  public String title;
  public String totalHonor;
  public String totalPrestige;
  public String userId;
  public String verifyFlag;
  public String vipLevel;
  public String wang;
  public String A;
  public String a;
  public String B;
  public String b;
  public String C;
  public String c;
  public String D;
  public String d;
  public String e;
  public String f;
  public String g;
  public String h;
  public String i;
  public String id;
  public String j;
  public String k;
  public String l;
  public String m;
  public String n;
  public String o;
  public String p;
  public String q;
  public String r;
  public String s;
  public String t;
  public String u;
  public String v;
  public String w;
  public String x;
  public String y;
  public String z;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that LianMengInfoCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(a);
    out.writeString(b);
    out.writeString(c);
    out.writeString(d);
    out.writeString(e);
    out.writeString(f);
    out.writeString(g);
    out.writeString(h);
    out.writeString(i);
    out.writeString(j);
    out.writeString(k);
    out.writeString(l);
    out.writeString(m);
    out.writeString(n);
    out.writeString(o);
    out.writeString(p);
    out.writeString(q);
    out.writeString(r);
    out.writeString(s);
    out.writeString(t);
    out.writeString(u);
    out.writeString(v);
    out.writeString(w);
    out.writeString(x);
    out.writeString(y);
    out.writeString(z);
    out.writeString(A);
    out.writeString(B);
    out.writeString(C);
    out.writeString(D);
  }
}
