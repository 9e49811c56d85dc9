/*
 * Screen that shows one equipment item and lets the player intensify it, either one step at a time
 * or with a one-key option, paying a currency held in the group info. onCreate reads the item from
 * the intent and derives the cost from its type, rank and current level. initView then fills the
 * widgets and greys out the buttons. A click passes the shared listener's cost and cap checks,
 * records requestType and sends a web-service request. handleDeviceObject routes the reply by
 * requestType to a parser that stores the before/after pair and calls onResume with isExecute set,
 * and onResume shows the result and has pageUpDate rewrite the figures and the next cost.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.parser.EquInfoHandler;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ZhuangBeiQianghuaActivity extends BaseActivity {
	
	private ActivityGroupHost parentTab;

	// 布局内控件申明
	private Context context;
	/**
	 * Both action buttons are assigned the Jixu listener in initView, and their colours are set in
	 * getDeviceId2, onResume and handleIntensifyOneResult.
	 */
	Button dialogQueding;
	private Button dialogJixu;
	private TextView dialogName;
	private TextView dialogName2;
	private ImageView dialogIcon;
	private ImageView dialogKuang;
	private ImageView TuB;
	private ImageView dialogDengji;
	private ImageView dialogKuangBg;
	private ImageView KuangB;
	private ImageView blabla;
	private TextView dialogshuxing;
	private TextView dialogshanghai;
	private TextView dialogmokangnew;
	private TextView dialogmokangnew2;
	private TextView dialogshanghaiold;
	private TextView dialogshanghainew;
	private TextView dialogshengming;
	private TextView dialogpinfen;

	private EquInfo equip;// 装备对象

	// 计算强化消费的参数
	private int equ_base;
	private int equ_lab;
	private int equ_star;// 装备当前强化值

	/**
	 * This is the cost of the next intensify. It is recomputed from equ_base, equ_lab and equ_star
	 * after a single intensify, but taken from the server's isNum after a one-key intensify.
	 */
	int qinghuora = 0;// 强化所需的祈华
	/**
	 * 0 means no request has been sent yet. handleDeviceObject, onResume and pageUpDate ignore
	 * that value and branch only on 1 (single) or 2 (one-key).
	 */
	private int requestType = 0;
	private Boolean dialogFlag = false;

	/**
	 * These are one-shot flags, so display and display2 relabel and hide buttons only on the first
	 * result of each kind.
	 */
	private boolean tiqian1 = true;
	private boolean tiqian2 = true;

	// 强化与一键强化按钮
	View.OnClickListener Jixu = new View.OnClickListener() {

		public void onClick(View v) {
			// The balance is re-read at click time, and both buttons are checked here. Greyed
			// buttons stay clickable, so this guard is what actually blocks a request.
			int userQinghua = GameUtils.parseIntSafe(getSuiApp().groupInfo.qinghua);
			// 祈华不足或已到强化上限时不请求
			if (!existGreateOrEqual(userQinghua, qinghuora) || !isLimitEnable()) {
				return;
			}
			// The shared listener tells the buttons apart by id: the confirm button sends a single
			// intensify, and the continue button sends a one-key intensify.
			switch (v.getId()) {
			case R.id.zhuangbei_queding_button:
				requestIntensify();
				break;
			case R.id.zhuangbei_jixu_button:
				requestIntensifyOne();
				break;
			default:
				break;
			}
		}
	};

	/*
	 * 查找给定值是否大于等于给定的目标值
	 */
	private Boolean existGreateOrEqual(int val1, int val2) {
		// 查找val1是否大于等于val2
		if (val1 >= val2)
			return true;
		else
			return false;
	}

	/*
	 * 更新装备信息
	 */
	private void refresh(EquInfo info, EquInfo info2) {
		// The DAO write of the new and old item is bracketed by beginUpdate and endUpdate.
		beginUpdate();
		new EquipDao(context).updateEquInfo(info, info2);
		endUpdate();
	}

	/*
	 * 初始化界面
	 */
	private void initView() {
		dialogQueding = (Button) findViewById(R.id.zhuangbei_queding_button);// 强化
		dialogJixu = (Button) findViewById(R.id.zhuangbei_jixu_button);// 一键强化
		dialogName = (TextView) findViewById(R.id.zhuangbei_name);// 名字
		dialogName2 = (TextView) findViewById(R.id.zhuangbei_title_name);// 标题名字
		dialogIcon = (ImageView) findViewById(R.id.zhuangbei_icon);// 图标
		TuB = (ImageView) findViewById(R.id.img_equip_type_one_zhuangbei);// 图标类型
		dialogKuang = (ImageView) findViewById(R.id.img_equip_one_zhuangbei);
		dialogshuxing = (TextView) findViewById(R.id.zhuangbei_shuxing_text);// 属性数值
		dialogDengji = (ImageView) findViewById(R.id.zhuangbei_dengji_tupian);// 品级图片
		dialogshengming = (TextView) findViewById(R.id.zhuangbei_shengming_text);// 当前祈华值
		dialogpinfen = (TextView) findViewById(R.id.zhuangbei_pinfen);// 强化所需祈华
		dialogshanghai = (TextView) findViewById(R.id.zhuangbei_shanghai_text);// 强化等级
		dialogmokangnew = (TextView) findViewById(R.id.zhuangbei_mokang_text_new);// 强化前属性
		dialogmokangnew2 = (TextView) findViewById(R.id.zhuangbei_mokang_text_old_new);// 强化后属性
		dialogshanghaiold = (TextView) findViewById(R.id.zhuangbei_shanghai_text_old);// 强化前等级
		dialogshanghainew = (TextView) findViewById(R.id.zhuangbei_shanghai_text_old_new);// 强化后等级
		dialogKuangBg = (ImageView) findViewById(R.id.img_wuhun_bg_one_zhuangbei);
		KuangB = (ImageView) findViewById(R.id.img_wuhun_one_zhuangbei);
		blabla = (ImageView) findViewById(R.id.zhuangbei_fengguang);// 强化结果图片
		TextView starText = (TextView) findViewById(R.id.img_equip_star_text_dengji_one_bar);

		// 原魂数量
		if (GameUtils.parseIntSafe(equip.yuanhun) > 0) {
			TextView tv = (TextView) findViewById(R.id.zhuangbei_yuanhun);
			setViewVisible(true, tv);
			tv.setText(new StringBuilder().append(
					GameUtils.parseIntSafe(equip.yuanhun)).toString());
		}

		// 星级显示
		if (GameUtils.parseIntSafe(equip.star) > 0) {
			setViewVisibleById(true, R.id.img_equip_star_dengji_one_bar);
			starText.setText(GameUtils.getStarLabel(equip.star));
		} else {
			setViewVisibleById(false, R.id.img_equip_star_dengji_one_bar);

		}

		// Icons and frame come from the item passed in, not from any later result, so they stay
		// fixed while intensifying.
		TuB.setImageResource(ResourceIconMapper.getLevelIcon(equip.equType));
		dialogIcon.setImageResource(ResourceIconMapper.getEquIcon(equip));
		setEquipFrame(KuangB, dialogKuangBg, equip, 5);
		GameUtils.showBonusIcon(equip, dialogshuxing, dialogKuang, true);
		// 按钮状态
		getDeviceId2();
		dialogpinfen.setText(new StringBuilder().append(qinghuora).toString());
		// 当前祈华值
		dialogshengming.setText(getSuiApp().groupInfo.qinghua);

		dialogName.setText(equip.equName);
		setStyledText(equip.equName, dialogName2, 1);
		dialogshanghai.setText(new StringBuilder().append(equip.equLevel).append(
				getString(R.string.pingfen)).toString());
		showEquipDengJi();
		dialogQueding.setOnClickListener(Jixu);
		dialogJixu.setOnClickListener(Jixu);
	}

	/*
	 * 根据祈华值、等级和强化上限设置按钮状态
	 */
	private void getDeviceId2() {

		// 用户祈华值
		int userQinghua = GameUtils.parseIntSafe(getSuiApp().groupInfo.qinghua);
		// 按钮控制： 等级>=15级，一键强化按钮显示
		if (!isLevelEnough()) {
			dialogJixu.setVisibility(View.GONE);
			if (existGreateOrEqual(userQinghua, qinghuora)) {
				// 已到达上限时置灰
				if (!isLimitEnable()) {
					dialogQueding
							.setBackgroundResource(R.drawable.button_gray_shallow);
					dialogQueding.setTextColor(getResources().getColor(
							R.color.gray_light));
				}
			}
			// 祈华不足时置灰
			else {
				dialogQueding
						.setBackgroundResource(R.drawable.button_gray_shallow);
				dialogQueding.setTextColor(getResources().getColor(
						R.color.gray_light));
			}
		} else {
			if (existGreateOrEqual(userQinghua, qinghuora)) {
				// 已到达上限时两个按钮都置灰
				if (!isLimitEnable()) {
					dialogQueding
							.setBackgroundResource(R.drawable.button_gray_shallow);
					dialogQueding.setTextColor(getResources().getColor(
							R.color.gray_light));

					dialogJixu.setBackgroundResource(R.drawable.button_gray_shallow);
					dialogJixu.setTextColor(getResources().getColor(
							R.color.gray_light));
				}
			}
			// 祈华不足时两个按钮都置灰
			else {
				dialogQueding
						.setBackgroundResource(R.drawable.button_gray_shallow);
				dialogQueding.setTextColor(getResources().getColor(
						R.color.gray_light));

				dialogJixu.setBackgroundResource(R.drawable.button_gray_shallow);
				dialogJixu.setTextColor(getResources().getColor(
						R.color.gray_light));
			}
		}
	}

	/*
	 * 显示强化结果区域
	 */
	private void shwoDiaLog() {
		// The result area is revealed once. Later results leave it visible.
		if (dialogFlag == false) {

			dialogFlag = true;
			setViewVisibleById(true, R.id.zhuangbei_baoji);
			setViewVisibleById(true, R.id.zhuangbei_baoji_text);
		}
	}

	/*
	 * 处理强化的结果
	 */
	private void handleIntensifyResult(Object response) {
		// A null reply or the literal "device" is ignored without any dialog. "-1" and "-27" are
		// handled as error codes. Any other text is treated as XML for EquInfoHandler.
		if (response == null || response.toString().equals("device"))
			return;

		// 如果强化失败
		if (response.toString().equals("-1")) {
			showTitleDialog("强化失败", this);
		}
		// 如果祈华不够
		else if (response.toString().equals("-27")) {
			showConfirmOnActivity(this, 3, Jixu);
		} else {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			try {
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				EquInfoHandler handler = new EquInfoHandler();
				xr.setContentHandler(handler);
				String inStr = response.toString();
				sp.parse(new InputSource(new StringReader(inStr)), handler);
				List<EquInfo> all = handler.getEquInfos();

				// cBean starts as an empty EquInfo whose equLevel is null, so on the first result
				// the "before" item is the one passed in. After that, it is the previous result.
				if (cBean.equLevel == null) {
					yBean = equip;
				} else {
					yBean = cBean;
				}
				if ((all != null) && (!all.isEmpty())) {
					cBean = all.get(0);
					// The deduction must happen here, while qinghuora still holds the cost of the
					// level just bought. pageUpDate later overwrites qinghuora with the next
					// level's cost.
					deductionQinghua();
					// Type and id are copied from the original item onto both beans before they
					// are stored, so each bean is written with the original item's type and id.
					cBean.equType = equip.equType;
					yBean.equType = equip.equType;

					cBean.id = equip.id;
					yBean.id = equip.id;

					refresh(cBean, yBean);
					// onResume is called directly with isExecute set, which is how the result
					// display is triggered.
					isExecute = true;
					onResume();
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void handleDeviceObject(Object response) {
		super.handleDeviceObject(response);

		// requestType was set by whichever request method ran last, so each reply is parsed by the
		// handler matching its request.
		switch (requestType) {
		case 1:
			// 处理强化结果
			handleIntensifyResult(response);
			break;
		case 2:
			// 处理一键强化结果
			handleIntensifyOneResult(response);
			break;
		default:
			break;
		}

	}

	/*
	 * 关闭按钮功能
	 */
	public void closeClick(View v) {
		parentTab.goBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuangbei_dialog);

		// This activity expects to be hosted by an ActivityGroupHost parent, and closeClick relies
		// on that parent.
		parentTab = (ActivityGroupHost) this.getParent();
		context = this;

		// 获取传递的装备对象
		equip = (EquInfo) getIntent().getParcelableExtra("qinghua_equ");

		if (null != equip) {

			equ_base = (equip.equType == null) ? 0 : Integer.parseInt(equip.equType);
			equ_lab = (equip.equRank == null) ? 0 : Integer.parseInt(equip.equRank);
			equ_star = (equip.equLevel == null) ? 0 : Integer.parseInt(equip.equLevel);

		}

		// 计算强化消费
		qinghuora = GameUtils.calcIntensifyCost(equ_base, equ_lab, equ_star);

		initView();
	}

	/*
	 * 是否>=15级
	 */
	private Boolean isLevelEnough() {
		// getLevelValue is compared against 15, which decides whether the one-key button is
		// offered.
		if (getLevelValue() >= 15)
			return true;
		else {
			return false;
		}
	}

	/*
	 * 根据装备类型显示品级
	 */
	private void showEquipDengJi() {
		// Types "1", "2" and "3" each pick a grade image. Any other type leaves the image
		// unchanged.
		if (equip.equType.equals("1")) {
			dialogDengji.setImageResource(R.drawable.chenzhuangbei_lishi);
		} else if (equip.equType.equals("2")) {
			dialogDengji.setImageResource(R.drawable.chenzhuangbei_yingxiong);
		} else if (equip.equType.equals("3")) {
			dialogDengji.setImageResource(R.drawable.chenzhuangbei_chuanshuo);
		}

	}

	/*
	 * 更新页面显示
	 */
	private void pageUpDate() {
		// The shown attribute depends on type: "1" uses att, "2" uses def, and "3" uses hp. The
		// old value comes from yBean and the new value from cBean.
		if (equip.equType.equals("1")) {
			dialogshuxing.setText(cBean.att);
			dialogmokangnew.setText(yBean.att);
			dialogmokangnew2.setText(cBean.att);
		} else if (equip.equType.equals("2")) {
			dialogshuxing.setText(cBean.def);
			dialogmokangnew.setText(yBean.def);
			dialogmokangnew2.setText(cBean.def);
		} else if (equip.equType.equals("3")) {
			dialogshuxing.setText(cBean.hp);
			dialogmokangnew.setText(yBean.hp);
			dialogmokangnew2.setText(cBean.hp);
		}

		dialogshanghaiold.setText(yBean.equLevel);
		dialogshanghainew.setText(cBean.equLevel);
		dialogshanghai.setText(new StringBuilder().append(cBean.equLevel).append(
				getString(R.string.pingfen)).toString());

		// The level is refreshed before the switch, so the single-intensify cost and later
		// isLimitEnable checks use the new level.
		equ_star = (cBean.equLevel == null) ? 0 : Integer.parseInt(cBean.equLevel);

		switch (requestType) {
		case 1:

			// 计算强化消费
			qinghuora = GameUtils.calcIntensifyCost(equ_base, equ_lab, equ_star);
			dialogpinfen.setText(new StringBuilder().append(qinghuora)
					.toString());
			dialogshengming.setText(getSuiApp().groupInfo.qinghua);
			break;
		case 2:
			TextView oldText = (TextView) findViewById(R.id.zhuangbei_shuxing_old);
			TextView newText = (TextView) findViewById(R.id.zhuangbei_shuxing_new);
			oldText.setText(getString(R.string.yigong));
			newText.setText(getString(R.string.yicikong));

			// After a one-key intensify, the balance and the next cost both come from the server
			// reply (equInfoYlPrice and isNum) rather than local arithmetic.
			dialogshengming.setText(cBean.equInfoYlPrice);
			qinghuora = cBean.isNum != null ? Integer.parseInt(cBean.isNum) : 0;
			dialogpinfen.setText(cBean.isNum);
			break;
		default:
			break;
		}
	}

	private void display() {
		if (tiqian1) {
			dialogJixu.setVisibility(View.GONE);
			dialogQueding.setText("继续强化");
			tiqian1 = false;
		}
	}

	private void display2() {
		if (tiqian2) {
			dialogQueding.setVisibility(View.GONE);
			dialogJixu.setText(getString(R.string.cixukongzhi));
			dialogJixu.setTag(1);
			tiqian2 = false;
		}
	}

	// 强化请求
	final void requestIntensify() {
		showAndLoad("");
		requestType = 1;
		// Both request methods send the same three parameters and differ only in operation name
		// and requestType.
		LinkedHashMap rpc = new LinkedHashMap();
		rpc.put("GroupID", getSuiApp().getGroupInfo().groupId);
		rpc.put("EquInfoID", equip.id);
		rpc.put("MAC", deviceId);
		sendRequest("http://sanguo-game.example/Equ/EquInfo.svc?wsdl", "EquInfo_Intensify",
				"http://tempuri.org/IEquInfo/EquInfo_Intensify", rpc, this);
	}

	// 一键强化请求
	final void requestIntensifyOne() {
		showAndLoad("");
		requestType = 2;
		LinkedHashMap rpc = new LinkedHashMap();
		rpc.put("GroupID", getSuiApp().getGroupInfo().groupId);
		rpc.put("EquInfoID", equip.id);
		rpc.put("MAC", deviceId);
		sendRequest("http://sanguo-game.example/Equ/EquInfo.svc?wsdl", "EquInfo_Intensify_One",
				"http://tempuri.org/IEquInfo/EquInfo_Intensify_One", rpc, this);
	}

	/**
	 * 判断强化等级是否未到上限(VIP等级的两倍)
	 */
	final Boolean isLimitEnable() {
		// The cap is twice the VIP level. For example, VIP "3" allows stars up to 5; at star 6
		// this returns false. A VIP level of "0" disables intensifying at any non-negative star.
		int vip_lv = Integer.parseInt(getSuiApp().getGroupInfo().vipLevel);
		if (equ_star >= (vip_lv * 2)) {
			return false;
		} else {
			return true;
		}
	}

	/*
	 * 扣除强化消耗的祈华
	 */
	private void deductionQinghua() {
		// 扣除祈华
		int diff = GameUtils.parseIntSafe(getSuiApp().getGroupInfo().qinghua) - qinghuora;
		getSuiApp().getGroupInfo().qinghua = new StringBuilder().append(diff).toString();
		getSuiApp().saveGroupInfo(getSuiApp().getGroupInfo());
	}

	/*
	 * 处理一键强化的结果
	 */
	private void handleIntensifyOneResult(Object response) {
		if (response == null || response.toString().equals("device"))
			return;

		// 如果强化失败
		if (response.toString().equals("-1")) {
			showTitleDialog("强化失败", this);
		}
		// 如果祈华不够
		else if (response.toString().equals("-27")) {
			showConfirmOnActivity(this, 3, Jixu);
			dialogJixu.setBackgroundResource(R.drawable.button_gray_shallow);
			dialogJixu.setTextColor(getResources().getColor(
					R.color.gray_light));
		} else if (response.toString().equals("-98")) {
			showTitleDialog("门派等级小于15", this);
		}
		// VIP等级不足一键强化
		else if (response.toString().equals("-99")) {
			showTitleDialog("当天一键强化次数用完,请提高VIP等级", this);
		} else {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			try {
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				EquInfoHandler handler = new EquInfoHandler();
				xr.setContentHandler(handler);
				String inStr = response.toString();
				sp.parse(new InputSource(new StringReader(inStr)), handler);
				List<EquInfo> all = handler.getEquInfos();

				if (cBean.equLevel == null) {
					yBean = equip;
				} else {
					yBean = cBean;
				}
				// Unlike the single path, no deduction happens here. onResume deducts after
				// pageUpDate has set qinghuora from isNum.
				if ((all != null) && (!all.isEmpty())) {
					cBean = all.get(0);
					cBean.equType = equip.equType;
					yBean.equType = equip.equType;

					cBean.id = equip.id;
					yBean.id = equip.id;

					refresh(cBean, yBean);
					isExecute = true;
					onResume();
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 强化后与强化前的装备信息
	EquInfo cBean = new EquInfo();
	EquInfo yBean = new EquInfo();
	private boolean isExecute = false;

	@Override
	protected void onResume() {

		super.onResume();

		// The flag is cleared first, so an ordinary system onResume later does not replay the last
		// result.
		if (isExecute) {
			isExecute = false;
			shwoDiaLog();
			switch (requestType) {
			case 1:
				// 显示继续强化按钮
				display();

				// 显示强化结果提示
				if (cBean.crit != null && cBean.crit.equals("1")) {
					// 普通成功
					showTitleDialog("恭喜，强化成功+" + cBean.crit, this);
					setViewVisible(true, blabla);
					blabla.setImageResource(R.drawable.fengguang);
				} else {
					// 暴击
					setViewVisible(true, blabla);
					blabla.setImageResource(R.drawable.baoji);
					showTitleDialog("恭喜，暴击+" + cBean.crit, this);
				}

				// 页面内容更新
				pageUpDate();

				// 普通成功显示风光图片,暴击显示暴击图片
				if (cBean.crit != null && cBean.crit.equals("1")) {
					blabla.setImageResource(R.drawable.fengguang);
				} else {
					blabla.setImageResource(R.drawable.baoji);
				}

				// 按钮控制: 强化上限到顶时置灰
				if (!isLimitEnable()) {
					dialogQueding
							.setBackgroundResource(R.drawable.button_gray_shallow);
					dialogQueding.setTextColor(getResources().getColor(
							R.color.gray_light));
					dialogQueding.setText("继续强化");
				}
				break;
			case 2:
				// 显示一键强化结果
				display2();
				showTitleDialog("恭喜主公，总暴击+" + cBean.crit, this);

				setViewVisible(true, blabla);
				blabla.setImageResource(R.drawable.baoji);

				// 页面内容更新（一键强化）
				pageUpDate();
				// The deduction follows pageUpDate, so it subtracts the isNum value just parsed
				// from this reply.
				deductionQinghua();
				break;
			}
		}
	}
}
