package com.zenvinor.sanguo.DK;

/**
 * Holds view id constants, one per name, in the nested-class form R.id. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it. If a value here
 * changes, any class compiled against the old value keeps using the old number until it is
 * recompiled. Because they are constants, the values can also serve as switch case labels.
 */
public final class R$id {
	/**
	 * Every value has the upper 16 bits 0x7f06. Under Android's 0xPPTTEEEE resource id layout,
	 * that puts all of these in one resource type of the app package, and only the low 16 bits
	 * tell them apart. For example, 0x7f0601d8 has entry 0x01d8, which is 472. An id must match
	 * the number stored in the packaged resource table. A value that matches no entry makes view
	 * lookups by this id find nothing.
	 */
	public static final int first_charge_iv=0x7f0601d8;
	public static final int firstcharge_costmoney=0x7f060951;
	public static final int firstcharge_getall=0x7f060952;
	public static final int firstcharge_iv1=0x7f06094e;
	public static final int fl_duocanzhang_list_1=0x7f060655;
	public static final int fl_duocanzhang_list_2=0x7f060658;
	public static final int fl_duocanzhang_list_3=0x7f06065b;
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
	public static final int flipper_scrollTitle=0x7f06088b;
	public static final int gameLoginBtn=0x7f060869;
	public static final int gg_bottom=0x7f0606a0;
	public static final int gg_top=0x7f06069f;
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
	public static final int hftl_drumstick=0x7f060263;
	public static final int hftl_ll_left=0x7f06025f;
	public static final int hftl_ll_right=0x7f060261;
	public static final int hftl_time_left=0x7f060260;
	public static final int hftl_time_right=0x7f060262;
	/**
	 * This has the lowest entry of the type, 0x0000. The other fields are listed in name order,
	 * not value order, so their position in this file says nothing about their numbers.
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
	public static final int ib_tongren2_1=0x7f060278;
	public static final int ib_tongren2_2=0x7f060279;
	public static final int ib_tongren2_3=0x7f06027a;
	public static final int ib_trdialog_ca=0x7f060543;
	public static final int ib_xq_close=0x7f0604b2;
	public static final int ib_xz_paihang_close=0x7f060555;
	public static final int ib_zhidiandialog_ca=0x7f060563;
	public static final int ibtn_lianmeng_search=0x7f060748;
	/**
	 * Generic names such as image, include and imageView1 are still separate entries. Their
	 * numbers are 0x7f060a59, 0x7f060322 and 0x7f06095a, so code must use the field and never
	 * assume a number from the name.
	 */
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
	/**
	 * The four chongzhi ids run 0x480 zfb, 0x481 shengfutong, 0x482 yinlian, 0x483 weipai. The
	 * names sort differently from the numbers, so looping from one value to the next visits them
	 * in value order, not in the order listed here.
	 */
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
	public static final int iv_fight_finish_star1=0x7f060129;
	public static final int iv_fight_finish_star2=0x7f06012a;
	public static final int iv_fight_finish_star3=0x7f06012b;
	public static final int iv_fight_finish_victor=0x7f060123;
	public static final int iv_fmzicon_left=0x7f0604df;
	public static final int iv_fmzicon_right=0x7f0604e3;
	public static final int iv_fmzkuang_left=0x7f0604e0;
	public static final int iv_fmzkuang_right=0x7f0604e4;
	public static final int iv_fuben1_title=0x7f06014b;
	public static final int iv_fuben2_fang=0x7f060174;
	public static final int iv_fuben2_gong=0x7f060173;
	public static final int iv_fuben2_nei=0x7f060175;
	public static final int iv_fuben2_xue=0x7f060172;
	/**
	 * Each numbered image here sits just before its _kuang partner, for example 0x7f060184 and
	 * 0x7f060185. Slot 1 starts at 0x184, slot 2 at 0x18a and slot 3 at 0x190, six apart. The step
	 * between slots is not stated anywhere, so look each id up by name and do not add offsets.
	 */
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
	public static final int iv_lunjian_kuang1=0x7f060884;
	public static final int iv_lunjian_kuang2=0x7f060886;
	public static final int iv_lunjian_kuang3=0x7f060888;
	public static final int iv_lunjian_tx1=0x7f060883;
	public static final int iv_lunjian_tx2=0x7f060885;
	public static final int iv_lunjian_tx3=0x7f060887;
	public static final int iv_meirihuodong_tittle=0x7f06022a;
	public static final int iv_miji_item_smallimg=0x7f06082e;
	public static final int iv_mingge_yinliang=0x7f060230;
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
	 * The suffix number does not follow the value. hunpo4 is 0x9c8, hunpo5 is 0x9c2 and hunpo6 is
	 * 0x9bc, so the values fall as the suffix rises after hunpo3 at 0x9b6. Building these ids with
	 * arithmetic on the suffix would pick the wrong views.
	 */
	public static final int iv_st_get_hunpo1=0x7f0609ce;
	public static final int iv_st_hunpo1=0x7f0609aa;
	public static final int iv_st_hunpo2=0x7f0609b0;
	public static final int iv_st_hunpo3=0x7f0609b6;
	public static final int iv_st_hunpo4=0x7f0609c8;
	public static final int iv_st_hunpo5=0x7f0609c2;
	public static final int iv_st_hunpo6=0x7f0609bc;
	/**
	 * The five tabwidget ids happen to be consecutive, 0x9f3 through 0x9f7. Even so, other
	 * numbered groups in this class are not consecutive, so indexing from the first value is not a
	 * pattern the class keeps.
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
	 * The "itme" spelling is part of the field names and must stay as written to match every
	 * reference to them. In each numbered pair, tv1 and tv2 are adjacent, for example 0x1b2 and
	 * 0x1b3. From one pair to the next the step is five, running 0x1b2, 0x1b7, 0x1bc, 0x1c1.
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
	/**
	 * The itembg and rightbg entries with the same number are adjacent, for example 0x1b0 and
	 * 0x1b1. They interleave with the jiafa pairs above, so each numbered group takes five entries
	 * in a row.
	 */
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
	/**
	 * The jishi ids are spread over two far-apart ranges, 0x045 to 0x04c and 0x724 to 0x734. Ids
	 * that share a name prefix are not guaranteed to sit close together.
	 */
	public static final int jishi_bai_iv=0x7f06072b;
	public static final int jishi_bg_Rl=0x7f060045;
	public static final int jishi_button1=0x7f06004a;
	public static final int jishi_button2=0x7f06004b;
	public static final int jishi_button3=0x7f06004c;
	public static final int jishi_czbtn=0x7f0601d7;
	public static final int jishi_shi_iv=0x7f060725;
	public static final int jishi_shoutubg_iV1=0x7f060046;
	public static final int jishi_shoutubg_iV2=0x7f060047;
	public static final int jishi_shoutubg_iV3=0x7f060048;
	public static final int jishi_stbtn1=0x7f060728;
	public static final int jishi_stbtn2=0x7f06072e;
	public static final int jishi_stbtn3=0x7f060734;
	public static final int jishi_top_iV=0x7f060049;
	public static final int jishi_wan_iv=0x7f060731;
	/**
	 * This is the last field of the class. Its entry, 0x724, is lower than many fields above it,
	 * which again shows the listing follows names, not numbers.
	 */
	public static final int jishishou_ll1=0x7f060724;
}
