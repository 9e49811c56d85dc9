/*
 * Searches for other groups to befriend, lists the results and sends friend requests to the
 * server. onCreate binds the views, fills the search field with the player's own level, works out
 * maxFriends from that level and loads a first list through loadGroupFriends. searchFriend loads a
 * list filtered by level or name, and requestFriend sends a friend request through
 * requestGroupInfo. Both requests set the shared listMode flag first, so handleDeviceObject reads
 * the next reply as either a friend list in XML or a request status code.
 */
package com.zenvinor.sanguo.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChatMessage;
import com.zenvinor.sanguo.parser.MessageHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AddFriendActivity extends BaseGameActivity {
	ActivityStackGroup parent;
	TextView searchText;
	private Button searchButton;
	private Button refreshButton;
	private ListView friendList;
	List<ChatMessage> friends;
	private FriendListAdapter friendAdapter; // 好友列表的适配器
	int maxFriends;
	int friendCount;

	private String groupLevel = "";
	private String groupName = "";

	Map params = new HashMap();
	private boolean listMode = true;
	private View.OnClickListener clickListener = new ButtonClickListener(this);

	/**
	 * Gives 45 + 5 × level for levels 2 to 14, so level 5 gives 70 and level 14 gives 115; any
	 * other level keeps the default of 50.
	 */
	private int levelToMaxFriends(int gameLevel) {
		int maxFriends = 50;
		switch (gameLevel) {
		case 2:
			maxFriends = 55;
			break;
		case 3:
			maxFriends = 60;
			break;
		case 4:
			maxFriends = 65;
			break;
		case 5:
			maxFriends = 70;
			break;
		case 6:
			maxFriends = 75;
			break;
		case 7:
			maxFriends = 80;
			break;
		case 8:
			maxFriends = 85;
			break;
		case 9:
			maxFriends = 90;
			break;
		case 10:
			maxFriends = 95;
			break;
		case 11:
			maxFriends = 100;
			break;
		case 12:
			maxFriends = 105;
			break;
		case 13:
			maxFriends = 110;
			break;
		case 14:
			maxFriends = 115;
			break;
		}
		return maxFriends;
	}

	// 供外部监听器调用的好友申请入口
	static void requestFriend(AddFriendActivity activity, String groupID) {
		activity.requestGroupInfo(groupID);
	}

	/**
	 * 绑定控件并设置点击监听
	 */
	private void initScreenMetrics() {
		// Must run after setContentView, or findViewById finds none of these controls.
		searchText = (TextView) findViewById(R.id.controlTextEdit1);
		searchButton = (Button) findViewById(R.id.controlButton1);
		refreshButton = (Button) findViewById(R.id.controlButton2);
		friendList = (android.widget.ListView) findViewById(R.id.controlListView1);

		// The search field shares the buttons' listener, so tapping the field is handled like a
		// button press.
		searchText.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
	}

	private void requestGroupInfo(String groupID) {
		// Cleared before sending so that handleDeviceObject treats the reply as a status code, not
		// as XML.
		listMode = false;
		showLoadingDialog(this.getParent(), "");
		// LinkedHashMap keeps the parameters in insertion order. FromID and Title come from the
		// player's own group, and GroupID is the target.
		Map requestParams = new LinkedHashMap();
		requestParams.put("GroupID", groupID);
		requestParams.put("FromID", getSuiApp().getGroupInfo().groupId);
		requestParams.put("Title", getSuiApp().getGroupInfo().groupName);
		requestParams.put("Content", "对方申请加您好友，是否同意？");
		requestParams.put("Type ", "2");
		requestParams.put("Isok ", "0");
		requestParams.put("MAC", deviceId);
		sendRequest("http://game-server.example/Group/GroupInfo.svc?wsdl",
				"Messenger_ADD",
				"http://tempuri.org/IGroupInfo/Messenger_ADD",
				requestParams, this);
	}

	/**
	 * 弹出查找好友的输入对话框
	 */
	final void getDeviceId2() {
		// Inflates the entry view, fills it with the current search text and hands its EditText to
		// the confirm listener. The dialog uses the parent activity as its context.
		LayoutInflater factory = this.getLayoutInflater();
		// 从外部获取 dialog需要显示的界面
		final View textEntryView = factory.inflate(
				R.layout.alert_dialog_text_entry, (ViewGroup) findViewById(R.id.codeHint));
		((EditText) textEntryView.findViewById(R.id.codeHintEdit))
				.setHint("请输入角色名或者等级。");
		((EditText) textEntryView.findViewById(R.id.codeHintEdit))
				.setText(((TextView) searchText).getText().toString());
		new AlertDialog.Builder(this.getParent())
				.setTitle("查找好友")
				.setView(textEntryView)
				.setMessage("主公，请输入角色名或者等级。")
				// 监听左按钮
				.setPositiveButton("确定",
						new AddFriendInputListener(this,
								(EditText) textEntryView
										.findViewById(R.id.codeHintEdit)))
				// 监听右按钮
				.setNegativeButton("取消", new AddFriendClearListener(this))
				.show();
	}

	private boolean isDigits(String value) {
		// "*" also matches the empty string, but searchFriend rejects empty input before calling
		// this.
		Pattern pattern = java.util.regex.Pattern.compile("[0-9]*");
		Matcher isDigit = pattern.matcher(value);
		return isDigit.matches();
	}

	private void loadGroupFriends() {
		// Set before the request so the reply is parsed as a friend list.
		listMode = true;
		// 发给服务器的数据
		showLoadingDialog(this.getParent(), "");
		Map requestParams = new LinkedHashMap();
		requestParams.put("GroupID", getSuiApp().getGroupInfo().groupId);
		requestParams.put("AreaID", getSuiApp().getAreaId());
		requestParams.put("GroupLevel", groupLevel);
		requestParams.put("GroupName", groupName);
		requestParams.put("MAC", deviceId);
		sendRequest("http://game-server.example/Group/GroupInfo.svc?wsdl",
				"GroupFriend_Select",
				"http://tempuri.org/IGroupInfo/GroupFriend_Select",
				requestParams, this);
	}

	final void searchFriend() {
		String friendName = ((TextView) searchText).getText().toString();
		// Digits-only input is a level search: "12" sends GroupLevel "12" and an empty GroupName.
		// Any other text is a name search: "abc" sends GroupLevel "0" and GroupName "abc".
		if (friendName == null || friendName.length() <= 0) {
			showToastRes(this, R.string.text_toastRequestFriendNameEmpty);
		} else {
			if (isDigits(friendName)) {
				groupLevel = friendName;
				groupName = "";
			} else {
				groupLevel = "0";
				groupName = friendName;
			}
			loadGroupFriends();
		}
	}

	/**
	 * 重写处理服务器返回的字符串
	 */
	@Override
	public void handleDeviceObject(Object deviceObject) {
		super.handleDeviceObject(deviceObject);
		String result = deviceObject.toString();
		// A "device" reply is passed to the superclass only and is otherwise ignored here.
		if (result != null && !result.equals("device")) {
			if (listMode) {
				// 创建SAXParserFactory
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser;
				try {
					// The adapter is rebuilt only after parsing succeeds. On a parser, SAX or IO
					// exception the trace is printed and the list keeps its previous adapter.
					parser = factory.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					MessageHandler messageHandler = new MessageHandler();
					xmlReader.setContentHandler(messageHandler);
					InputSource is = new InputSource(new StringReader(
							deviceObject.toString()));
					parser.parse(is, messageHandler);
					friends = messageHandler.getMessages();
					// 创建好友列表适配器
					friendAdapter = new FriendListAdapter(this);

					// 为ListView设置Adapter
					friendList.setAdapter(friendAdapter);

				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// "1" means the request was sent and "-1" means the friendship already exists. Any
				// other reply shows the failure toast.
				if (result.equals("1")) {
					showToastRes(this, R.string.text_toastRequestFriendResponse);
				} else if (result.equals("-1")) {
					showToastRes(this,
							R.string.text_toastRequestFriendResponseExisted);
				} else {
					showToastRes(this,
							R.string.text_toastRequestFriendResponseFailed);
				}
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView((int) R.layout.activity_alert_dialog);
		// 获取挂载Tab的界面ActivityGroup
		parent = (ActivityStackGroup) getParent();
		refreshTitleViews();
		// 初始化控件
		initScreenMetrics();
		// The level must be a decimal integer string, or parseInt below throws. The same value
		// also seeds the first level search.
		groupLevel = getSuiApp().getGroupInfo().level;
		searchText.setText(groupLevel);
		maxFriends = levelToMaxFriends(Integer.parseInt(getSuiApp().getGroupInfo().level));
		// Defaults to 0 when the launching intent has no "friendCount" extra.
		friendCount = this.getIntent().getIntExtra("friendCount", 0);
		loadGroupFriends();
	}
}
