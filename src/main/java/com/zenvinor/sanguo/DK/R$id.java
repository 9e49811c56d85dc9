/*
 * Holds a flat table of named int constants that all share the high half 0x7f06 and differ only in
 * the low 16 bits. Hex and decimal literals are mixed, but both kinds fall in the same block.
 * Names are grouped loosely by prefix. Within each group, related items often take runs of
 * consecutive values with a fixed stride. The class has no methods and no mutable state, so no
 * call order applies. Callers only read the static fields.
 */
package com.zenvinor.sanguo.DK;

/**
 * The class is final and declares only static constants, so callers read fields such as
 * R$id.first_charge_iv straight from the class and never need an instance. Each field is a
 * constant variable under Java rules, because its initializer is a literal. It can therefore serve
 * as a switch case label. Code in other classes that reads it takes its value when that code is
 * built, so changing a number here means rebuilding those classes too.
 */
public final class R$id {
	/**
	 * This first hex run is listed alphabetically by name, from first_ through jishishou_ll1, so
	 * the order in the file says nothing about value order. Every literal starts 0x7f06. The low
	 * half is the only part that differs: 0x7f0601d8 is 2131099648 + 0x1d8 (472) = 2131100120.
	 * Since 0x7f06xxxx stays under Integer.MAX_VALUE (0x7fffffff), every value here is a positive
	 * int.
	 */
	public static final int first_charge_iv=0x7f0601d8;
	public static final int firstcharge_costmoney=0x7f060951;
	public static final int firstcharge_getall=0x7f060952;
	public static final int firstcharge_iv1=0x7f06094e;
	/**
	 * The three list slots use a stride of 3, and each slot takes three consecutive values. Slot 1
	 * is fl 0x655, then iv1 0x656 and iv1_kuang 0x657. Slot 2 starts at 0x658 and slot 3 at 0x65b.
	 * So the fl, image and frame ids of slot n are base + 3(n-1) plus 0, 1 and 2, with base 0x655.
	 */
	public static final int fl_duocanzhang_list_1=0x7f060655;
	public static final int fl_duocanzhang_list_2=0x7f060658;
	public static final int fl_duocanzhang_list_3=0x7f06065b;
	/**
	 * The fuben3 slots step by 6: 0x183, 0x189, 0x18f. Inside slot 1 the values run fl 0x183, then
	 * iv_fuben3_1 0x184, its _kuang 0x185, and tv_fuben3_vs1_1 and vs1_2 at 0x186 and 0x187. Slots
	 * 2 and 3 repeat the same pattern from their own start.
	 */
	public static final int fl_fuben3_1=0x7f060183;
	public static final int fl_fuben3_2=0x7f060189;
	public static final int fl_fuben3_3=0x7f06018f;
	public static final int fl_grid_koujue=0x7f0606a6;
	public static final int fl_jianghu=0x7f0609eb;
	public static final int fl_jishi=0x7f0609f1;
	public static final int fl_listview_jianghu=0x7f0607d0;
	public static final int fl_paomateng=0x7f0609e3;
	public static final int fl_qiyu=0x7f0609ef;
	public static final int fl_shouye=0x7f0609e7;
	public static final int fl_trlistview=0x7f06084a;
	public static final int fl_zhanchang=0x7f0609ed;
	public static final int fl_zhengrong=0x7f0609e9;
	/**
	 * Sorting by name splits value neighbours apart. flipper_scrollTitle is 0x88b and the next
	 * line, gameLoginBtn, is 0x869. Values must be looked up per name and cannot be inferred from
	 * position in this file.
	 */
	public static final int flipper_scrollTitle=0x7f06088b;
	public static final int gameLoginBtn=0x7f060869;
	public static final int gg_bottom=0x7f0606a0;
	public static final int gg_top=0x7f06069f;
	/**
	 * The three ghzb buttons are declared as pailie, queding, shaixuan, but their values run
	 * pailie 0xa22, shaixuan 0xa23, queding 0xa24. Declaration order and value order differ even
	 * inside one small group.
	 */
	public static final int ghzb_pailie_btn=0x7f060a22;
	public static final int ghzb_queding_btn=0x7f060a24;
	public static final int ghzb_shaixuan_btn=0x7f060a23;
	public static final int gong_tv=0x7f060a11;
	public static final int gong_tv1=0x7f060a10;
	public static final int gonggao_close=0x7f0606a2;
	public static final int goods_content=0x7f0603f2;
	public static final int goods_gongxi=0x7f0603ec;
	public static final int goods_img=0x7f0603ef;
	public static final int goods_kuang=0x7f0603f0;
	public static final int goods_list_layout=0x7f0603ed;
	public static final int goods_type=0x7f0603f1;
	public static final int group_change_name_submit=0x7f06003c;
	public static final int group_info=0x7f060039;
	public static final int group_name_change=0x7f060038;
	public static final int group_name_edit=0x7f06003a;
	public static final int group_suiji_btn=0x7f06003b;
	public static final int guize_tv=0x7f0608e2;
	public static final int gv_choose_1=0x7f060086;
	public static final int gv_choose_2=0x7f060087;
	public static final int gv_fight_finish=0x7f06012e;
	public static final int gv_jinglian_ll=0x7f06031f;
	public static final int gv_koujue_left=0x7f0601eb;
	public static final int gv_koujue_right=0x7f0601ec;
	public static final int gv_xuezhan_finish=0x7f060299;
	public static final int gv_zhidiandialog=0x7f060566;
	public static final int have_get_good_tv=0x7f0606a3;
	public static final int haveylnum_tv=0x7f0603d1;
	public static final int hc_equinfo_zi=0x7f0602c2;
	public static final int hecheng_progressbar=0x7f0602be;
	public static final int hecheng_progressbar_fl=0x7f0602bd;
	public static final int help_back=0x7f0601a1;
	public static final int help_dizi_show=0x7f0601a2;
	public static final int help_tittle=0x7f0601a0;
	/**
	 * The hftl values interleave left and right. ll_left is 0x25f, then time_left 0x260, ll_right
	 * 0x261, time_right 0x262, and drumstick 0x263 closes the run.
	 */
	public static final int hftl_drumstick=0x7f060263;
	public static final int hftl_ll_left=0x7f06025f;
	public static final int hftl_ll_right=0x7f060261;
	public static final int hftl_time_left=0x7f060260;
	public static final int hftl_time_right=0x7f060262;
	/**
	 * horizontal has an all-zero low half, so its value is the base of the block. 0x7f060000
	 * equals 2131099648 in decimal. Subtracting this base from any decimal constant further down
	 * gives its low half. For example, 2131099805 - 2131099648 = 157 = 0x9d.
	 */
	public static final int horizontal=0x7f060000;
	public static final int hsl_fuben5=0x7f06013b;
	public static final int hua_yuanbao_num_tv=0x7f06090f;
	public static final int huanghu_reply_a=0x7f0606e3;
	public static final int huanghu_reply_b=0x7f0606e4;
	public static final int hunpo_have_count=0x7f0606e0;
	public static final int hunpo_img=0x7f0606d8;
	public static final int hunpo_img_kuang=0x7f0606d9;
	public static final int hunpo_rg=0x7f0601a3;
	public static final int hunpo_shuoming=0x7f0601a5;
	/**
	 * From 0x6d8 to 0x6e0 the values form an unbroken run. hunpo_img is 0x6d8 and hunpo_img_kuang
	 * 0x6d9. The tupo fields follow: name 0x6da, rank 0x6db, level 0x6dc, gradation 0x6dd and
	 * potential 0x6de. xu_count is 0x6df and have_count 0x6e0. The alphabetical listing here
	 * scatters them across several lines.
	 */
	public static final int hunpo_tupo_11=0x7f0607c9;
	public static final int hunpo_tupo_gradation=0x7f0606dd;
	public static final int hunpo_tupo_level=0x7f0606dc;
	public static final int hunpo_tupo_name=0x7f0606da;
	public static final int hunpo_tupo_potential=0x7f0606de;
	public static final int hunpo_tupo_rank=0x7f0606db;
	public static final int hunpo_xu_count=0x7f0606df;
	public static final int hunpotupo_rank=0x7f0607cb;
	public static final int huode=0x7f06042d;
	public static final int huode_st_iv=0x7f060743;
	/**
	 * The ib_ names are sorted alphabetically, so a dialog's ca, close and config entries are
	 * usually near each other but not always adjacent in value. For clearfightcount they are
	 * 0x489, 0x48c and 0x48d, with the two notice ids at 0x48a and 0x48b in between.
	 */
	public static final int ib_baohu_close=0x7f060529;
	public static final int ib_dialog_chenghao_ca=0x7f060476;
	public static final int ib_dialog_clearfightcount_ca=0x7f060489;
	public static final int ib_dialog_clearfightcount_close=0x7f06048c;
	public static final int ib_dialog_clearfightcount_config=0x7f06048d;
	public static final int ib_dialog_finish_ca=0x7f06054a;
	public static final int ib_dialog_getdianbo_close=0x7f060495;
	public static final int ib_dialog_getdianbo_look=0x7f060494;
	public static final int ib_dialog_jiangli_ca=0x7f060550;
	public static final int ib_dialog_jiangli_config=0x7f060554;
	public static final int ib_dialog_levelup_close=0x7f0604c6;
	public static final int ib_dialog_levelup_fenxiang=0x7f0604c7;
	public static final int ib_dialog_novit_ca=0x7f060515;
	public static final int ib_dialog_renwu_ca=0x7f06051e;
	public static final int ib_dialog_renwu_config=0x7f06051f;
	public static final int ib_dialog_tongren_ca=0x7f060532;
	public static final int ib_dialog_tongren_config=0x7f060541;
	public static final int ib_dialog_tongren_replay=0x7f060540;
	public static final int ib_duokuang_ca=0x7f0600d7;
	public static final int ib_falidcanzhang_close=0x7f06048f;
	public static final int ib_fuben1_startfight=0x7f06014e;
	public static final int ib_getdianbo_ca=0x7f060493;
	public static final int ib_newfunction_ca=0x7f06050e;
	public static final int ib_newfunction_close=0x7f060512;
	public static final int ib_newfunction_continue=0x7f060513;
	public static final int ib_pw_yingcaishen_close=0x7f0608b5;
	public static final int ib_saleconfig_ca=0x7f06068b;
	public static final int ib_saleconfig_cancle=0x7f06068e;
	public static final int ib_saleconfig_config=0x7f06068f;
	public static final int ib_saodangdialog_ca=0x7f060520;
	/**
	 * ib_tongren2_1 to _3 are consecutive (0x278, 0x279, 0x27a). An index i from 1 to 3 maps to
	 * 0x7f060277 + i.
	 */
	public static final int ib_tongren2_1=0x7f060278;
	public static final int ib_tongren2_2=0x7f060279;
	public static final int ib_tongren2_3=0x7f06027a;
	public static final int ib_trdialog_ca=0x7f060543;
	public static final int ib_xq_close=0x7f0604b2;
	public static final int ib_xz_paihang_close=0x7f060555;
	public static final int ib_zhidiandialog_ca=0x7f060563;
	public static final int ibtn_lianmeng_search=0x7f060748;
	public static final int image=0x7f060a59;
	public static final int imageView1=0x7f06095a;
	public static final int include=0x7f060322;
	public static final int info_layout=0x7f0603ee;
	public static final int item_btn_jujue=0x7f060820;
	public static final int item_btn_tongyi=0x7f060821;
	public static final int item_lmadd_aplly=0x7f060801;
	public static final int item_lmadd_mengzhu=0x7f0607fd;
	public static final int item_lmadd_name=0x7f0607fc;
	public static final int item_lmadd_num=0x7f0607ff;
	public static final int item_lmadd_phrenshu=0x7f060800;
	public static final int item_lmadd_renshu=0x7f0607fe;
	public static final int item_lmagl_bangwei=0x7f060803;
	public static final int item_lmagl_look=0x7f060807;
	public static final int item_lmagl_name=0x7f060802;
	public static final int item_lmagl_tichu=0x7f060806;
	public static final int item_lmagl_zhiwei=0x7f060805;
	public static final int item_paihang_bangwei=0x7f06080a;
	public static final int item_paihang_level=0x7f060809;
	public static final int item_paihang_name=0x7f060808;
	public static final int item_shouren_level=0x7f06081e;
	public static final int item_shouren_name=0x7f06081d;
	public static final int item_shouren_vip=0x7f06081f;
	public static final int iv_bar_jianghu=0x7f0606e2;
	public static final int iv_bh_icon=0x7f0604eb;
	public static final int iv_bh_kuang=0x7f0604ec;
	public static final int iv_cdk_hunpo=0x7f060797;
	public static final int iv_choose_middle=0x7f060080;
	public static final int iv_dialog_chenghao=0x7f060477;
	public static final int iv_dialog_chongzhi_shengfutong=0x7f060481;
	public static final int iv_dialog_chongzhi_weipai=0x7f060483;
	public static final int iv_dialog_chongzhi_yinlian=0x7f060482;
	public static final int iv_dialog_chongzhi_zfb=0x7f060480;
	public static final int iv_dialog_getcanzhang_hunpo=0x7f06049b;
	public static final int iv_dialog_getcanzhang_img=0x7f060499;
	public static final int iv_dialog_getcanzhang_img_kuang=0x7f06049a;
	public static final int iv_dialog_levelup_jiantou=0x7f0604c2;
	public static final int iv_dialog_share_weibo=0x7f060522;
	public static final int iv_dialog_share_weixin=0x7f060523;
	/**
	 * The three tongren images do not share one stride. The values are 0x535, 0x539 and 0x53e: a
	 * step of 4, then 5. The reason is that slot 2 also holds the hunpo id (0x53a) between the
	 * image and name2 (0x53b). Code cannot compute slot n from a fixed offset here.
	 */
	public static final int iv_dialog_tongren_1=0x7f060535;
	public static final int iv_dialog_tongren_2=0x7f060539;
	public static final int iv_dialog_tongren_3=0x7f06053e;
	public static final int iv_dialog_tongren_hunpo=0x7f06053a;
	public static final int iv_duocanzhang_list_iv1=0x7f060656;
	public static final int iv_duocanzhang_list_iv1_kuang=0x7f060657;
	public static final int iv_duocanzhang_list_iv2=0x7f060659;
	public static final int iv_duocanzhang_list_iv2_kuang=0x7f06065a;
	public static final int iv_duocanzhang_list_iv3=0x7f06065c;
	public static final int iv_duocanzhang_list_iv3_kuang=0x7f06065d;
	public static final int iv_fight_finish_jian=0x7f060122;
	/**
	 * The three finish stars are consecutive, 0x129 to 0x12b. The xuezhan stars below follow the
	 * same pattern at 0x29f to 0x2a1.
	 */
	public static final int iv_fight_finish_star1=0x7f060129;
	public static final int iv_fight_finish_star2=0x7f06012a;
	public static final int iv_fight_finish_star3=0x7f06012b;
	public static final int iv_fight_finish_victor=0x7f060123;
	public static final int iv_fmzicon_left=0x7f0604df;
	public static final int iv_fmzicon_right=0x7f0604e3;
	public static final int iv_fmzkuang_left=0x7f0604e0;
	public static final int iv_fmzkuang_right=0x7f0604e4;
	public static final int iv_fuben1_title=0x7f06014b;
	/**
	 * The fuben2 icons run xue 0x172, gong 0x173, fang 0x174, nei 0x175. Listed alphabetically,
	 * the order appears as fang, gong, nei, xue, which is not their value order.
	 */
	public static final int iv_fuben2_fang=0x7f060174;
	public static final int iv_fuben2_gong=0x7f060173;
	public static final int iv_fuben2_nei=0x7f060175;
	public static final int iv_fuben2_xue=0x7f060172;
	public static final int iv_fuben3_1=0x7f060184;
	public static final int iv_fuben3_1_kuang=0x7f060185;
	public static final int iv_fuben3_2=0x7f06018a;
	public static final int iv_fuben3_2_kuang=0x7f06018b;
	public static final int iv_fuben3_3=0x7f060190;
	public static final int iv_fuben3_3_kuang=0x7f060191;
	public static final int iv_fuben3_title=0x7f060176;
	public static final int iv_fuben4_1=0x7f060160;
	public static final int iv_fuben4_2=0x7f060163;
	public static final int iv_fuben4_3=0x7f060166;
	/**
	 * The fuben5 reward slots step by 3: 0x13d, 0x140, 0x143, 0x146. Each slot is a triple made of
	 * ll_fuben5_n, iv_fuben5_n and tv_fuben5_getcountn. ll_fuben5_1 is 2131099964 = 0x7f06013c, so
	 * slot 1 is 0x13c, 0x13d, 0x13e, and slot 2 begins at ll_fuben5_2 = 2131099967 = 0x13f.
	 */
	public static final int iv_fuben5_1=0x7f06013d;
	public static final int iv_fuben5_2=0x7f060140;
	public static final int iv_fuben5_3=0x7f060143;
	public static final int iv_fuben5_4=0x7f060146;
	public static final int iv_gallery_choosedizi=0x7f060689;
	public static final int iv_gridView_fight_finish_jiantou=0x7f0606ac;
	public static final int iv_gridView_zhidian_jiantou=0x7f0606c9;
	public static final int iv_grid_koujue_hunpo=0x7f0606b9;
	public static final int iv_grid_koujue_person=0x7f0606b4;
	public static final int iv_grid_koujue_person_black=0x7f0606b6;
	public static final int iv_grid_koujue_person_kuang=0x7f0606b5;
	public static final int iv_gridview_choose=0x7f0606cc;
	public static final int iv_gridview_fight_finish=0x7f0606a7;
	public static final int iv_gridview_fight_finish_kuang=0x7f0606a8;
	public static final int iv_gridview_xuezhan_finish=0x7f0606c0;
	public static final int iv_gridview_xuezhan_finish_kuang=0x7f0606c1;
	public static final int iv_gridview_zhidian=0x7f0606c4;
	public static final int iv_gridview_zhidian_kuang=0x7f0606c5;
	public static final int iv_huopo_getgoods=0x7f0603e5;
	public static final int iv_item_jianghu_star1=0x7f0607d4;
	public static final int iv_item_jianghu_star2=0x7f0607d5;
	public static final int iv_item_jianghu_star3=0x7f0607d6;
	public static final int iv_item_jianghu_yuanbao=0x7f0607d8;
	public static final int iv_jineng_black=0x7f0606b1;
	public static final int iv_jineng_canwu=0x7f0601c5;
	public static final int iv_jineng_canwu_gv=0x7f0606af;
	public static final int iv_jineng_canwu_kuang=0x7f0601c6;
	public static final int iv_jineng_canwu_kuang_gv=0x7f0606b0;
	public static final int iv_koujue_smallimg1=0x7f0601e5;
	public static final int iv_koujue_smallimg2=0x7f0601e7;
	public static final int iv_koujue_xue=0x7f0601de;
	public static final int iv_kuan_gone=0x7f06083b;
	public static final int iv_leijidenglu_kuan=0x7f0606d2;
	public static final int iv_leijidenglu_pho=0x7f0606d1;
	public static final int iv_levelup_top=0x7f060206;
	public static final int iv_liaotian_laba=0x7f06021a;
	public static final int iv_listview_jianghu=0x7f0607d1;
	public static final int iv_listview_jianghu_kuang=0x7f0607d2;
	public static final int iv_listview_jiangli=0x7f0607f2;
	public static final int iv_listview_miji=0x7f06082b;
	/**
	 * The lunjian avatars and frames alternate: tx1 0x883, kuang1 0x884, tx2 0x885, kuang2 0x886,
	 * tx3 0x887, kuang3 0x888. Each frame is one above its avatar.
	 */
	public static final int iv_lunjian_kuang1=0x7f060884;
	public static final int iv_lunjian_kuang2=0x7f060886;
	public static final int iv_lunjian_kuang3=0x7f060888;
	public static final int iv_lunjian_tx1=0x7f060883;
	public static final int iv_lunjian_tx2=0x7f060885;
	public static final int iv_lunjian_tx3=0x7f060887;
	public static final int iv_meirihuodong_tittle=0x7f06022a;
	public static final int iv_miji_item_smallimg=0x7f06082e;
	public static final int iv_mingge_yinliang=0x7f060230;
	/**
	 * The qiandao slots step by 3, and the slot text sits after each frame. iv1 is 0x833, kuan1
	 * 0x834 and tv_qiandao_psd 0x835. Then iv2 0x836, kuan2 0x837 and tv_qiandao_yuanbao1 0x838.
	 * Then iv3 0x839, kuan3 0x83a, with iv_kuan_gone at 0x83b.
	 */
	public static final int iv_qiandao_iv1=0x7f060833;
	public static final int iv_qiandao_iv2=0x7f060836;
	public static final int iv_qiandao_iv3=0x7f060839;
	public static final int iv_qiandao_kuan1=0x7f060834;
	public static final int iv_qiandao_kuan2=0x7f060837;
	public static final int iv_qiandao_kuan3=0x7f06083a;
	public static final int iv_ql_icon=0x7f0604e7;
	public static final int iv_ql_kuang=0x7f0604e8;
	public static final int iv_queqiao_hunpo1=0x7f06069c;
	public static final int iv_queqiao_img1=0x7f06069a;
	public static final int iv_queqiao_img1_kuang=0x7f06069b;
	public static final int iv_renwu_kuan=0x7f0606d5;
	public static final int iv_renwu_pho=0x7f0606d4;
	public static final int iv_rm_mzicon=0x7f0604dc;
	public static final int iv_rm_mzkuang=0x7f0604dd;
	public static final int iv_rw_dengji1=0x7f0606fe;
	public static final int iv_rw_dengji2=0x7f060701;
	public static final int iv_scym1=0x7f060546;
	public static final int iv_scym2=0x7f060548;
	/**
	 * The four shop slots step by 7. Slot 1 runs img 0x356, kuang 0x357, hunpo 0x358,
	 * tv_shop_goodsnum1 0x359, tv_shop_name1 0x35a and tv_shop_buyyb1 0x35b. img2 starts at 0x35d,
	 * img3 at 0x364 and img4 at 0x36b.
	 */
	public static final int iv_shop_hunpo1=0x7f060358;
	public static final int iv_shop_hunpo2=0x7f06035f;
	public static final int iv_shop_hunpo3=0x7f060366;
	public static final int iv_shop_hunpo4=0x7f06036d;
	public static final int iv_shop_img1=0x7f060356;
	public static final int iv_shop_img1_kuang=0x7f060357;
	public static final int iv_shop_img2=0x7f06035d;
	public static final int iv_shop_img2_kuang=0x7f06035e;
	public static final int iv_shop_img3=0x7f060364;
	public static final int iv_shop_img3_kuang=0x7f060365;
	public static final int iv_shop_img4=0x7f06036b;
	public static final int iv_shop_img4_kuang=0x7f06036c;
	/**
	 * The numeric suffix follows value order only for 1 to 3. The values step by 6 as 1 = 0x9aa, 2
	 * = 0x9b0, 3 = 0x9b6, but then 6 = 0x9bc, 5 = 0x9c2 and 4 = 0x9c8. A loop that assumes suffix
	 * n maps to base + 6(n-1) gets slots 4 and 6 swapped.
	 */
	public static final int iv_st_get_hunpo1=0x7f0609ce;
	public static final int iv_st_hunpo1=0x7f0609aa;
	public static final int iv_st_hunpo2=0x7f0609b0;
	public static final int iv_st_hunpo3=0x7f0609b6;
	public static final int iv_st_hunpo4=0x7f0609c8;
	public static final int iv_st_hunpo5=0x7f0609c2;
	public static final int iv_st_hunpo6=0x7f0609bc;
	/**
	 * The five tabwidget values are consecutive, 0x9f3 to 0x9f7. The unnumbered one is the lowest.
	 */
	public static final int iv_tabwidget=0x7f0609f3;
	public static final int iv_tabwidget1=0x7f0609f4;
	public static final int iv_tabwidget2=0x7f0609f5;
	public static final int iv_tabwidget3=0x7f0609f6;
	public static final int iv_tabwidget4=0x7f0609f7;
	public static final int iv_thing_img1=0x7f0603bc;
	public static final int iv_thing_kuang=0x7f0603bd;
	public static final int iv_trlistview_finalkill=0x7f06084b;
	public static final int iv_type_zb=0x7f0608c4;
	public static final int iv_type_zb1=0x7f06093c;
	public static final int iv_type_zb2=0x7f060949;
	public static final int iv_wugong_canwu=0x7f06038c;
	public static final int iv_wugong_canwu_kuang=0x7f06038d;
	public static final int iv_wugong_canwu_qiang=0x7f060391;
	public static final int iv_wugongcanwu_result=0x7f0603a6;
	public static final int iv_wugongcanwu_result_issuccess=0x7f0603ad;
	public static final int iv_wugongcanwu_result_kuang=0x7f0603a7;
	public static final int iv_wugongcanwu_resutl_afterqiang=0x7f0603b2;
	public static final int iv_wugongcanwu_resutl_beforeqiang=0x7f0603af;
	public static final int iv_wugongcanwu_resutl_qiang=0x7f0603ab;
	public static final int iv_xianshou_left=0x7f06010e;
	public static final int iv_xianshou_right=0x7f060111;
	public static final int iv_xuezhan_finish_jian=0x7f060293;
	public static final int iv_xuezhan_finish_star1=0x7f06029f;
	public static final int iv_xuezhan_finish_star2=0x7f0602a0;
	public static final int iv_xuezhan_finish_star3=0x7f0602a1;
	public static final int iv_xuezhan_finish_victor=0x7f060294;
	public static final int iv_xw_icon=0x7f0604f3;
	public static final int iv_xw_kuang=0x7f0604f4;
	/**
	 * iv_xx1 to iv_xx4 are consecutive, 0x9d1 to 0x9d4, and iv_xx_item follows at 0x9d5.
	 */
	public static final int iv_xx1=0x7f0609d1;
	public static final int iv_xx2=0x7f0609d2;
	public static final int iv_xx3=0x7f0609d3;
	public static final int iv_xx4=0x7f0609d4;
	public static final int iv_xx_item=0x7f0609d5;
	public static final int iv_zhidian_img=0x7f060304;
	public static final int iv_zhidian_img_kuang=0x7f060305;
	public static final int iv_zhidiandialog_img=0x7f060564;
	public static final int iv_zhidiandialog_img_kuang=0x7f060565;
	public static final int iv_zq_icon=0x7f0604ef;
	public static final int iv_zq_kuang=0x7f0604f0;
	public static final int iv_zrxx_gen_name=0x7f060a77;
	public static final int iv_zrxx_gen_rank=0x7f060a78;
	public static final int iv_zrxx_icon=0x7f060a75;
	public static final int iv_zrxx_icon_kuang=0x7f060a76;
	public static final int iv_zrxx_meipai_name=0x7f060a73;
	/**
	 * The jiafa items step by 5. Item 1 is itembg 0x1b0, rightbg 0x1b1, itme1_tv1 0x1b2 and tv2
	 * 0x1b3. Item 2's itembg is 0x1b5, and items 3 and 4 start at 0x1ba and 0x1bf. Prefixes differ
	 * between jifa_ and jiafa_, so a field must be referenced with the exact spelling declared.
	 */
	public static final int jiafa_itme1_tv1=0x7f0601b2;
	public static final int jiafa_itme1_tv2=0x7f0601b3;
	public static final int jiafa_itme2_tv1=0x7f0601b7;
	public static final int jiafa_itme2_tv2=0x7f0601b8;
	public static final int jiafa_itme3_tv1=0x7f0601bc;
	public static final int jiafa_itme3_tv2=0x7f0601bd;
	public static final int jiafa_itme4_tv1=0x7f0601c1;
	public static final int jiafa_itme4_tv2=0x7f0601c2;
	public static final int jiafa_ll=0x7f0601aa;
	public static final int jiahao_tv=0x7f06092d;
	public static final int jianghu_suipian_bg_tv=0x7f06049c;
	public static final int jianjie_tv=0x7f06041b;
	public static final int jianjiecontent_tv=0x7f06092f;
	public static final int jiazai_tv=0x7f06051a;
	public static final int jifa_itembg1=0x7f0601b0;
	public static final int jifa_itembg2=0x7f0601b5;
	public static final int jifa_itembg3=0x7f0601ba;
	public static final int jifa_itembg4=0x7f0601bf;
	public static final int jifa_iv=0x7f0601ac;
	public static final int jifa_rightbg1=0x7f0601b1;
	public static final int jifa_rightbg2=0x7f0601b6;
	public static final int jifa_rightbg3=0x7f0601bb;
	public static final int jifa_rightbg4=0x7f0601c0;
	public static final int jifa_rl=0x7f0601ad;
	public static final int jifa_tv_jihao=0x7f0601af;
	public static final int jifa_yuanbao=0x7f0601ae;
	public static final int jineng_bar=0x7f0601cc;
	public static final int jineng_bar_tv=0x7f0601cd;
	public static final int jineng_canwu=0x7f0601c8;
	public static final int jineng_canwu_fangqi=0x7f0601c4;
	public static final int jineng_gridview=0x7f0601d2;
	public static final int jineng_layout=0x7f0606ae;
	public static final int jineng_name=0x7f0606b3;
	public static final int jinxin_peiyang_show=0x7f060256;
	public static final int jinxin_ten_show=0x7f060259;
	public static final int jishi_bai_iv=0x7f06072b;
	public static final int jishi_bg_Rl=0x7f060045;
	/**
	 * The three jishi buttons are consecutive at 0x4a to 0x4c. The three shoutubg images just
	 * before them run 0x46 to 0x48, with jishi_top_iV at 0x49 between the two runs.
	 */
	public static final int jishi_button1=0x7f06004a;
	public static final int jishi_button2=0x7f06004b;
	public static final int jishi_button3=0x7f06004c;
	public static final int jishi_czbtn=0x7f0601d7;
	public static final int jishi_shi_iv=0x7f060725;
	public static final int jishi_shoutubg_iV1=0x7f060046;
	public static final int jishi_shoutubg_iV2=0x7f060047;
	public static final int jishi_shoutubg_iV3=0x7f060048;
	/**
	 * The stbtn values step by 6 because each jishi group holds six ids. Group 1 runs ll1 0x724,
	 * shi_iv 0x725, tv_shi_kenengfaxian 0x726, tv_shi_shijian 0x727, stbtn1 0x728 and
	 * tv_shi_moneynum 0x729. Group 2 starts at 0x72a, and stbtn2 is 0x72e.
	 */
	public static final int jishi_stbtn1=0x7f060728;
	public static final int jishi_stbtn2=0x7f06072e;
	public static final int jishi_stbtn3=0x7f060734;
	public static final int jishi_top_iV=0x7f060049;
	public static final int jishi_wan_iv=0x7f060731;
	public static final int jishishou_ll1=0x7f060724;

