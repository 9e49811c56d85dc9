/*
 * Shows three hero portraits, and the player picks one by tapping it or flinging horizontally,
 * which moves currentIndex between 0 and 2 and fades the chosen image. Confirm sends CreateGroup
 * with the gen id at that index. The reply is acted on only after isRequesting is set: "0" and "1"
 * show their toasts, and any other value also marks the user logged in and opens the tab host.
 * onCreate also sends ChooseGen with no parameters; its reply is not handled by this class's
 * override.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zenvinor.sanguo.R;

import java.util.LinkedHashMap;

public class ChooseDiziActivity extends BaseGameActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {
	private ImageButton confirmButton;
	ImageView leftImage, centerImage, rightImage;
	/**
	 * Index into genIds and the left, center and right images; it starts at the center portrait,
	 * 1, whose id is "1054".
	 */
	int currentIndex = 1;
	AlphaAnimation fadeAnimation;
	private boolean isRequesting = false;
	private String[] genIds = { "1045", "1054", "1063" };
	private GestureDetector mGestureDetector;

	private Animation.AnimationListener al = new DiziAnimationListener(this);

	/**
	 * Routes clicks on all three portraits and the confirm button to onClick, and creates the
	 * detector that dispatchTouchEvent feeds.
	 */
	private void initScreenMetrics() {
		leftImage = (ImageView) findViewById(R.id.choose_hero_left);
		centerImage = (ImageView) findViewById(R.id.choose_hero_center);
		rightImage = (ImageView) findViewById(R.id.choose_hero_right);
		confirmButton = (ImageButton) findViewById(R.id.choose_hero_confirm);

		leftImage.setOnClickListener(this);
		centerImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		mGestureDetector = new GestureDetector(this);
	}

	/**
	 * Builds a new 500 ms fade from full to half opacity on each call and runs it on the image
	 * matching currentIndex.
	 */
	private void getDeviceId2() {

		fadeAnimation = new AlphaAnimation(1.0F, 0.5F);
		fadeAnimation.setDuration(500L);

		if (currentIndex == 0) {
			leftImage.startAnimation(fadeAnimation);
		} else if (currentIndex == 1) {
			centerImage.startAnimation(fadeAnimation);
		} else if (currentIndex == 2) {
			rightImage.startAnimation(fadeAnimation);
		}
		fadeAnimation.setAnimationListener(al);
	}

	/**
	 * Sets isRequesting before sending so that handleDeviceObject acts on the CreateGroup reply;
	 * the group name is sent as null.
	 */
	private void createGroup() {
		isRequesting = true;
		LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
		hashMap.put("UID", getSuiApp().getUid());
		hashMap.put("GenID", genIds[currentIndex]);
		hashMap.put("AreaID", getSuiApp().getAreaId());
		hashMap.put("GroupName", null);
		hashMap.put("MAC", deviceId);

		showAndLoad("");

		sendRequest("http://game.example/Group/GroupInfo.svc?wsdl", "CreateGroup",
				"http://tempuri.org/IGroupInfo/CreateGroup", hashMap, this);
	}
	
	private void goToTabHost() {
		getSuiApp().setLoggedIn(true);
		startActivity(new Intent(this, TabHostActivity.class));
		finish();
	}

	private void chooseGen() {
		LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
		showAndLoad("");
		sendRequest("http://game.example/Gen/GenInfo.svc?wsdl", "ChooseGen", "http://tempuri.org/IGenInfo/ChooseGen",
				hashMap, this);
	}

	@Override
	public void handleDeviceObject(Object o) {
		super.handleDeviceObject(o);
		String value = o.toString();
		// Replies that arrive before confirm, such as the ChooseGen reply, reach only the super
		// handler.
		if (isRequesting) {
			if ("0".equals(value)) {
				showToastRes((Context) this, R.string.toast_create_group_0);
			} else if ("1".equals(value)) {
				showToastRes((Context) this, R.string.toast_create_group_1);
			}else{
				showToastRes((Context) this, R.string.toast_create_group_2);
				goToTabHost();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the gesture detector first; a fling it consumes never reaches the
		// portraits' click handlers.
		if (mGestureDetector.onTouchEvent(ev))
			return true;
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_hero_left:
			currentIndex = 0;
			getDeviceId2();
			break;
		case R.id.choose_hero_center:
			currentIndex = 1;
			getDeviceId2();
			break;
		case R.id.choose_hero_right:
			currentIndex = 2;
			getDeviceId2();
			break;
		case R.id.choose_hero_confirm:
			createGroup();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_hero);
		initScreenMetrics();
		chooseGen();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = true;
		// A swipe of more than 120 pixels moves the selection: from x 400 to x 250 (difference
		// 150) moves it right by one, and the reverse moves it left. Moves stop at indexes 0 and
		// 2, and shorter swipes return false.
		if (e1.getX() - e2.getX() > 120) {
			if (currentIndex < 2) {
				currentIndex = currentIndex + 1;
				getDeviceId2();
			}
		} else if (e1.getX() - e2.getX() < -120) {
			if (currentIndex > 0) {
				currentIndex = currentIndex - 1;
				getDeviceId2();
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return this.mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the loading popup but still passes the key on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showLoadingPopupSafe(this);
		}
		return super.onKeyDown(keyCode, event);
	}

}
