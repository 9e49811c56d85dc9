/*
 * Rebuilds SkillInfo objects from a Parcel, both directly and for the three skill slots inside
 * DiziCreator's readInfo. The interface methods forward to public helpers, and every value is read
 * as a String with no conversion.
 */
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
   * Twenty-one strings are read, and the writer must use the same order.
   */
  public SkillInfo readInfo(Parcel in) {
    SkillInfo info = new SkillInfo();
    info.id = in.readString();
    info.genId = in.readString();
    info.genName = in.readString();
    info.skillId = in.readString();
    info.skillName = in.readString();
    info.skillType = in.readString();
    info.skillRank = in.readString();
    info.skillLevel = in.readString();
    info.skillPrice = in.readString();
    info.exp = in.readString();
    info.att = in.readString();
    info.def = in.readString();
    info.str = in.readString();
    info.place = in.readString();
    info.skillDirections = in.readString();
    info.xgfnDirections = in.readString();
    // mag is read after the two direction texts rather than with att, def and str, so a writer
    // that groups the stats together would misalign it.
    info.mag = in.readString();
    info.attBuff = in.readString();
    info.defBuff = in.readString();
    info.strBuff = in.readString();
    info.magBuff = in.readString();
    return info;
  }

}
