/*
 * Lets the player create an alliance. showLoadingDialog is overridden to open a name-entry dialog
 * instead of a loading indicator. createAlliance closes that dialog, shows the base loading
 * indicator and sends the name to the server. handleDeviceObject maps negative reply codes to
 * toasts and parses any other reply as XML; its first two records, the new alliance and the
 * player, are used to open LianMengDaDingActivity inside the parent group. loadingDialog2 holds
 * the one open name dialog, and getDeviceId2 closes it.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;
import com.zenvinor.sanguo.parser.AllianceHandler;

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

public class LianMengMianActivity extends BaseActivity {

	//布局组件
	private Button createButton; //创建联盟--》联盟大厅
	private Button cancelButton; //取消--》联盟大厅

	/**
	 * 界面点击事件监听
	 */
	private View.OnClickListener clickListener = new LianMengMianClickListener(this);
	
	//活动组
	ActivityGroupHost parentGroup;
	
	//创建联盟弹出框相关组件
	EditText allianceNameInput;
	/**
	 * Looked up again from the dialog view each time the name dialog is built, and wired to the
	 * shared click listener.
	 */
	private Button confirmButton;

	/*
	 * 创建-》联盟弹出框相关组件变量。
	 */
	private CustomDialog loadingDialog2;
	
	/**
	 * 初始化屏幕相关数据
	 * 取得界面上的部分组件，设置组件的监听器。
	 */
	private void initScreenMetrics(){
		//取得界面组件
		createButton = (Button) this.findViewById(R.id.lmm_btn_lianmeng_create);
		cancelButton = (Button) this.findViewById(R.id.lmm_btn_cancel);
		//设置监听器
		createButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	/**
	 * 连接游戏服务器取得创建联盟结果
	 */
	void createAlliance(String allianceName) {
		// The name dialog is closed and the base loading indicator is shown while the request runs.
		getDeviceId2();
		// super is needed here: calling the overridden showLoadingDialog would reopen the name
		// dialog instead of the loading indicator.
		super.showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getUserInfo().groupId);
		params.put("AllianceName", allianceName);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game.example/Alliance/Alliance.svc?wsdl",
				"CreateAlliance",
				"http://tempuri.org/IAlliance/CreateAlliance",
				params, this);
	}

	/**
	 * 关闭创建联盟弹出框。
	 */
	final void getDeviceId2(){
		// Does nothing when no dialog is open, so it can be called repeatedly; clearing the field
		// keeps a later call from dismissing the same dialog again.
		if (loadingDialog2 != null) {
			loadingDialog2.dismiss();
			loadingDialog2 = null;
		}
	}

	/**
	 * 重新自定义showLoadingDialog()显示创建联盟弹出框
	 */
	@Override
	public void showLoadingDialog(Context context, String title){
		// Any previous name dialog is closed first, so loadingDialog2 only ever refers to the one
		// on screen; the context and title arguments are not used.
		getDeviceId2();

		LayoutInflater inflater = (LayoutInflater) getParent().getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.madat_dialog_gokunaike_juqing_create_manor, null);

		loadingDialog2 = new CustomDialog(this, getParent(), R.style.MyDialog);
		// The dialog takes 85% of the screen width and 65% of its height, truncated to int: a 720
		// by 1280 screen gives 612 by 832.
		loadingDialog2.setContentView(view,
				new ViewGroup.LayoutParams((int) (screenWidth * 0.85),
						(int)(screenHeight * 0.65)));

		loadingDialog2.show();
		// Touches outside the dialog do not close it.
		loadingDialog2.setCanceledOnTouchOutside(false);
		
		allianceNameInput = (EditText)view.findViewById(R.id.mdt_edit_create_legion_name);
		confirmButton = (Button)view.findViewById(R.id.mdt_btn_create_legion_confirm);
		confirmButton.setOnClickListener(clickListener);

	}

	/**
	 * 接收连接游戏服务器返回的xml文件，解析xml文件取得创建联盟后本人和联盟的信息。
	 */
	@Override
	public void handleDeviceObject(Object obj){
		super.handleDeviceObject(obj);
		String datas = obj.toString();
		if (datas != null && !datas.equals("device")) {
			// Codes -1 to -6 and -8 each get their own toast; any reply not matching these codes,
			// including other numbers, goes on to the XML parser.
			if (datas.equals("-1")) {
				showToast(this, "主公您等级不够，不能创建联盟");
			} else if (datas.equals("-2")) {
				showToast(this, "主公您VIP等级不够，不能创建联盟");
			} else if (datas.equals("-3")) {
				showToast(this, "主公您没有建盟令，不能创建联盟");
			} else if (datas.equals("-4")) {
				showToast(this, "改联盟名已存在");
			} else if (datas.equals("-5")) {
				showToast(this, "主公您您已加入联盟");
			} else if (datas.equals("-6")) {
				showToast(this, "主公您银两不够，不能创建联盟");
			} else if (datas.equals("-8")) {
				showToast(this, "创建失败！");
			} else {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser parser;
				try {
					parser = spf.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					AllianceHandler	handler = new AllianceHandler();
					xmlReader.setContentHandler(handler);
					// The reply string itself is parsed, and the handler collects the records in
					// document order.
					parser.parse(new InputSource(new StringReader(obj.toString())), handler);

					List list = handler.getResults();
					// The first record is passed on as object1 and the second as object2, the keys
					// the alliance screens read back. A reply with fewer than two records throws
					// IndexOutOfBoundsException here.
					LianMengInfo info1 = (LianMengInfo) list.get(0);
					LianMengInfo info2 = (LianMengInfo) list.get(1);
					// The child is started through parentGroup with FLAG_ACTIVITY_CLEAR_TOP rather
					// than through startActivity, so it opens inside the host group.
					Intent intent = new Intent(LianMengMianActivity.this,LianMengDaDingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("object1", info1);
					intent.putExtra("object2", info2);
					intent.putExtra("page", "lm_main");
					parentGroup.startChild("LianMengDaDingActivity", intent);
				}catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
					showToast(this, "创建失败！");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 生命周期方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lianmeng_mian_layout);
		parentGroup = (ActivityGroupHost) this.getParent();
		initScreenMetrics(); //初始化屏幕相关数据。
	}//生命周期方法
	
}
