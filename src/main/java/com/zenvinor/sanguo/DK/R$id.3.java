package com.zenvinor.sanguo.DK;

/**
 * Each constant names a view identifier in the Android resource table. These values are passed to
 * calls such as findViewById or compared in click handlers. Every field is a static final int set
 * from a literal, so each value is a compile-time constant that Java copies into every class that
 * reads it. Editing a value here has no effect on those callers until they are recompiled. A value
 * that no longer matches the packaged resources makes a lookup return null or a different view.
 */
public final class R$id {

  /**
   * Every value follows the Android resource layout 0xPPTTEEEE: a package byte, a type byte, then
   * a 16-bit entry index. For tupo_iv, 0x7f060705 splits into package 0x7f, type 0x06 and entry
   * 0x0705. All constants in this class share the 0x7f06 prefix, so only the entry index tells
   * them apart and no two names may carry the same value.
   */
  public static final int tupo_iv = 0x7f060705;
  public static final int tupo_shuoming = 0x7f0606d7;
  /**
   * Fields are declared in name order, not value order, and lookups never depend on that order.
   * Here tv_addfriend_search is 0x7f060074, while the following tv_addfriend_title is the smaller
   * 0x7f060072. Adding or moving a line therefore must not change the values of its neighbours.
   */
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
  /**
   * tv_denji_zb1 and tv_denji_zb2 are separate entries, 0x7f06093b and 0x7f060948, thirteen apart.
   * A digit suffix in a name says nothing about the spacing of the values.
   */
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
  /**
   * Numbered names do not give increasing values. tv_fuben3_notice7 is 0x7f06019a, while notice8
   * is 0x7f060196 and notice9 is 0x7f060198. Code that walks a numbered family has to list each
   * constant rather than add an offset to the first one.
   */
  public static final int tv_fuben3_notice7 = 0x7f06019a;
  public static final int tv_fuben3_notice8 = 0x7f060196;
  public static final int tv_fuben3_notice9 = 0x7f060198;
  public static final int tv_fuben3_percent_fang = 0x7f06019d;
  public static final int tv_fuben3_percent_gong = 0x7f06019c;
  public static final int tv_fuben3_percent_nei = 0x7f06019e;
  public static final int tv_fuben3_percent_xue = 0x7f06019b;
  public static final int tv_fuben3_starcount = 0x7f06017c;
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
  /**
   * The four tv_fuben5_getcount values happen to be three apart (0x7f06013e, 0x7f060141,
   * 0x7f060144, 0x7f060147). Nothing in this class guarantees that spacing, so the next id cannot
   * be computed from the previous one.
   */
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
   * From here several constants share one line. Each declaration is still its own field with its
   * own value. The grouping carries no meaning and does not tie those values together.
   */
  public static final int tv_miaobian2 = 0x7f060899; public static final int tv_more_image = 0x7f060860;
  public static final int tv_mrhuodong_name = 0x7f060829; public static final int tv_mrhuodong_shuoming = 0x7f06082a;
  public static final int tv_mrhuodong_tittle = 0x7f060828;
  /**
   * tv_name_6 and tv_name_7 (0x7f0604e1, 0x7f0604e5) are below tv_name_2 (0x7f0604e9), and this
   * class holds no tv_name_1. Any lookup of tv_name_N has to start at 2 and refer to each field by
   * name.
   */
  public static final int tv_name_2 = 0x7f0604e9; public static final int tv_name_3 = 0x7f0604ed; public static final int tv_name_4 = 0x7f0604f1; public static final int tv_name_5 = 0x7f0604f5; public static final int tv_name_6 = 0x7f0604e1;
  public static final int tv_name_7 = 0x7f0604e5; public static final int tv_newfunction_description = 0x7f060511; public static final int tv_newfunction_function = 0x7f060510; public static final int tv_newfunction_level = 0x7f06050f; public static final int tv_paiming = 0x7f060871; public static final int tv_paomateng = 0x7f0609e5; public static final int tv_peiyang_sl = 0x7f060694;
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
  /**
   * tv_shop_goodsnum1 to 4 step by 7 (0x7f060359, 0x7f060360, 0x7f060367, 0x7f06036e). The
   * matching tv_shop_name and tv_shop_buyyb entries sit one and two places after each, for example
   * 0x7f06035a and 0x7f06035b for slot 1. Nothing in this class enforces that pattern, so each
   * slot must still be read through its own constant.
   */
  public static final int tv_shop_goodsnum1 = 0x7f060359; public static final int tv_shop_goodsnum2 = 0x7f060360;
  public static final int tv_shop_goodsnum3 = 0x7f060367; public static final int tv_shop_goodsnum4 = 0x7f06036e;
  public static final int tv_shop_name = 0x7f060818; public static final int tv_shop_name1 = 0x7f06035a;
  public static final int tv_shop_name2 = 0x7f060361; public static final int tv_shop_name3 = 0x7f060368;
  public static final int tv_shop_name4 = 0x7f06036f; public static final int tv_shop_needyb = 0x7f060354;
  public static final int tv_shop_num = 0x7f06081a; public static final int tv_shouye_sl = 0x7f06038a;
  public static final int tv_silver_notice = 0x7f0609a0; public static final int tv_silver_title = 0x7f06099d;
  public static final int tv_skill_lv = 0x7f0606b2; public static final int tv_songhucontent = 0x7f0609cf;
  /**
   * The tv_st_hunponum values rise by 6 from suffix 1 to 3 (0x7f0609ab, 0x7f0609b1, 0x7f0609b7)
   * but fall from 4 to 6 (0x7f0609c9, 0x7f0609c3, 0x7f0609bd). Sorting these constants numerically
   * would not put them in suffix order, and no stride computed from the first value reaches the
   * later ones.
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
  public static final int tv_tongren2_paihang_hurt1 = 0x7f060281; public static final int tv_tongren2_paihang_hurt2 = 0x7f060284;
  public static final int tv_tongren2_paihang_hurt3 = 0x7f060287;
  public static final int tv_tongren2_paihang_level1 = 0x7f060280; public static final int tv_tongren2_paihang_level2 = 0x7f060283;
  public static final int tv_tongren2_paihang_level3 = 0x7f060286;
  public static final int tv_tongren2_paihang_name1 = 0x7f06027f; public static final int tv_tongren2_paihang_name2 = 0x7f060282;
  public static final int tv_tongren2_paihang_name3 = 0x7f060285; public static final int tv_tongren2_realtimepk = 0x7f06027d;
  public static final int tv_trdialog_shuoming = 0x7f060544; public static final int tv_trdialog_title = 0x7f060542; public static final int tv_trlistview_hurt = 0x7f060850;
  public static final int tv_trlistview_level = 0x7f06084f; public static final int tv_trlistview_name = 0x7f06084e; public static final int tv_trlistview_num = 0x7f06084c;
  public static final int tv_type_content = 0x7f0608c5; public static final int tv_type_content1 = 0x7f06093d; public static final int tv_type_content2 = 0x7f06094a;
  public static final int tv_up_banggong = 0x7f060503; public static final int tv_up_cont = 0x7f060501;
}
