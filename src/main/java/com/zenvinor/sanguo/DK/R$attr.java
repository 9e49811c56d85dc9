/*
 * Holds Android IDs for custom attributes, consecutive from 2130771968 (0x7F010000) in the
 * declared order, so horizontalSpacing is entry 0 and place is entry 11 at 2130771979.
 */
package com.zenvinor.sanguo.DK;

/**
 * Collection of Attribute resources.
 */
public final class R$attr {
    public static final int horizontalSpacing=2130771968;
    public static final int verticalSpacing=2130771969;
    public static final int orientation=2130771970;
    public static final int debugDraw=2130771971;
    public static final int layout_newLine=2130771972;
    public static final int layout_horizontalSpacing=2130771973;
    public static final int layout_verticalSpacing=2130771974;
    public static final int level=2130771975;
    public static final int type=2130771976;
    public static final int rank=2130771977;
    public static final int imageId=2130771978;
    public static final int place=2130771979;
}