	/**
	 * From here the values are written in decimal, but they stay in the same 0x7f06 block.
	 * 2131100204 - 2131099648 = 556 = 0x22c, so miji_top is 0x7f06022c. That places it just after
	 * iv_meirihuodong_tittle at 0x7f06022a in the hex run above.
	 */
	public static final int miji_top=2131100204;
	
	/**
	 * 2131099805 converts to 0x7f06009d, since 157 = 0x9d. It is one of the lowest values in the
	 * table.
	 */
	public static final int page2_bottom=2131099805;
	
	/**
	 * 2131101413 - 2131099648 = 1765 = 0x6e5. So juqing_layout is 0x7f0606e5, directly after
	 * huanghu_reply_b at 0x7f0606e4 in the hex run. The four juqing values take 1413 to 1416.
	 */
	public static final int juqing_layout=2131101413;
	public static final int juqing_gen_name=2131101414;
	public static final int juqing_gen_img=2131101416;
	public static final int juqing_text=2131101415;
	/**
	 * The second juqing group starts 5 above the first, at 1418 against 1413. In value order both
	 * groups run layout, gen_name, text, gen_img. In the first group gen_img is declared before
	 * text, so the line order here does not show the value order.
	 */
	public static final int juqing_layout1=2131101418;
	public static final int juqing_gen_name1=2131101419;
	public static final int juqing_text1=2131101420;
	public static final int juqing_gen_img1=2131101421;
	/**
	 * The jl_result values from close to xiaoguo are consecutive, 1423 to 1428. sure_btn jumps to
	 * 1437.
	 */
	public static final int jl_result_close=2131101423;
	public static final int jl_result_imgbtn=2131101424;
	public static final int jl_result_img_kuang=2131101425;
	public static final int jl_result_name=2131101426;
	public static final int jl_result_jieshu_tv=2131101427;
	public static final int jl_xiaoguo_tv=2131101428;
	public static final int jl_result_sure_btn=2131101437;
	
	
	/**
	 * These continue the six-wide jishi groups from the hex run. 2131101482 is 0x7f06072a and
	 * 2131101488 is 0x7f060730, six apart and six past jishishou_ll1 at 0x724.
	 */
	public static final int jishishou_ll2=2131101482;
	public static final int jishishou_ll3=2131101488;
	
