/*
 * Shows the player's relation lists in four tabs and lets the player act on an entry or send it a
 * message. Each tab constant is both the Type sent to GroupFriend_GetList and the value of
 * currentTab, which picks the list field, the adapter and the menu buttons to use. Three kinds of
 * request share one reply handler: blackList sets actionPending, sendMessage sets messageSending,
 * and a list request sets neither. handleDeviceObject reads each reply by those flags and clears
 * both afterwards. messageInput is taken from the action dialog built by pk, and both message
 * methods read it.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupLink;
import com.zenvinor.sanguo.parser.GroupLinkHandler;
import com.zenvinor.sanguo.util.WordFilter;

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

public class EnYuanActivity extends BaseActivity {
	/**
	 * Tab keys are the strings "1" to "4"; every switch parses them with Integer.parseInt, so
	 * cases 1 to 4 match these four constants.
	 */
	static String TAB_FRIENDS = "1";
	static String TAB_PENDING = "2";
	static String TAB_BLOCKED = "3";
	static String TAB_RECENT = "4";

	@Override
	public void handleDeviceObject(Object obj) {
		// Which request a reply answers comes only from the two flags. Relation and list replies
		// are read against currentTab when they arrive, so switching tabs before a reply comes
		// changes which toast or list it affects.
		super.handleDeviceObject(obj);
		String result = obj.toString();
		if (result != null && !result.equals("device")) {
			if (actionPending) {
				// Result of GroupFriendGZ_ADD
				if (result.equals("-1")) {
					switch (Integer.parseInt(currentTab)) {
					case 1:
						showToastRes(this, R.string.response_add_en_already);
						break;

					case 2:
						showToastRes(this,
								R.string.response_add_en_already_added);
						break;

					case 3:
						showToastRes(this, R.string.response_block_already);
						break;

					case 4:
						showToastRes(this,
								R.string.response_remove_en_not_exist);
						break;
					}
				} else if (Integer.parseInt(result) > 0) {
					// Success reloads the current tab and drops one other tab's cached list: tab 2
					// clears blockedList, tab 3 clears pendingList and tab 4 clears recentList.
					// Every tab except 4 also dismisses the action dialog.
					switch (Integer.parseInt(currentTab)) {
					case 1:
						showToastRes(this, R.string.response_add_en_succ);
						actionDialog.dismiss();
						requestGroupInfo(currentTab);
						break;

					case 2:
						showToastRes(this, R.string.response_remove_en_succ);
						actionDialog.dismiss();
						requestGroupInfo(currentTab);
						blockedList = null;
						break;

					case 3:
						showToastRes(this, R.string.response_block_succ);
						actionDialog.dismiss();
						requestGroupInfo(currentTab);
						pendingList = null;
						break;

					case 4:
						// The subtitle value drops by 1000, so 5000 becomes "4000".
						setSubtitle(String.valueOf(getSubtitleValue() - 1000));
						showToastRes(this, R.string.response_remove_unblock);
						requestGroupInfo(currentTab);
						recentList = null;
						break;
					}
				} else {
					showToastRes(this, R.string.process_error);
				}
			} else if (messageSending) {
				// Result of Messenger_ADD
				if (result.equals("1")) {
					showToastRes(this, R.string.response_message_succ);
				} else if (result.equals("-1")) {
					showToastRes(this, R.string.response_message_blacklist);
				} else {
					showToastRes(this, R.string.process_error);
				}
				// The action dialog closes whatever the message reply was.
				actionDialog.dismiss();
			} else {
				// Result of GroupFriend_GetList
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// A reply with neither flag set is a list. currentTab picks the field and adapter
				// that receive it, and tab 1 also shows the entry count, so 12 entries show 12
				// after the label.
				try {
					SAXParser parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					GroupLinkHandler xmlHandler = new GroupLinkHandler();
					reader.setContentHandler(xmlHandler);
					parser.parse(new InputSource(new StringReader(obj
							.toString())), xmlHandler);
					switch (Integer.parseInt(currentTab)) {
					case 1:
						friends = xmlHandler.getLinks();
						friendAdapter = new EnYuanAdapter(this, friends);
						listView.setAdapter(friendAdapter);
						friendCountText.setText("当前好友数量："
								+ friends.size());
						break;
					case 2:
						pendingList = xmlHandler.getLinks();
						pendingAdapter = new EnYuanAdapter(this, pendingList);
						listView.setAdapter(pendingAdapter);
						break;
					case 3:
						blockedList = xmlHandler.getLinks();
						blockedAdapter = new EnYuanAdapter(this, blockedList);
						listView.setAdapter(blockedAdapter);
						break;
					case 4:
						recentList = xmlHandler.getLinks();
						recentAdapter = new EnYuanAdapter(this, recentList);
						listView.setAdapter(recentAdapter);
						break;
					}
				} catch (ParserConfigurationException e) {
					// Parse errors only print the trace; the list view keeps its old adapter.
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Both flags are cleared after every reply, including an ignored "device" reply, so the
		// next reply with no flag set is parsed as a list.
		actionPending = false;
		messageSending = false;
	}

	/**
	 * Cached entries for each tab, set from list replies; some success branches set them back to
	 * null.
	 */
	List friends;
	List pendingList;
	List blockedList;
	List recentList;
	ListView listView;
	EnYuanAdapter friendAdapter;
	EnYuanAdapter pendingAdapter;
	EnYuanAdapter blockedAdapter;
	EnYuanAdapter recentAdapter;
	private RadioButton friendsTabButton;
	private RadioButton pendingTabButton;
	private RadioButton blockedTabButton;
	private RadioButton recentTabButton;
	private Button sendButton;
	TextView messageInput;
	TextView friendCountText;

	/**
	 * The dialog last opened by pk or actionMenu; the reply handling dismisses it.
	 */
	CustomDialog actionDialog;
	ActivityGroupHost parentActivity;

	/**
	 * messageSending and actionPending mark the kind of request the next reply answers; each
	 * request method here sets at most one of them.
	 */
	private boolean messageSending = false;
	private boolean actionPending = false;

	/**
	 * Tab shown now, starting at the friends tab.
	 */
	String currentTab = TAB_FRIENDS;

	View.OnClickListener tabClickListener = new EnYuanTabClickListener(this);
	private View.OnClickListener actionClickListener = new EnYuanActionClickListener(
			this);

	/**
	 * 显示记录操作对话框
	 * 
	 * @param flButton
	 */
	void pk(View flButton) {
		// Opens the action dialog for one entry. The clicked button's tag must be a GroupLink; its
		// groupName titles the dialog, and it is passed on as the friend button's tag.
		if (actionDialog != null) {
			actionDialog.dismiss();
		}
		GroupLink info = (GroupLink) flButton.getTag();
		View view = LayoutInflater.from(this)
				.inflate(R.layout.en_yuan_action, null);
		actionDialog = new CustomDialog(this, getParent(), R.style.custom_dialog);

		// Sized to 80% by 50% of the screen, for example 576 by 640 on a 720 by 1280 screen.
		actionDialog.setContentView(view, new ViewGroup.LayoutParams(
				(int) (0.8 * screenWidth), (int) (0.5 * screenHeight)));
		actionDialog.show();

		TextView titleText = (TextView) view
				.findViewById(R.id.en_yuan_action_title);
		// messageInput now points at this dialog's field, which sendMessage and showMessageDialog
		// read, so this dialog must be built before either of them runs.
		messageInput = (TextView) view
				.findViewById(R.id.en_yuan_action_message_input);
		Button lunJianButton = (Button) view
				.findViewById(R.id.en_yuan_action_lunjian);
		Button mFriendButton = (Button) view
				.findViewById(R.id.en_yuan_action_friend);

		lunJianButton.setOnClickListener(actionClickListener);
		mFriendButton.setTag(info);
		mFriendButton.setOnClickListener(actionClickListener);
		titleText.setText(info.groupName);

		messageInput.setOnClickListener(actionClickListener);
	}

	/**
	 * 显示好友触发的菜单
	 * 
	 * @param v
	 *            好友View
	 * @param friendInfo
	 *            好友信息
	 */
	void actionMenu(View v, GroupLink friendInfo) {
		// Builds the menu for one entry and puts it in actionDialog, sized to 80% by 60% of the
		// screen.
		View view = LayoutInflater.from(this).inflate(R.layout.froup_memu, null);
		actionDialog = new CustomDialog(this, getParent(), R.style.custom_dialog);

		actionDialog.setContentView(view, new ViewGroup.LayoutParams(
				(int) (0.8 * screenWidth), (int) (0.6 * screenHeight)));
		actionDialog.show();

		TextView titleText = (TextView) view.findViewById(R.id.group_title);
		Button applyFriendBtn = (Button) view
				.findViewById(R.id.group_apply_friend_btn);
		Button deleteBtn = (Button) view.findViewById(R.id.group_delete_btn);
		Button messageBtn = (Button) view.findViewById(R.id.group_message_btn);
		Button applyBtn = (Button) view.findViewById(R.id.group_apply_chief_btn);
		Button addBtn = (Button) view.findViewById(R.id.group_add_friend_btn);
		Button removeBtn = (Button) view.findViewById(R.id.group_remove_btn);
		Button cancelBtn = (Button) view.findViewById(R.id.group_cancel_btn);
		titleText.setText(friendInfo.groupName);

		// Tab 1 makes the delete and message buttons visible, tab 2 the add button and tab 3 the
		// remove button; tab 4 changes none of them.
		switch (Integer.parseInt(currentTab)) {
			case 1 :
				deleteBtn.setVisibility(View.VISIBLE);
				messageBtn.setVisibility(View.VISIBLE);
				break;
	
			case 2 :
				addBtn.setVisibility(View.VISIBLE);
				// An entry with isType "1" gets a disabled background, and this method gives its
				// add button no tag and no listener.
				if (friendInfo.isType.equals("1")) {
					addBtn.setBackgroundResource(R.drawable.btn_menu_disabled);
				} else {
					addBtn.setTag(friendInfo);
					addBtn.setOnClickListener(actionClickListener);
				}
				break;
	
			case 3 :
				removeBtn.setVisibility(View.VISIBLE);
				break;
		}

		// Listeners are set on every button whatever its visibility, and the tagged buttons carry
		// the entry to the click listener.
		applyFriendBtn.setTag(friendInfo);
		applyFriendBtn.setOnClickListener(actionClickListener);
		deleteBtn.setOnClickListener(actionClickListener);
		messageBtn.setTag(friendInfo);
		messageBtn.setOnClickListener(actionClickListener);
		applyBtn.setOnClickListener(actionClickListener);
		removeBtn.setTag(friendInfo);
		removeBtn.setOnClickListener(actionClickListener);
		cancelBtn.setOnClickListener(actionClickListener);
		deleteBtn.setTag(friendInfo);
		deleteBtn.setOnClickListener(actionClickListener);
	}

	/**
	 * 添加关系记录
	 * 
	 * @param gid
	 *            对方帮派编号
	 * @param action
	 *            关系类型
	 */
	void blackList(String gid, String action) {
		// Display loading
		actionPending = true;
		// Sends a relation request of type action between the player's group and gid.
		// actionPending is set first so the reply takes the relation branch, where it is read
		// against currentTab rather than against action.
		showLoadingDialog(this.getParent(), "");

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("FromGroupID", gid);
		params.put("Type", action);
		params.put("MAC", deviceId);

		sendRequest("http://game.example/Group/GroupInfo.svc?wsdl",
				"GroupFriendGZ_ADD",
				"http://tempuri.org/IGroupInfo/GroupFriendGZ_ADD", params, this);
	}

	/**
	 * 获取好友列表
	 * 
	 * @param category
	 *            好友类别
	 */
	void requestGroupInfo(String category) {
		// Display loading

		showLoadingDialog(this.getParent(), "");

		// Sends no flag, so the reply goes to list parsing. Callers pass currentTab because the
		// reply is stored under whatever currentTab holds when it arrives.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("Type", category);
		params.put("MAC", deviceId);

		sendRequest("http://game.example/Group/GroupInfo.svc?wsdl",
				"GroupFriend_GetList",
				"http://tempuri.org/IGroupInfo/GroupFriend_GetList", params, this);
	}

	/**
	 * 发送消息
	 * 
	 * @param groupId
	 *            帮派编号
	 */
	void sendMessage(String groupId) {
		//加载过滤词汇
		WordFilter.loadFilterWords(this);
		// Filter words are loaded on each call, and then the trimmed text is checked. A match
		// shows a toast and sends nothing; otherwise the untrimmed text is sent with
		// messageSending set.
		if(WordFilter.containsFilteredWord(messageInput.getText().toString().trim())){
			showToastRes(this, R.string.response_contains_filter_word);
		}else{
			// Display loading
			messageSending = true;
			showLoadingDialog(this.getParent(), "");

			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("GroupID", groupId);
			params.put("FromID", getSuiApp().getGroupInfo().groupId);
			params.put("Title", getSuiApp().getGroupInfo().groupName);
			params.put("Content", messageInput.getText().toString());
			params.put("Type ", "2");
			params.put("Isok ", "3");
			params.put("MAC", deviceId);

			sendRequest("http://game.example/Group/GroupInfo.svc?wsdl",
					"Messenger_ADD",
					"http://tempuri.org/IGroupInfo/Messenger_ADD", params, this);
		}
	}

	/**
	 * The four tabs and the send button share tabClickListener, and the list rows get their own
	 * item click listener.
	 */
	private void bindViews() {
		friendsTabButton = (RadioButton) findViewById(R.id.en_yuan_tab_friends);
		pendingTabButton = (RadioButton) findViewById(R.id.en_yuan_tab_pending);
		blockedTabButton = (RadioButton) findViewById(R.id.en_yuan_tab_blocked);
		recentTabButton = (RadioButton) findViewById(R.id.en_yuan_tab_recent);
		sendButton = (Button) findViewById(R.id.en_yuan_send_message);
		friendCountText = (TextView) findViewById(R.id.group_member_title);
		listView = (ListView) findViewById(R.id.en_yuan_list);

		friendsTabButton.setOnClickListener(tabClickListener);
		pendingTabButton.setOnClickListener(tabClickListener);
		blockedTabButton.setOnClickListener(tabClickListener);
		recentTabButton.setOnClickListener(tabClickListener);
		sendButton.setOnClickListener(tabClickListener);

		listView.setOnItemClickListener(new EnYuanItemClickListener(this));
	}

	/**
	 * 显示留言对话框
	 */
	final void showMessageDialog() {
		// Opens a text editor that starts with the current messageInput text. The confirm listener
		// receives the EditText, and the dialog is built on the parent activity.
		LayoutInflater factory2 = getLayoutInflater();
		final View textViewBigEntryView = factory2.inflate(
				R.layout.edit_text_dialog,
				(ViewGroup) findViewById(R.id.dialog));
		EditText textViewEntry = (EditText) textViewBigEntryView
				.findViewById(R.id.edittext);
		textViewEntry.setHint("请在此输入");
		textViewEntry.setText(messageInput.getText().toString());
		new AlertDialog.Builder(this.getParent())
				.setTitle("留言")
				.setView(textViewBigEntryView)
				.setPositiveButton("确定",
						new EnYuanInputConfirmListener(this, textViewEntry))
				.setNegativeButton("取消", new EnYuanDialogCancelListener(this))
				.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Views are bound before the first list request because the reply sets an adapter on
		// listView; the first request loads the friends tab.
		super.onCreate(savedInstanceState);

		// Initialize views
		setContentView(R.layout.en_yuan);
		parentActivity = (ActivityGroupHost) getParent();
		refreshTitleViews();
		bindViews();
		requestGroupInfo(currentTab);
	}
}
