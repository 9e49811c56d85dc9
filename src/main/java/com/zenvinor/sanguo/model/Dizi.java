package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dizi类用于存储弟子（将领）的信息：等级、经验、属性、技能与装备。
 */
public class Dizi implements Parcelable {

  public static final Parcelable.Creator CREATOR = new DiziCreator();

  /* Parcelled, in the order of DiziCreator. */
  public String genId;
  public String genName;
  public String genLevel;
  public String genRank;
  public String genExp;
  public String genNextExp;
  public String ihp;
  public String iatt;
  public String idef;
  public String imag;
  public String pihp;
  public String piatt;
  public String pidef;
  public String pimag;
  public String ghp;
  public String gatt;
  public String gdef;
  public String gmag;
  public String ihp1;
  public String iatt1;
  public String idef1;
  public String imag1;
  public String jihp;
  public String jiatt;
  public String jidef;
  public String jimag;
  public String genOrderNum;
  public String fate;
  public String isUse;
  public String sumPrice;
  public String genSumExp;
  public EquInfo firstEquip;
  public EquInfo secondEquip;
  public EquInfo thirdEquip;
  public SkillInfo firstSkill;
  public SkillInfo secondSkill;
  public SkillInfo thirdSkill;
  public String genPrice;
  public String phase;
  public String cap;
  public String xgfnDirections;
  public String genDirections;
  public String book;
  public String skillId;
  public String skillName;
  public String skillRank;
  public String skillLevel;
  public String skillType;
  public String att;
  public String def;
  public String str;
  public String mag;
  public String skillDirections;
  public Boolean detailsLoaded = Boolean.FALSE;

  public String count;
  public String equIds;
  public String equLevels;
  public String equPlaces;
  public String equPrices;
  public String gods;
  public int imageId;
  // the list row's 被传承 tag: no reply or table gives it, so it stays hidden
  public String inherited = "false";
  public String owned;
  public String refiningLevels;
  public String skillBonus;
  public String skillCost;
  public String skillExtra;
  public String skillGrowth;
  public String skillIds;
  public String skillLevels;
  public String skillPlaces;
  public String skillPower;
  public String skillPrices;
  public String skillRate;
  public String skillTip;
  public String skillValue;

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes the fields in the order that DiziCreator reads them. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(genId);
    out.writeString(genName);
    out.writeString(genLevel);
    out.writeString(genRank);
    out.writeString(genExp);
    out.writeString(genNextExp);
    out.writeString(ihp);
    out.writeString(iatt);
    out.writeString(idef);
    out.writeString(imag);
    out.writeString(pihp);
    out.writeString(piatt);
    out.writeString(pidef);
    out.writeString(pimag);
    out.writeString(ghp);
    out.writeString(gatt);
    out.writeString(gdef);
    out.writeString(gmag);
    out.writeString(ihp1);
    out.writeString(iatt1);
    out.writeString(idef1);
    out.writeString(imag1);
    out.writeString(jihp);
    out.writeString(jiatt);
    out.writeString(jidef);
    out.writeString(jimag);
    out.writeString(genOrderNum);
    out.writeString(fate);
    out.writeString(isUse);
    out.writeString(sumPrice);
    out.writeString(genSumExp);
    out.writeParcelable(firstEquip, flags);
    out.writeParcelable(secondEquip, flags);
    out.writeParcelable(thirdEquip, flags);
    out.writeParcelable(firstSkill, flags);
    out.writeParcelable(secondSkill, flags);
    out.writeParcelable(thirdSkill, flags);
    out.writeString(genPrice);
    out.writeString(phase);
    out.writeString(cap);
    out.writeString(xgfnDirections);
    out.writeString(genDirections);
    out.writeString(book);
    out.writeString(skillId);
    out.writeString(skillName);
    out.writeString(skillRank);
    out.writeString(skillLevel);
    out.writeString(skillType);
    out.writeString(att);
    out.writeString(def);
    out.writeString(str);
    out.writeString(mag);
    out.writeString(skillDirections);
    out.writeValue(detailsLoaded);
  }
}
