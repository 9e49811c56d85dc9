package com.zenvinor.sanguo.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 聊天室：经游戏服务器的聊天端口收发聊天行。每行以"|"分段，第三段是发言人，第四段是内容，
 * 可选的第五段是剩余发言次数。服务器地址取系统属性 chat.host / chat.port，默认取字符串资源。
 */
public class LiaoTianActivity extends BaseGameActivity {
	TextView timesText;
	TextView chatContent;
	ScrollView scrollView;
	EditText inputText;
	// 剩余发言次数，聊天服务器回复行的第五段会更新它
	int remainingTimes = 10;
	boolean connected = false;
	// 接收线程收到、尚未显示的一行
	String pendingText;
	// 正在显示的一行
	String chatResponse;
	Handler messageHandler = new LiaoTianMessageHandler(this);
	Handler messageHandler2 = new LiaoTianRefreshHandler(this);
	private Socket socket;
	private OutputStream output;
	private View.OnClickListener clickListener = new LiaoTianClickListener(this);

	/**
	 * 连接聊天服务器并启动接收线程；在后台线程运行。结果作为一行系统消息放入 chatResponse。
	 */
	final void connect() {
		String host = System.getProperty("chat.host", getString(R.string.liaotian_host));
		int port = Integer.parseInt(System.getProperty("chat.port", getString(R.string.liaotian_port)));
		try {
			socket = new Socket(host, port);
			output = socket.getOutputStream();
			connected = true;
		} catch (IOException e) {
			e.printStackTrace();
			connected = false;
		}
		chatResponse = "0|0|" + getString(R.string.liaotian_system) + "|"
				+ getString(connected ? R.string.liaotian_connected : R.string.liaotian_connect_failed);
		if (connected) {
			try {
				new MessageReceiver(this, socket.getInputStream()).start();
			} catch (IOException e) {
				connected = false;
			}
		}
	}

	final void appendChatLine(String name, String text) {
		chatContent.append(name + "：" + text + "\n");
	}

	/**
	 * 有新内容时发给聊天服务器，服务器再把它传给每个在线玩家；没有新内容时显示接收线程收到的一行。
	 */
	final void refreshChat(String text) {
		if (text == null) {
			chatResponse = pendingText;
			messageHandler.dispatchMessage(messageHandler.obtainMessage(0));
			return;
		}
		try {
			output.write((getSuiApp().getPlayerInfo().groupId + "|0|" + getSuiApp().getPlayerInfo().groupName
					+ "|" + text.replace('|', '｜').replace('\r', ' ').replace('\n', ' ') + "\n").getBytes("utf-8"));
			output.flush();
			remainingTimes--;
			timesText.setText(String.valueOf(remainingTimes));
		} catch (Exception e) {
			// 未连接（output 为空）或连接已断开
			connected = false;
			showToastRes(this, R.string.liaotian_connect_failed);
		}
	}

	final void showInputDialog() {
		View view = getLayoutInflater().inflate(R.layout.liaotian_dialog, null);
		inputText = (EditText) view.findViewById(R.id.liaotian_input);
		new AlertDialog.Builder(getParent())
				.setTitle("发言")
				.setView(view)
				.setPositiveButton("发送", new LiaoTianNameDialogListener(this))
				.setNegativeButton("取消", new LiaoTianCancelListener(this))
				.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_liaotian);
		scrollView = (ScrollView) findViewById(R.id.liaotian_sc);
		chatContent = (TextView) findViewById(R.id.tv_liantian_content);
		timesText = (TextView) findViewById(R.id.tv_liaotian_labacount);
		timesText.setText(String.valueOf(remainingTimes));
		findViewById(R.id.liaotian_ca_btn).setOnClickListener(clickListener);
		findViewById(R.id.liaotian_send_btn).setOnClickListener(clickListener);
		new Thread(new LiaoTianReloadTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		connected = false;
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
	}
}
