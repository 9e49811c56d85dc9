/*
 * Rebuilds HunPoInfo objects from an Android Parcel for the Parcelable machinery. createFromParcel
 * hands off to readInfo, which creates an empty HunPoInfo and fills 22 string fields one after
 * another. newArray hands off to newInfoArray for typed arrays.
 */
package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

class HunPoInfoCreator
  implements Parcelable.Creator
{

    HunPoInfoCreator()
    {
    }

    public HunPoInfo readInfo(Parcel parcel)
    {
        // Parcel values have no names, so these reads must match the order and count in which the
        // strings were written. One read out of place would shift every later field.
        HunPoInfo info = new HunPoInfo();
        info.soulGenId = parcel.readString();
        info.genName = parcel.readString();
        info.genRank = parcel.readString();
        info.soulCount = parcel.readString();
        info.skillId = parcel.readString();
        info.skillName = parcel.readString();
        info.skillRank = parcel.readString();
        info.skillLevel = parcel.readString();
        info.skillType = parcel.readString();
        info.att = parcel.readString();
        info.def = parcel.readString();
        info.str = parcel.readString();
        info.skillDirections = parcel.readString();
        info.mag = parcel.readString();
        info.genDirections = parcel.readString();
        info.xgfnDirections = parcel.readString();
        info.ihp = parcel.readString();
        info.iatt = parcel.readString();
        info.idef = parcel.readString();
        info.imag = parcel.readString();
        info.genPrice = parcel.readString();
        info.book = parcel.readString();
        return info;
    }

    /**
     * The raw Creator interface returns Object[], but the HunPoInfo[] built here still lets the
     * framework store parcelled HunPoInfo items in it.
     */
    public HunPoInfo[] newInfoArray(int i)
    {
        return new HunPoInfo[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readInfo(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newInfoArray(i);
    }
}