	/**
	 * Declared out of value order. In value order the run is linagjiang_close 1328, gongxi 1329,
	 * img_kuan 1330 and img 1331. l_type (1333), lingjiang_have (1334) and lingjiang_tv3 (1335),
	 * which come further down, continue the run.
	 */
	public static final int linagjiang_close=2131101328;
	public static final int lingjiang_img_kuan=2131101330;
	public static final int lingjiang_img=2131101331;
	public static final int lingjiang_gongxi=2131101329;
	public static final int l_type=2131101333;
	
	/**
	 * The extra spaces or tabs before a field name have no effect on the declaration, and neither
	 * does the grouping into blank-line-separated blocks. Only the name and the literal matter.
	 */
	public static final int  lianmeng_mian_ll=2131101566;
	public static final int  lianmang_main_creat=2131101567;
	public static final int  lianmang_main_add=2131101568;
	public static final int  kuangshan_main_in=2131101901;
	public static final int  kuangshan_main_fl=2131101900;
	
	/**
	 * 2131100642 is 0x7f0603e2. The libao_ run occupies 0x3e2 to 0x3e4, then name 0x3e7 and num
	 * 0x3e8. iv_huopo_getgoods (0x3e5) falls between kuang and name.
	 */
	public static final int  libao_fl=2131100642;
	public static final int  libao_img=2131100643;
	public static final int  libao_kuang=2131100644;
	public static final int  libao_name=2131100647;
	public static final int  libao_num=2131100648;
	
