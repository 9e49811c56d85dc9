/*
 * Settings screen hosted in a tab group: a list menu with music, click-sound and Buff animation
 * toggles, the user ID and entries for help, feedback, announcements, CD-key redemption, account
 * management and support. Three server requests share one callback, handleDeviceObject, which
 * reads requestType to tell a CD-key redemption (1), a bug report (2) and a password change (3)
 * apart. A redeemed key's reward list is turned into cards and shown in a dialog, and
 * showBuffReward adds the rewards onto counts snapshotted when that dialog opened. Dialogs are
 * built on the parent activity and share the dialog field, which handleSelection closes.
 */
package com.zenvinor.sanguo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.util.GameUtils;
import com.duoku.platform.DkPlatform;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SheZhiActivity extends ShouYeActivity implements
		AdapterView.OnItemClickListener {
	private ListView menuList;
    EditText cdKeyInput;
    EditText passwordInput;
    EditText confirmPasswordInput;
    TextView feedbackInput;
	private ActivityGroupHost tabGroup;
	private SettingsToggleAdapter toggleAdapter;
	boolean musicOn;
	boolean soundOn;
	boolean buffOn;
	private Context context;
	private Dialog dialog;

	/**
	 * Tags the pending request so handleDeviceObject knows how to read the reply: 1 CD key, 2 bug
	 * report, 3 password change; 0 until the first request.
	 */
	private int requestType = 0;
		
	private ItemListAdapter3 itemAdapter;
	private ListView couponList;
	String[] menuItems = null;
	
	PopupWindow feedbackPopup;
	
	/**
	 * Snapshots of getFooterValue and getSubtitleValue, taken when the menu is bound and again
	 * when the reward dialog opens, so rewards add to the count at that moment.
	 */
	private int baseA = 0;
	private int baseB = 0;
	
	/**
	 * Filled with the values GameUtils.buildCard returns, which showBuffReward reads back as
	 * ItemInfo2.
	 */
	List itemList;
	private ItemInfo2 itemInfo = null;
	
	View.OnClickListener clickListener = new SettingsClickListener(this);

	/**
	 * Static entry point that forwards to sendBugReport on the given activity.
	 */
	static void access$800(SheZhiActivity activity, String s) {
		activity.sendBugReport(s);
	}

	/**
	 * Any popup already open is dismissed first, so only one exists; the new one is 80% of the
	 * screen width and 50% of its height, e.g. 400 by 300 on a 500 by 600 screen.
	 */
	private void showFeedbackPopup(View parentView) {

		int innerW = (int) (screenWidth * 0.8);
		int innerH = (int) (screenHeight * 0.5);
		if (feedbackPopup != null) {
			feedbackPopup.dismiss();
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View factory = inflater.inflate(R.layout.seller_popup_layout2, null); 
		feedbackPopup = new PopupWindow(factory, innerW, innerH,
				true);

		// A PopupWindow dismisses on outside touch or the back key only when it has a background,
		// so an empty BitmapDrawable is set.
		feedbackPopup.setBackgroundDrawable(new BitmapDrawable());
		feedbackPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		TextView tv_title=(TextView) factory.findViewById(R.id.tv_title_popup_buy);
		feedbackInput = (TextView) factory.findViewById(R.id.tv_content_buy);
		feedbackInput.setHint("建议或问题反馈");
		Button  btn_confirm = (Button) factory.findViewById(R.id.btn_confirm_popup_buy);
		Button btn_cancel = (Button)factory.findViewById(R.id.btn_cancel_popup_buy);
		btn_confirm.setOnClickListener(clickListener);
		btn_cancel.setOnClickListener(clickListener);
		tv_title.setText("反馈");
		// feedbackInput is assigned only here, so requestAllianceList, which reads it, needs this
		// popup to have been shown first.
		feedbackInput.setOnClickListener(clickListener);
	}

	private void sendBugReport(String dk) {
		// Tag 2: a "1" reply dismisses the feedback popup and toasts success.
		requestType = 2;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupID", getSuiApp().getUserInfo().groupId);
		map.put("ConText", dk);
		map.put("MAC", deviceId);

		sendRequest("http://game-api.example/Activity/Activity.svc?wsdl", "SetBUG_ADD",
				"http://tempuri.org/IActivity/SetBUG_ADD", map, this);
	}

	static boolean access$1200(SheZhiActivity activity, String s) {
		return activity.isValidPassword(s);
	}

	static void access$1400(SheZhiActivity activity, String s) {
		activity.changePassword(s);
	}

	private void changePassword(String newPassword) {
		// Tag 3: a "1" reply closes the open dialog and toasts success, anything else toasts
		// failure.
		requestType = 3;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupID", getSuiApp().getUserInfo().groupId);
		map.put("Pwd", newPassword);
		map.put("MAC", deviceId);

		sendRequest("http://game-api.example/User/UserInfo.svc?wsdl", "User_PWD_alter",
				"http://tempuri.org/IUserInfo/User_PWD_alter", map, this);
	}

	private boolean isValidPassword(String pwd) {
		// Accepts 6 to 15 characters inclusive, e.g. "abc123" passes and a 16-character string
		// fails; a null argument throws NullPointerException.
		return pwd.length() >= 6 && pwd.length() <= 15;
	}

	private void bindViews() {
// Ten entries; position 3 shows the user's groupId, and onItemClick acts on positions 4 to 9.
String[] settingsItems = new String[] { "音乐", "点击音效", "Buff动画", "用户ID: " + getSuiApp().getUserInfo().groupId, "帮助", "反馈bug或建议", "公告信息", "点此输入兑换礼品CD-KEY",
	"账户管理","联系客服" };
menuItems = settingsItems;
		baseA = getFooterValue();
		menuList = (ListView) findViewById(R.id.list_menu);
		toggleAdapter = new SettingsToggleAdapter(this);
		menuList.setAdapter(toggleAdapter);
		menuList.setOnItemClickListener(this);

	}

	/**
	 * Tag 1: redeems the key held in cdKey, which must be set before this runs.
	 */
	final void refreshCards() {
		requestType = 1;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

		map.put("GroupID", getSuiApp().getUserInfo().groupId);
		map.put("CDKEY", cdKey);
		// Only channels 2000, 2037 and 2038 get a ChannelID, mapped to "1", "33" and "34"; other
		// channels send the request without one.
		switch (getSuiApp().getChannelId()) {
		case 2000:
			map.put("ChannelID", "1");
			break;
		case 2037:
			map.put("ChannelID", "33");
			break;
		case 2038:
			map.put("ChannelID", "34");
			break;
		default:
			break;
		}
		map.put("MAC", deviceId);
		sendRequest("http://game-api.example/Activity/Activity.svc?wsdl", "SetCDKEY",
				"http://tempuri.org/IActivity/SetCDKEY", map, this);
	}

	/**
	 * Saves the three toggles to the "isOpenMusic" preferences and pushes them to the app object,
	 * so they take effect at once and survive a restart.
	 */
	final void  requestAlterGroupName(){
		SharedPreferences sp =getSharedPreferences("isOpenMusic", MODE_PRIVATE);
		 SharedPreferences.Editor editor=sp.edit();
		 editor.putBoolean("isopen_yinyue", musicOn);
		 editor.putBoolean("isopen_yinxiao", soundOn);
		 editor.putBoolean("isopen_buff", buffOn);
		 editor.commit();
		 getSuiApp().setMusicOn(musicOn);
		 getSuiApp().setSoundOn(soundOn);
		 getSuiApp().buffEnabled = buffOn;
	}
	/**
	 * Opens an edit dialog pre-filled with the feedback popup's text; the confirm listener is
	 * handed the edit field itself.
	 */
	final void requestAllianceList() {
		
		View nameConfigView = getLayoutInflater().inflate(
				R.layout.baihexiu_dialog_layout, (ViewGroup) findViewById(R.id.dialog));
		
		final EditText nameConfigEdit = (EditText) nameConfigView.findViewById(R.id.EditText_name_);
		nameConfigEdit.setHint("请在此输入");
		nameConfigEdit.setText(feedbackInput.getText().toString());
		AlertDialog.Builder nameConfigBuilder =  new AlertDialog.Builder(getParent());
		nameConfigBuilder.setTitle("建议或问题反馈");
		nameConfigBuilder.setView(nameConfigView);
		nameConfigBuilder.setPositiveButton("确定", new EditTextConfirmListener(this,nameConfigEdit));
		nameConfigBuilder.setNegativeButton("取消", new DismissDialogListener2(this));
		nameConfigBuilder.show();
	}

	/**
	 * Keeps the edit field in cdKeyEdit so it outlives this method.
	 */
	final void loadAccountData() {
		View nameConfigView = getLayoutInflater().inflate(
				R.layout.cdkey_dialog, (ViewGroup) findViewById(R.id.dialog));
		
		cdKeyEdit = (EditText) nameConfigView.findViewById(R.id.EditText_name_);
		AlertDialog.Builder nameConfigBuilder =  new AlertDialog.Builder(getParent());
		nameConfigBuilder.setTitle("CD-KEY输入");
		nameConfigBuilder.setView(nameConfigView);
		nameConfigBuilder.setPositiveButton("确定", new NameConfirmListener(this));
		nameConfigBuilder.setNegativeButton("取消", new CancelDialogListener(this));
		nameConfigBuilder.show();
	}
EditText cdKeyEdit;
    String cdKey = null;
    int accountEditCount = 0;
    
    /**
     * Dismisses and clears the shared dialog; with no dialog open it does nothing.
     */
    final void handleSelection() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
	@Override
	public void handleDeviceObject(Object result) {
		super.handleDeviceObject(result);
		String responseValue = result.toString();
		// Replies other than "device" are dispatched by requestType.
		if (responseValue != null && !responseValue.equals("device")) {
			switch (requestType) {
			case 1:
				if (responseValue != null
						&& !responseValue.equals("device")) {
					// Codes -1 and -8 to -11 each map to their own CD-key error toast.
					if (responseValue.equals("-1")) {
						showToastRes(
								SheZhiActivity.this,
								R.string.data_request_invalid_key);
					} else if (responseValue.equals("-8")) {
						showToastRes(SheZhiActivity.this,
								R.string.cdkey_requst_valid_serial_used);
					} else if (responseValue.equals("-9")) {
						showToastRes(SheZhiActivity.this,
								R.string.cdkey_requst_serial_overtime);
					} else if (responseValue.equals("-10")) {
						showToastRes(SheZhiActivity.this,
								R.string.cdkey_requst_serial_error);
					} else if (responseValue.equals("-11")) {
						showToastRes(SheZhiActivity.this,
								R.string.cdkey_requst_serial_using_time_error);
					} else {
						// Any other reply longer than six characters is taken as a reward list;
						// shorter ones produce no message.
						if(responseValue.length()>6){
						// Closes the CD-key dialog before showRewardDialog reuses the dialog
						// field.
						handleSelection();
                        // reward entries come as "id*count*extra" separated by commas
                        String[] ns=responseValue.toString().split("[,]");
                        itemList =new ArrayList<ItemInfo2>();
                        
        				// The loop runs between closeDatabase and commitDatabase, the same pair
        				// PeiYangActivity2 places around its DAO write.
        				closeDatabase();
        				// Each entry needs three '*'-separated fields or te[2] throws; e.g.
        				// "4036*50*a,4008*2*b" gives two cards, 4036 with count 50 and 4008 with
        				// count 2.
        				for(int i=0;i<ns.length;i++){
        					String[] te=ns[i].split("[*]");
        					itemInfo=new ItemInfo2(te[0], te[1]);
                            itemList.add(GameUtils.buildCard(this,
                    				itemInfo.id, itemInfo.count,
                    				true,te[2]));
        				}

        				commitDatabase();
                        showRewardDialog();
                        // couponList exists only after showRewardDialog assigns it, so the adapter
                        // is set after that call.
                        itemAdapter = new ItemListAdapter3(
        						SheZhiActivity.this);
        				couponList.setAdapter(itemAdapter);
					} 
				}
				}
				break;
			case 2:
				if (responseValue.equals("1")) {
					feedbackPopup.dismiss();
					showToastRes(SheZhiActivity.this,
							R.string.data_submission_success);
				} else {
					showToastRes(SheZhiActivity.this,
							R.string.data_submission_error);
				}
				break;
			case 3:
				if (responseValue.equals("1")) {
					handleSelection();
					showToastRes(SheZhiActivity.this,
							R.string.settings_password_change_success);
				} else {
					showToastRes(SheZhiActivity.this,
							R.string.settings_password_change_fault);
				}
				break;
			default:
				break;
			}
			
		}
	}

	/**
	 * Opens the CD-key input dialog; it ignores outside touches, its keys go through
	 * KeyBlockListener, and every control reports to the shared clickListener.
	 */
	public void loadSettings() {
        dialog = new Dialog(getParent(), R.style.customDialog);
        LayoutInflater inflater = LayoutInflater.from(this); 
        View view = inflater.inflate(R.layout.baihu_fragment_cdkey, null); 
     
        dialog.setContentView(view);    
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        KeyBlockListener keyListener = new KeyBlockListener(this);
		dialog.setOnKeyListener(keyListener);
		cdKeyInput = (EditText) view.findViewById(R.id.baijie_fragment_cdkey);
		ImageButton btn_close = (ImageButton) view.findViewById(R.id.baihuxiang_close);
		Button btn_confirm = (Button) view.findViewById(R.id.baihu_btn_confirm);
		Button btn_cancel = (Button) view.findViewById(R.id.baihu_btn_cancel);

		cdKeyInput.setOnClickListener(clickListener);
		btn_close.setOnClickListener(clickListener);
		btn_confirm.setOnClickListener(clickListener);
		btn_cancel.setOnClickListener(clickListener);
	
	}
    
    /**
     * Opens the reward dialog and snapshots the footer and subtitle values that showBuffReward
     * adds to; the close button is hidden, leaving the confirm button.
     */
    public void showRewardDialog() {
        dialog = new Dialog(getParent(), R.style.customDialog);
        LayoutInflater inflater = LayoutInflater.from(this); 
        View view = inflater.inflate(R.layout.bailong_buff_reward, null); 
     
        dialog.setContentView(view);    
        dialog.show();
        baseA = getFooterValue();
        baseB = getSubtitleValue();
        dialog.setCanceledOnTouchOutside(false);
        BackKeyBlockListener keyListener = new BackKeyBlockListener(this);
		dialog.setOnKeyListener(keyListener);
		couponList = (ListView) view.findViewById(R.id.listview_buff_reward);
		ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_buff_reward_close);
		Button btn_confirm = (Button) view.findViewById(R.id.btn_buff_reward);
		
		btn_close.setVisibility(View.GONE);
		btn_confirm.setOnClickListener(clickListener);
		
	
	}
	
	
	@Override
	public void showBuffReward() {
		handleSelection();
		int value = 0;
		// Each reward id updates one counter: 4036 the footer and 4037 the subtitle from the
		// snapshots, 4008 the pending value, 4011 and 4010 the mizi and putong counts from the
		// user info; other ids are skipped, e.g. snapshot 120 plus a 4036 count of 50 shows "170".
		for (int i = 0; i < itemList.size(); i++) {
			if (((ItemInfo2) itemList.get(i)).id
					.equals("4036")) {
				
				value = baseA
						+ Integer.valueOf(((ItemInfo2) itemList
								.get(i)).count);
				setFooterText(new StringBuilder(String.valueOf(value)).toString());
			} else if (((ItemInfo2) itemList.get(i)).id
					.equals("4037")) {
				
				value = baseB
						+ Integer.valueOf(((ItemInfo2) itemList
								.get(i)).count);
				setSubtitle(new StringBuilder(String.valueOf(value)).toString());
			} else if (((ItemInfo2) itemList.get(i)).id
					.equals("4008")) {
				
				value = getPendingValue() + Integer.valueOf(((ItemInfo2) itemList
								.get(i)).count);
				setPendingValue(value);
			} else if (((ItemInfo2) itemList.get(i)).id
					.equals("4011")) {
				value = Integer.valueOf(((ItemInfo2) itemList
						.get(i)).count)+Integer.valueOf(getSuiApp().getUserInfo().miziCount);
				setStatusValue("mizi", value);
			} else if (((ItemInfo2) itemList.get(i)).id
					.equals("4010")) {
				value = Integer.valueOf(((ItemInfo2) itemList
						.get(i)).count)+Integer.valueOf(getSuiApp().getUserInfo().putongCount);
				setStatusValue("putong", value);
			}
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pagesheng_xitong);
		tabGroup = (ActivityGroupHost) this.getParent();
		// The toggle fields take the app's current state before bindViews creates the list
		// adapter.
		musicOn = this.getSuiApp().isMusicOn();
		soundOn = this.getSuiApp().isSoundOn();
		buffOn = this.getSuiApp().buffEnabled;
		context = this;
		bindViews();
		refreshTitleViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The intent goes to HelpActivity; only positions 4 and 9 use it, with info "HELP" or
		// "KEFU".
		Intent intent = new Intent(SheZhiActivity.this, HelpActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (position) {
	
		case 4:
			intent.putExtra("info", "HELP");
	        tabGroup.startChild("HelpActivity", intent);
	        break;

		case 5:
			showFeedbackPopup(view);
			break;

		case 6:
			showGroupDialog();
			break;
			
		case 7:
			loadSettings();
			break;
		// Opens the DkPlatform account manager and registers RestartOnLogoutListener for a logout
		// made from there.
		case 8: {
			DkPlatform.getInstance().dkAccountManager(this);
			DkPlatform.getInstance().dkSetOnUserLogoutListener(
					new RestartOnLogoutListener(this));
		}
			break;
		case 9:
			intent.putExtra("info", "KEFU");
	        tabGroup.startChild("HelpActivity", intent);
			break;
		default:
			break;
		}
	}
}
