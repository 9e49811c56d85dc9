/*
 * Shows one piece of equipment passed in the intent and lets the player refine it with materials.
 * onCreate loads the item's details from the local database, then initViews draws it and asks the
 * server for the player's goods. Both server replies come back through handleDeviceObject, which
 * uses requestCode (4 for goods, 5 for a refine) to pick parseMaterials or parseRefineResult. A
 * refine reply updates equInfo in memory, keeps the old stat in previewEqu, writes both to the
 * database and redraws the level bar. submitRefine sends the contents of selectedGoods, so they
 * must be filled first.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.ItemInfo3;
import com.zenvinor.sanguo.parser.EquInfoHandler;
import com.zenvinor.sanguo.parser.GoodsHandler2;
import com.zenvinor.sanguo.util.GameUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ZhuangBeiJingLianActivity extends BaseActivity {

	/**
	 * Item being refined; read from the "qinghua_equ" extra and updated in place after each
	 * refine.
	 */
	private EquInfo equInfo;

	private int maxExp;

	// view componets
	private ImageView equImage;
	private ImageView equFrame;
	private TextView equNameText;
	private TextView stateText;
	private TextView levelText;
	private ProgressBar progressBar;
	private TextView progressText;
	private Button refineButton;
	private GridView materialGrid;
	ImageButton resultImage;
	private Button priceButton;

	private int curExp;

	int equLevel;
	/**
	 * Refining value parsed as an int; loadLevelInfo splits it into level, current and needed
	 * experience.
	 */
	int stepLevel;

	private com.zenvinor.sanguo.dao.CardDao materialDao;
	List materials;
	int gridSize;
	private int equType;
	MaterialAdapter materialAdapter;

	ActivityStackGroup tabGroup;
	private int requestCode;
	PopupWindow detailPopup;
	com.zenvinor.sanguo.dao.EquipDao2 refineDao;
	Context appContext;
	/**
	 * When true, the next successful refine shows the result popup, and the flag is then reset to
	 * false.
	 */
	Boolean pendingRefresh = false;
	/**
	 * Holds the pre-refine stat and type so the result popup can show old and new values side by
	 * side.
	 */
	EquInfo previewEqu = new EquInfo();
	private View.OnClickListener clickListener = new JingLianClickListener(this);
	int selectedCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuangbei_info);
		tabGroup = (ActivityStackGroup) getParent();
		appContext = this;
		// Must carry an EquInfo under this key, as openActivityWithEqu in the equipment list puts
		// it; equType must parse as an integer.
		equInfo = (EquInfo) this.getIntent().getParcelableExtra("qinghua_equ");
		equType = Integer.parseInt(equInfo.equType);
		refineDao = new com.zenvinor.sanguo.dao.EquipDao2(this);
		openDatabase();
		// Fills in equInfo's remaining fields from the local database before any view reads them.
		refineDao.loadDetail(equInfo);
		commitDatabase();
		refreshTitleViews();
		// The material grid becomes a square 60% of the screen width, applied in initViews.
		gridSize = (int) (screenWidth * 0.6);
		initViews();
	}

	/**
	 * 将经验值拆分成等级、当前经验和升级所需经验
	 * 
	 * @param exp
	 */
	private void loadLevelInfo(int exp) {
		// GameUtils.splitExp returns level, current experience and experience needed, in that
		// order; level 0 hides the level text.
		int[] infos = GameUtils.splitExp(exp);
		this.equLevel = infos[0];
		this.curExp = infos[1];
		this.maxExp = infos[2];
		// 显示等级
		if (equLevel == 0)
			levelText.setVisibility(View.INVISIBLE);
		else {
			levelText.setVisibility(View.VISIBLE);
			levelText.setText(GameUtils.getTitleByIndex(equLevel + ""));
		}

		// 显示经验
		updateProgress(curExp, maxExp);
	}

	private void updateProgress(int cur, int max) {
		progressBar.setMax(max);
		progressBar.setProgress(cur);
		// Example: cur 30 and max 100 show "30/100" with the bar 30% full.
		progressText.setText(cur + "/" + max);

	}

	/**
	 * 显示精炼结果
	 * 
	 * @param anchor
	 */
	private void showDetailPopup(View anchor) {
		View view = LayoutInflater.from(this).inflate(R.layout.refine_result,
				null);
		int width = LayoutParams.FILL_PARENT;
		int height = LayoutParams.WRAP_CONTENT;
		detailPopup = new PopupWindow(view, width, height, true);
		detailPopup.setBackgroundDrawable(new BitmapDrawable());
		detailPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		// Every field is filled from equInfo after the refine, except the before value, which
		// comes from previewEqu.
		ImageView equImage1 = (ImageView) view.findViewById(R.id.result_equ_img);
		ImageView equFrame1 = (ImageView) view.findViewById(R.id.result_equ_frame);
		TextView equNameTxt = (TextView) view.findViewById(R.id.result_name_txt);
		TextView equLevelTxt = (TextView) view.findViewById(R.id.result_level_txt);
		ImageView equStateImg2 = (ImageView) view.findViewById(R.id.equ_state_img2);
		ImageView equStateImg3 = (ImageView) view
				.findViewById(R.id.equ_state_img3);
		TextView equRankText = (TextView) view.findViewById(R.id.equ_rank_txt);
		TextView equNameTxt3 = (TextView) view.findViewById(R.id.equ_name_txt3);
		TextView equNameTxt2 = (TextView) view.findViewById(R.id.equ_name_txt2);
		TextView equInfoTxt1 = (TextView) view.findViewById(R.id.equ_info_txt1);
		TextView equInfoTxt2 = (TextView) view.findViewById(R.id.equ_info_txt2);
		TextView equInfoTxt3 = (TextView) view.findViewById(R.id.equ_info_txt3);

		Button refineBtn = (Button) view.findViewById(R.id.btn_equ_refine);
		ImageButton closeBtn = (ImageButton) view.findViewById(R.id.btn_close);

		// 装备基本信息
		// 显示装备和框
		setEquipFrame(equImage1, equFrame1, equInfo, 4);
		// 显示装备名称
		equNameTxt.setText(equInfo.equName);
		// 显示装备等级
		equLevelTxt.setText(GameUtils.getTitleByIndex(equInfo.equLevel));
		// 显示类型图标
		setTypeIcon(equStateImg2,equInfo);
		setTypeIcon(equStateImg3,equInfo);
		// 显示精炼前的数值
		equNameTxt3.setText(nameFor(previewEqu));
		// 显示精炼后的数值
		equNameTxt2.setText(nameFor(equInfo));
		equRankText.setText("+" + equInfo.refiningLevel);
		// 注册点击事件监听器
		refineBtn.setOnClickListener(clickListener);
		closeBtn.setOnClickListener(clickListener);
	}
	
	private void setTypeIcon(ImageView view,EquInfo equ){
		// 按类型显示图标
		String type = equ.equType;
		// Types other than 1, 2 and 3 leave the image unchanged.
		if (type.equals("1"))
			view.setImageResource(R.drawable.liandu);
		else if (type.equals("2"))
			view.setImageResource(R.drawable.atk);
		else if (type.equals("3"))
			view.setImageResource(R.drawable.pill);
	}
	
	private void refineEqu(EquInfo previousEqu,EquInfo refinedEqu){
		openWritableDatabase();
		// Opens a writable database just for this update and commits it right after; the DAO
		// receives the refined item first and the previous one second.
		new com.zenvinor.sanguo.dao.EquipDao(appContext)
		.updateRefine(refinedEqu,previousEqu);
		commitDatabase();
	}

	/**
	 * 按装备类型加载材料列表，并填入已拥有的数量
	 * 
	 * @param selectedGoods2
	 * @param equType
	 */
	private void loadMaterials(List selectedGoods2,int equType) {
		// Range passed to queryRange by type: type 1 gives 20 and 28, type 2 gives 29 and 37, type
		// 3 gives 40 and 48; any other type leaves both ends at 0.
		int stoneId = 0;
		switch (equType) {
		case 1:
			stoneId = 20;
			break;
		case 2:
			stoneId = 29;
			break;
		case 3:
			stoneId = 40;
			break;
		}
		materialDao = new com.zenvinor.sanguo.dao.CardDao(this);
		int endId = 0;
		switch (equType) {
		case 1: 
			endId = stoneId + 8;
			break;
		case 2:
			endId = stoneId + 8;
			break;
		case 3:
			endId = stoneId + 8;
			break;
		}
		openDatabase();
		materials = materialDao.queryRange(stoneId, endId);
		commitDatabase();
		// Owned counts from the server overwrite goodsNum on materials with the same goodsId;
		// materials missing from the server list keep the count read from the database.
		for(Object item : selectedGoods2){
			ItemInfo3 item3 = (ItemInfo3)item;
			
			for(Object data : materials){
				ItemInfo3 data3 = (ItemInfo3)data;
				if(data3.goodsId.equals(item3.goodsId))
					data3.goodsNum = item3.goodsNum;
			}
		}
	}	

	/**
	 * 按装备类型取对应的数值
	 * 
	 * @param equ
	 * @return
	 */
	private String nameFor(EquInfo equ) {
		 // Type 1 gives att, type 2 gives def, and any other type gives hp.
		 return (equ.equType.equals("1") ? equ.att : (equ.equType.equals("2") ? equ.def : equ.hp));
	}

	//精炼控件
	private void initViews() {
		equImage = (ImageView) findViewById(R.id.equ_img);
		equFrame = (ImageView) findViewById(R.id.equ_frame);
		equNameText = (TextView) findViewById(R.id.equ_name_txt);
		stateText = (TextView) findViewById(R.id.equ_state_txt);
		levelText = (TextView) findViewById(R.id.equ_level_txt);
		progressBar = (ProgressBar) findViewById(R.id.progress_level);
		progressText = (TextView) findViewById(R.id.progress_text);
		refineButton = (Button) findViewById(R.id.btn_refine);
		materialGrid = (GridView) findViewById(R.id.gr_material);
		resultImage = (ImageButton) findViewById(R.id.img_equ_refiner);
		priceButton = (Button) findViewById(R.id.btn_equ_value);
		refineButton.setOnClickListener(clickListener);
		resultImage.setOnClickListener(clickListener);
		// 调整材料显示列表的尺寸
		LinearLayout.LayoutParams gridLayoutParams = (android.widget.LinearLayout.LayoutParams) this.materialGrid
				.getLayoutParams();
		// The grid becomes a centred gridSize square.
		gridLayoutParams.width = gridSize;
		gridLayoutParams.height = gridSize;
		gridLayoutParams.gravity = Gravity.CENTER;
		materialGrid.setLayoutParams(gridLayoutParams);
		setEquipFrame(equImage,equFrame,equInfo,4);
		priceButton.setText(equInfo.equPrice);
		equNameText.setText(equInfo.equName);
		stateText.setText(GameUtils.getEquipTypeName(equInfo));

		// refiningValue must be numeric; it drives the initial level bar.
		stepLevel = Integer.parseInt(equInfo.refiningValue);
		loadLevelInfo(stepLevel);

		// Starts the goods download; the grid gets its adapter only when that reply is parsed.
		requestMaterials();
	}

	/**
	 * 请求材料列表
	 */
	private void requestMaterials() {
		requestCode = 4;
		Map params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayer().groupId);
		params.put("Type", "2");
		params.put("MAC", deviceId);
		sendRequest("http://game-server.example/Goods/GoodsInfo.svc?wsdl", "GetGoodsInfoNEW", "http://tempuri.org/IGoodsInfo/GetGoodsInfoNEW", params, this);
	}

	/**
	 * Chosen materials keyed by goods id string, with the count to spend as value; cleared when a
	 * refine reply arrives.
	 */
	Map selectedGoods = new HashMap();

	/**
	 * 应用精炼结果
	 * 
	 * @param newEqu
	 */
	private void applyRefineResult(EquInfo newEqu) {
		// Only the stat matching equType is swapped; the type is copied so nameFor on previewEqu
		// reads the same field. Level, refining and refiningValue take the server's values
		// whatever the type.
		previewEqu.equType = equInfo.equType;
		if (equInfo.equType.equals("1")) {
			previewEqu.att = equInfo.att;
			equInfo.att = newEqu.att;
		} else if (equInfo.equType.equals("2")) {
			previewEqu.def = equInfo.def;
			equInfo.def = newEqu.def;
		} else if (equInfo.equType.equals("3")) {
			previewEqu.hp = equInfo.hp;
			equInfo.hp = newEqu.hp;
		}
		equInfo.equRefining = newEqu.equRefining;
		equInfo.equLevel = newEqu.equLevel;
		equInfo.refiningValue = newEqu.refiningValue;

	}

	/**
	 * 提交精炼材料
	 */
	final void submitRefine() {

		// 提交精炼请求到服务器
		if (selectedGoods == null || selectedGoods.isEmpty())
			return;
		// requestCode is set only when a request is submitted below.
		requestCode = 5;

		showLoadingDialog(getParent(),"");
		
		String goodsIds = "";
		String goodsNums = "";
		for (Object key : selectedGoods.keySet()) {
			goodsIds += ((String) key + ",");
			goodsNums += (selectedGoods.get(key) + ",");
		}

		// Keys and values come from the same iteration, so positions line up: {21: 2, 23: 1} gives
		// "21,23" and "2,1" in the map's iteration order, with the trailing comma cut from each.
		goodsIds = goodsIds.substring(0, goodsIds.length() - 1);
		goodsNums = goodsNums.substring(0, goodsNums.length() - 1);
		Map params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayer().groupId);
		params.put("EquInfoID", equInfo.id);
		params.put("GoodsID", goodsIds);
		params.put("GoodsNum", goodsNums);
		params.put("MAC", deviceId);
		sendRequest("http://game-server.example/Equ/EquInfo.svc?wsdl", "EquInfo_Refining", "http://tempuri.org/IEquInfo/EquInfo_Refining", params, this);
	}

	private void parseRefineResult(Object deviceObj) {
		if (deviceObj == null) {
			return;
		}
		// The selection is cleared before parsing, so it is emptied even if the reply cannot be
		// parsed.
		selectedGoods.clear();
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp;
		try {
			sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			EquInfoHandler equHandler = new EquInfoHandler();
			xr.setContentHandler(equHandler);
			sp.parse(new InputSource(new StringReader(deviceObj.toString())),
					equHandler);
			List equInfos = equHandler.getEquInfos();
			// Only the first parsed item is used; an empty list throws and is caught below,
			// leaving equInfo unchanged.
			EquInfo newEqu = (EquInfo) equInfos.get(0);

			applyRefineResult(newEqu);
			// 更新装备数据库数据
			refineEqu(previewEqu, equInfo);
			stepLevel = Integer.parseInt(equInfo.refiningValue);
			loadLevelInfo(stepLevel);
			
			//预览
			if(pendingRefresh){
			showDetailPopup(equNameText);	
			pendingRefresh = false;
			}
			resultImage.setImageResource(R.drawable.cardmystery);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleDeviceObject(Object deviceObj) {
		super.handleDeviceObject(deviceObj);
		String ret = deviceObj == null ? null : deviceObj.toString();

		// Null or the "device" network-failure marker is ignored for both request kinds.
		if (ret == null || ret.equals("device")) {
			return;
		}

		// requestCode is not reset here, so it keeps the value of the last request sent.
		switch (requestCode) {
		case 4:
			parseMaterials(deviceObj);
			break;
		case 5:
			parseRefineResult(deviceObj);
			break;
		}
	}

	private void parseMaterials(Object deviceObj) {
		if (deviceObj != null) {
			String str = deviceObj.toString();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			try {
				sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				GoodsHandler2 goodsHandler = new GoodsHandler2(false);
				xr.setContentHandler(goodsHandler);
				sp.parse(new InputSource(new StringReader(str)), goodsHandler);
				loadMaterials(goodsHandler.getGoods(), equType);

				// A new adapter is created on every goods reply, after materials has been rebuilt.
				materialAdapter = new MaterialAdapter(this);
				materialGrid.setAdapter(materialAdapter);

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
