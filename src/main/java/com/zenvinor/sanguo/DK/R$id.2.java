package com.zenvinor.sanguo.DK;

/**
 * Holds the view ids that layouts and findViewById calls share. Each value must equal the id the
 * resource compiler gave the same name. If they differ, a lookup returns null or a different view.
 * Every field is a static final int set from a literal, so it is a compile-time constant that gets
 * copied into each class that reads it. Changing a value here therefore has no effect on those
 * classes until they are recompiled as well.
 */
public final class R$id {
	/**
	 * Values follow the Android resource id layout 0xPPTTEEEE: package byte, type byte, then a
	 * 16-bit entry index. For example, 2131100204 is 0x7F06022C: package 0x7F, type 0x06, entry
	 * 0x22C (556). Every id in this class falls between 2131099650 (0x7F060002) and 2131102330
	 * (0x7F060A7A), so all share package 0x7F and type 0x06. A new id added here needs the same
	 * two top bytes.
	 */
	public static final int miji_top=2131100204;
	
	public static final int page2_bottom=2131099805;
	
	/**
	 * The juqing ids come in two sets, the second marked by a trailing 1. Declaration order does
	 * not follow value order: juqing_text is 2131101415 but juqing_gen_img is 2131101416. Nothing
	 * may assume ids rise down the file.
	 */
	public static final int juqing_layout=2131101413;
	public static final int juqing_gen_name=2131101414;
	public static final int juqing_gen_img=2131101416;
	public static final int juqing_text=2131101415;
	public static final int juqing_layout1=2131101418;
	public static final int juqing_gen_name1=2131101419;
	public static final int juqing_text1=2131101420;
	public static final int juqing_gen_img1=2131101421;
	/**
	 * These ids run consecutively from 2131101423 to 2131101428, and jl_result_sure_btn then jumps
	 * to 2131101437. Only the assigned values matter, so no id here can be derived by adding an
	 * offset to another.
	 */
	public static final int jl_result_close=2131101423;
	public static final int jl_result_imgbtn=2131101424;
	public static final int jl_result_img_kuang=2131101425;
	public static final int jl_result_name=2131101426;
	public static final int jl_result_jieshu_tv=2131101427;
	public static final int jl_xiaoguo_tv=2131101428;
	public static final int jl_result_sure_btn=2131101437;
	
	
	public static final int jishishou_ll2=2131101482;
	public static final int jishishou_ll3=2131101488;
	
	/**
	 * Field names must match the layout id names character for character. Renaming a field here
	 * without renaming the layout id leaves the two out of step.
	 */
	public static final int linagjiang_close=2131101328;
	public static final int lingjiang_img_kuan=2131101330;
	public static final int lingjiang_img=2131101331;
	public static final int lingjiang_gongxi=2131101329;
	public static final int l_type=2131101333;
	
	public static final int  lianmeng_mian_ll=2131101566;
	public static final int  lianmang_main_creat=2131101567;
	public static final int  lianmang_main_add=2131101568;
	public static final int  kuangshan_main_in=2131101901;
	public static final int  kuangshan_main_fl=2131101900;
	
	public static final int  libao_fl=2131100642;
	public static final int  libao_img=2131100643;
	public static final int  libao_kuang=2131100644;
	public static final int  libao_name=2131100647;
	public static final int  libao_num=2131100648;
	
	/**
	 * libao_sv through libao_gm_btn cover 2131101462 to 2131101475 with no gaps. The one value
	 * missing from this block, 2131101463, belongs to lv_libao, declared further down.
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
	 * Short names such as level and name are still separate ids. Code that switches on a clicked
	 * view's id uses these constants as case labels, and two fields with the same value would make
	 * such a switch fail to compile.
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
	 * mingge_type_gold, gray, green, blue and purple hold the consecutive values 2131101864 to
	 * 2131101868. mingge_zhuangbei (2131101869) and mingge_info (2131101870) directly follow them.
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
	 * The lunjian ids are spread over 2131101806 to 2131101833 and declared in two places in this
	 * class. Search by prefix before adding one, to avoid a second field for the same layout id.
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
	 * lingjiang_show1, show2 and show3 are 2131101733, 2131101734 and 2131101735. show3 is
	 * declared before show2, which again shows that file order carries no meaning.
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
	public static final int 	menpai_info_yuanqi_huifu=2131099745;
	public static final int 	ks_duo_rl1=2131099864;
	
	/**
	 * The menpai_info ids sit in two ranges, 2131099743 to 2131099756 and 2131101839 to
	 * 2131101842. A name with a trailing 1 is a distinct id from its base name, so each needs its
	 * own lookup.
	 */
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
	
	public static final int 	middle=2131100230;

	public static final int 	ll_xuezhan_finish_mid=2131100310;
	
	public static final int 	lv_qiandao_info=2131101899;
	public static final int 	ks_first_shouyi=2131100159;
	public static final int 	lest_tian_tv=2131102237;
	
	/**
	 * menpai_info_allyuanqi_huifu (2131099744) and menpai_info_allyuanqi_huifu1 (2131101842)
	 * differ only by the trailing 1. Picking the wrong one finds a different view or none.
	 */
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
	
	/**
	 * Each kuangshan slot uses three consecutive ids in the order image, level, name. For example,
	 * kuangshan_iv1 is 2131099873, kuangshan_iv1_lv is 2131099874 and kuangshan_iv1_name is
	 * 2131099875. Slot 2 takes 2131099876 to 2131099878. ks_duo_ll2 (2131099879) and ks_duo_ll3
	 * (2131099883) sit between the later slots, so slot 5 ends at 2131099889.
	 */
	public static final int 	kuangshan_iv1_lv=2131099874;
	
	public static final int 	ks_first_baohu=2131100146;
	
	public static final int 	lianmeng_dt_bianji=2131101524;
	public static final int 	ks_duo_iv=2131099869;
	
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

	/**
	 * The ks_first and ksfirst ids are two prefixes that together cover 2131100146 to 2131100160.
	 * Both spellings are separate field names, and each must match its layout id exactly.
	 */
	public static final int 	ks_first_duo=2131100147;
	public static final int 	ks_first_lingqu=2131100160;
	public static final int 	ks_first_time=2131100158;
	public static final int 	ksfirst_iv_imgtype=2131100155;
	public static final int 	ksfirst_iv_run=2131100152;
	public static final int 	ksfirst_iv_strong=2131100153;
	public static final int 	kuangshan_iv1_name=2131099875;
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
	 * liangmeng_dt_* and lianmeng_dt_* are different prefixes whose values share the 2131101517 to
	 * 2131101538 block. A lookup must use the exact prefix of the wanted field.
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
	/**
	 * The lv_ ids are spread across the whole value range, from 2131099760 to 2131102049. The
	 * prefix says nothing about where a value falls.
	 */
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
	 * Like every field here, this value is inlined into callers at compile time. A changed id
	 * takes effect only in classes rebuilt against this file.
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
	/**
	 * open_config (2131100651) and open_config_btn (2131100787) are separate ids despite the
	 * shared stem. Each must match its own layout id.
	 */
	public static final int 	open_config_btn=2131100787;
}
