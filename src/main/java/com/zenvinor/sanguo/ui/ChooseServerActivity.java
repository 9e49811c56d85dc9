/*
 * Lets the user pick a game server and then enter the game. onCreate inflates the layout, binds
 * the views and restores the last chosen area id and server name from the "RememberServer"
 * preferences. For most platform types it then requests the server list, and the reply arrives in
 * handleDeviceObject. While requesting is false, that reply is split into zone and server entries
 * that fill two grids. Once loadAreaInfo has set requesting, the next reply is read as a result
 * code that decides which activity opens next. saveSelectedServer writes areaId and serverName
 * back so restoreSavedServer finds them on the next launch.
 */
package com.zenvinor.sanguo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.task.ServerSelectTask;
import com.zenvinor.sanguo.util.CurveInterpolator;
import com.zenvinor.sanguo.widget.LazyScrollView;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChooseServerActivity extends BaseActivity {
	/**
	 * Zone entries from the first '|' part of the server-list reply; the zone grid shows them.
	 */
	private String[] normalServers;
	/**
	 * Chooses how handleDeviceObject reads a reply: false parses a server list, true reads an
	 * entry result code.
	 */
	private boolean requesting = false;
	private ImageView logoImage;
	private RelativeLayout confirmLayout;
	LazyScrollView scrollView;
	TextView serverNameView;
	private GridView zoneGrid;
	private GridView serverGrid;
	/**
	 * Server entries from the second '|' part; each is comma-separated, with the area id first and
	 * the server code third.
	 */
	private String[] serverEntries;
	private Button confirmButton;
	private Context activityContext;
	private CurveInterpolator requestHelper;
	private boolean isVisible = true;
	private int retryCount = 0;
	private Handler handler = new Handler();
	/**
	 * A value of 1 sends replies to onDataLoaded; any other value takes the parsing path. It is
	 * reset to 0 on every path that does not return early.
	 */
	private int pendingAction2 = 0;
	String areaId;
	String serverCode;
	String serverName;

	/**
	 * The click listener gets this activity, so the confirm button and the confirm layout act on
	 * its fields.
	 */
	public ChooseServerActivity() {
		this.requestHelper = new CurveInterpolator(1);
		this.clickListener = new ServerSelectClickListener(this);
		dialog = null;
	}

	View.OnClickListener clickListener;
	AlertDialog dialog;

	private void setupLocalServer() {
		
	}

	/**
	 * Must run after setContentView, because every lookup here reads the inflated layout.
	 * restoreSavedServer comes last because it writes into serverNameView.
	 */
	private void initScreenMetrics() {
		confirmButton = (Button) findViewById(R.id.enter_game);

		logoImage = (ImageView) findViewById(R.id.choose_server_wait_imageview);
		confirmLayout = (RelativeLayout) findViewById(R.id.server_select);
		scrollView = (LazyScrollView) findViewById(R.id.myScrollView);
		serverNameView = (TextView) findViewById(R.id.choose_server_confirm_text);
		zoneGrid = (GridView) findViewById(R.id.zoneGrid);
		serverGrid = (GridView) findViewById(R.id.serverGrid);
		TextView version = (TextView) findViewById(R.id.tv_acs_login_panel_version);
		version.setText(getDeviceId2());
		confirmButton.setOnClickListener(clickListener);
		confirmLayout.setOnClickListener(clickListener);
		restoreSavedServer();
	}

	/**
	 * Builds "v" plus the package versionName plus a platform label. If the package lookup fails,
	 * only "v" and the label remain.
	 */
	private String getDeviceId2() {
		String version = "v";
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info;
			String packname = this.getPackageName();
			info = manager.getPackageInfo(packname, 0);
			version += info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Each value of getSuiApp().getPintaiType() listed here appends its own label; any other value leaves
		// just "v" plus the version name.
		switch (getSuiApp().getPintaiType()) {
		case 2001:
			version += "(当乐版)";
			break;
		case 2004:
			version += "(点金版)";
			break;
		case 2000:
			version += "(官方正式版)";
			break;
		case 2037:
			version += "(七匣子版)";
			break;
		case 2038:
			version += "(木蚂蚁版)";
			break;
		case 2010:
			version += "(百度多酷版)";
			break;
		}
		return version;
	}

	/**
	 * The base class handles the object first. Here the string form of the reply is routed by
	 * pendingAction2 and requesting.
	 */
	@Override
	public void handleDeviceObject(Object o) {
		super.handleDeviceObject(o);

		switch (pendingAction2) {
		case 1:
			onDataLoaded(o);
			break;
		default:
			String r = o.toString();
			// A reply of "device" is skipped but still clears pendingAction2.
			if (r == null || r.equals("device")) {
				break;
			}
			if (!requesting) {
				String responseText = o.toString();
				if (responseText != null && responseText.length() > 0) {
					if (responseText.contains("error") || responseText.contains("anyType{}")) {
						showToastRes(this, R.string.err_get_server_error);
						return;
					}
					
					// zones and servers are separated by '|', entries by ';', fields by ','
					String[] responseArray = responseText.split("[|]");
					// Index 1 is read below, so a reply without a '|' is rejected before that
					// read.
					if (responseArray.length < 2) {
						showToastRes(this, R.string.err_get_server_error);
						return;
					}
					if (responseArray[0] != null && responseArray[0].length() > 0) {
			            normalServers = responseArray[0].split("[;]");
			            zoneGrid.setAdapter(new ServerListAdapter(this, normalServers, false));
					}

		            serverEntries = responseArray[1].split("[;]");
		            
		            // look up the code of the remembered area
		            if (areaId != null) {
		            	for (String info : serverEntries) {
		            		String areaIdServer = info.split("[,]")[0];
		            		if (areaIdServer.equals(areaId)) {
		            			String[] fields = info.split("[,]");
		            			// An entry with fewer than three fields sets serverCode to an
		            			// empty string instead of throwing.
		            			String code = fields.length > 2 ? fields[2] : "";
		            			this.serverCode = code;
		            			break;
		            		}
		            	}
		            }
					
					serverGrid.setAdapter(new ServerListAdapter(this, serverEntries, true));
				} else {
					showToastRes(this, R.string.err_get_server_error);
				}
				
			} else {
				dismissLoadingDialog();
				if (o.toString().contains("error") || o.toString().contains("anyType{}"))
					showToastRes(this, R.string.err_register_fail);
				else if ("0".equals(o.toString())) {
					showToastRes(this, R.string.welcome_to_game);
					startActivity(new Intent(this, ChooseDiziActivity.class));
					finish();
				} else if ("BusiOK".equals(o.toString())) {
					showToastRes(this, R.string.err_continue_dizi_fail);
					startActivity(new Intent(this, TabHostActivity.class));
					finish();
				} else if ("-1".equals(o.toString())) {
					showToastRes(this, R.string.err_dizi_fail);
				}
				// Returning here skips the reset of pendingAction2 below.
				return;
			}
			break;
		}
		pendingAction2 = 0;
	}

	private void onDataLoaded(Object data) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_new);
		activityContext = this;
		initScreenMetrics();
		// Platform 2001 calls setupLocalServer, which has an empty body. Any value not listed,
		// including 2004, requests nothing.
		switch (getSuiApp().getPintaiType()) {
		case 2038:
		case 2010:
		case 2000:
		case 2037:
			requestServerList();
			break;
		case 2001:
			setupLocalServer();
			break;
		}
	}

	/**
	 * Setting requesting first makes the task's reply, delivered through the base class handler,
	 * take the result-code path.
	 */
	final void loadAreaInfo() {
		requesting = true;
		showAndLoad("");
		ServerSelectTask serverSelectTask = new ServerSelectTask(this);
		serverSelectTask.setHandler(super.handler);
		serverSelectTask.execute();
	}

	private void requestServerList() {

		// LinkedHashMap keeps parameters in insertion order for the request.
		final Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("UID", this.getSuiApp().getAccount());
		showAndLoad("");
		sendRequest("http://game-server.example/User/UserInfo.svc?wsdl",
				"GetServer", "http://tempuri.org/IUserInfo/GetServer", params,
				this);

	}

	/**
	 * commit writes synchronously, so the values are stored before the next screen starts.
	 */
	final void saveSelectedServer() {
		SharedPreferences selectedServerInfo = getSharedPreferences(
				"RememberServer", MODE_PRIVATE);
		SharedPreferences.Editor editor = selectedServerInfo.edit();
		editor.putString("areaId", this.areaId);
		editor.putString("serverName", this.serverName);
		editor.commit();
	}

	private void restoreSavedServer() {
		SharedPreferences selectedServerInfo = getSharedPreferences(
				"RememberServer", MODE_PRIVATE);
		// A missing key yields an empty string, and that value is also pushed to the app through
		// setAreaId.
		String areaId = selectedServerInfo.getString("areaId", "");
		getSuiApp().setAreaId(areaId);
		String serverName = selectedServerInfo.getString("serverName", "");
		this.areaId = areaId;
		this.serverName = serverName;
		this.serverNameView.setText(this.serverName);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The popup is shown before the default back handling in super runs.
			this.showLoadingPopupSafe(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		// Cleared before super.onPause.
		this.isVisible = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
