/*
 * Holds Android IDs for dimension resources, consecutive from 2131230720 (0x7F080000).
 * titlebar_text_size takes entry 0, the eight text_size_*_sp entries take 1 to 8 in size order,
 * and the _dp entries take 9 to 16, so text_size_14_sp is 2131230723.
 */
package com.zenvinor.sanguo.DK;

/**
 * Collection of dimension resources.
 */
public final class R$dimen {
    public static final int jishi_stbtn_mRight=2131230742;
    public static final int pub_lv_imgbtn_mLeft=2131230743;
    public static final int text_size_10_dp=2131230729;
    public static final int text_size_10_sp=2131230721;
    public static final int text_size_12_dp=2131230730;
    public static final int text_size_12_sp=2131230722;
    public static final int text_size_14_dp=2131230731;
    public static final int text_size_14_sp=2131230723;
    public static final int text_size_16_dp=2131230732;
    public static final int text_size_16_sp=2131230724;
    public static final int text_size_18_dp=2131230733;
    public static final int text_size_18_sp=2131230725;
    public static final int text_size_20_dp=2131230734;
    public static final int text_size_20_sp=2131230726;
    public static final int text_size_22_dp=2131230735;
    public static final int text_size_22_sp=2131230727;
    public static final int text_size_24_dp=2131230736;
    public static final int text_size_24_sp=2131230728;
    public static final int titlebar_text_size=2131230720;
    /**
     * The weibosdk_ margins are numbered left, top, right, bottom, 2131230738 to 2131230741, which
     * is not the alphabetical order they are listed in.
     */
    public static final int weibosdk_dialog_bottom_margin=2131230741;
    public static final int weibosdk_dialog_left_margin=2131230738;
    public static final int weibosdk_dialog_right_margin=2131230740;
    public static final int weibosdk_dialog_top_margin=2131230739;
    public static final int zhenrong_margin_top=2131230744;
    public static final int zhenrong_yuan_text=2131230745;
    public static final int zhuangbei_dizi=2131230737;
}