	/**
	 * lv_libao, declared further down at 2131101463, falls between libao_sv (1462) and
	 * libao_item_fl (1464). From item_fl to gm_btn the values are consecutive, 1464 to 1475.
	 */
	public static final int  libao_sv=2131101462;
	public static final int  libao_item_fl =2131101464;
	public static final int  libao_imgbtn =2131101465;
	public static final int  libao_title_tv =2131101466;
	public static final int  libao_content_tv =2131101467;
	public static final int  libao_rl1 =2131101468;
	public static final int  libao_jiage_tv =2131101469;
	public static final int  libao_yb_iv =2131101470;
	public static final int  libao_yuan_money_tv =2131101471;
	public static final int  libao_tejia_iv =2131101472;
	public static final int  libao_yb_iv1 =2131101473;
	public static final int  libao_tejia_money_tv =2131101474;
	public static final int  libao_gm_btn =2131101475;
	
	/**
	 * This block mixes values that are far apart. leijilogin_day is 2131102036, and kuang_light_iv
	 * is 2131101500, hundreds lower. Neighbouring lines do not imply neighbouring values.
	 */
	public static final int  leijilogin_day=2131102036;
	public static final int  kismet_layout=2131102301;
	public static final int  kuang=2131102298;
	public static final int  kuang_image_touxiang=2131102292;
	public static final int  mingge_img_bg=2131102302;
	public static final int  mingge_img=2131102303;
	public static final int  kuang_text_type=2131102294;
	public static final int  kuang_image_kuang=2131102293;
	public static final int  level=2131102300;
	public static final int  name=2131102304;
	public static final int  kuang_text_level=2131102295;
	public static final int  kuang_light_iv=2131101500;
	public static final int  lv_libao=2131101463;
	
	/**
	 * The lianmeng_jx values run allbangwei 1553, yuanbao 1554, back 1555, allzijin 1556, gold
	 * 1557, yinliang 1558, xiaohao 1559. lmjx_btn_left (1560), liangmeng_jx_progress (1561) and
	 * lmjx_btn_right (1562) follow, so the progress value sits between the two buttons.
	 */
	public static final int  lianmeng_fast_add=2131101514;
	public static final int  lianmeng_creat_edit=2131101515;
	public static final int  lianmeng_creat_submit=2131101516;
	public static final int  lianmeng_dt_ID=2131101518;
	public static final int  lianmeng_jx_gold=2131101557;
	public static final int  lianmeng_jx_allbangwei=2131101553;
	public static final int  lianmeng_jx_yuanbao=2131101554;
	public static final int  lianmeng_jx_allzijin=2131101556;
	public static final int  lianmeng_jx_back=2131101555;
	public static final int  lianmeng_jx_xiaohao=2131101559;
	public static final int  lianmeng_jx_yinliang=2131101558;
	public static final int  lm_paihang_back=2131101548;
	public static final int  lm_shop_back=2131101552;
	public static final int  lmjx_btn_left=2131101560;
	public static final int  lmjx_btn_right=2131101562;
	public static final int  liangmeng_jx_progress=2131101561;
	
	/**
	 * The five mingge_type values are consecutive in the declared order: gold 1864, gray 1865,
	 * green 1866, blue 1867, purple 1868. Code can step from gold by offsets 0 to 4.
	 * mingge_zhuangbei (1869) and mingge_info (1870) continue the run.
	 */
	public static final int  mingge_info=2131101870;
	public static final int  mingge_type_gold=2131101864;
	public static final int  mingge_type_gray=2131101865;
	public static final int  mingge_type_green=2131101866;
	public static final int  mingge_type_blue=2131101867;
	public static final int  mingge_type_purple=2131101868;
	public static final int  mingge_change_btn=2131101874;
	public static final int  mingge_listview=2131101875;
	
	/**
	 * lunjian_rl (1806) is lower than rl1 (1808) and rl2 (1813), though it is declared after them.
	 * The middle_ll values are 1821, 1823 and 1826, so they have no common stride.
	 */
	public static final int 	lunjian_rl1=2131101808;
	public static final int 	lunjian_rl2=2131101813;
	public static final int 	lunjian_rl=2131101806;
	public static final int 	lunjian_item_ll=2131101816;
	public static final int 	lunjian_item_middle_ll=2131101821;
	
	public static final int 	jixu_config=2131101337;
	public static final int 	lingjiang_refrseh=2131101803;
	public static final int 	login_name=2131101793;
	public static final int 	login_check=2131101794;
	public static final int 	nei_dizi_btn=2131101784;
	public static final int 	login_list=2131101795;
	public static final int 	lingjiang_rl=2131101802;
	
	/**
	 * The lingjiang_show values are consecutive in numeric-suffix order: show1 1733, show2 1734,
	 * show3 1735. They are declared as 1, 3, 2.
	 */
	public static final int 	lingjiang_show1=2131101733;
	public static final int 	linearLayout1=2131101740;
	public static final int 	lingjiang_img_icon=2131101731;
	public static final int 	lingjiang_have=2131101334;
	public static final int 	lingjiang_duihuan=2131101732;
	public static final int 	lingjiang_person_kuang_bg=2131101730;
	public static final int 	lingjiang_tv3=2131101335;
	public static final int 	lingjiang_show3=2131101735;
	public static final int 	lingjiang_show2=2131101734;
	public static final int 	lm_daoju_imgbtn=2131101718;
	public static final int 	lm_mingge_img=2131101719;
	public static final int 	lm_guanli_ll=2131101700;
	public static final int 	lianmeng_guanli_renming=2131100880;
	public static final int 	lianmeng_liebiao_btn=2131101510;
	public static final int 	lianmeng_guanli_rg=2131100877;
	
	/**
	 * Blocks from here on are short and unsorted. A new constant can be added anywhere in the
	 * class, because the value, not the position, is what distinguishes it. Two names given the
	 * same value could not both appear as case labels in one switch.
	 */
	public static final int 	lv_hunpo_show=2131100070;
	public static final int 	lilian_top_line=2131100191;
	public static final int 	lilian_top_layout=2131100190;
	public static final int 	lv_shezhi=2131100261;
	
	public static final int 	loge_main=2131100464;
	public static final int 	liaotian_rl1=2131100180;
	public static final int 	liaotian_tittle=2131100181;
	public static final int 	main_logo=2131100193;
	public static final int 	layout2=2131100406;
	public static final int 	mingge_update_fangqi=2131100214;
	public static final int 	ks_first_look=2131100148;
	public static final int 	needmergeequ_tv=2131100344;
	public static final int 	ll_tongren1_canzhan=2131100270;

	public static final int 	liangmeng_add_rg=2131101509;
	
	public static final int 	mingge_close2=2131101857;
	public static final int 	menpai_info_yuanqi_huifu1=2131101841;
	public static final int 	lianmeng_paihang_rg=2131101540;
	
	public static final int 	ll_xuezhan_finish_bottom=2131100314;
	public static final int 	lv_shouye_zb=2131100436;
	public static final int 	nei_dizi_ll=2131100891;
	public static final int 	lv_dan_select=2131100773;
	public static final int 	ksfirst_tv_chanchu=2131100156;
	public static final int 	kuang_llayout=2131100533;
	
	public static final int 	mingge_img_layout=2131100215;
	public static final int 	mingge_menpaiinfo_layout=2131101872;
	public static final int 	ksfirst_tv_baonum=2131100150;
	public static final int 	layout3=2131100409;
	public static final int 	ll_jinxin_peiyang_ten=2131100248;
	
	public static final int 	ksfirst_tv_luenum=2131100149;
	public static final int 	ll_tongren2_bottom=2131100274;
	
	public static final int 	ll_shop_bottom=2131100498;
	public static final int 	lv_jianghu=2131100073;
	/**
	 * menpai_info_yuanqi_huifu (2131099745) and menpai_info_yuanqi_huifu1 (2131101841) are about
	 * 2100 apart. A trailing 1 on a name does not place it next to the unsuffixed one.
	 */
	public static final int 	menpai_info_yuanqi_huifu=2131099745;
	public static final int 	ks_duo_rl1=2131099864;
	
	public static final int 	menpai_info_weiwang=2131099753;
	public static final int 	main_continue=2131100465;
	public static final int 	ks_first_jifa=2131100157;
	
	public static final int 	leijilogin_goods_layout=2131101689;
	public static final int 	kuangshan_duo_change=2131099871;
	public static final int 	ks_duo_ll1=2131099872;
	public static final int 	lv_gonggao_info=2131101345;
	
