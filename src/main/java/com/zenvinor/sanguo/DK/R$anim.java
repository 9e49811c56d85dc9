/*
 * Holds integer IDs for the app's animation resources, for use with Android resource lookups; the
 * class has only constants, with no methods or state. Each value is a static final int, so javac
 * copies it into every class that reads it at compile time, and a changed number reaches those
 * callers only when they are recompiled. In hex the values share the upper half 0x7F04, and the
 * low 16 bits count the entry up from 0: alpha_dao 2130968576 is 0x7F040000, and zhiyin_move2
 * 2130968675 is 0x7F040063, entry 99.
 */
package com.zenvinor.sanguo.DK;

/**
 * Collection of animation resources.
 */
public final class R$anim {
    /**
     * The 100 constants run one apart in the order written here, which is alphabetical, so
     * back_scale on the next line is 2130968577, one above alpha_dao.
     */
    public static final int alpha_dao=2130968576;
    public static final int back_scale=2130968577;
    public static final int bigtosmallscale=2130968578;
    public static final int bottom_slide_in_left=2130968579;
    public static final int bottom_slide_in_right=2130968580;
    public static final int bottom_slide_out_left=2130968581;
    public static final int bottom_slide_out_right=2130968582;
    public static final int buffscale=2130968583;
    public static final int cycle_4=2130968584;
    public static final int dk_pop_appear=2130968585;
    public static final int dk_pop_disappear=2130968586;
    public static final int dpay_anim_interpolator=2130968587;
    public static final int dpay_fade_in=2130968588;
    public static final int dpay_fade_out=2130968589;
    public static final int dpay_slide_in_right=2130968590;
    public static final int dpay_slide_out_right=2130968591;
    public static final int dpay_welcome_enter=2130968592;
    public static final int dpay_welcome_exit=2130968593;
    public static final int fail1=2130968594;
    public static final int fail2=2130968595;
    public static final int fight_mingge=2130968596;
    public static final int fighting3_begin_left=2130968597;
    public static final int fighting3_begin_right=2130968598;
    public static final int fighting_begin_left=2130968599;
    public static final int fighting_begin_right=2130968600;
    public static final int hpalpha=2130968601;
    public static final int hpalpha1=2130968602;
    public static final int hurt=2130968603;
    public static final int jianghu_btn_anim=2130968604;
    public static final int jiantou_move=2130968605;
    /**
     * kismet_01_animation through kismet_29_animation take 29 consecutive IDs, 2130968606 to
     * 2130968634, so number n from 1 to 29 maps to 2130968605 + n; that arithmetic holds only
     * while no entry sorts in between them.
     */
    public static final int kismet_01_animation=2130968606;
    public static final int kismet_02_animation=2130968607;
    public static final int kismet_03_animation=2130968608;
    public static final int kismet_04_animation=2130968609;
    public static final int kismet_05_animation=2130968610;
    public static final int kismet_06_animation=2130968611;
    public static final int kismet_07_animation=2130968612;
    public static final int kismet_08_animation=2130968613;
    public static final int kismet_09_animation=2130968614;
    public static final int kismet_10_animation=2130968615;
    public static final int kismet_11_animation=2130968616;
    public static final int kismet_12_animation=2130968617;
    public static final int kismet_13_animation=2130968618;
    public static final int kismet_14_animation=2130968619;
    public static final int kismet_15_animation=2130968620;
    public static final int kismet_16_animation=2130968621;
    public static final int kismet_17_animation=2130968622;
    public static final int kismet_18_animation=2130968623;
    public static final int kismet_19_animation=2130968624;
    public static final int kismet_20_animation=2130968625;
    public static final int kismet_21_animation=2130968626;
    public static final int kismet_22_animation=2130968627;
    public static final int kismet_23_animation=2130968628;
    public static final int kismet_24_animation=2130968629;
    public static final int kismet_25_animation=2130968630;
    public static final int kismet_26_animation=2130968631;
    public static final int kismet_27_animation=2130968632;
    public static final int kismet_28_animation=2130968633;
    public static final int kismet_29_animation=2130968634;
    /**
     * The five kismet_type_ entries follow straight on from kismet_29_animation, at 2130968635 to
     * 2130968639, in colour-name order blue, gold, gray, green, purple.
     */
    public static final int kismet_type_blue_animation=2130968635;
    public static final int kismet_type_gold_animation=2130968636;
    public static final int kismet_type_gray_animation=2130968637;
    public static final int kismet_type_green_animation=2130968638;
    public static final int kismet_type_purple_animation=2130968639;
    public static final int ksanimation_buff=2130968640;
    public static final int levelup_down_in=2130968641;
    public static final int levelup_left_in=2130968642;
    public static final int levelup_right_in=2130968643;
    public static final int move=2130968644;
    public static final int move_dialog=2130968645;
    public static final int move_fight_left=2130968646;
    public static final int move_fight_right=2130968647;
    public static final int move_shoutu=2130968648;
    public static final int move_tv=2130968649;
    public static final int move_tv2=2130968650;
    public static final int popup_enter=2130968651;
    public static final int progress_bar_animation=2130968652;
    public static final int push_left_in=2130968653;
    public static final int push_right_in_jh=2130968654;
    public static final int right_slide_in_down=2130968655;
    public static final int right_slide_in_up=2130968656;
    public static final int right_slide_out_down=2130968657;
    public static final int right_slide_out_up=2130968658;
    public static final int scale=2130968659;
    /**
     * shaizi_animation1 and shaizi_animation2 are adjacent IDs, 2130968660 and 2130968661, so they
     * differ only in the last step.
     */
    public static final int shaizi_animation1=2130968660;
    public static final int shaizi_animation2=2130968661;
    public static final int shake=2130968662;
    public static final int shouye_icon_left=2130968663;
    public static final int shouye_icon_right=2130968664;
    public static final int slide_left_out=2130968665;
    public static final int slide_right_in=2130968666;
    public static final int tabhoast_animation=2130968667;
    public static final int yd_scale=2130968668;
    public static final int zhenfa_ball=2130968669;
    public static final int zhenfa_dismiss=2130968670;
    public static final int zhenfa_text=2130968671;
    public static final int zhiyin_kuan_back=2130968672;
    public static final int zhiyin_kuan_go=2130968673;
    public static final int zhiyin_move=2130968674;
    /**
     * Each value must match an entry in the resource table packaged with the app. A number with no
     * entry makes the lookup throw Resources.NotFoundException, and one that names another entry
     * loads that animation instead, with no error.
     */
    public static final int zhiyin_move2=2130968675;
}
