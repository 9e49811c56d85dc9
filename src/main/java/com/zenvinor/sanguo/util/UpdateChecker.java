/*
 * Drives the in-app patch update. checkUpdate shows an exit dialog when no network is connected;
 * otherwise it runs CheckUpdateTask on a new thread. That task calls checkForUpdate and, when the
 * server's version code beats the installed one, posts 301 to updateHandler on Wi-Fi or 302
 * elsewhere. UpdateHandler then starts DownloadThread or calls showUpdateDialog, whose buttons
 * post 301 or 304. Package-private fields carry versions, URLs and the stop flag to these helpers,
 * and the static fields hold the patch location and byte counts that DownloadThread records.
 */
package com.zenvinor.sanguo.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.ui.BaseGameActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 功能：下载更新
 */
public class UpdateChecker{

	public static String patchDir, patchFilePath;
	public static int downloadedBytes = 0; 
	public static int totalLength = 0;
	boolean keepDownloading = true;
	int localVersion;
	int remoteVersion;
	int clientVersion;
	String patchUrl;
	String patchBaseUrl;
	HashMap versionInfo;
	BaseGameActivity activity;
	/**
	 * A Handler built without a Looper binds to the constructing thread's looper, so the
	 * constructor must run on a thread that has one, normally the UI thread; dialogs shown from it
	 * then run there.
	 */
	Handler updateHandler = new UpdateHandler(this);
	Handler uiHandler;// 与界面线程通信
	private String versionUrl;
	
	public UpdateChecker(BaseGameActivity activity, Handler uiHandler) {
		this.activity = activity;
		this.uiHandler = uiHandler;
		clientVersion = activity.getSuiApp().getClientVersion();
		// Both addresses embed clientVersion, so each client build reads its own version file and
		// patch folder.
		versionUrl = "http://patch-server.example/DOWNLOAD/aoshisanguo/version/version_json_" + clientVersion + ".txt";
		patchBaseUrl = "http://patch-server.example/DOWNLOAD/aoshisanguo/patch/" + clientVersion + "/";
	}
	
	/**
	 * 判断当前网络是否可用
	 */	
	public static boolean isNetworkAvailable(Context context) {
		boolean isAvailable = false;
		try{
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
			if (null != networkInfo && networkInfo.isConnected()) {
				isAvailable = true;         
			} 
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isAvailable;
	}
	
	/**
	 * 功能：将给定的InputStream读成字节数组并返回
	 * @param inStream
	 * @return
	 * @throws IOException
	 */
	public static byte[] readAllBytes(InputStream inStream) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		// Reads 1 KB chunks until end of stream; the input stream is closed here, so callers must
		// not reuse it.
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}
	
	/**
	 * 解析服务器上的version_json
	 * 
	 * @param inStream
	 * @return
	 */
	private HashMap parseVersionJson(InputStream inStream) throws IOException, JSONException {
		HashMap hashMap = new HashMap();
		byte[] data = readAllBytes(inStream);
		// The body is decoded as GBK; a missing name or non-integer code throws JSONException,
		// which checkForUpdate treats as no update.
		String json = new String(data, "GBK");
		JSONObject versionJson = new JSONObject(json);
		hashMap.put("name", versionJson.getString("name"));
		hashMap.put("code", versionJson.getInt("code") + "");
		return hashMap;
	}
	
	/**
	 * 是否使用WIFI网络下载
	 */
	final boolean isOnWifi() //if returns false, means on GPRS or other network.
	{
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info[] = connectivity.getAllNetworkInfo();
		// Later connected entries override earlier ones, and the default is true: mobile then
		// Wi-Fi yields true, Wi-Fi then mobile yields false, and nothing connected yields true.
		boolean on_wifi = true;
		for (int i = 0; i < info.length; i++) {
			if (info[i].getState() == NetworkInfo.State.CONNECTED) {
				if (info[i].getType() == ConnectivityManager.TYPE_MOBILE)
					on_wifi = false;
				if (info[i].getType() == ConnectivityManager.TYPE_WIFI)
					on_wifi = true;
			}
		}
		return on_wifi;
	}
	
	/**
	 * 检测是否有新版本
	 * 
	 * @return true when has a new version, otherwise false.
	 */
	final boolean checkForUpdate() {
		localVersion = GameUtils.getAppVersionCode(activity);
		try {
			// openStream returns null for a non-200 response; reading that null throws inside
			// parseVersionJson, which is caught here and reported as no update.
			InputStream inputStream = openStream(versionUrl);
			versionInfo = parseVersionJson(inputStream);
		} catch (Exception e2) {
			System.out.println("响应码："+ e2.toString());
			e2.printStackTrace();
			return false;
		} 
		if (versionInfo != null) {
			// Example: code 15 against installed 14 returns true; equal codes return false.
			remoteVersion = Integer.valueOf((String) versionInfo.get("code"));
			if (remoteVersion > localVersion) {
				return true;
			}
		}
		return false;
	}
	
	final void startDownload() {
		new DownloadThread(this).start();
	}
	
	/**
	 * 打开InputStream
	 */
	public InputStream openStream(String url) throws IOException {
		URL reqUrl = new URL(url);
		HttpURLConnection con = (HttpURLConnection) reqUrl.openConnection();
		// Only the connect timeout is set; a non-200 status disconnects and returns null.
		con.setConnectTimeout(5000);// 请求超时时间
		con.setRequestMethod("GET");
		System.out.println("响应码："+ con.getResponseCode());
		if (con.getResponseCode() == 200) {
			return con.getInputStream();
		}
		con.disconnect();
		return null;
	}
	
	/**
	 * 检查更新
	 */
	public void checkUpdate() {
		if (!isNetworkAvailable(activity)) {
			showNoNetworkDialog();
		} else {
			new Thread(new CheckUpdateTask(this)).start();
		}
	}
	
	/**
	 * 显示网络不可用
	 */
	protected void showNoNetworkDialog() {
		StringBuffer msg = new StringBuffer()
				.append("主公，网络不可用,请配置您的网络。");
		Dialog dialog = new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage(msg.toString())
				.setPositiveButton("退出", new ExitClickListener(this)).create();
		dialog.show();
	}
	
	/**
	 * Show the update download dialog.
	 * the dialog has two button object,
	 * when click the download button,then the app will start the download thread.
	 */
	protected void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.tips_download_firm); 
		builder.setMessage(R.string.warn_network_config);
		builder.setPositiveButton(R.string.button_OK, new RetryClickListener(this)); 
		builder.setNegativeButton(R.string.button_cancel, new CancelClickListener(this));
		builder.create().show();
	}
}