	public static final int 	menpai_info_denji=2131099754;
	public static final int 	lm_shop_fl=2131101717;
	public static final int 	menpai_info_tili=2131099749;
	public static final int 	ks_duo_rl=2131099862;
	public static final int 	nei_dizi_btn2=2131101618;
	public static final int 	menpai_info_yuanqi=2131099746;
	
	public static final int 	menpai_jinyuanbaoshu_tv=2131101846;
	
	public static final int 	ll_jianghuchild_saodang=2131101674;
	public static final int 	layout1=2131100403;
	public static final int 	lj_jianglidaojishi=2131101814;
	
	public static final int 	lv_jilu_right=2131100956;
	
	public static final int 	lv_enyuan=2131099896;
	public static final int 	ksfirst_iv_rock=2131100154;
	public static final int 	mingge_item_layout=2131101850;
	
	public static final int 	menpai_info_tili_huifu1=2131101839;
	
	public static final int 	ll_jinxin_peiyang=2131100245;
	public static final int 	lv_cdk_goods=2131100718;
	public static final int 	ks_duo_tvbottom=2131099890;
	
	/**
	 * Converted, 2131100230 is 0x7f0601c6 + 0x20 = 0x7f0601e6, since 582 = 0x246... The low half
	 * is 582, so middle is 0x7f060246.
	 */
	public static final int 	middle=2131100230;

	public static final int 	ll_xuezhan_finish_mid=2131100310;
	
	public static final int 	lv_qiandao_info=2131101899;
	public static final int 	ks_first_shouyi=2131100159;
	public static final int 	lest_tian_tv=2131102237;
	
	public static final int 	menpai_info_allyuanqi_huifu=2131099744;
	
	public static final int 	menpai_info_menpainame=2131099755;
	
	public static final int 	ksfirst_iv_jian=2131100151;
	public static final int 	menpai_info_yingliang=2131099750;

	public static final int 	lj_daojishi=2131101815;
	
	public static final int 	lv_chuangong_select=2131100461;
	
	public static final int 	lm_paihang_level=2131101547;
	
	public static final int 	liaotian_nima=2131100184;
	public static final int 	menpai_info_allyuanqi_huifu1=2131101842;
	public static final int 	menpai_info_config=2131099743;
	
	public static final int 	kuangshan_iv1_lv=2131099874;
	
	public static final int 	ks_first_baohu=2131100146;
	
	public static final int 	lianmeng_dt_bianji=2131101524;
	public static final int 	ks_duo_iv=2131099869;
	
	/**
	 * kuangshan_iv1 is 2131099873, followed by its _lv at 1874 and _name at 1875. That triple
	 * pattern continues for iv2 at 1876 to 1878.
	 */
	public static final int 	kuangshan_iv1=2131099873;
	public static final int 	menpai_info_tittle=2131101843;

	public static final int 	ll_chongzhi=2131100742;
	public static final int 	menpai_info_alltili_huifu=2131099747;

	public static final int 	miji_xue=2131101743;

	public static final int 	menpaiinfo_layout=2131099756;
	public static final int 	mingge_jia=2131101871;

	public static final int 	menpai_jinyuanbao_tv=2131102217;

	public static final int 	menpai_yinyuanbao_tv=2131102219;

	public static final int 	message=2131102220;
	public static final int 	mingge_zhuangbei=2131101869;
	public static final int 	menpai_info_updizi=2131099752;
	
	public static final int 	lv_liangmeng_shop=2131101551;
	public static final int 	lv_lunjian=2131101812;
	public static final int 	ks_duo_ll3=2131099883;

	public static final int 	lianmeng_dt_rongyu=2131101528;
	public static final int 	ks_duo_ll2=2131099879;

	public static final int 	ks_first_duo=2131100147;
	public static final int 	ks_first_lingqu=2131100160;
	public static final int 	ks_first_time=2131100158;
	public static final int 	ksfirst_iv_imgtype=2131100155;
	public static final int 	ksfirst_iv_run=2131100152;
	public static final int 	ksfirst_iv_strong=2131100153;
	public static final int 	kuangshan_iv1_name=2131099875;
	/**
	 * The five kuangshan triples are not evenly spaced. After iv1 1873 and iv2 1876, ks_duo_ll2
	 * (1879) comes before iv3 at 1880, and ks_duo_ll3 (1883) comes before iv4 at 1884. iv5 follows
	 * straight on at 1887. ks_duo_ll1 (1872) likewise comes just before iv1. The starts are 1873,
	 * 1876, 1880, 1884, 1887.
	 */
	public static final int 	kuangshan_iv2=2131099876;
	public static final int 	kuangshan_iv2_lv=2131099877;
	public static final int 	kuangshan_iv2_name=2131099878;
	public static final int 	kuangshan_iv3=2131099880;
	public static final int 	kuangshan_iv3_lv=2131099881;
	public static final int 	kuangshan_iv3_name=2131099882;
	public static final int 	kuangshan_iv4=2131099884;
	public static final int 	kuangshan_iv4_lv=2131099885;
	public static final int 	kuangshan_iv4_name=2131099886;
	public static final int 	kuangshan_iv5=2131099887;
	public static final int 	kuangshan_iv5_lv=2131099888;
	public static final int 	kuangshan_iv5_name=2131099889;
	public static final int 	layout=2131100686;
	public static final int 	layout_zhidian1_1=2131100422;
	public static final int 	layout_zhidian2_1=2131100425;
	public static final int 	layout_zhidian2_2=2131100428;
	/**
	 * The liangmeng_dt values run quanxian 1531, juanxian 1532, renwu 1533, haojiao 1534, paihang
	 * 1535, qifu 1536, shangdian 1537, bangzhan 1538. Listed alphabetically, this order is
	 * scrambled.
	 */
	public static final int 	liangmeng_dt_bangzhan=2131101538;
	public static final int 	liangmeng_dt_haojiao=2131101534;
	public static final int 	liangmeng_dt_juanxian=2131101532;
	public static final int 	liangmeng_dt_paihang=2131101535;
	public static final int 	liangmeng_dt_qifu=2131101536;
	public static final int 	liangmeng_dt_quanxian=2131101531;
	public static final int 	liangmeng_dt_renwu=2131101533;
	public static final int 	liangmeng_dt_shangdian=2131101537;
	public static final int 	lianmeng_add_tittle=2131101508;
	/**
	 * The lianmeng_dt values cover 1517 to 1530 without a gap. In order they are banghui, bangzhu,
	 * banggong, renshu, dengji, zhijin, bianji, gonggao, ll, allbangwei, rongyu, bangwei,
	 * allrongyu. The dt_ID field above (1518) falls inside that run, between banghui (1517) and
	 * bangzhu (1519).
	 */
	public static final int 	lianmeng_dt_allbangwei=2131101527;
	public static final int 	lianmeng_dt_allrongyu=2131101530;
	public static final int 	lianmeng_dt_banggong=2131101520;
	public static final int 	lianmeng_dt_banghui=2131101517;
	public static final int 	lianmeng_dt_bangwei=2131101529;
	public static final int 	lianmeng_dt_bangzhu=2131101519;
	public static final int 	lianmeng_dt_dengji=2131101522;
	public static final int 	lianmeng_dt_gonggao=2131101525;
	public static final int 	lianmeng_dt_ll=2131101526;
	public static final int 	lianmeng_dt_renshu=2131101521;
	public static final int 	lianmeng_dt_zhijin=2131101523;
	public static final int 	lianmeng_paihang_fl=2131101539;
	public static final int 	lianmeng_paihang_rl=2131101545;
	public static final int 	lianmeng_pailie_btn=2131101511;
	public static final int 	lianmeng_renwu_allbangwei=2131101579;
	public static final int 	lianmeng_renwu_back=2131101581;
	public static final int 	lianmeng_renwu_recover=2131101580;
	public static final int 	liaotian_ca_btn=2131100182;
	public static final int 	liaotian_sc=2131100183;
	public static final int 	lieming_once_img=2131101861;
	public static final int 	lieming_ten_img=2131101862;
	public static final int 	lieming_top_img=2131101859;
	public static final int 	lieming_type_rg=2131101863;
	public static final int 	lieming_yuanbao=2131101860;
	public static final int 	lingqu_btn=2131100462;
	public static final int 	lingqu_btn1=2131100463;
	public static final int 	listview_kshaoyou_zhenrong=2131101685;
	public static final int 	ll_dengji=2131102209;
	public static final int 	ll_dialog_jiangli_bottom=2131101011;
	public static final int 	ll_dialog_message=2131100937;
	public static final int 	ll_dialog_shareshow=2131100965;
	public static final int 	ll_dialog_suggest=2131100974;
	public static final int 	ll_dialog_tongren_other=2131100984;
	public static final int 	ll_dialog_tongren_zhidian=2131100989;
	public static final int 	ll_fight_final_item_left=2131101295;
	public static final int 	ll_fight_final_item_right=2131101299;
	public static final int 	ll_fight_finish_bottom=2131099948;
	public static final int 	ll_fight_finish_titleinfo=2131099940;
	/**
	 * ll_fighting1 and ll_fighting2 are consecutive, 2131099912 and 2131099913. The left and right
	 * item layouts are far from them (1304 and 1313 in the low digits).
	 */
	public static final int 	ll_fighting1=2131099912;
	public static final int 	ll_fighting2=2131099913;
	public static final int 	ll_fighting_item_left=2131101304;
	public static final int 	ll_fighting_item_right=2131101313;
	public static final int 	ll_fuben1_bottom1=2131099983;
	public static final int 	ll_fuben1_bottom2=2131099980;
	public static final int 	ll_fuben3_bottom1=2131100053;
	public static final int 	ll_fuben3_bottom2=2131100034;
	public static final int 	ll_fuben3_title=2131100023;
	public static final int 	ll_fuben4_title=2131099991;
	public static final int 	ll_fuben5_1=2131099964;
	public static final int 	ll_fuben5_2=2131099967;
	public static final int 	ll_fuben5_3=2131099970;
	public static final int 	ll_fuben5_4=2131099973;
	public static final int 	ll_item_jianghu_detail=2131101658;
	public static final int 	ll_jianghu_bar=2131100072;
	public static final int 	ll_koujue_bottom=2131100127;
	public static final int 	ll_levelup_dizicount=2131100170;
	public static final int 	ll_levelup_level=2131100167;
	public static final int 	ll_levelup_yinliang=2131100173;
	public static final int 	ll_levelup_yuanbao=2131100175;
	public static final int 	ll_listview_enyuan=2131101629;
	public static final int 	ll_listview_jianghu_child=2131101657;
	public static final int 	ll_mrhd=2131101686;
	public static final int 	ll_queqiao_goods=2131102044;
	public static final int 	ll_sdlv_get=2131101765;
	public static final int 	ll_tongren1_daojishi=2131100265;
	public static final int 	ll_tongren2_mid=2131100283;
	public static final int 	ll_wendao1_canzhan=2131100302;
	public static final int 	ll_wendao1_daojishi=2131100297;
	public static final int 	ll_wugong_canwu_needinfo=2131100574;
	public static final int 	ll_xuezhan_finish_success1=2131100315;
	public static final int 	ll_xuezhan_finish_success2=2131100324;
	public static final int 	ll_xuezhan_finish_titleinfo=2131100309;
	public static final int 	ll_yingcaishen_need=2131100336;
	public static final int 	llay_middle=2131100661;
	public static final int 	lm_paihang_text=2131101546;
	public static final int 	login_stub=2131101796;
	public static final int 	lunjian_bg_rl=2131100196;
	public static final int 	lunjian_item_btn=2131101833;
	public static final int 	lunjian_item_middle_ll1=2131101823;
	public static final int 	lunjian_item_middle_ll2=2131101826;
	public static final int 	lunjian_sv=2131101811;
	public static final int 	lv_addfriend=2131099766;
	public static final int 	lv_baoguo=2131099770;
	public static final int 	lv_chuangshu=2131099851;
	public static final int 	lv_daoju=2131101451;
	public static final int 	lv_dialog_jiangli=2131101010;
	public static final int 	lv_dizi_show=2131099856;
	public static final int 	lv_duocanzhang=2131099860;
	public static final int 	lv_jilu_left=2131100955;
	public static final int 	lv_kuanghsan_haoyou=2131100846;
	public static final int 	lv_liangmeng_paihang=2131101544;
	public static final int 	lv_liangmeng_renwu=2131101582;
	public static final int 	lv_lianlengadd=2131101513;
	public static final int 	lv_lianmeng_guanli=2131100881;
	public static final int 	lv_lianmeng_shouren=2131100921;
	public static final int 	lv_lingjiang=2131101805;
	public static final int 	lv_meirihuodong_show=2131100203;
	public static final int 	lv_miji_show=2131100207;
	public static final int 	lv_qiyu_leijilogin=2131099760;
	public static final int 	lv_saodang=2131100961;
	public static final int 	lv_trdialog=2131100997;
	public static final int 	lv_xz_paihang=2131101022;
	public static final int 	lv_yueka=2131102049;
	/**
	 * The mb_ values run title 2308, qitamoney 2311, yuan 2313, nijiang 2314, jinruguanfang 2316.
	 * mb_zfb_item (2251) is well below the rest of the group.
	 */
	public static final int 	mb_jinruguanfang=2131102316;
	public static final int 	mb_nijiang=2131102314;
	public static final int 	mb_qitamoney=2131102311;
	public static final int 	mb_title=2131102308;
	public static final int 	mb_yuan=2131102313;
	public static final int 	mb_zfb_item=2131102251;
	public static final int 	meipai_linearLayout1=2131102208;
	public static final int 	meipai_linearLayout2=2131102215;
	public static final int 	meipai_relativeLayout=2131099650;
	public static final int 	menpai_info_alltili_huifu1=2131101840;
	public static final int 	menpai_info_tili_huifu=2131099748;
	public static final int 	menpai_info_yuanbao=2131099751;
	public static final int 	menpai_name=2131101844;
	public static final int 	menpai_tv_tili=2131102213;
	public static final int 	menpai_yinyuanbaoshu_tv=2131101847;
	public static final int 	menpaiming_tv=2131101845;
	public static final int 	menpiinfo_close=2131100752;
	/**
	 * 2131102330 - 2131099648 = 2682 = 0xa7a, so menu_settings is 0x7f060a7a. That places it just
	 * above the iv_zrxx run at 0xa73 to 0xa78.
	 */
	public static final int 	menu_settings=2131102330;
	public static final int 	miji_level=2131101744;
	public static final int 	miji_poli=2131101745;
	public static final int 	miji_shuoming=2131100205;
	public static final int 	minggeList_text=2131101873;
	public static final int 	mingge_bar=2131100220;
	public static final int 	mingge_bar_tv=2131100221;
	public static final int 	mingge_btn=2131100211;
	public static final int 	mingge_checked=2131101851;
	public static final int 	mingge_close=2131101854;
	public static final int 	mingge_current_tv=2131100222;
	public static final int 	mingge_gridview=2131100224;
	public static final int 	mingge_info_tv=2131100218;
	public static final int 	mingge_jia_tv=2131101855;
	public static final int 	mingge_level_tv=2131100219;
	public static final int 	mingge_lieming_btn=2131100210;
	public static final int 	mingge_name_tv=2131101853;
	public static final int 	mingge_next_tv=2131100223;
	public static final int 	mingge_top_rg=2131100209;
	public static final int 	mingge_type_img=2131100216;
	public static final int 	mingge_update=2131101856;
	public static final int 	mingge_update_tuichu=2131100217;
	public static final int 	mingge_yinliang=2131101852;
	public static final int 	money_iv=2131100743;
	/**
	 * Names like nd3_title_bar_progressbar follow no prefix rule shared with the others. The value
	 * 2131102204 converts to 0x7f0609fc, next to tv_title_guanggao at 0x7f0609fe.
	 */
	public static final int 	nd3_title_bar_progressbar=2131102204;
	public static final int 	needmergeequ_tv1=2131100348;
	public static final int 	needylnum_tv=2131100627;
	public static final int 	nei_dizi_btn_kuang=2131101619;
	public static final int 	nei_hunpo_btn2=2131101639;
	public static final int 	nei_hunpo_btn_kuang=2131101640;
	public static final int 	nei_hunpo_ll=2131101638;
	public static final int 	nei_tv=2131102229;
	public static final int 	nei_tv1=2131102228;
	public static final int 	newzhiyin_tv=2131101033;
	public static final int 	noticeview=2131102207;
	public static final int 	now_canjia_tv=2131101024;
	public static final int 	open_close_btn=2131100786;
	public static final int 	open_config=2131100651;
	public static final int 	open_config_btn=2131100787;


