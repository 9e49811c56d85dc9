/*
 * Shows the player's equipment as a list split by type, lets the player pick items and sell them
 * to the game server, and opens child screens for a chosen item. onResume either rebuilds the list
 * from the local database or, when data is not yet synced, fetches it from the server. The reply
 * arrives in handleDeviceObject, which uses requestCode to route it to parseAndShow or
 * handleSellResult. The full query result is grouped by equType into groupedEqus, and showList
 * copies one group into equList before notifying the adapter. mode and selectedEqus carry the sell
 * flow across enterSellMode, applyFilter and sellSelected.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.parser.EquInfoHandler;
import com.zenvinor.sanguo.util.GameUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ZhuangBeiActivity extends BaseActivity {

	private ViewStub firstStub, secondStub;
	/**
	 * Copy of every equipment row from the last reloadEqus, kept separately because equList is
	 * cleared and refilled with whichever group or subset is on screen.
	 */
	private List allEqus = new ArrayList();
	private EquListAdapter adapter;
	private ListView listView;
	byte mode = 1; // 列表模式：1-普通模式；2-出售模式
	private Button confirmButton, cancelButton,footerButton,sellModeButton;
	private com.zenvinor.sanguo.dao.EquipDao equDao;
	private TextView statusText;
	private RadioGroup typeGroup;
	private Map groupedEqus; // 按类型分组的装备
	private ImageView emptyImage;
	private ActivityStackGroup tabGroup;
	private String currentType = "1"; // 当前装备类型
	/**
	 * Set to 1 while the equipment download is in flight; a reply arriving with 0 is treated as a
	 * sell result.
	 */
	private int requestCode = 0;
	private View.OnClickListener clickListener = new ZhuangBeiClickListener(this);

	/**
	 * Shared by the confirm and filter popups; each show replaces the reference, so it points at
	 * the most recently opened one.
	 */
	PopupWindow popupWindow;
	CheckBox rankCheckBox1, rankCheckBox2, rankCheckBox3;
	CheckBox equCheckBox1, equCheckBox2, equCheckBox3, equCheckBox4;
	/**
	 * List currently on screen; showList refills it in place once it exists, and filterAvailable
	 * and applyFilter read it as the current view.
	 */
	List equList;
	private List availableTypes; // 列表中出现的品质值
	/**
	 * Sent by sellSelected as the sale set; applyFilter also overwrites it with the items matching
	 * the checked qualities.
	 */
	List selectedEqus = new ArrayList(); // 选中的装备列表

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuangbei);
		tabGroup = (ActivityStackGroup) getParent();
		equDao = new com.zenvinor.sanguo.dao.EquipDao(this);
		// 打开数据库
		openWritableDatabase();
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		firstStub = (ViewStub) findViewById(R.id.all_equ_stub);
		secondStub = (ViewStub) findViewById(R.id.type_equ_stub);
		// Both stubs are inflated before the lookups below so any views they hold are attached and
		// can be found by id.
		firstStub.inflate();
		secondStub.inflate();

		confirmButton = (Button) findViewById(R.id.btn_confim);
		sellModeButton = (Button)findViewById(R.id.btn_mode2);
		cancelButton = (Button) findViewById(R.id.btn_cancel);

		emptyImage = (ImageView) findViewById(R.id.empty_img);

		// 类型选择
		typeGroup = (RadioGroup) findViewById(R.id.equ_type_group);
		sellModeButton.setOnClickListener(clickListener);
		statusText = (TextView) findViewById(R.id.equ_status_txt);

		// 列表底部按钮
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View footerView = layoutInflater.inflate(R.layout.list_footer2, null);
		footerButton =	(Button) footerView.findViewById(R.id.confim_btn);
		
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);

		// LinkedHashMap keeps the types in the order groupByType first meets them.
		groupedEqus = new LinkedHashMap();
		listView = (ListView) findViewById(R.id.equ_lv);
		// Added here, before reloadEqus sets the adapter; on older Android versions a footer
		// cannot be added after setAdapter.
		listView.addFooterView(footerView);
		cancelButton.setVisibility(Button.VISIBLE);

	}

	/**
	 * 启动合成
	 */
	final void openCompose(){
		// The screen is started inside the hosting tab group under its simple class name rather
		// than as a separate activity.
		Intent intent = new Intent(this, ZhuangbeiHechengActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		tabGroup.startChild(ZhuangbeiHechengActivity.class.getSimpleName(),intent);
	}
	
	/**
	 * 带上装备启动子页面
	 */
	void openActivityWithEqu(Class cls,Object equ){
		Intent intent = new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		// Stored under the key the refine screen reads back with getParcelableExtra; equ must be
		// an EquInfo or the cast throws.
		intent.putExtra("qinghua_equ", (EquInfo)equ);
		tabGroup.startChild(cls.getSimpleName(),intent);
	}
	
	/**
	 * 按类型把装备分组
	 */
	private void groupByType(Map groupMap, List equList) {
		// Clears and rebuilds groupMap in place. Example: items of types 1, 3, 1 give {1: [first,
		// third], 3: [second]}; a type with no items has no key, so lookups for it return null.
		if (!groupMap.isEmpty())
			groupMap.clear();

		for (Object obj : equList) {
			String type = ((EquInfo) obj).equType;
			if (groupMap.get(type) == null) {
				groupMap.put(type, new ArrayList());
			}
			((List) (groupMap.get(type))).add(obj);
		}
	}

	/**
	 * 主公等级不低于18且装备品质不是3或4时返回true
	 */
	Boolean canOperateEqu(EquInfo equ) {
		Boolean result = true;
		// A null level counts as 0, while a non-numeric level makes parseInt throw. Example: level
		// 20 with rank 2 gives true, rank 3 gives false, and level 17 gives false for any rank.
		return (getSuiApp().getPlayer().level == null ? 0 : Integer.parseInt(getSuiApp().getPlayer().level)) < 18
				? Boolean.valueOf(false)
				: !equ.equRank.equals("3") && !equ.equRank.equals("4") ? result : Boolean.valueOf(false);
	}

	/**
	 * 显示确认弹出框
	 */
	void showConfirmPopup(View anchor) {
		View view = LayoutInflater.from(this).inflate(R.layout.confirm_popup, null);
		// Focusable popup at 95% of screen width, centred over anchor; its three buttons all
		// report to the shared clickListener.
		popupWindow = new PopupWindow(view, (int) (screenWidth * 0.95), LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		Button okBtn = (Button) view.findViewById(R.id.btn_popup_ok);
		Button cancelBtn = (Button) view.findViewById(R.id.btn_popup_cancel);
		ImageButton closeBtn = (ImageButton) view.findViewById(R.id.btn_popup_close);
		okBtn.setOnClickListener(clickListener);
		cancelBtn.setOnClickListener(clickListener);
		closeBtn.setOnClickListener(clickListener);
	}

	final void enterSellMode() {
		// mode 2 makes reloadEqus hide the footer; any earlier selection is dropped so the sale
		// starts empty.
		mode = 2;
		if (!selectedEqus.isEmpty())
			selectedEqus.clear();
		emptyImage.setVisibility(View.VISIBLE);
		emptyImage.setImageResource(R.drawable.shouting);
		typeGroup.setVisibility(View.GONE);
		statusText.setText("");
		confirmButton.setText("确定");
		// 隐藏取消、显示出售选择
		cancelButton.setVisibility(View.GONE);
		footerButton.setVisibility(View.GONE);
		// Only entries from the list currently shown with no genId or with place "0" are offered,
		// so the choice stays within the current type group.
		showList(filterAvailable());
	    sellModeButton.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Restores the normal controls that enterSellMode hid; it does not touch mode, which
	 * sellSelected has already set back to 1.
	 */
	private void showSellControls(){
		emptyImage.setVisibility(View.GONE);
		typeGroup.setVisibility(View.VISIBLE);
		statusText.setText(getString(R.string.main_title));
		confirmButton.setText("出售");
		cancelButton.setVisibility(View.VISIBLE);
		sellModeButton.setVisibility(View.GONE);
		secondStub.setVisibility(View.VISIBLE);
	}

	/**
	 *  确定出售
	 */
	final void sellSelected() { // 取出所选装备的id
		// Mode returns to 1 before the request, so the reload triggered by a successful reply
		// shows the footer again.
		mode = 1;
		if (!selectedEqus.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for (Object obj : selectedEqus) {
				sb.append(((EquInfo) obj).id + ",");
			}
			// Drops the trailing comma: ids 12 and 15 give "12,15".
			sb.delete(sb.length() - 1, sb.length());

			// 向服务器发送出售装备的申请
			showLoadingDialog(getParent(),"");
			Map params = new LinkedHashMap();
			params.put("GroupID", getSuiApp().getPlayer().groupId);
			params.put("EquInfoID", sb.toString());
			params.put("MAC", deviceId);
			// requestCode is left at 0 here, so handleDeviceObject passes the reply to
			// handleSellResult.
			sendRequest("http://game-server.example/Equ/EquInfo.svc?wsdl", "EquInfoSell", "http://tempuri.org/IEquInfo/EquInfoSell", params, this);
		} else {
			// Nothing selected: leave sell mode without contacting the server.
			showSellControls();
			refreshList();
			footerButton.setVisibility(View.VISIBLE);
			footerButton.setOnClickListener(clickListener);
		}

	}

	/**
	 * 过滤未穿
	 * @return
	 */
	final List filterAvailable() {
		List equList = new ArrayList();
		for (Object obj : this.equList) {
			EquInfo equ = (EquInfo) obj;
			// Reads the displayed equList, not allEqus.
			if (equ.genId == null || (equ.place != null && equ.place.equals("0"))) {
				equList.add(equ);
			}
		}
		return equList;
	}

	/**
	 * 重新加载已拥有的装备
	 */
	private void reloadEqus() {
		// 从数据库中读取装备列表, 并按稀有、等级、价格排序
		
		equList = equDao.query(0, "", "e_base.EquRank,e.EquLevel desc,e.EquPrice desc");
		// 排序全部装备
		GameUtils.sortList(equList, true);
		if (!allEqus.isEmpty())
			allEqus.clear();
		allEqus.addAll(equList);
		// 按类型分组
		groupByType(groupedEqus, equList);
		switch (mode) {
		case 1:// 显示底部按钮
			footerButton.setVisibility(Button.VISIBLE);
			footerButton.setOnClickListener(clickListener);
			break;
		case 2:// 隐藏底部按钮
			footerButton.setVisibility(Button.GONE);
			break;
		}
		
		this.refreshList();
		// The adapter is created once; later reloads only notify it from showList.
		if (adapter == null) {
			adapter = new EquListAdapter(this);
			listView.setAdapter(adapter);
		}
		
	}

	/// 刷新列表内容
	private void refreshList() {
		// A type with no group yields null, which showList turns into an empty list.
		showList((List) groupedEqus.get(currentType));
	}

	/**
	 * 用给定内容替换列表数据并刷新
	 */
	private void showList(List list) {
		if (list != null) {
			// Refilled in place so the existing list object stays the one in use; a null argument
			// instead replaces it with a new empty list.
			if (equList != null) {
				equList.clear();
				equList.addAll(list);
			} else {
				equList = list;
			}
		} else {
			equList = new ArrayList();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	// 选择类别
	protected void showFilterPopup(View parentView) {

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View view = layoutInflater.inflate(R.layout.filter_panel, null);

		int width = LayoutParams.FILL_PARENT;
		// The popup spans the full width and 80% of screen height, placed 5% of the height down
		// from the top.
		int height = (int) (screenHeight * 0.8);
		int y = (int) (screenHeight * 0.05);
		popupWindow = new PopupWindow(view, width, height, true);
		popupWindow.showAtLocation(parentView, Gravity.TOP, 0, y);

		// 类型
		rankCheckBox1 = (CheckBox) view.findViewById(R.id.chk_rank1);
		rankCheckBox2 = (CheckBox) view.findViewById(R.id.chk_rank2);
		rankCheckBox3 = (CheckBox) view.findViewById(R.id.chk_rank3);

		// 品质
		equCheckBox1 = (CheckBox) view.findViewById(R.id.chk_equ1);
		equCheckBox2 = (CheckBox) view.findViewById(R.id.chk_equ2);
		equCheckBox3 = (CheckBox) view.findViewById(R.id.chk_equ3);
		equCheckBox4 = (CheckBox) view.findViewById(R.id.chk_equ4);

		// Quality boxes are enabled only for values present in the list returned for the current
		// equList.
		availableTypes = GameUtils.distinctFieldValues(equList);

		equCheckBox1.setEnabled(availableTypes.contains("1"));
		equCheckBox2.setEnabled(availableTypes.contains("2"));
		equCheckBox3.setEnabled(availableTypes.contains("3"));
		equCheckBox4.setEnabled(availableTypes.contains("4"));

		// 按当前类型默认勾选
		checkDefaultType();
		Button cancelBtn = (Button)view.findViewById(R.id.btn_cancel_select);
		Button confirmBtn = (Button)view.findViewById(R.id.btn_confim_select);
		
		cancelBtn.setOnClickListener(clickListener);
		confirmBtn.setOnClickListener(clickListener);
		
	}
	
	@Override
	public void handleDeviceObject(Object deviceObj) {
		super.handleDeviceObject(deviceObj);
		switch(requestCode){
		case 1:
			// "device" marks a failed network call, shown as a toast instead of being parsed.
			if (deviceObj != null && !deviceObj.toString().equals("device"))
				parseAndShow(deviceObj.toString());
			else
				showToast(getApplicationContext(), getResources().getString(R.string.network_error));
			break;
		default:
			if(deviceObj != null)
				handleSellResult(deviceObj.toString());
			break;
		}
		// Reset after every reply so a later sell reply takes the default branch.
		requestCode = 0;
	}
	
    public void requestEquInfo() {
    	requestCode = 1;
    	showLoadingDialog(getParent(),"");
		Map params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().groupInfo.groupId);
		params.put("GenID", "0");
		params.put("MAC", deviceId);
		sendRequest("http://game-server.example/Equ/EquInfo.svc?wsdl", "GetEquInfoNew", "http://tempuri.org/IEquInfo/GetEquInfoNew", params, this);

		
	}
    
    private void parseAndShow(String xmlString){
    	SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser = null;
		XMLReader reader = null;
		try {
			parser = factory.newSAXParser();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		try {
			reader = parser.getXMLReader();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		EquInfoHandler handler = new EquInfoHandler();
		reader.setContentHandler(handler);
		try {
			parser.parse(
					new InputSource(new StringReader(xmlString)),
					handler);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		List equInfos = handler.getEquInfos();
		// 添加装备数据到数据库
		equDao.clearAll();
		equDao.insertAll(equInfos);
		setDataSynced(true);
		// 显示装备列表
		reloadEqus();
    }
    
	public void handleSellResult(String deviceObj) {
		if(deviceObj == null)
		{
			showTitleDialog("主公， 出售失败" + deviceObj, this.getParent());
			showSellControls();
			refreshList();
			footerButton.setVisibility(View.VISIBLE);
			footerButton.setOnClickListener(clickListener);
		}else {
			if (deviceObj.equals("device")) {
				showToast(getApplicationContext(),
						getResources().getString(R.string.network_error));
				showSellControls();
				refreshList();
				footerButton.setVisibility(View.VISIBLE);
				footerButton.setOnClickListener(clickListener);
			} else {
				// A reply containing "-" is treated as failure; any other reply is read as the
				// silver earned and must parse as an integer.
				if (deviceObj.contains("-")) {
					// 出售失败
					showTitleDialog("主公， 出售失败" + deviceObj, this.getParent());
					showSellControls();
					refreshList();
					footerButton.setVisibility(View.VISIBLE);
				footerButton.setOnClickListener(clickListener);
					refreshPlayerPanel();
				} else {
					// 出售成功
					equDao.deleteAll(selectedEqus);
					showTitleDialog("主公， 出售成功，获得" + deviceObj + "银两",
							this.getParent());
					showSellControls();
					// 更新界面
					reloadEqus();
					// 加钱
					int newCash = Integer.parseInt(footerText.getText()
							.toString())
							+ Integer.parseInt(deviceObj.toString());
					footerText.setText(String.valueOf(newCash));
					getSuiApp().getPlayer().silver = String.valueOf(newCash);
					getSuiApp().savePlayer(getSuiApp().getPlayer());
				}
			}
		}
		
	}

	/**
	 * 是否包含品质为1或2、或类型为3的装备
	 * @param selectedEqus
	 * @return
	 */
	boolean containsRefinable(List selectedEqus){
		// True as soon as one item has rank 1 or 2 or type 3; an empty list gives false.
		boolean canRefine = false;
		for(Object o : selectedEqus){
			EquInfo equ = (EquInfo)o;
			if(equ.equRank.equals("1")||equ.equRank.equals("2") || equ.equType.equals("3")){
				canRefine = true;
				break;
			}
		}
		return canRefine;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Commits the writable database opened in onCreate.
		commitDatabase();
	}

	/**
	 * 切换装备类型
	 */
	public void btnOnClick(View v) {
		// Ids other than the three rank buttons are ignored and leave currentType unchanged.
		switch (v.getId()) {
		case R.id.check_rank1:
			currentType = "1";
			showList((List) groupedEqus.get(currentType));
			break;
		case R.id.check_rank2:
			currentType = "2";
			showList((List) groupedEqus.get(currentType));
			break;
		case R.id.check_rank3:
			currentType = "3";
			showList((List) groupedEqus.get(currentType));
			break;
		}
	}

	/**
	 * 按勾选的品质挑出装备，排序后放在列表前面，其余装备跟在后面
	 */
	void applyFilter() {
		// Collects the checked quality digits into one string, so boxes 1 and 3 give "13", then
		// tests each item's equRank against it with contains.
		String equs = "";
		if (equCheckBox1.isChecked()) {
			equs += "1";
		}
		if (equCheckBox2.isChecked()) {
			equs += "2";
		}
		if (equCheckBox3.isChecked()) {
			equs += "3";
		}
		if (equCheckBox4.isChecked()) {
			equs += "4";
		}
		
		if (!selectedEqus.isEmpty())
			selectedEqus.clear();
		for (Object obj : equList) {
			EquInfo equ = (EquInfo) obj;
			if (equs.contains(equ.equRank))
				selectedEqus.add(equ);
		}
		// Snapshot of the old order, needed because equList is cleared next. Example: [a rank 2, b
		// rank 1, c rank 3] with "13" becomes b and c, sorted by GameUtils.sortList, followed by
		// a.
		List luancuo = new ArrayList();
		luancuo.addAll(equList);
		GameUtils.sortList(selectedEqus, true);
		equList.clear();
		equList.addAll(selectedEqus);

		for (Object obj : luancuo) {
			if (!selectedEqus.contains(obj))
				equList.add(obj);
		}

		// Needs the adapter created by reloadEqus.
		adapter.notifyDataSetChanged();
	}

	protected void confirmFilter() {
		// Each group needs at least one tick; otherwise a tip dialog appears and the popup stays
		// open. Only the quality boxes feed applyFilter.
		if (!rankCheckBox1.isChecked() && !rankCheckBox2.isChecked()
				&& !rankCheckBox3.isChecked()) {
			showTitleDialog(getString(R.string.rank_select_tip), this.getParent());
			return;
		}
		if (!equCheckBox1.isChecked() && !equCheckBox2.isChecked()
				&& !equCheckBox3.isChecked() && !equCheckBox4.isChecked()) {
			showTitleDialog(getString(R.string.type_select_tip), this.getParent());
			return;
		}
		applyFilter();
		dismissPopup(popupWindow);
	}

	void checkDefaultType() {
		// Ticks and enables the box for currentType; values other than 1 to 3 leave all three
		// boxes untouched.
		switch (GameUtils.parseIntSafe(currentType)) {
		case 1:
			rankCheckBox1.setEnabled(true);
			rankCheckBox1.setChecked(true);
			break;
		case 2:
			rankCheckBox2.setEnabled(true);
			rankCheckBox2.setChecked(true);
			break;
		case 3:
			rankCheckBox3.setEnabled(true);
			rankCheckBox3.setChecked(true);
			break;
		}
	}

	@Override
	protected void onResume() {
		// Synced data is read from the database; otherwise the server list is requested, and the
		// list is rebuilt when the reply reaches handleDeviceObject.
		if (isDataSynced()) {
			reloadEqus();
		}
		else {
			requestEquInfo();
		}
		refreshTitleViews();
		super.onResume();
	}

}
