/*
 * Plays the team battle screen. It parses each side's unit codes and health from the Intent, sizes
 * a sprite-sheet view to the screen, builds a row of overlapping portraits for each side and
 * slides both rows in. The sprite animator is mirrored when the left side has less total health.
 * Unit images are chosen through spriteStyle, which the fight-type flags set in onCreate before
 * any view is built. At the end, finishBattle either closes the screen or opens a result screen,
 * passing on the result strings read at the start.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.sprite.AnimatedSprite;

public class FightingActivity3 extends BaseActivity {
	private Animation enterAnimation;
	private PKInfo pkInfo;
	private String[] leftUnits, rightUnits;
	GridView leftGridTop, leftGridBottom, rightGridTop, rightGridBottom;
	FrameLayout leftContainer, rightContainer;
	private int starLevel;
	private boolean isXueZhan, isLianJi, isSilver, isQueQiao, isTianJiang;
	private Animation exitAnimation;
	ProgressBar leftProgress, rightProgress;
	private ImageView battleView;
	private String fightResult, newLevel;
	FrameLayout leftRowLayout, rightRowLayout;
	private boolean isReplay;
	AnimationDrawable heroAnimation;
	AnimatedSprite spriteAnimator;

	/**
	 * Returns the larger of the width and height ratios between the screen and the design size.
	 * Example: a 720x1280 screen against 480x800 gives 1.5 and 1.6, so the result is 1.6.
	 */
	private float computeScale(Float designWidth, Float designHeight) {
		float scaleW = screenWidth / designWidth;
		float scaleH = screenHeight / designHeight;

		if (scaleW >= scaleH)
			return screenWidth / designWidth;
		else
			return screenHeight / designHeight;
	}

	/**
	 * QueQiao fights use one fixed image whatever the code. Style 6 drops the code's last
	 * character before the lookup, and any other style uses the code as it is.
	 */
	void setUnitImage(ImageView targetImage, String unitCode) {
		if (isQueQiao) {
			if (isTianJiang)
				targetImage.setImageResource(R.drawable.patch_div_v);
			else
				targetImage.setImageResource(R.drawable.patch_div_v);
		}else if (spriteStyle == 6){
			targetImage.setImageResource(getImageResByCode(unitCode.substring(0,
					unitCode.length()-1), spriteStyle));
		}
		else
			targetImage.setImageResource(getImageResByCode(unitCode,
					this.spriteStyle));
	}

	/**
	 * Defaults to 6. onCreate changes it to 7 for XueZhan, then to 2 for LianJi, Silver or
	 * QueQiao, so the later rule wins when flags overlap.
	 */
	private int spriteStyle = 6;

	/**
	 * Adds one 60x60-pixel portrait per unit to root, each pushed 30 pixels further in than the
	 * one before: right margins on the left side, left margins on the right side, so the third
	 * unit sits 60 pixels in. Left portraits always use style 2, while right ones go through
	 * setUnitImage. An empty array adds nothing.
	 */
	private void addUnitViews(String[] units, FrameLayout root,
			boolean isLeftSide) {
		int length = units.length;

		if (length <= 0)
			return;

		for (int i = 0; i < length; i++) {
			View itemView = LayoutInflater.from(this).inflate(
					R.layout.liststyle_rowheroes, null);
			ImageView itemPortrait = (ImageView) itemView
					.findViewById(R.id.rowheroes_image_port);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					60, 60);
			if (isLeftSide) {
				itemPortrait.setImageResource(getImageResByCode(units[i], 2));
				params.setMargins(0,0,i*30,0);
			} else {
				setUnitImage(itemPortrait, units[i]);
				params.setMargins(i*30,0,0,0);
			}
			itemPortrait.setLayoutParams(params);
			root.addView(itemView);
		}
	}

	/**
	 * Splits each side's units into a top grid of ceil(n/2) units and a bottom grid holding the
	 * rest, which starts at the top count. Example: 5 units give top indices 0 to 2 and bottom
	 * indices 3 to 4; with a single unit, the bottom grid gets no adapter.
	 */
	final void initGrids() {
		int leftTopCount = (int) Math.ceil((double) leftUnits.length
				/ (double) 2);
		int leftBottomCount = leftUnits.length - leftTopCount;
		int rightTopCount = (int) Math.ceil((double) rightUnits.length
				/ (double) 2);
		int rightBottomCount = rightUnits.length - rightTopCount;

		UnitGridAdapter actor2;

		if (leftTopCount > 0) {
			actor2 = new UnitGridAdapter(this, 0, leftTopCount, leftUnits,
					true);
			leftGridTop.setAdapter(actor2);
		}

		if (leftBottomCount > 0) {
			actor2 = new UnitGridAdapter(this, leftTopCount, leftBottomCount,
					leftUnits, true);
			leftGridBottom.setAdapter(actor2);
		}

		if (rightTopCount > 0) {
			actor2 = new UnitGridAdapter(this, 0, rightTopCount, rightUnits,
					false);
			rightGridTop.setAdapter(actor2);
		}

		if (rightBottomCount > 0) {
			actor2 = new UnitGridAdapter(this, rightTopCount, rightBottomCount,
					rightUnits, false);
			rightGridBottom.setAdapter(actor2);
		}
	}

	/**
	 * Centers the battle view and sizes it to 90 percent of a 240x400 frame scaled by
	 * computeScale; at scale 1.6 that is 345x576 pixels. The params object is changed in place
	 * before the first layout.
	 */
	private void initScreenMetrics() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) battleView
				.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		params.width = (int) (240 * computeScale(480f, 800f) * 0.9);
		params.height = (int) (400 * computeScale(480f, 800f) * 0.9);
	}

	private void getDeviceId2() {
		this.backgroundImage = (ImageView) findViewById(R.id.appback);
		this.leftGridTop = (GridView) findViewById(R.id.half_left_unitlist_top);
		this.leftGridBottom = (GridView) findViewById(R.id.half_left_unitlist_bottom);
		this.rightGridTop = (GridView) findViewById(R.id.half_right_unitlist_top);
		this.rightGridBottom = (GridView) findViewById(R.id.half_right_unitlist_bottom);
		this.leftContainer = (FrameLayout) findViewById(R.id.half_left_container);
		this.rightContainer = (FrameLayout) findViewById(R.id.half_right_container);
		this.leftProgress = (ProgressBar) findViewById(R.id.half_left_progress);
		this.rightProgress = (ProgressBar) findViewById(R.id.half_right_progress);
		// Each progress maximum is that side's base plus extra health; only the right bar is set
		// to full here.
		this.leftProgress.setMax(this.leftHpBase + leftHpExtra);
		this.rightProgress.setMax(this.rightHpBase + rightHpExtra);
		this.rightProgress.setProgress(this.rightHpBase + rightHpExtra);

		this.leftRowLayout = (FrameLayout) View.inflate(this,
				R.layout.container_heroesrow, null);
		this.addUnitViews(leftUnits, this.leftRowLayout, true);

		this.rightRowLayout = (FrameLayout) View.inflate(this,
				R.layout.container_heroesrow, null);
		this.addUnitViews(rightUnits, this.rightRowLayout, false);

		this.enterAnimation = AnimationUtils.loadAnimation(this,
				R.anim.half_slide_left);
		this.exitAnimation = AnimationUtils.loadAnimation(this,
				R.anim.half_slide_right);
		// Only the right row's slide carries the listener, so the end of that slide is the event
		// LoadingAnimListener receives.
		this.exitAnimation.setAnimationListener(animationListener);

		leftContainer.addView(this.leftRowLayout);
		rightContainer.addView(this.rightRowLayout);
		leftRowLayout.startAnimation(enterAnimation);
		rightRowLayout.startAnimation(exitAnimation);
	}

	private Animation.AnimationListener animationListener = new LoadingAnimListener(
			this);
	ImageView backgroundImage;
	/**
	 * Health values parsed from the Intent; base plus extra is each side's total.
	 */
	int leftHpBase, leftHpExtra, rightHpBase, rightHpExtra;
	/**
	 * The smaller of the two total health values divided by 50, using integer division.
	 */
	int stepCount = 0;

	Handler uiHandler = new ProgressUpdateHandler(this);

	Runnable updateTask = new ProgressTickRunnable(this);

	private Handler endHandler = new RefreshHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_10vs10fight);
		getGameApp().registerActivity(this);

		this.battleView = (ImageView) findViewById(R.id.battleView1);
		this.pkInfo = (PKInfo) getIntent().getParcelableExtra("pkInfo");
		this.starLevel = getIntent().getIntExtra("xingji", 0);
		this.isXueZhan = getIntent().getBooleanExtra("isXZ", false);
		this.isLianJi = getIntent().getBooleanExtra("isLJ", false);
		this.isSilver = getIntent().getBooleanExtra("isSilver", false);
		this.isReplay = getIntent().getBooleanExtra("isReplay", false);
		this.isQueQiao = getIntent().getBooleanExtra("isQueQiao", false);
		this.isTianJiang = getIntent().getBooleanExtra("isTianJiang", false);

		if (this.isXueZhan)
			this.spriteStyle = 7;

		if (isLianJi || isSilver || isQueQiao)
			this.spriteStyle = 2;

		if (this.getIntent() != null) {
			String[] info = getIntent().getStringArrayExtra("info");
			this.fightResult = getIntent().getStringExtra("getInfo");
			this.newLevel = getIntent().getStringExtra("newLevel");
			// Each info entry has the form "codes;base;extra" with comma-separated unit codes;
			// info must hold at least two entries, and non-numeric health throws
			// NumberFormatException.
			String[] leftParts = info[0].split("[;]");
			String[] rightParts = info[1].split("[;]");

			this.leftUnits = leftParts[0].split(",");
			this.leftHpBase = Integer.valueOf(leftParts[1]);
			this.leftHpExtra = Integer.valueOf(leftParts[2]);
			this.rightUnits = rightParts[0].split(",");
			this.rightHpBase = Integer.valueOf(rightParts[1]);
			this.rightHpExtra = Integer.valueOf(rightParts[2]);
			// Example: totals of 1200 and 900 give stepCount 900 / 50 = 18.
			this.stepCount = Math.min(leftHpBase + leftHpExtra, rightHpBase
					+ rightHpExtra)
					/ 50;
		}

		this.initScreenMetrics();

		spriteAnimator = new AnimatedSprite(battleView, "bnl.png", screenWidth,
				screenHeight, this);
		spriteAnimator.setGrid(5, 4);

		// Mirrored only when the left total is lower; with equal totals the animator is not
		// mirrored.
		if (leftHpBase + leftHpExtra < rightHpBase + rightHpExtra)
			this.spriteAnimator.setMirrored(true);

		spriteAnimator.load(false);

		// The rows and progress bars are built last because they need the parsed units and health
		// values.
		getDeviceId2();
	}

	@Override
	protected void onResume() {
		super.onResume();

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			handleBackKey(this);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onUpdate() {
		// Posts message 0 to endHandler instead of acting directly, so the handling runs on that
		// handler's thread.
		this.endHandler.sendEmptyMessage(0);
	}

	/**
	 * Waits 500 ms on the calling thread, then closes Silver and QueQiao fights without a result
	 * screen. XueZhan fights open XueZhanFinishActivity with only pkInfo; all other fights open
	 * FightFinishActivity with the result string, new levels, star level and flags it reads, and
	 * pkCount is always sent as "3".
	 */
	final void finishBattle() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (isSilver || isQueQiao)
			finish();
		else {
			Intent finishIntent = new Intent();
			if (this.isXueZhan)
				finishIntent.setClass(this, XueZhanFinishActivity.class);
			else {
				finishIntent.setClass(this, FightFinishActivity.class);
				finishIntent.putExtra("getInfo", this.fightResult);
				finishIntent.putExtra("newLevel", newLevel);
				finishIntent.putExtra("pkCount", "3");
				finishIntent.putExtra("xingji", this.starLevel);
				finishIntent.putExtra("isLJ", isLianJi);
				finishIntent.putExtra("isReplay", isReplay);
			}
			finishIntent.putExtra("pkInfo", pkInfo);
			startActivity(finishIntent);
			finish();
		}
	}
}
