package com.zenvinor.sanguo.model;

import android.os.Parcel;
import android.os.Parcelable;

class HunPoInfoCreator
  implements Parcelable.Creator
{

    HunPoInfoCreator()
    {
    }

    /**
     * Reads strings in a fixed order. Whatever writes the parcel must write the same fields in the
     * same sequence, or every later field shifts.
     */
    public HunPoInfo readInfo(Parcel parcel)
    {
        HunPoInfo info = new HunPoInfo();
        info.a = parcel.readString();
        info.b = parcel.readString();
        info.c = parcel.readString();
        info.d = parcel.readString();
        info.g = parcel.readString();
        info.h = parcel.readString();
        info.i = parcel.readString();
        info.j = parcel.readString();
        info.k = parcel.readString();
        info.l = parcel.readString();
        info.m = parcel.readString();
        info.n = parcel.readString();
        info.o = parcel.readString();
        info.p = parcel.readString();
        info.q = parcel.readString();
        info.r = parcel.readString();
        info.s = parcel.readString();
        info.t = parcel.readString();
        info.u = parcel.readString();
        info.v = parcel.readString();
        info.w = parcel.readString();
        info.x = parcel.readString();
        return info;
    }

    public HunPoInfo[] newInfoArray(int i)
    {
        return new HunPoInfo[i];
    }

    /**
     * Entry point for the Parcelable framework. It delegates so that typed callers can use
     * readInfo directly.
     */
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
