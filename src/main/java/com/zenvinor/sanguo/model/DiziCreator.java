/*
 * Rebuilds Dizi objects from a Parcel. createFromParcel forwards to readInfo and newArray forwards
 * to createArray, so calling the public helpers directly gives the same result. readInfo reads the
 * parcel strictly front to back: thirty-one strings, three EquInfo and three SkillInfo
 * parcelables, sixteen more strings, then one boxed Boolean. No value is converted, so
 * numeric-looking values stay text.
 */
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

  /**
   * Every slot starts null, and filling it is left to the caller.
   */
  public Dizi[] createArray(int size) {
    return new Dizi[size];
  }

  /**
   * The writer must use exactly this sequence.
   */
  public Dizi readInfo(Parcel in) {
    Dizi info = new Dizi();
    // The identity and stat strings come first, so the writer's first thirty-one writeString calls
    // must target these same fields in this order.
    info.genId = in.readString();
    info.genName = in.readString();;
    info.genLevel = in.readString();;
    info.genRank = in.readString();;
    info.genExp = in.readString();;
    info.genNextExp = in.readString();;
    info.ihp = in.readString();;
    info.iatt = in.readString();;
    info.idef = in.readString();;
    info.imag = in.readString();;
    info.pihp = in.readString();;
    info.piatt = in.readString();;
    info.pidef = in.readString();;
    info.pimag = in.readString();;
    info.ghp = in.readString();;
    info.gatt = in.readString();;
    info.gdef = in.readString();;
    info.gmag = in.readString();;
    info.ihp1 = in.readString();;
    info.iatt1 = in.readString();;
    info.idef1 = in.readString();;
    info.imag1 = in.readString();;
    info.jihp = in.readString();;
    info.jiatt = in.readString();;
    info.jidef = in.readString();;
    info.jimag = in.readString();;
    info.genOrderNum = in.readString();;
    info.fate = in.readString();;
    info.isUse = in.readString();;
    info.sumPrice = in.readString();;
    info.genSumExp = in.readString();;
    // Each equipment slot is an embedded parcelable read with EquInfo's class loader so the Parcel
    // can locate its Creator; a slot written as null comes back null.
    info.firstEquip = in.readParcelable(EquInfo.class.getClassLoader());
    info.secondEquip = in.readParcelable(EquInfo.class.getClassLoader());
    info.thirdEquip = in.readParcelable(EquInfo.class.getClassLoader());
    info.firstSkill = in.readParcelable(SkillInfo.class.getClassLoader());
    info.secondSkill = in.readParcelable(SkillInfo.class.getClassLoader());
    info.thirdSkill = in.readParcelable(SkillInfo.class.getClassLoader());
    // The stream switches back to strings here; these skill-named values are Dizi's own fields,
    // separate from the three SkillInfo slots just read.
    info.genPrice = in.readString();;
    info.phase = in.readString();;
    info.cap = in.readString();;
    info.xgfnDirections = in.readString();;
    info.genDirections = in.readString();;
    info.book = in.readString();;
    info.skillId = in.readString();;
    info.skillName = in.readString();;
    info.skillRank = in.readString();;
    info.skillLevel = in.readString();;
    info.skillType = in.readString();;
    info.att = in.readString();;
    info.def = in.readString();;
    info.str = in.readString();;
    info.mag = in.readString();;
    info.skillDirections = in.readString();;
    // detailsLoaded is read as a boxed Boolean. A null classloader is enough for this built-in type, and the
    // result can be null.
    info.detailsLoaded = (Boolean) in.readValue(null);
    return info;
  }

}
