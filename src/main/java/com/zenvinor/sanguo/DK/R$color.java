/*
 * Holds Android resource IDs for color resources as static final int constants, with no methods or
 * state. Because they are compile-time constants they are copied into each class that reads them,
 * so a changed number reaches callers only when they are recompiled. In hex each ID shares the
 * upper half 0x7F07, and the low 16 bits give the entry: dk_transparent 2131165184 is 0x7F070000,
 * entry 0, and dcn_transparent 2131165284 is entry 100. The listing is alphabetical with uppercase
 * names first, but the numbers do not follow that order.
 */
package com.zenvinor.sanguo.DK;

/**
 * Collection of color resources.
 */
public final class R$color {
    /**
     * Black and black are two separate constants with separate IDs, 2131165265 and 2131165264,
     * because Java names are case-sensitive; using one in place of the other loads a different
     * entry.
     */
    public static final int Black=2131165265;
    public static final int Blue=2131165214;
    /**
     * Gray at 2131165209 and gray at 2131165207 differ in the same way, and Gray_bg at 2131165213
     * is yet another entry.
     */
    public static final int Gray=2131165209;
    public static final int Gray_bg=2131165213;
    public static final int anhuibai=2131165252;
    public static final int black=2131165264;
    public static final int blue=2131165267;
    public static final int btn_text_color=2131165256;
    public static final int buzhen_anhuang=2131165224;
    public static final int caibai_blue=2131165269;
    public static final int caibai_yellow=2131165270;
    public static final int caishen_text=2131165259;
    /**
     * The dcn_ entries sit at the top of the range, from dcn_title_button_choosed at 2131165271 up
     * to dcn_transparent at 2131165284.
     */
    public static final int dcn_charge_line=2131165283;
    public static final int dcn_hint=2131165274;
    public static final int dcn_info_bg=2131165277;
    public static final int dcn_info_button=2131165280;
    public static final int dcn_info_line=2131165282;
    public static final int dcn_info_text=2131165279;
    public static final int dcn_info_title_text=2131165278;
    public static final int dcn_info_title_text_choosed=2131165281;
    public static final int dcn_login_line=2131165276;
    public static final int dcn_text_status=2131165275;
    public static final int dcn_title_button_choosed=2131165271;
    public static final int dcn_title_button_tag=2131165273;
    public static final int dcn_title_button_unchoosed=2131165272;
    public static final int dcn_transparent=2131165284;
    public static final int dialog_changename_color=2131165248;
    /**
     * The dk_ entries hold the lowest IDs, 2131165184 to 2131165201, but alphabetical order puts
     * dk_transparent, entry 0, last among them.
     */
    public static final int dk_bg=2131165189;
    public static final int dk_color_0066cc=2131165200;
    public static final int dk_color_2764af=2131165196;
    public static final int dk_color_333333=2131165190;
    public static final int dk_color_5c5c5c=2131165197;
    public static final int dk_color_666666=2131165193;
    public static final int dk_color_838383=2131165198;
    public static final int dk_color_999999=2131165192;
    public static final int dk_color_c0c1c2=2131165195;
    public static final int dk_color_cc3300=2131165191;
    public static final int dk_color_d0d0d0=2131165194;
    public static final int dk_color_fdf2db=2131165199;
    public static final int dk_color_ff3300=2131165201;
    public static final int dk_gamesdk_black=2131165186;
    public static final int dk_gamesdk_orange=2131165187;
    public static final int dk_gamesdk_white=2131165185;
    public static final int dk_gamesdk_yellow=2131165188;
    public static final int dk_transparent=2131165184;
    public static final int fightfinish_exp_color=2131165234;
    public static final int gray=2131165207;
    public static final int gray_fanpai=2131165208;
    public static final int gray_guanqia=2131165243;
    public static final int gray_guanqia1=2131165244;
    public static final int gray_light=2131165249;
    public static final int gray_saodang=2131165260;
    public static final int green=2131165238;
    public static final int item_blue=2131165205;
    public static final int item_gray=2131165206;
    public static final int jianghu_guanqia=2131165225;
    public static final int jianghu_guanqia_on=2131165226;
    public static final int jinhuang=2131165251;
    public static final int jishi_bai_blue=2131165219;
    public static final int jishi_shi_green=2131165218;
    public static final int jishi_wan_red=2131165220;
    public static final int jishi_ziti_darkgray=2131165222;
    public static final int jishi_ziti_gray=2131165221;
    public static final int kafei=2131165255;
    public static final int labazhou_gray=2131165257;
    public static final int labazhou_red=2131165258;
    public static final int levelup_yellow=2131165261;
    public static final int lianghong_color=2131165237;
    public static final int lianghuang_color=2131165236;
    public static final int login_color=2131165246;
    public static final int login_yellow=2131165223;
    public static final int lunjian_menpaiming_color=2131165235;
    public static final int orange=2131165210;
    public static final int red=2131165268;
    public static final int red_jianghu=2131165211;
    public static final int replay_name_color=2131165263;
    public static final int toast_bgcolor=2131165250;
    public static final int transparent=2131165212;
    /**
     * The three weibosdk_ entries continue straight after the dk_ block, at 2131165202 to
     * 2131165204, numbered in the reverse of their listed order.
     */
    public static final int weibosdk_dialog_title_blue=2131165204;
    public static final int weibosdk_text_num_gray=2131165203;
    public static final int weibosdk_transparent=2131165202;
    public static final int white=2131165266;
    public static final int xuanqu_white=2131165217;
    public static final int xuanqu_yellow=2131165215;
    public static final int xuanqu_yellow_on=2131165216;
    public static final int yellow_guanqia=2131165241;
    public static final int yellow_guanqia1=2131165242;
    public static final int yellow_guanqia1_on=2131165240;
    public static final int yellow_guanqia_on=2131165239;
    public static final int yuan_hui=2131165254;
    public static final int yuanbao_color=2131165245;
    public static final int zb_dibu_radio_color=2131165233;
    public static final int zb_gray_color=2131165232;
    public static final int zb_miaobian_color=2131165231;
    public static final int zb_qianghua_color=2131165230;
    public static final int zhenrong_zhuangbei=2131165253;
    public static final int zhuangbei_jibie_color=2131165228;
    public static final int zhuangbei_lv_color=2131165229;
    public static final int zhuangbei_red=2131165247;
    public static final int zhuangbei_title_color=2131165227;
    /**
     * Each value must match an entry in the packaged resource table. An ID with no entry makes the
     * lookup throw Resources.NotFoundException, and one that names another entry returns that
     * color with no error.
     */
    public static final int zise=2131165262;
}