  /**
   * The hex form returns here, with spaces around the equals sign, and the tv_ names are sorted
   * alphabetically. The values are still 0x7f06 plus a low half. tupo_iv 0x7f060705 is 2131099648
   * + 1797 = 2131101445 in decimal form.
   */
  public static final int tupo_iv = 0x7f060705;
  public static final int tupo_shuoming = 0x7f0606d7;
  public static final int tv_addfriend_search = 0x7f060074;
  public static final int tv_addfriend_title = 0x7f060072;
  public static final int tv_bai_kenengfaxian = 0x7f06072c;
  public static final int tv_bai_moneynum = 0x7f06072f;
  public static final int tv_bai_shijian = 0x7f06072d;
  public static final int tv_bangwei_panghang = 0x7f060810;
  public static final int tv_canwu_xu_yinliang = 0x7f0601c7;
  public static final int tv_cdk_goods = 0x7f060798;
  public static final int tv_cdk_shuliang = 0x7f060799;
  public static final int tv_chongzhi_item = 0x7f0608de;
  public static final int tv_choosed_servername = 0x7f060084;
  public static final int tv_content_dj = 0x7f0603f6;
  public static final int tv_customer_number = 0x7f0605cc;
  public static final int tv_denji = 0x7f06085b;
  public static final int tv_denji2 = 0x7f0607b8;
  public static final int tv_denji_hunpo = 0x7f0607cc;
  public static final int tv_denji_zb = 0x7f0608c3;
  public static final int tv_denji_zb1 = 0x7f06093b;
  public static final int tv_denji_zb2 = 0x7f060948;
  public static final int tv_dialog = 0x7f060474;
  public static final int tv_dialog_chenghao_description = 0x7f06047a;
  public static final int tv_dialog_chenghao_name = 0x7f060478;
  public static final int tv_dialog_chenghao_shi = 0x7f060479;
  public static final int tv_dialog_clearfightcount_notice1 = 0x7f06048a;
  public static final int tv_dialog_clearfightcount_notice2 = 0x7f06048b;
  public static final int tv_dialog_clearfightcount_title = 0x7f060488;
  public static final int tv_dialog_finish_chuangguan = 0x7f06054b;
  public static final int tv_dialog_finish_getstar = 0x7f06054d;
  public static final int tv_dialog_finish_notice1 = 0x7f06054c;
  public static final int tv_dialog_finish_notice2 = 0x7f06054e;
  public static final int tv_dialog_friend_title = 0x7f0604a3;
  public static final int tv_dialog_getcanzhang_bottom = 0x7f0604a0;
  public static final int tv_dialog_getcanzhang_congratulation = 0x7f060498;
  public static final int tv_dialog_getcanzhang_have = 0x7f06049f;
  public static final int tv_dialog_getcanzhang_name = 0x7f06049d;
  public static final int tv_dialog_getcanzhang_tedian = 0x7f06049e;
  public static final int tv_dialog_getcanzhang_title = 0x7f060496;
  public static final int tv_dialog_jiangli_notice1 = 0x7f060551;
  public static final int tv_dialog_levelup_dizicount = 0x7f0604c1;
  public static final int tv_dialog_levelup_jin = 0x7f0604c4;
  public static final int tv_dialog_levelup_level = 0x7f0604be;
  public static final int tv_dialog_levelup_notice1 = 0x7f0604c3;
  public static final int tv_dialog_levelup_vit = 0x7f0604bf;
  public static final int tv_dialog_levelup_yin = 0x7f0604c5;
  public static final int tv_dialog_levelup_yuanqi = 0x7f0604c0;
  public static final int tv_dialog_message_content = 0x7f06050a;
  public static final int tv_dialog_message_title = 0x7f060508;
  public static final int tv_dialog_move = 0x7f06050d;
  public static final int tv_dialog_novit_notice = 0x7f060516;
  public static final int tv_dialog_novit_title = 0x7f060514;
  public static final int tv_dialog_shareshow = 0x7f060528;
  public static final int tv_dialog_suggest = 0x7f060531;
  /**
   * The tongren dialog counts match the image slots above. count1 0x537 follows name1 0x536, and
   * count2 0x53c follows name2 0x53b. tv_dialog_tongren_hurt (0x533) and notice1 (0x534) come
   * before the first image at 0x535.
   */
  public static final int tv_dialog_tongren_count1 = 0x7f060537;
  public static final int tv_dialog_tongren_count2 = 0x7f06053c;
  public static final int tv_dialog_tongren_hurt = 0x7f060533;
  public static final int tv_dialog_tongren_name1 = 0x7f060536;
  public static final int tv_dialog_tongren_name2 = 0x7f06053b;
  public static final int tv_dialog_tongren_name3 = 0x7f06053f;
  public static final int tv_dialog_tongren_notice1 = 0x7f060534;
  public static final int tv_dizi_tupo2 = 0x7f0607cd;
  public static final int tv_duocanzhang_list_level = 0x7f060653;
  public static final int tv_duocanzhang_list_name = 0x7f060652;
  public static final int tv_duocanzhang_list_num = 0x7f060654;
  public static final int tv_duocanzhang_name = 0x7f0600d2;
  public static final int tv_enyuan_count = 0x7f0600f9;
  public static final int tv_equhc = 0x7f060a70;
  public static final int tv_equhclv = 0x7f0603bf;
  public static final int tv_falidcanzhang_notice = 0x7f060490;
  public static final int tv_falidcanzhang_title = 0x7f06048e;
  public static final int tv_fight1_left = 0x7f06010c;
  public static final int tv_fight1_qishi_left = 0x7f06010d;
  public static final int tv_fight1_qishi_right = 0x7f060110;
  public static final int tv_fight1_right = 0x7f06010f;
  public static final int tv_fight_final_item_blood_left = 0x7f060672;
  public static final int tv_fight_final_item_blood_right = 0x7f060676;
  public static final int tv_fight_final_item_id_left = 0x7f060670;
  public static final int tv_fight_final_item_id_right = 0x7f060674;
  public static final int tv_fight_final_item_neili_left = 0x7f060671;
  public static final int tv_fight_final_item_neili_right = 0x7f060675;
  public static final int tv_fight_finish_count = 0x7f060127;
  public static final int tv_fight_finish_midnotify = 0x7f06012d;
  public static final int tv_fight_finish_pingjia = 0x7f060128;
  public static final int tv_fight_finish_weiwang = 0x7f060125;
  public static final int tv_fight_finish_yinliang = 0x7f060126;
  public static final int tv_fight_skill_name = 0x7f060112;
  public static final int tv_fighting_item_name_left = 0x7f060679;
  public static final int tv_fighting_item_name_right = 0x7f060682;
  public static final int tv_fighting_item_vit_left = 0x7f06067a;
  public static final int tv_fighting_item_vit_right = 0x7f060683;
  public static final int tv_fuben1_count = 0x7f06014d;
  public static final int tv_fuben1_mostguan = 0x7f060153;
  public static final int tv_fuben1_moststar = 0x7f060155;
  public static final int tv_fuben1_notice1 = 0x7f060152;
  public static final int tv_fuben1_notice2 = 0x7f060154;
  public static final int tv_fuben1_notice3 = 0x7f060150;
  public static final int tv_fuben1_paihang = 0x7f060151;
  public static final int tv_fuben2_choice = 0x7f060171;
  public static final int tv_fuben2_jiacheng = 0x7f06016f;
  public static final int tv_fuben2_jiacheng_value = 0x7f060170;
  public static final int tv_fuben2_laststar = 0x7f06016e;
  public static final int tv_fuben3_guancount = 0x7f060179;
  public static final int tv_fuben3_leftcount = 0x7f06017e;
  public static final int tv_fuben3_leftguancount = 0x7f060180;
  public static final int tv_fuben3_mostguan = 0x7f060197;
  public static final int tv_fuben3_moststar = 0x7f060199;
  public static final int tv_fuben3_notice1 = 0x7f060178;
  public static final int tv_fuben3_notice2 = 0x7f06017a;
  public static final int tv_fuben3_notice3 = 0x7f06017b;
  public static final int tv_fuben3_notice4 = 0x7f06017d;
  public static final int tv_fuben3_notice5 = 0x7f06017f;
  public static final int tv_fuben3_notice6 = 0x7f060181;
  public static final int tv_fuben3_notice7 = 0x7f06019a;
  public static final int tv_fuben3_notice8 = 0x7f060196;
  public static final int tv_fuben3_notice9 = 0x7f060198;
  /**
   * The percent fields follow the same xue, gong, fang, nei value order as the fuben2 icons:
   * 0x19b, 0x19c, 0x19d, 0x19e. The fuben4 set mirrors it at 0x16a to 0x16d. Alphabetical listing
   * shows fang first, but it is third in value.
   */
  public static final int tv_fuben3_percent_fang = 0x7f06019d;
  public static final int tv_fuben3_percent_gong = 0x7f06019c;
  public static final int tv_fuben3_percent_nei = 0x7f06019e;
  public static final int tv_fuben3_percent_xue = 0x7f06019b;
  public static final int tv_fuben3_starcount = 0x7f06017c;
  /**
   * Each vs pair sits right after its slot's frame. vs1 is 0x186 and 0x187, vs2 0x18c and 0x18d,
   * vs3 0x192 and 0x193, so each pair sits 3 and 4 above its slot's fl value.
   */
  public static final int tv_fuben3_vs1_1 = 0x7f060186;
  public static final int tv_fuben3_vs1_2 = 0x7f060187;
  public static final int tv_fuben3_vs2_1 = 0x7f06018c;
  public static final int tv_fuben3_vs2_2 = 0x7f06018d;
  public static final int tv_fuben3_vs3_1 = 0x7f060192;
  public static final int tv_fuben3_vs3_2 = 0x7f060193;
  public static final int tv_fuben4_guancount = 0x7f060159;
  public static final int tv_fuben4_leftcount = 0x7f06015e;
  public static final int tv_fuben4_notice1 = 0x7f060158;
  public static final int tv_fuben4_notice2 = 0x7f06015a;
  public static final int tv_fuben4_notice3 = 0x7f06015b;
  public static final int tv_fuben4_notice4 = 0x7f06015d;
  public static final int tv_fuben4_notice5 = 0x7f06015f;
  public static final int tv_fuben4_notice6 = 0x7f060161;
  public static final int tv_fuben4_notice7 = 0x7f060164;
  public static final int tv_fuben4_notice8 = 0x7f060167;
  public static final int tv_fuben4_notice9 = 0x7f060169;
  public static final int tv_fuben4_percent_fang = 0x7f06016c;
  public static final int tv_fuben4_percent_gong = 0x7f06016b;
  public static final int tv_fuben4_percent_nei = 0x7f06016d;
  public static final int tv_fuben4_percent_xue = 0x7f06016a;
  public static final int tv_fuben4_starcount = 0x7f06015c;
  public static final int tv_fuben5_getcount1 = 0x7f06013e;
  public static final int tv_fuben5_getcount2 = 0x7f060141;
  public static final int tv_fuben5_getcount3 = 0x7f060144;
  public static final int tv_fuben5_getcount4 = 0x7f060147;
  public static final int tv_fuben5_getstar = 0x7f060139;
  public static final int tv_fuben5_guanqia = 0x7f060137;
  public static final int tv_fuben5_noaward = 0x7f060148;
  public static final int tv_fuben5_notice1 = 0x7f060133;
  public static final int tv_fuben5_notice2 = 0x7f060134;
  public static final int tv_fuben5_notice3 = 0x7f060135;
  public static final int tv_fuben5_notice4 = 0x7f060138;
  public static final int tv_fuben5_notice5 = 0x7f06013a;
  public static final int tv_fuben5_notice6 = 0x7f06014a;
  public static final int tv_fuben5_worth = 0x7f060136;
  public static final int tv_gg_content = 0x7f0607c5;
  public static final int tv_gg_time = 0x7f0607c4;
  public static final int tv_gg_tittle = 0x7f0607c3;
  public static final int tv_ggtitle = 0x7f0609f8;
  public static final int tv_gmbw = 0x7f060709;
  public static final int tv_gmlb = 0x7f060715;
  public static final int tv_grid_koujue_dizilevel = 0x7f0606b8;
  public static final int tv_grid_koujue_person = 0x7f0606ba;
  public static final int tv_grid_koujue_soulcount = 0x7f0606b7;
  public static final int tv_gridview_choose = 0x7f0606cb;
  public static final int tv_gridview_fight_finish_jingyan = 0x7f0606aa;
  public static final int tv_gridview_fight_finish_level = 0x7f0606ab;
  public static final int tv_gridview_fight_finish_name = 0x7f0606a9;
  public static final int tv_gridview_fight_finish_newlevel = 0x7f0606ad;
  public static final int tv_gridview_xuezhan_finish_lun = 0x7f0606c3;
  public static final int tv_gridview_xuezhan_finish_name = 0x7f0606c2;
  public static final int tv_gridview_zhidian_jingyan = 0x7f0606c7;
  public static final int tv_gridview_zhidian_level = 0x7f0606c8;
  public static final int tv_gridview_zhidian_name = 0x7f0606c6;
  public static final int tv_gridview_zhidian_newlevel = 0x7f0606ca;
  public static final int tv_havelaba = 0x7f06021b;
  public static final int tv_istopu = 0x7f0603c5;
  public static final int tv_item_jianghu_name = 0x7f0607d3;
  public static final int tv_jianghu_juqing = 0x7f060201;
  public static final int tv_jianghuchild_lengqutime = 0x7f0607eb;
  public static final int tv_jineng_canwu_nowlevel = 0x7f0601cb;
  public static final int tv_jineng_canwu_pinzhi = 0x7f0601ca;
  public static final int tv_jineng_name = 0x7f0601c9;
  public static final int tv_jinneg_current_qiang = 0x7f0601d1;
  public static final int tv_jinneg_old_qiang = 0x7f0601cf;
  public static final int tv_jx_getbangwei = 0x7f06077b;
  public static final int tv_jx_getzijin = 0x7f06077c;
  public static final int tv_koujie_name = 0x7f06082d;
  public static final int tv_koujue_exp = 0x7f0601f0;
  public static final int tv_koujue_level = 0x7f0601e4;
  public static final int tv_koujue_level_ball = 0x7f0601ee;
  public static final int tv_koujue_name = 0x7f0601e3;
  public static final int tv_koujue_name1 = 0x7f0601e2;
  public static final int tv_koujue_top = 0x7f0601dc;
  public static final int tv_koujue_xue_next = 0x7f0601e8;
  public static final int tv_koujue_xue_now = 0x7f0601e6;
  public static final int tv_leftmoney = 0x7f0608dc;
  public static final int tv_leftnum = 0x7f060872;
  public static final int tv_leijidenglu_day = 0x7f0607fa;
  public static final int tv_levelup_dizicount = 0x7f06020b;
  public static final int tv_levelup_level = 0x7f060208;
  public static final int tv_levelup_newdizicount = 0x7f06020c;
  public static final int tv_levelup_newlevel = 0x7f060209;
  public static final int tv_levelup_notice = 0x7f060213;
  public static final int tv_levelup_yinliang = 0x7f06020e;
  public static final int tv_levelup_yuanbao = 0x7f060210;
  public static final int tv_liantian_content = 0x7f060219;
  public static final int tv_liaotian_labacount = 0x7f06021c;
  public static final int tv_liaotian_title = 0x7f060078;
  public static final int tv_lingjiang1 = 0x7f06086c;
  public static final int tv_listview_chuanggong = 0x7f0607a3;
  public static final int tv_listview_enyan_zhidao = 0x7f0607c2;
  public static final int tv_listview_enyuan_btn = 0x7f0607c1;
  public static final int tv_listview_enyuan_level = 0x7f0607bf;
  public static final int tv_listview_enyuan_name = 0x7f0607be;
  public static final int tv_listview_enyuan_type = 0x7f0607c0;
  public static final int tv_listview_jiangli_count = 0x7f0607f4;
  public static final int tv_listview_jiangli_name = 0x7f0607f3;
  public static final int tv_login = 0x7f060057;
  public static final int tv_login_forget = 0x7f060059;
  public static final int tv_login_num = 0x7f0606d3;
  public static final int tv_lunjian1 = 0x7f06086f;
  public static final int tv_lunjian__jia = 0x7f06087c;
  public static final int tv_lunjian__pm = 0x7f06087b;
  public static final int tv_lunjian__pm1 = 0x7f06087a;
  public static final int tv_lunjian_lv = 0x7f06087e;
  public static final int tv_lunjian_mpname = 0x7f060879;
  public static final int tv_lunjian_now_jifen = 0x7f060880;
  public static final int tv_lunjian_per = 0x7f060881;
  public static final int tv_message = 0x7f060988;
  public static final int tv_miaobian1 = 0x7f060898;
  /**
   * From here several declarations share one line. Each is still a separate field with its own
   * literal, and splitting or joining lines changes nothing.
   */
  public static final int tv_miaobian2 = 0x7f060899; public static final int tv_more_image = 0x7f060860;
  public static final int tv_mrhuodong_name = 0x7f060829; public static final int tv_mrhuodong_shuoming = 0x7f06082a;
  public static final int tv_mrhuodong_tittle = 0x7f060828;
  /**
   * Each name sits two above its icon, and the icon groups step by 4. iv_ql_icon is 0x4e7, its
   * kuang 0x4e8 and tv_name_2 0x4e9. iv_bh is 0x4eb/0x4ec with name_3 at 0x4ed, then name_4 0x4f1
   * and name_5 0x4f5. name_6 (0x4e1) and name_7 (0x4e5) belong to the fmz left and right icons at
   * 0x4df and 0x4e3, below name_2.
   */
  public static final int tv_name_2 = 0x7f0604e9; public static final int tv_name_3 = 0x7f0604ed; public static final int tv_name_4 = 0x7f0604f1; public static final int tv_name_5 = 0x7f0604f5; public static final int tv_name_6 = 0x7f0604e1;
  public static final int tv_name_7 = 0x7f0604e5; public static final int tv_newfunction_description = 0x7f060511; public static final int tv_newfunction_function = 0x7f060510; public static final int tv_newfunction_level = 0x7f06050f; public static final int tv_paiming = 0x7f060871; public static final int tv_paomateng = 0x7f0609e5; public static final int tv_peiyang_sl = 0x7f060694;
  /**
   * The three pinzhi_zb fields are far apart: 0x8c2, 0x93a and 0x947. In each group the denji,
   * type and content fields sit right after pinzhi. For example, pinzhi_zb 0x8c2 is followed by
   * denji_zb 0x8c3, iv_type_zb 0x8c4 and type_content 0x8c5.
   */
  public static final int tv_percent = 0x7f0609a5; public static final int tv_pinzhi = 0x7f06085a; public static final int tv_pinzhi_zb = 0x7f0608c2; public static final int tv_pinzhi_zb1 = 0x7f06093a;
  public static final int tv_pinzhi_zb2 = 0x7f060947; public static final int tv_popwg_type = 0x7f06092b; public static final int tv_pub_yongyou = 0x7f0608c1; public static final int tv_pw_yingcaishen = 0x7f0608b7; public static final int tv_pwd = 0x7f060058;
  public static final int tv_qiandao_day = 0x7f06083d; public static final int tv_qiandao_psd = 0x7f060835; public static final int tv_qiandao_yuanbao1 = 0x7f060838; public static final int tv_qiandao_yuanbao2 = 0x7f06083c;
  public static final int tv_qiangduojilu = 0x7f0607f7; public static final int tv_qiyu_chongzhi_conent = 0x7f0608db; public static final int tv_qiyu_choujiang_conent = 0x7f0608e0;
  public static final int tv_qiyu_yueka_conent = 0x7f060960; public static final int tv_queqiao2 = 0x7f06095f; public static final int tv_queqiao_goodsname1 = 0x7f06069e;
  public static final int tv_queqiao_goodsnum1 = 0x7f06069d; public static final int tv_register_cpwd = 0x7f060051;
  public static final int tv_register_pwd = 0x7f060050; public static final int tv_register_txz = 0x7f06004f;
  public static final int tv_renming_ca = 0x7f0604da; public static final int tv_renwu_content = 0x7f060811;
  public static final int tv_renwu_dengji = 0x7f060703; public static final int tv_renwu_jingyan = 0x7f060700;
  public static final int tv_renwu_jingyan_jia = 0x7f060702; public static final int tv_renwu_num = 0x7f0606d6;
  public static final int tv_renwuming = 0x7f060859; public static final int tv_renwuming2 = 0x7f0607b5;
  public static final int tv_renwuming_hunpo = 0x7f0607ca; public static final int tv_saodanglv_lingshi = 0x7f060843;
  public static final int tv_saodanglv_weiwang = 0x7f060841; public static final int tv_saodanglv_yinliang = 0x7f060842;
  public static final int tv_sdlv_count = 0x7f06083f; public static final int tv_sdlv_dizijingyan = 0x7f060844;
  public static final int tv_sdlv_getname = 0x7f060847; public static final int tv_sdlv_isvictor = 0x7f060840;
  public static final int tv_sdlv_yiwaihuode = 0x7f060846; public static final int tv_shenjia = 0x7f06085c;
  public static final int tv_shenjia1 = 0x7f06093e; public static final int tv_shenjia2 = 0x7f0607b9;
  public static final int tv_shenjiashu_zb = 0x7f0608c7; public static final int tv_shenjiashu_zb1 = 0x7f06093f;
  public static final int tv_shenjiashu_zb2 = 0x7f06094b; public static final int tv_shezhi_item = 0x7f060848;
  public static final int tv_shezhi_title = 0x7f060264; public static final int tv_shi_kenengfaxian = 0x7f060726;
  public static final int tv_shi_moneynum = 0x7f060729; public static final int tv_shi_shijian = 0x7f060727;
  public static final int tv_shop_buyyb1 = 0x7f06035b; public static final int tv_shop_buyyb2 = 0x7f060362;
  public static final int tv_shop_buyyb3 = 0x7f060369; public static final int tv_shop_buyyb4 = 0x7f060370;
  public static final int tv_shop_content = 0x7f060819; public static final int tv_shop_daojishi = 0x7f060353;
  public static final int tv_shop_goodsnum1 = 0x7f060359; public static final int tv_shop_goodsnum2 = 0x7f060360;
  public static final int tv_shop_goodsnum3 = 0x7f060367; public static final int tv_shop_goodsnum4 = 0x7f06036e;
  public static final int tv_shop_name = 0x7f060818; public static final int tv_shop_name1 = 0x7f06035a;
  public static final int tv_shop_name2 = 0x7f060361; public static final int tv_shop_name3 = 0x7f060368;
  public static final int tv_shop_name4 = 0x7f06036f; public static final int tv_shop_needyb = 0x7f060354;
  public static final int tv_shop_num = 0x7f06081a; public static final int tv_shouye_sl = 0x7f06038a;
  public static final int tv_silver_notice = 0x7f0609a0; public static final int tv_silver_title = 0x7f06099d;
  public static final int tv_skill_lv = 0x7f0606b2; public static final int tv_songhucontent = 0x7f0609cf;
  /**
   * These follow the same scrambled suffix order as the iv_st_hunpo images. Each num is one above
   * its image: 1 is 0x9ab, 2 0x9b1, 3 0x9b7, then 6 0x9bd, 5 0x9c3 and 4 0x9c9.
   */
  public static final int tv_st_hunponum1 = 0x7f0609ab; public static final int tv_st_hunponum2 = 0x7f0609b1;
  public static final int tv_st_hunponum3 = 0x7f0609b7; public static final int tv_st_hunponum4 = 0x7f0609c9;
  public static final int tv_st_hunponum5 = 0x7f0609c3; public static final int tv_st_hunponum6 = 0x7f0609bd;
  public static final int tv_sumyinliang = 0x7f0603d0; public static final int tv_tishiyu = 0x7f06068c;
  public static final int tv_tishiyu1 = 0x7f06068d; public static final int tv_title_guanggao = 0x7f0609fe;
  public static final int tv_tongren1_beijisha = 0x7f06026d; public static final int tv_tongren1_hasbegin = 0x7f060270;
  public static final int tv_tongren1_level = 0x7f060268; public static final int tv_tongren1_notice1 = 0x7f060266;
  public static final int tv_tongren1_notice2 = 0x7f060267; public static final int tv_tongren1_qiansan = 0x7f06026c;
  public static final int tv_tongren1_time = 0x7f06026a; public static final int tv_tongren2_fightcount = 0x7f060274;
  public static final int tv_tongren2_fuhuo = 0x7f060277; public static final int tv_tongren2_hurt = 0x7f060276;
  public static final int tv_tongren2_notice1 = 0x7f060273; public static final int tv_tongren2_notice2 = 0x7f060275;
  /**
   * The tongren2 ranking rows step by 3 as name, level, hurt. Row 1 is 0x27f, 0x280, 0x281, row 2
   * starts at 0x282 and row 3 at 0x285. The fields of row n are 0x27f + 3(n-1) plus 0, 1 or 2.
   */
  public static final int tv_tongren2_paihang_hurt1 = 0x7f060281; public static final int tv_tongren2_paihang_hurt2 = 0x7f060284;
  public static final int tv_tongren2_paihang_hurt3 = 0x7f060287;
  public static final int tv_tongren2_paihang_level1 = 0x7f060280; public static final int tv_tongren2_paihang_level2 = 0x7f060283;
  public static final int tv_tongren2_paihang_level3 = 0x7f060286;
  public static final int tv_tongren2_paihang_name1 = 0x7f06027f; public static final int tv_tongren2_paihang_name2 = 0x7f060282;
  public static final int tv_tongren2_paihang_name3 = 0x7f060285; public static final int tv_tongren2_realtimepk = 0x7f06027d;
  /**
   * The trlistview values run finalkill image 0x84b, num 0x84c, name 0x84e, level 0x84f, hurt
   * 0x850. They are declared in a different order across these two lines.
   */
  public static final int tv_trdialog_shuoming = 0x7f060544; public static final int tv_trdialog_title = 0x7f060542; public static final int tv_trlistview_hurt = 0x7f060850;
  public static final int tv_trlistview_level = 0x7f06084f; public static final int tv_trlistview_name = 0x7f06084e; public static final int tv_trlistview_num = 0x7f06084c;
  public static final int tv_type_content = 0x7f0608c5; public static final int tv_type_content1 = 0x7f06093d; public static final int tv_type_content2 = 0x7f06094a;
  /**
   * tv_up_cont (0x501) is two below tv_up_banggong (0x503), though it is declared after it. This
   * is the last constant in the class.
   */
  public static final int tv_up_banggong = 0x7f060503; public static final int tv_up_cont = 0x7f060501;
}
