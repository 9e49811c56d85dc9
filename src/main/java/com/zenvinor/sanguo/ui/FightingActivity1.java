/*
 * Replays a recorded two-sided battle on one screen, reading a PKInfo from the intent and showing
 * one row per unit, with the left team's card on the left and the right team's card on the right.
 * onCreate runs bindViews, readIntentExtras and loadConfig; loadConfig builds and attaches the
 * rows for side 1. Steps from pk1 and then pk2 are played one at a time: playStep picks the acting
 * row, playLeftAttack or playRightAttack start the animations, and showDamage and updateHealth
 * change the defender's row. Shared state such as side, stepIndex, pending, isLeftAttack and
 * animType carries each step between these calls, and advanceStep moves to the next step or side.
 * Optional buff markers are cut from asset sheets into bitmapCache, shown frame by frame through
 * frameHandler, and freed by releaseResources.
 */
package com.zenvinor.sanguo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.model.RoleInfo;
import com.zenvinor.sanguo.sprite.AnimatedSprite;
import com.zenvinor.sanguo.sprite.GameState;
import com.zenvinor.sanguo.sprite.TestView;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Activity for the first two stages of a battle; it hands off to FightingActivity3 or to a finish
 * screen once both step lists are used up.
 */
public class FightingActivity1 extends BaseActivity {

	/**
	 * Forwards the battle flags, finalPk entries and pkInfo to the next stage, then finishes so
	 * this screen leaves the back stack.
	 */
	private void openFightingActivity3() {
		Intent intent = new Intent();
		intent.setClass(this, FightingActivity3.class);
		intent.putExtra("info", info);
		intent.putExtra("getInfo", getInfo);
		intent.putExtra("newLevel", newLevel);
		intent.putExtra("pkInfo", pkInfo);
		intent.putExtra("xingji", xingji);
		intent.putExtra("isXZ", isXZ);
		intent.putExtra("isReplay", isReplay);
		intent.putExtra("isLJ", isLJ);
		intent.putExtra("isSilver", isSilver);
		intent.putExtra("isQueQiao", isQueQiao);
		intent.putExtra("isTianJiang", isTianJiang);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Loads ptgj3.png only while spriteSheet is null and cuts it into four frames in one row, once
	 * as drawn and once mirrored, so both attack directions have frames ready.
	 */
	private void loadSpriteFrames() {
		if (spriteSheet == null) {
			spriteSheet = loadAssetBitmap(this, "ptgj3.png");
			frames = splitSprite(spriteSheet, 4, 1, false);
			flippedFrames = splitSprite(spriteSheet, 4, 1, true);
		}
	}

	/**
	 * Both arrays come from splitSprite with the same 4 by 1 grid, so one loop over frames.length
	 * covers flippedFrames too.
	 */
	final void releaseSpriteFrames() {
		recycleBitmap(spriteSheet);

		if ((frames != null) && (flippedFrames != null)) {
			for (int i = 0; i < frames.length; i++) {
				recycleBitmap(frames[i]);
				recycleBitmap(flippedFrames[i]);
			}

		}
	}

	final void openResultActivity() {
		// Setting finished makes showNextFrames release its resources on its next call, and lets
		// onUpdate free the sprite frames.
		finished = true;

		GameState.drawing = false;

		Intent intent = new Intent();
		// The isWD, isTR, isSilver and isQueQiao modes have no finish screen; the activity just
		// closes.
		if ((isWD) || (isTR) || (isSilver) || (isQueQiao)) {
			finish();
		} else if (isXZ) {
			intent.setClass(this, XueZhanFinishActivity.class);
		} else {
			intent.setClass(this, FightFinishActivity.class);

			intent.putExtra("getInfo", getInfo);
			intent.putExtra("newLevel", newLevel);
			// pkCount carries the side reached, so it is 3 after both step lists ran out, or 1 or
			// 2 if the result opened earlier.
			intent.putExtra("pkCount", String.valueOf(side));
			intent.putExtra("xingji", xingji);
			intent.putExtra("isLJ", isLJ);
			intent.putExtra("isReplay", isReplay);
		}

		// Same mode test as above, inverted, so an intent that was never given a target class is
		// never started.
		if ((!isWD) && (!isTR) && (!isSilver) && (!isQueQiao)) {
			intent.putExtra("pkInfo", pkInfo);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Becomes true only in openResultActivity; other methods check it to stop the marker loop and
	 * free bitmaps.
	 */
	private boolean finished = false;

	/**
	 * 1 while the array1 lineup plays pk1 steps, 2 while the array2 lineup plays pk2 steps, 3
	 * after both have ended.
	 */
	int side = 1;

	/**
	 * Index into the step list of the current side; advanceStep resets it to 0 when the side
	 * changes.
	 */
	int stepIndex = 0;

	/**
	 * buffInfo holds units separated by '#', each written "id*spec;spec", with each spec written
	 * "left,right". Each right sheet is cut into frames 0 to 9 and each left sheet into frames 10
	 * to 19. A sheet already in bitmapCache is skipped, so a shared sheet is loaded only once. A
	 * string without '#' preloads nothing.
	 */
	void preloadSprites(String imageStr) {
		// Each unit must contain '*', or reading element 1 after the split throws
		// ArrayIndexOutOfBoundsException; bitmapCache must already exist, which preloadBitmaps
		// ensures.
		if (imageStr.contains("#")) {
			String[] imageStrings = imageStr.split("[#]");
			for (String info : imageStrings) {
				String[] objInfos = info.split("[*]")[1].split("[;]");
				for (String objInfo : objInfos) {
					String leftSF = objInfo.split("[,]")[0];
					String rightSF = objInfo.split(",")[1];

					// For a spec "a,b", sheet b yields keys b_0 to b_9 and sheet a yields keys
					// a_10 to a_19, the keys that showNextFrames later asks for.
					if (!bitmapCache.containsKey(rightSF)) {
						bitmapCache.put(rightSF, loadAssetBitmap(this, rightSF + ".png"));
						for (int k = 0; k < 10; k++) {
							cacheFrame(rightSF + "_" + k, (Bitmap) bitmapCache.get(rightSF), k);
						}
					}

					if (!bitmapCache.containsKey(leftSF)) {
						bitmapCache.put(leftSF, loadAssetBitmap(this, leftSF + ".png"));
						for (int l = 10; l < 20; l++) {
							cacheFrame(leftSF + "_" + l, (Bitmap) bitmapCache.get(leftSF), l);
						}
					}
				}

			}
		}
	}

	/**
	 * buffInfo holds the left units before '|' and the right units after it. Each unit is
	 * "id*pos;pos;pos" and each pos is "title,name". Only units whose id matches a team member get
	 * markers.
	 */
	final void buildFormation() {
		// Left markers are added for units before '|' and right markers for units after it; each
		// unit is matched to a team row by id.
		if ((pkInfo.buffInfo != null) && (pkInfo.buffInfo.length() > 0)) {
			String usu5 = pkInfo.buffInfo;
			String[] u5s = usu5.split("[|]");
			if ((u5s != null) && (u5s.length > 0)) {
				String leftU5 = u5s[0];
				String[] uunits = leftU5.split("[#]");
				if ((uunits != null) && (uunits.length > 0)) {
					for (int i = 0; i < uunits.length; i++) {
						// Row k of leftList is the row for leftTeam[k], because buildRows inflates
						// one row per index in team order.
						for (int k = 0; k < leftTeam.length; k++) {
							if (leftTeam[k].split("[,]")[0].equals(uunits[i]
									.split("[*]")[0])) {
								String[] position = uunits[i].split("[*]")[1]
										.split("[;]");

								// All three RoleInfo objects get the same nickname "p"+id, so
								// addMarker creates a single ImageView per unit and every phase
								// draws into it.
								RoleInfo pu5 = new RoleInfo("p"
										+ uunits[i].split("[*]")[0]);
								RoleInfo pu4 = new RoleInfo("p"
										+ uunits[i].split("[*]")[0]);
								RoleInfo pu3 = new RoleInfo("p"
										+ uunits[i].split("[*]")[0]);

								View view = leftList.getChildAt(k);

								ImageView head = (ImageView) view
										.findViewById(2131101308);

								int[] location = new int[2];
								head.getLocationOnScreen(location);

								// The marker is centred on the portrait: a head at (100, 200) that
								// is 80 by 80 gives level 140 and vip 240.
								int x = location[0];
								int y = location[1];

								int headWidth2 = head.getWidth();
								int headHeight2 = head.getHeight();

								// The cases fall through on purpose: three specs fill the third,
								// second and first phase lists, two fill the second and first, and
								// one fills only the first.
								switch (position.length) {
								case 3:
									pu3.level = (x + headWidth2 / 2);
									pu3.vip = (y + headHeight2 / 2);

									pu3.name = position[2].split("[,]")[1];
									pu3.title = position[2].split("[,]")[0];

									addMarker(pu3);
									leftThirdFrames.add(pu3);
								case 2:
									pu4.level = (x + headWidth2 / 2);
									pu4.vip = (y + headHeight2 / 2);

									pu4.name = position[1].split("[,]")[1];
									pu4.title = position[1].split("[,]")[0];

									addMarker(pu4);
									leftSecondFrames.add(pu4);
								case 1:

									pu5.level = (x + headWidth2 / 2);
									pu5.vip = (y + headHeight2 / 2);

									pu5.name = position[0].split("[,]")[1];
									pu5.title = position[0].split("[,]")[0];

									addMarker(pu5);
									leftFrames.add(pu5);
								}
							}
						}
					}
				}
			}
			if ((u5s != null) && (u5s.length > 1)) {
				String rightU5 = u5s[1];
				String[] duunits = rightU5.split("[#]");
				if ((duunits != null) && (duunits.length > 0)) {
					for (int i = 0; i < duunits.length; i++) {
						for (int k = 0; k < rightTeam.length; k++) {
							if (rightTeam[k].split("[,]")[0].equals(duunits[i]
									.split("[*]")[0])) {
								String[] position = duunits[i].split("[*]")[1]
										.split("[;]");

								// The "e" prefix keeps right-side markers apart from left-side
								// ones that share an id.
								RoleInfo pd5 = new RoleInfo("e"
										+ duunits[i].split("[*]")[0]);
								RoleInfo pd4 = new RoleInfo("e"
										+ duunits[i].split("[*]")[0]);
								RoleInfo pd3 = new RoleInfo("e"
										+ duunits[i].split("[*]")[0]);

								// Row k of leftList is read here, and its right-hand portrait
								// gives the marker position.
								View view = leftList.getChildAt(k);

								ImageView head = (ImageView) view
										.findViewById(2131101317);

								int[] location = new int[2];
								head.getLocationOnScreen(location);

								int x = location[0];
								int y = location[1];

								int headWidth2 = head.getWidth();
								int headHeight2 = head.getHeight();

								// Same fall-through as the left side, filling the right phase
								// lists from the spec at each index.
								switch (position.length) {
								case 3:
									pd3.level = (x + headWidth2 / 2);
									pd3.vip = (y + headHeight2 / 2);

									pd3.name = position[2].split("[,]")[1];
									pd3.title = position[2].split("[,]")[0];

									addMarker(pd3);
									rightThirdFrames.add(pd3);
								case 2:
									pd4.level = (x + headWidth2 / 2);
									pd4.vip = (y + headHeight2 / 2);

									pd4.name = position[1].split("[,]")[1];
									pd4.title = position[1].split("[,]")[0];

									addMarker(pd4);
									rightSecondFrames.add(pd4);
								case 1:
									pd5.level = (x + headWidth2 / 2);
									pd5.vip = (y + headHeight2 / 2);

									pd5.name = position[0].split("[,]")[1];
									pd5.title = position[0].split("[,]")[0];

									addMarker(pd5);
									rightFrames.add(pd5);
								}
							}

						}
					}
				}
			}
		}
	}

	/**
	 * Only for xingji 2 and only while highlight is still false; once it is set, no path here
	 * clears it. For example, left 4 of 4 remaining (1.0) against right 1 of 4 (0.25) sets it.
	 */
	final void updateHighlight() {
		if ((xingji == 2) && (!highlight)) {
			// The casts to double keep the ratios fractional; when both sides have the same count
			// remaining, the right-leading test in the else branch is used.
			if (leftRemaining > rightRemaining) {
				if (((double) leftRemaining / uCommandeCount >= 0.75D)
						&& ((double) rightRemaining / dCommandeCount < 0.5D)) {
					highlight = true;
					button.setBackgroundResource(R.drawable.btn_red_selctor);
					button.setTextColor(getResources().getColor(R.color.white));
				} else {
					highlight = false;
				}
			} else {
				if (((double) rightRemaining / dCommandeCount >= 0.75D)
						&& ((double) leftRemaining / uCommandeCount < 0.5D)) {
					highlight = true;
					button.setBackgroundResource(R.drawable.btn_red_selctor);
					button.setTextColor(getResources().getColor(R.color.white));
				} else
					highlight = false;
			}
		}
	}

	boolean highlight = false;

	/**
	 * animType, set earlier by the attack methods and loadSprite, picks the effect; any other
	 * value, such as -1, does nothing here.
	 */
	void playEffect(int offestX, int offestY, View anchorView,
			String jsonFile, String pngFile) {
		switch (animType) {
		case 0:
			GameState.setFrameRate(60);
			// Converts the anchor centre to a 480 by 800 design space: a centre x of 240 on a
			// 720-wide screen gives 240*480/720 = 160. Multiplying before dividing keeps the
			// integer result exact.
			surfaceView
					.setSize((offestX + anchorView.getWidth() / 2) * 480
							/ screenWidth,
							(offestY + anchorView.getHeight() / 2) * 800
									/ screenHeight);
			surfaceView.setPaths(jsonFile, pngFile);
			surfaceView.setTypeAnim(animType);
			surfaceView.startAnimation();
			surfaceView.setVisibility(View.VISIBLE);
			GameState.drawing = true;
			break;
		case 1:
			GameState.setFrameRate(60);
			// Passes all six phase lists to the surface view at once, so it can draw every marker.
			surfaceView.setFrameData(leftFrames, leftSecondFrames,
					leftThirdFrames, rightFrames, rightSecondFrames,
					rightThirdFrames);
			break;
		case 2:
			startSpriteAnim(pngFile, animType, 0);
			break;
		case 3:
			startSpriteAnim(pngFile, animType, 0);
			break;
		case 4:
			// Only type 4 passes the vertical centre of the anchor; types 2 and 3 pass 0.
			startSpriteAnim(pngFile, animType, offestY
					+ anchorView.getHeight() / 2);
			break;
		}

	}

	/**
	 * Cuts a frame on first use. The sheet is taken from the cache under pngPath or loaded from
	 * pngPath.png, then cropped at the current frameIndex. The caller must build cacheKey with
	 * that same frameIndex: name "s1" at frame 3 gives key "s1_3" and a crop at x 360, y 0.
	 */
	private Bitmap getCachedBitmap(String cacheKey, String pngPath) {
		if (!bitmapCache.containsKey(cacheKey)) {
			Bitmap bitmap;
			if (bitmapCache.containsKey(pngPath)) {
				bitmap = (Bitmap) bitmapCache.get(pngPath);
			} else {
				bitmap = loadAssetBitmap(this, pngPath + ".png");
				bitmapCache.put(pngPath, bitmap);
			}
			cacheFrame(cacheKey, bitmap, frameIndex);
		}

		return (Bitmap) bitmapCache.get(cacheKey);
	}

	Animation leftAttackAnim;

	Animation rightAttackAnim;

	Animation shakeAnim;

	Animation fadeAnim;

	AnimationDrawable rightAnim;

	AnimationDrawable leftAnim;

	/**
	 * Number of rows inflated, the larger of the two team sizes.
	 */
	int rowCount;

	private boolean isXZ;

	boolean isTR;

	/**
	 * Left units not yet at "0"; counted down in updateHealth and compared with uCommandeCount in
	 * updateHighlight.
	 */
	int leftRemaining;

	private String getInfo;
	private String newLevel;
	private int xingji;

	private boolean isLJ;
	boolean isWD;
	private boolean isSilver;
	private boolean isReplay;
	private boolean isQueQiao;
	private boolean isTianJiang;
	PKInfo pkInfo;
	int rightRemaining;
	/**
	 * Team sizes captured only when side is 1, so highlight ratios always use the first lineup's
	 * sizes.
	 */
	private int uCommandeCount;
	private int dCommandeCount;
	/**
	 * Phase lists of markers: phase 1 reads leftFrames and rightFrames, phase 2 the Second lists,
	 * phase 3 the Third lists.
	 */
	List<RoleInfo> leftFrames = new ArrayList<RoleInfo>();
	List<RoleInfo> leftSecondFrames = new ArrayList<RoleInfo>();
	List<RoleInfo> leftThirdFrames = new ArrayList<RoleInfo>();
	List<RoleInfo> rightFrames = new ArrayList<RoleInfo>();
	List<RoleInfo> rightSecondFrames = new ArrayList<RoleInfo>();
	List<RoleInfo> rightThirdFrames = new ArrayList<RoleInfo>();
	private Bitmap[] frames;
	private Bitmap[] flippedFrames;
	private Bitmap spriteSheet;
	private AnimatedSprite spriteAnimator;

	/**
	 * True while the current step came from playLeftAttack; showDamage uses it to look for the
	 * defender in the right team and startSpriteAnim uses it to pick the direction.
	 */
	boolean isLeftAttack = false;

	/**
	 * Plays an "A" step for the unit at position in the current side's list. commands[1] chooses
	 * the form: P pulses the portrait and shows commands[4], D shows commands[5] and runs the card
	 * effect for commands[2], and Q splits commands[4] and commands[5] into comma lists and shows
	 * the first damage.
	 */
	private void playLeftAttack(int position, String[] commands) {
		LinearLayout list = side == 2 ? rightList : leftList;
		View view = list.getChildAt(position);

		ImageView uhead = (ImageView) view.findViewById(2131101308);

		ImageView uhealth = (ImageView) view.findViewById(2131101319);

		ImageView duattack = (ImageView) view.findViewById(2131101317);

		TextView effectText = (TextView) view.findViewById(2131101315);

		TextView pusle = (TextView) view.findViewById(2131101316);

		ImageView pulseView = (ImageView) view.findViewById(2131101320);

		// Fresh animation instances are loaded for every step, so the listener set below, which
		// holds this step's commands, is the only one attached to them.
		this.leftAttackAnim = AnimationUtils.loadAnimation(this,
				R.anim.attackpulse1);
		this.shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
		this.fadeAnim = AnimationUtils.loadAnimation(this, R.anim.fade);

		isLeftAttack = true;

		currentIndex = position;

		// The last field of the step becomes pending; showDamage reads it as "eName,opera", or as
		// no extra effect when it is "0" or "2".
		this.pending = commands[(commands.length - 1)];

		String actionType = commands[1];
		if (actionType.equals("P")) {
			pusle.setText("-" + commands[4]);
			// animType 0 makes playEffect position the surface view once playEffectAt is reached
			// for this step.
			animType = 0;
			uhead.startAnimation(this.leftAttackAnim);
		} else if (actionType.equals("D")) {
			animType = -1;
			pusle.setText("-" + commands[5]);
			loadSprite(uhead, commands[2]);
		} else if (actionType.equals("Q")) {
			attackParts = commands[4].split("[,]");
			damageParts = commands[5].split("[,]");

			pusle.setText("-" + damageParts[0]);

			String pos = commands[2];
			animType = 2;
			loadSprite(uhead, pos);
		}

		CardAttackAnimListener listener = new CardAttackAnimListener(this,
				duattack, pulseView, pusle, commands, effectText, uhealth);

		this.leftAttackAnim.setAnimationListener(listener);

		this.fadeAnim.setAnimationListener(listener);
	}

	Animation effectAnim;

	/**
	 * Skips null and already-recycled bitmaps, so it can be called again on the same bitmap
	 * without harm.
	 */
	private void recycleBitmap(Bitmap bm) {
		if ((bm != null) && (!bm.isRecycled()))
			bm.recycle();
	}

	/**
	 * "0" always plays the 3000 effect as type 2. Otherwise a type 2 already set by a Q step is
	 * kept, and the card's quality chooses between 3 (quality up to 2) and 4 (higher). For
	 * example, a D step with quality "3" becomes type 4, so playEffect passes the vertical centre.
	 * quality must be numeric, or parseInt throws.
	 */
	private void loadSprite(View imageView, String effectStr) {
		if (effectStr.equals("0")) {
			animType = 2;
			startEffect(imageView, "3000.sprite", "3000.png", "");
		} else {
			ItemInfo2 item = GameUtils.buildCard(this, effectStr, "0", false,
					null);

			if (animType == 2)
				startEffect(imageView, effectStr + ".sprite", effectStr + ".png", item.name);
			else if (Integer.parseInt(item.quality) <= 2) {
				animType = 3;
				startEffect(imageView, effectStr + ".sprite", effectStr + ".png", item.name);
			} else {
				animType = 4;
				startEffect(imageView, effectStr + ".sprite", effectStr + ".png", item.name);
			}
		}
	}

	boolean preloadEnabled;

	int animType = 0;

	TestView surfaceView;

	/**
	 * Right-side card ids used row by row for isTR, indexed by row; eight entries cover eight
	 * rows.
	 */
	private int[] trial_ids = { 1016, 1003, 1004, 1002, 1001,
			1005, 1008, 1029 };

	/**
	 * Right-side card ids used row by row for isWD, in the same way as trial_ids.
	 */
	private int[] wudiIds = { 1012, 1006, 1007, 1026, 1043,
			1044, 1041, 1023 };

	/**
	 * Centres the effect on imageView, or on (0, 0) when it is null. setCenter takes y before x.
	 * The animator is created on first use with an empty asset name, and the mirrored frames are
	 * used when flipped is true.
	 */
	void showSpriteEffect(ImageView imageView, boolean flipped) {
		int centerX = 0;
		int centerY = 0;
		if (imageView != null) {
			int[] location = new int[2];
			imageView.getLocationOnScreen(location);
			centerX = location[0] + imageView.getWidth() / 2;
			centerY = location[1] + imageView.getHeight() / 2;
		}

		effectView.setVisibility(View.VISIBLE);
		if (spriteAnimator == null) {
			spriteAnimator = new AnimatedSprite(effectView, "", screenWidth,
					screenHeight, this);
		}

		spriteAnimator.setCenter(centerY, centerX);
		spriteAnimator.applyLayout(0);
		loadSpriteFrames();
		spriteAnimator.nextFrame(flipped ? flippedFrames : frames);
	}

	private void startEffect(View v, String imgPath, String ImgStr, String name) {
		playEffectAt(name, v, imgPath, ImgStr);
	}

	/**
	 * counter 10 and above picks the 92-pixel grid at index counter-10, lower values the 120-pixel
	 * grid, with five cells per row. Counter 13 crops at x 276, y 0; counter 7 at x 240, y 120. A
	 * sheet smaller than the grid makes createBitmap throw.
	 */
	private void cacheFrame(String names, Bitmap defaultBitmap, int counter) {
		Bitmap bitmap = null;
		int width;
		int height;
		int left_position_default; // 默认纹理坐标
		int top_position_default;
		if (counter >= 10) {
			left_position_default = (counter - 10) % 5 * smallWidth;
			top_position_default = (counter - 10) / 5 * smallHeight;
			width = smallWidth;
			height = smallHeight;
		} else {
			left_position_default = counter % 5 * cellWidth;
			top_position_default = counter / 5 * cellHeight;
			width = cellWidth;
			height = cellHeight;
		}

		bitmap = cropBitmap(defaultBitmap, left_position_default,
				top_position_default, width, height);

		Bitmap newBitmap = bitmap;

		bitmapCache.put(names, newBitmap);
	}

	/**
	 * Reads the view's screen position, or uses (0, 0) when v is null.
	 */
	private void playEffectAt(String dValue, View v, String imgPath,
			String ImgStr) {
		int[] location = new int[2];
		int x = 0;
		int y = 0;
		if (v != null) {
			v.getLocationOnScreen(location);
			x = location[0];
			y = location[1];
		}
		// Types above 1 first show the card name in damageText, placed at the view and slid up by
		// its height over 800 ms. The listener receives the position and paths so the effect can
		// follow. Lower types play at once.
		if (animType > 1) {
			damageText.setText(dValue);
			damageText.setPadding(x, y + v.getHeight() / 2, 0, 0);
			this.slideAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, -v
					.getHeight());
			this.slideAnim.setDuration(800L);
			damageText.setAnimation(this.slideAnim);
			this.slideAnim
					.setAnimationListener(new DelayedActionAnimListener(this, x,
							y, v, imgPath, ImgStr));
		} else {
			playEffect(x, y, v, imgPath, ImgStr);
		}
	}

	private List rowViews = new ArrayList();

	View rowView;

	RelativeLayout leftCell;

	RelativeLayout rightCell;

	ImageView leftPortrait;

	ItemInfo2 currentInfo;

	ImageView rightPortrait;

	TextView leftNameView;

	TextView rightNameView;

	TextView rightValue;

	TextView leftValue;

	TranslateAnimation slideAnim;

	private Animation appearAnim;

	String pending;

	String[] attackParts;

	String[] damageParts;
	int phase = 1;
	int frameIndex = 0;

	/**
	 * Draws the next frame for the current phase; phase values other than 1, 2 and 3 draw nothing
	 * and do not reschedule.
	 */
	protected void showPhaseFrames() {
		if (phase == 1)
			showNextFrames(leftFrames, rightFrames);
		else if (phase == 2)
			showNextFrames(leftSecondFrames, rightSecondFrames);
		else if (phase == 3) {
			showNextFrames(leftThirdFrames, rightThirdFrames);
		}
	}

	/**
	 * Creates at most one ImageView per nickname. Its size is scaled from the cell size, and its
	 * margins centre it on (level, vip): at scale 1.5 the view is 180 pixels, so level 140 gives a
	 * left margin of 50.
	 */
	private void addMarker(RoleInfo obj) {
		if (itemViews.get(obj.nickname) == null) {
			ImageView img = new ImageView(this);

			int cellWidth2 = (int) (this.cellWidth * getScale());
			int cellHeight2 = (int) (this.cellHeight * getScale());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					cellWidth2, cellHeight2);
			lp.setMargins(obj.level - cellWidth2 / 2, obj.vip - cellHeight2 / 2,
					0, 0);

			markerLayer.addView(img, lp);
			itemViews.put(obj.nickname, img);
		}
	}

	private int cellWidth = 120;
	private int cellHeight = 120;
	private int smallWidth = 92;
	private int smallHeight = 92;
	/**
	 * Null until preloadBitmaps creates it, and null again after releaseResources.
	 */
	private Map bitmapCache;
	private Handler frameHandler = new FightRoundHandler(this);

	/**
	 * When both lists are empty or the battle has finished, the loop ends by releasing everything.
	 * Otherwise it shows every marker and schedules message 1 on frameHandler after 60 ms, which
	 * paces the frames.
	 */
	private void showNextFrames(List<RoleInfo> leftFrames, List<RoleInfo> rightFrames) {
		if (((leftFrames.size() <= 0) && (rightFrames.size() <= 0))
				|| (finished)) {
			releaseResources();
		} else {
			if (leftFrames.size() > 0) {
				for (RoleInfo obj : leftFrames) {
					ImageView img = (ImageView) itemViews
							.get(obj.nickname);
					img.setVisibility(View.VISIBLE);
					// Frames 10 and above come from the title sheet and lower frames from the name
					// sheet, matching the left and right ranges cut in preloadSprites.
					if (frameIndex >= 10) {
						img.setImageBitmap(getCachedBitmap(obj.title + "_"
								+ frameIndex, obj.title));
					} else {
						img.setImageBitmap(getCachedBitmap(obj.name + "_"
								+ frameIndex, obj.name));
					}
				}
			}
			if (rightFrames.size() > 0) {
				for (RoleInfo obj : rightFrames) {
					ImageView img = (ImageView) itemViews
							.get(obj.nickname);
					img.setVisibility(View.VISIBLE);
					if (frameIndex >= 10)
						img.setImageBitmap(getCachedBitmap(obj.title + "_"
								+ frameIndex, obj.title));
					else {
						img.setImageBitmap(getCachedBitmap(obj.name + "_"
								+ frameIndex, obj.name));
					}
				}
			}

			this.frameHandler.sendEmptyMessageDelayed(1, 60L);
		}
	}

	/**
	 * Uses the larger of the two screen-to-design ratios: 720 by 1280 gives 1.5 and 1.6, so
	 * markers scale by 1.6.
	 */
	private float getScale() {
		float wScale = screenWidth / 480.0F;
		float hScale = screenHeight / 800.0F;

		return wScale >= hScale ? wScale : hScale;
	}

	/**
	 * Must run only after the marker loop has stopped, because it nulls bitmapCache and itemViews,
	 * which getCachedBitmap, addMarker and showNextFrames use without a null check.
	 */
	final void releaseResources() {
		markerLayer.setVisibility(View.GONE);
		// The release message is posted here only while the battle is still running; after
		// finishing, onUpdate posts it.
		if (!finished)
			postReleaseMessage();
		for (String key : (Set<String>) bitmapCache.keySet()) {
			Bitmap bitmap = (Bitmap) bitmapCache.get(key);
			if ((bitmap != null) && (!bitmap.isRecycled()))
				bitmap.recycle();
		}
		bitmapCache.clear();
		bitmapCache = null;

		itemViews.clear();
		itemViews = null;

		if ((leftFrames != null) && (!leftFrames.isEmpty())) {
			leftFrames.clear();
		}
		if ((leftSecondFrames != null) && (!leftSecondFrames.isEmpty())) {
			leftSecondFrames.clear();
		}
		if ((leftThirdFrames != null) && (!leftThirdFrames.isEmpty())) {
			leftThirdFrames.clear();
		}

		if ((rightFrames != null) && (!rightFrames.isEmpty())) {
			rightFrames.clear();
		}
		if ((rightSecondFrames != null) && (!rightSecondFrames.isEmpty())) {
			rightSecondFrames.clear();
		}
		if ((rightThirdFrames != null) && (!rightThirdFrames.isEmpty())) {
			rightThirdFrames.clear();
		}

		// Only a hint to the runtime to collect the recycled bitmaps.
		System.gc();
	}

	Map<String, ImageView> itemViews = new HashMap<String, ImageView>();

	/**
	 * Must run before readIntentExtras and loadConfig, which use rootLayout, button and the title
	 * views.
	 */
	private void bindViews() {

		leftTitle = (TextView) findViewById(2131099917);
		rightTitle = (TextView) findViewById(2131099920);
		rootLayout = (RelativeLayout) findViewById(2131099908);
		leftList = (LinearLayout) findViewById(2131099912);
		rightList = (LinearLayout) findViewById(2131099913);

		button = (Button) findViewById(2131099915);
		leftIcon = (ImageView) findViewById(2131099918);
		rightIcon = (ImageView) findViewById(2131099921);

		effectView = (ImageView) findViewById(2131099914);

		leftStatus = (TextView) findViewById(2131099910);
		rightStatus = (TextView) findViewById(2131099911);

		damageText = (TextView) findViewById(2131099922);

		markerLayer = (RelativeLayout) findViewById(2131099923);
	}

	/**
	 * The cache is created only when buffInfo is longer than one character, and the sheets load
	 * on a separate thread.
	 */
	private void preloadBitmaps() {
		// Any exception while starting the preload is swallowed, leaving markers unloaded.
		try {
			if ((pkInfo.buffInfo != null) && (pkInfo.buffInfo.length() > 1)) {
				bitmapCache = new HashMap();
				new Thread(new PendingEventsRunnable(this)).start();
			}
		} catch (Exception e) {
		}
	}

	private void readIntentExtras() {
		// The surface view is drawn above the window, and format -2, PixelFormat.TRANSPARENT, lets
		// the screen below show through where nothing is drawn.
		GameState.activity = this;

		surfaceView = (TestView) findViewById(2131099909);

		surfaceView.setActivity(this);

		surfaceView.setZOrderOnTop(true);
		surfaceView.getHolder().setFormat(-2);

		pkInfo = ((PKInfo) getIntent().getParcelableExtra("pkInfo"));

		this.isXZ = getIntent().getBooleanExtra("isXZ", false);
		this.isTR = getIntent().getBooleanExtra("isTR", false);
		this.isWD = getIntent().getBooleanExtra("isWD", false);
		this.isLJ = getIntent().getBooleanExtra("isLJ", false);
		this.isSilver = getIntent().getBooleanExtra("isSilver", false);
		this.isReplay = getIntent().getBooleanExtra("isReplay", false);
		this.isQueQiao = getIntent().getBooleanExtra("isQueQiao", false);

		this.isTianJiang = getIntent().getBooleanExtra("isTianJiang", false);

		// preloadEnabled is read in onCreate before this call, and pkInfo has just been set, which
		// preloadBitmaps needs.
		if (this.preloadEnabled)
			preloadBitmaps();
		if (this.isXZ) {
			this.rootLayout.setBackgroundResource(R.drawable.inxuezhanbg);
			// For isXZ the xingji extra maps 0 to 2 and anything else to 3; isTR and isWD keep
			// xingji at 0, and isLJ, isSilver and isQueQiao force 2.
			this.xingji = (getIntent().getIntExtra("xingji", 0) == 0 ? 2 : 3);
		} else if (this.isTR) {
			this.rootLayout.setBackgroundResource(R.drawable.bg2011022002jx3);
		} else if (this.isWD) {
			this.rootLayout.setBackgroundResource(R.drawable.bg10052001);
		} else if ((this.isLJ) || (this.isSilver) || (this.isQueQiao))
			this.xingji = 2;
		else {
			this.xingji = getIntent().getIntExtra("xingji", 0);
		}

		// These modes start with the button already highlighted, so updateHighlight, which acts
		// only for xingji 2 while highlight is false, leaves them alone.
		if ((this.xingji == 3) || (this.isTR) || (this.isReplay)
				|| (this.isWD) || (this.isQueQiao)) {
			this.highlight = true;
			this.button.setBackgroundResource(R.drawable.btn_red_selctor);
			this.button.setTextColor(getResources().getColor(R.color.white));
		}

		this.button.setOnClickListener(new StartBattleClickListener(this));
	}

	private void loadConfig() {
		this.effectAnim = AnimationUtils.loadAnimation(this, R.anim.anim_600ms);
		this.effectAnim
				.setAnimationListener(new ClearAnimListener(this));
		this.appearAnim = AnimationUtils.loadAnimation(this,
				R.anim.appear_reoscillate);
		this.appearAnim.setAnimationListener(new HideViewAnimListener(this));

		this.getInfo = this.pkInfo.getInfo;
		this.newLevel = this.pkInfo.newLevel;

		// pk1, pk2 and finalPk are '#'-separated step lists; a missing or empty one keeps its
		// empty array, so advanceStep finds zero steps.
		String left = this.pkInfo.pk1;
		if ((left != null) && (left.length() > 0)) {
			this.leftSteps = left.split("[#]");
		}

		String right = this.pkInfo.pk2;
		if ((right != null) && (right.length() > 0)) {
			this.rightSteps = right.split("[#]");
		}

		String lastInfo = this.pkInfo.finalPk;
		if ((lastInfo != null) && (lastInfo.length() > 0))
			this.info = lastInfo.split("[#]");
		// vig holds "left#right" titles and needs a '#', or titles[1] throws; a right title of "0"
		// is shown as "???".
		String[] titles = this.pkInfo.vig.split("[#]");
		this.leftTitle.setText(titles[0]);
		if (titles[1].equals("0")) {
			this.rightTitle.setText("???");
		} else {
			this.rightTitle.setText(titles[1]);
		}

		openDatabase();

		// Rows are built between openDatabase and commitDatabase because buildRows looks up card
		// data through GameUtils.buildCard.
		buildRows();

		commitDatabase();

		attachRows();
	}

	/**
	 * For side 2 the right list replaces the left one on screen; the rows built last are appended
	 * in order.
	 */
	private void attachRows() {
		LinearLayout group;
		if (side == 2) {
			this.leftList.setVisibility(View.GONE);
			this.rightList.setVisibility(View.VISIBLE);
			group = this.rightList;
		} else {
			group = this.leftList;
		}

		for (Iterator iterator = this.rowViews.iterator(); iterator.hasNext();) {
			View rowView = (View) iterator.next();
			group.addView(rowView);
		}
	}

	/**
	 * The lineup string is "left#right", each team is ';'-separated, and each entry is "id,value".
	 * Side values other than 1 and 2 leave u5 null, so this must only run for sides 1 and 2.
	 */
	private void buildRows() {
		this.rowViews.clear();
		String u5;
		if (this.side == 1) {
			u5 = this.pkInfo.array1;
			showToastRes(this, R.string.toast_fighting1);
		} else if (this.side == 2) {
			u5 = this.pkInfo.array2;
			// Defeat icons collected during side 1 are dropped when the second lineup is built.
			this.flashViews.clear();
			showToastRes(this, R.string.toast_fighting2);
		} else {
			u5 = null;
		}

		String[] troops = u5.split("[#]");
		String left = troops[0];
		String right = troops[1];

		this.leftTeam = left.split("[;]");
		this.rightTeam = right.split("[;]");

		if (this.side == 1) {
			this.leftRemaining = this.leftTeam.length;
			this.uCommandeCount = this.leftTeam.length;

			this.rightRemaining = this.rightTeam.length;
			this.dCommandeCount = this.rightTeam.length;
		}

		// Rows cover the longer team; cells past the shorter team's end are made invisible.
		this.rowCount = (this.leftTeam.length >= this.rightTeam.length ? this.leftTeam.length
				: this.rightTeam.length);

		for (int i = 0; i < this.rowCount; i++) {
			this.rowView = LayoutInflater.from(this).inflate(
					R.layout.fighting_item, null);

			this.leftCell = ((RelativeLayout) this.rowView
					.findViewById(2131101303));
			this.rightCell = ((RelativeLayout) this.rowView
					.findViewById(2131101312));

			this.leftPortrait = ((ImageView) this.rowView
					.findViewById(2131101308));
			this.rightPortrait = ((ImageView) this.rowView
					.findViewById(2131101317));

			this.leftNameView = ((TextView) this.rowView
					.findViewById(2131101305));
			this.rightNameView = ((TextView) this.rowView
					.findViewById(2131101314));
			this.rightValue = ((TextView) this.rowView
					.findViewById(2131101315));
			this.leftValue = ((TextView) this.rowView
					.findViewById(2131101306));
			if ((this.leftTeam.length > i) && (this.leftTeam[i] != null)) {
				this.currentInfo = GameUtils.buildCard(this,
						this.leftTeam[i].split("[,]")[0], "0", false, null);

				this.leftNameView.setText(this.currentInfo.name);

				this.leftValue.setText(this.leftTeam[i].split("[,]")[1]);

				this.leftPortrait.setImageResource(getImageResByCode(
						this.leftTeam[i].split("[,]")[0], 2));

				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.card2height);
				// Entry animations are staggered: row 0 lasts 500 ms and row 3 lasts 800 ms, so
				// the last row finishes last.
				animation.setDuration(500 + 100 * i);
				// The end listener goes on the longer team's cells, left when the sizes are equal,
				// so it runs with the row animations of the longest column.
				if (this.leftTeam.length == this.rowCount)
					animation.setAnimationListener(new BattleEndAnimListener(this, i));
				this.leftCell.setAnimation(animation);
			} else {
				this.leftCell.setVisibility(View.INVISIBLE);
			}

			if ((this.rightTeam.length > i) && (this.rightTeam[i] != null)) {
				String tid;
				if (this.isTR) {
					this.currentInfo = GameUtils.buildCard(this,
							this.trial_ids[i] + "", "0", false, null);
					this.rightNameView.setText(this.currentInfo.name);
					this.rightPortrait.setImageResource(getSuiIconRes(this.trial_ids[i]));
					this.rightValue.setText("?");
				} else {
					if (this.isQueQiao) {
						if (this.isTianJiang) {
							this.rightNameView.setText("天将");
							this.rightValue.setText(this.rightTeam[i]
									.split("[,]")[1]);
							this.rightPortrait.setImageResource(R.drawable.tiani);
						} else {
							this.rightNameView.setText("天兵");
							this.rightValue.setText(this.rightTeam[i]
									.split("[,]")[1]);
							this.rightPortrait.setImageResource(R.drawable.tiani);
						}
					} else {

						if (this.isXZ) {
							tid = this.rightTeam[i].split("[,]")[0];
							this.rightPortrait.setImageResource(getImageResByCode(tid, 7));
						} else {
							if ((this.isLJ) || (this.isSilver)) {
								tid = this.rightTeam[i].split("[,]")[0];
								this.rightPortrait.setImageResource(getImageResByCode(tid, 2));
							} else if (this.isWD) {
								// For isWD and the default mode the id's last character is dropped
								// before lookup, so "10121" becomes "1012".
								tid = this.rightTeam[i].split("[,]")[0]
										.substring(0, this.rightTeam[i].split("[,]")[0]
										.length() - 1);
								this.rightPortrait.setImageResource(getImageResByCode(tid, 2));
							} else {
								tid = this.rightTeam[i].split("[,]")[0]
										.substring(0, this.rightTeam[i].split("[,]")[0]
										.length() - 1);

								this.rightPortrait.setImageResource(getImageResByCode(tid, 6));
							}
						}

						this.currentInfo = GameUtils.buildCard(this, tid, "0",
								false, null);
						this.rightNameView.setText(this.currentInfo.name);

						// isWD then replaces the name and portrait with wudiIds[i] and hides the
						// value as "?".
						if (this.isWD) {
							this.currentInfo = GameUtils.buildCard(this,
									this.wudiIds[i] + "", "0", false, null);
							this.rightNameView.setText(this.currentInfo.name);
							this.rightPortrait
									.setImageResource(getSuiIconRes(this.wudiIds[i]));
							this.rightValue.setText("?");
						} else {
							this.rightValue.setText(this.rightTeam[i]
									.split("[,]")[1]);
						}
					}
				}
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.card3height);
				animation.setDuration(500 + 100 * i);

				// Only when the right team is strictly longer does its cell get the listener, the
				// mirror of the left-side rule.
				if (this.leftTeam.length < this.rightTeam.length) {
					animation.setAnimationListener(new RoundEndAnimListener(this, i));
				}
				this.rightCell.setAnimation(animation);
			} else {
				this.rightCell.setVisibility(View.INVISIBLE);
			}
			this.rowViews.add(this.rowView);
		}
	}

	/**
	 * When side 1 runs out of steps, side 2 starts with freshly built rows from array2, or
	 * the result screen opens if there are no right steps. When side 2 runs out, side becomes 3
	 * and play continues in FightingActivity3 if finalPk had entries.
	 */
	final void advanceStep() {
		this.stepIndex += 1;
		// The equality tests rely on stepIndex growing by exactly one per call.
		if ((this.stepIndex == this.leftSteps.length) && (this.side == 1)) {
			if ((this.rightSteps != null) && (this.rightSteps.length > 0)) {
				this.side += 1;
				this.stepIndex = 0;
				// rowViews is rebuilt from array2 before attachRows shows it in rightList.
				buildRows();

				attachRows();
			} else {
				openResultActivity();
			}
		} else if ((this.stepIndex == this.rightSteps.length) && (this.side == 2)) {
			this.side += 1;

			if ((this.info != null) && (this.info.length > 0))
				openFightingActivity3();
			else
				openResultActivity();
		} else {
			// Otherwise the step at the new index plays on the current side.
			playStep(this.stepIndex);
		}
	}

	private TextView leftTitle;
	private TextView rightTitle;
	LinearLayout leftList;
	LinearLayout rightList;
	Button button;
	private RelativeLayout rootLayout;
	ImageView leftIcon;
	ImageView rightIcon;
	private ImageView effectView;
	private TextView leftStatus;
	private TextView rightStatus;
	TextView damageText;
	private RelativeLayout markerLayer;

	Handler stepHandler = new FightMessageHandler(this);

	/**
	 * Empty rather than null until loadConfig, so the length checks in advanceStep and playStep
	 * work before any steps are read.
	 */
	String[] leftSteps = new String[0];

	private String[] rightSteps = new String[0];

	private String[] info = new String[0];
	private String[] leftTeam;
	private String[] rightTeam;
	private String[] currentSteps;
	int currentIndex;
	ImageView hitView;

	/**
	 * Plays one step of the current side; an index past the end does nothing. A step is
	 * ';'-separated: commands[0] "A" acts from the left team, anything else from the right.
	 */
	void playStep(int currentIndex2) {
		if (this.side == 1)
			this.currentSteps = this.leftSteps;
		else if (this.side == 2) {
			this.currentSteps = this.rightSteps;
		}

		if (currentIndex2 < this.currentSteps.length) {
			String[] commands = this.currentSteps[currentIndex2].split("[;]");

			if (commands[0].equals("A")) {
				int position = 0;

				for (int i = 0; i < this.leftTeam.length; i++) {
					// The actor is the unit whose id equals commands[2], or commands[3] when the
					// action is not P; if none matches, row 0 is used.
					if ((this.leftTeam[i].split("[,]")[0].equals(commands[2])) || ((this.leftTeam[i].split("[,]")[0].equals(commands[3])) && (!commands[1].equals("P")))) {

						position = i;
						break;
					}
				}
				playLeftAttack(position, commands);
			} else {
				int position = 0;

				for (int i = 0; i < this.rightTeam.length; i++) {
					if ((this.rightTeam[i].split("[,]")[0].equals(commands[2]))
							|| ((this.rightTeam[i].split("[,]")[0].equals(commands[3])) && (!commands[1]
									.equals("P")))) {

						position = i;
						break;
					}
				}
				playRightAttack(position, commands);
			}
		} else {
			return;
		}
	}

	/**
	 * Mirror of playLeftAttack for a right-team actor, using attackpulse and the left-hand damage
	 * label of the row.
	 */
	private void playRightAttack(int position, String[] commands) {
		LinearLayout list = this.side == 2 ? this.rightList : this.leftList;

		View view = list.getChildAt(position);

		ImageView uhead = (ImageView) view.findViewById(2131101308);

		ImageView rhead = (ImageView) view.findViewById(2131101317);

		ImageView duhealth = (ImageView) view.findViewById(2131101310);

		ImageView duattack = (ImageView) view.findViewById(2131101311);

		TextView rPusle = (TextView) view.findViewById(2131101306);

		TextView pastw = (TextView) view.findViewById(2131101307);

		this.pending = commands[(commands.length - 1)];

		this.rightAttackAnim = AnimationUtils.loadAnimation(this,
				R.anim.attackpulse);
		this.shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
		this.fadeAnim = AnimationUtils.loadAnimation(this, R.anim.fade);

		isLeftAttack = false;

		currentIndex = position;

		if (commands[1].equals("P")) {
			pastw.setText("-" + commands[4]);
			animType = 0;
			rhead.startAnimation(this.rightAttackAnim);
		} else if (commands[1].equals("D")) {
			animType = -1;
			pastw.setText("-" + commands[5]);
			loadSprite(rhead, commands[2]);
		} else if (commands[1].equals("Q")) {
			this.attackParts = commands[4].split("[,]");
			this.damageParts = commands[5].split("[,]");
			pastw.setText("-" + this.damageParts[0]);
			String pos = commands[2];
			animType = 2;
			loadSprite(rhead, pos);
		}
		CardDefendAnimListener listener = new CardDefendAnimListener(this,
				uhead, duattack, pastw, commands, rPusle,
				duhealth);

		this.rightAttackAnim.setAnimationListener(listener);

		this.fadeAnim.setAnimationListener(listener);
	}

	/**
	 * Shows damageValue on the defender ppId: a left attack hits the right team and a right attack
	 * the left. The search keeps the last row whose id matches, and row 0 when none does.
	 */
	void showDamage(String ppId, String damageValue) {
		LinearLayout list;
		if (this.side == 2)
			list = this.rightList;
		else {
			list = this.leftList;
		}
		int defendPosition = 0;

		String eName = "";
		String opera = "";
		// pending is split only outside isWD and isTR and when it is not "0" or "2"; otherwise
		// eName stays empty, so no hit icon is shown.
		if ((this.isWD) || (isTR) || (this.pending.equals("0"))
				|| (this.pending.equals("2"))) {
			eName = "";
			opera = "";
		} else {
			eName = this.pending.split("[,]")[0];
			opera = this.pending.split("[,]")[1];
		}

		if (this.isLeftAttack) {
			for (int i = 0; i < this.rightTeam.length; i++) {
				if (this.rightTeam[i].split("[,]")[0].equals(ppId)) {
					defendPosition = i;
				}

			}

			View view = list.getChildAt(defendPosition);
			ImageView duhead = (ImageView) view.findViewById(2131101317);

			TextView atkValue = (TextView) view
					.findViewById(2131101316);

			atkValue.setText("-" + damageValue);

			ImageView duhealth = (ImageView) view.findViewById(2131101320);

			// When the defender is the unit named in pending, its hit icon is shown. opera "3"
			// shakes the head and clears the number without the head_shake frames; other values
			// play them.
			if (eName.equals(ppId)) {
				setHitIcon(duhealth, eName);
				if (opera.equals("3")) {

					duhead.startAnimation(this.shakeAnim);

					atkValue.setText("");
					atkValue.startAnimation(this.fadeAnim);
				} else {
					duhead.setBackgroundResource(R.anim.head_shake_anim);
					this.rightAnim = ((AnimationDrawable) duhead.getBackground());
					this.rightAnim.setOneShot(true);
					this.rightAnim.start();

					duhead.startAnimation(this.shakeAnim);

					atkValue.setVisibility(View.VISIBLE);
					atkValue.startAnimation(this.fadeAnim);
				}
			} else {
				duhead.setBackgroundResource(R.anim.head_shake_anim);
				this.rightAnim = ((AnimationDrawable) duhead.getBackground());
				this.rightAnim.setOneShot(true);
				this.rightAnim.start();

				duhead.startAnimation(this.shakeAnim);

				atkValue.setVisibility(View.VISIBLE);
				atkValue.startAnimation(this.fadeAnim);
			}
		} else {
			for (int i = 0; i < this.leftTeam.length; i++) {
				if (this.leftTeam[i].split("[,]")[0].equals(ppId)) {
					defendPosition = i;
				}

			}

			View view = list.getChildAt(defendPosition);
			ImageView uhead = (ImageView) view.findViewById(2131101308);

			TextView defendValue = (TextView) view.findViewById(2131101307);

			ImageView uhealth = (ImageView) view.findViewById(2131101311);

			defendValue.setText("-" + damageValue);

			if (eName.equals(ppId)) {
				setHitIcon(uhealth, eName);
				if (opera.equals("3")) {

					uhead.startAnimation(this.shakeAnim);

					defendValue.setText("");
					defendValue.startAnimation(this.fadeAnim);
				} else {
					uhead.setBackgroundResource(R.anim.head_shake_anim);
					this.leftAnim = ((AnimationDrawable) uhead.getBackground());
					this.leftAnim.setOneShot(true);
					this.leftAnim.start();

					uhead.startAnimation(this.shakeAnim);

					defendValue.setVisibility(View.VISIBLE);
					defendValue.startAnimation(this.fadeAnim);
				}
			} else {
				uhead.setBackgroundResource(R.anim.head_shake_anim);
				this.leftAnim = ((AnimationDrawable) uhead.getBackground());
				this.leftAnim.setOneShot(true);
				this.leftAnim.start();

				uhead.startAnimation(this.shakeAnim);

				defendValue.setVisibility(View.VISIBLE);
				defendValue.startAnimation(this.fadeAnim);
			}
		}
	}

	/**
	 * type must parse as an integer, or parseInt throws; 1 and 3 have their own icons and every
	 * other code shares one.
	 */
	void setHitIcon(ImageView icon, String type) {
		int code = Integer.parseInt(type);
		if (code == 1) {
			icon.setImageResource(2130837922);
		} else if (code == 3) {
			icon.setImageResource(2130838512);
		} else {
			icon.setImageResource(2130837537);
		}
		// The last icon shown is remembered in hitView.
		this.hitView = icon;
		icon.setVisibility(View.VISIBLE);
		icon.startAnimation(this.appearAnim);
	}

	// Updates the remaining value of a unit and marks it as defeated when it reaches "0"
	void updateHealth(boolean isRight, String id, String value) {
		// The right team takes the first matching row, the left team the last; either falls back
		// to row 0.
		if (isRight) {
			int position = 0;
			for (int i = 0; i < this.rightTeam.length; i++) {
				if (this.rightTeam[i].split("[,]")[0].equals(id)) {
					position = i;
					break;
				}
			}
			View view = (this.side == 2 ? this.rightList : this.leftList).getChildAt(position);
			TextView valueView = (TextView) view.findViewById(2131101315);
			TextView damageView = (TextView) view.findViewById(2131101316);
			ImageView deadIcon = (ImageView) view.findViewById(2131101319);
			damageView.setVisibility(View.GONE);
			// isTR and isWD rows keep their "?" instead of a number.
			if (!this.isTR && !this.isWD) {
				valueView.setText(value);
			}
			// Only the exact string "0" counts as defeat; the icon is added to flashViews and the
			// remaining count can change the highlight.
			if (value.equals("0")) {
				deadIcon.setVisibility(View.VISIBLE);
				this.flashViews.add(deadIcon);
				deadIcon.startAnimation(this.effectAnim);
				this.rightRemaining--;
				updateHighlight();
			}
			return;
		}
		int position = 0;
		for (int i = 0; i < this.leftTeam.length; i++) {
			if (this.leftTeam[i].split("[,]")[0].equals(id)) {
				position = i;
			}
		}
		View view = (this.side == 2 ? this.rightList : this.leftList).getChildAt(position);
		TextView valueView = (TextView) view.findViewById(2131101306);
		ImageView deadIcon = (ImageView) view.findViewById(2131101310);
		((TextView) view.findViewById(2131101307)).setVisibility(View.GONE);
		valueView.setText(value);
		if (value.equals("0")) {
			deadIcon.setVisibility(View.VISIBLE);
			this.flashViews.add(deadIcon);
			deadIcon.startAnimation(this.effectAnim);
			this.leftRemaining--;
			updateHighlight();
		}
	}

	/**
	 * null is treated as "0" and goes to the default; a non-numeric code makes Integer.valueOf
	 * throw NumberFormatException.
	 */
	private int getStatusRes(String code) {
		int resId;
		switch (Integer.valueOf(code == null ? "0" : code)) {
		case 1:
			resId = 2131297381;
			break;
		case 2:
			resId = 2131297382;
			break;
		case 3:
			resId = 2131297383;
			break;
		case 4:
			resId = 2131297384;
			break;
		case 5:
			resId = 2131297385;
			break;
		default:
			resId = 2131297386;
			break;
		}
		return resId;
	}

	@SuppressLint("NewApi")
	public Bitmap loadAssetBitmap(Context context, String bitName) {
		Bitmap bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inDither = false;
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream is = null;
		try {
			is = context.getAssets().open(bitName);
			bitmap = BitmapFactory.decodeStream(is, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return bitmap;
	}

	public Bitmap cropBitmap(Bitmap srcBitmap, int x, int y, int width,
			int height) {
		return Bitmap.createBitmap(srcBitmap, x, y, width, height);
	}

	public int getSuiIconRes(int id) {
		String resName = "sui_icon_" + id;

		return getResources().getIdentifier(resName, "drawable",
				getPackageName());
	}

	/**
	 * rowTile is the number of columns and colTile the number of rows. Cell sizes are
	 * integer-divided, so leftover edge pixels are dropped: a 400 by 100 sheet with 4 and 1 gives
	 * four 100 by 100 frames.
	 */
	public Bitmap[] splitSprite(Bitmap bitmap, int rowTile, int colTile,
			boolean mirror) {
		int r;
		int c;

		r = bitmap.getWidth() / rowTile;

		c = bitmap.getHeight() / colTile;

		Bitmap[] frames = new Bitmap[rowTile * colTile];
		int frameIndex = 0;
		int ny = 0;
		for (int row = 0; row < colTile; row++) {
			int nx = 0;
			for (int col = 0; col < rowTile; col++) {
				Bitmap tmp = cropBitmap(bitmap, nx, ny, r, c);
				if (mirror) {
					Matrix m = new Matrix();
					// Scaling x by -1 around the frame centre mirrors it horizontally without
					// shifting it.
					m.postScale(-1.0F, 1.0F, tmp.getWidth() / 2,
							tmp.getHeight() / 2);
					tmp = Bitmap.createBitmap(tmp, 0, 0, r, c, m, true);
				}
				frames[(frameIndex++)] = tmp;
				nx += r;
			}
			ny += c;
		}

		return frames;
	}

	/**
	 * Messages 0, 1 and 2 go to actionHandler; what each does is decided by FightResultHandler.
	 */
	public void postReleaseMessage() {
		this.actionHandler.sendEmptyMessage(0);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();

		postReleaseMessage();

		// Sprite frames are freed only after the battle has finished, and only if an animator was
		// ever created.
		if ((this.spriteAnimator != null) && (this.finished))
			releaseSpriteFrames();
	}

	public void postUpdateMessage() {
		this.actionHandler.sendEmptyMessage(1);
	}

	public void postFinishMessage() {
		this.actionHandler.sendEmptyMessage(2);
	}

	/**
	 * The sheet is treated as a 1 by 20 grid; right-side attacks load it with the opposite flag to
	 * left-side ones.
	 */
	private void startSpriteAnim(String bmpName, int dir, int centerY) {
		if (this.spriteAnimator == null) {
			this.spriteAnimator = new AnimatedSprite(this.effectView, bmpName,
					this.screenWidth, this.screenHeight, this);
		}
		this.spriteAnimator.setGrid(1, 20);

		this.spriteAnimator.setAssetName(bmpName);
		this.spriteAnimator.setCenterY(centerY);

		this.spriteAnimator.applyLayout(dir);
		this.spriteAnimator.load(!this.isLeftAttack);
		this.spriteAnimator.play();
	}

	List flashViews = new ArrayList();

	private Handler actionHandler = new FightResultHandler(this);

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2130903054);
		// preloadEnabled must be read before readIntentExtras, which decides from it whether to
		// preload.
		this.preloadEnabled = getApp().buffEnabled;
		getApp().registerActivity(this);
		SoundManager.switchToSecondTrack();
		bindViews();
		readIntentExtras();
		// tacticsInfo is read as "left;right".
		if (this.pkInfo.tacticsInfo != null) {
			// Both parts must be present; a tacticsInfo without ';' makes the second split index
			// throw.
			this.leftStatus.setText(getString(getStatusRes(this.pkInfo.tacticsInfo.split(";")[0])));
			this.rightStatus.setText(getString(getStatusRes(this.pkInfo.tacticsInfo.split(";")[1])));
		}
		// Last, because it needs pkInfo and the bound views.
		loadConfig();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KEYCODE_BACK; the event still goes on to the superclass after handleBackKey.
		if (keyCode == 4) {
			handleBackKey(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts surface drawing only if it already has a paint.
		if (this.surfaceView.getPaint() != null) {
			this.surfaceView.startAnimation();
			GameState.drawing = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Action 0 is ACTION_DOWN. Each press toggles the button outside the guide.
		if (!isInGuide() && event.getAction() == 0) {
			if (this.button.isShown()) {
				this.button.setVisibility(View.GONE);
			} else {
				this.button.setVisibility(View.VISIBLE);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * These static bridges let other classes call this activity's methods, passing the activity as
	 * the first argument.
	 */
	static void access$2800(FightingActivity1 activity, int left, int top, View view, String jsonFile, String pngFile) {
		activity.playEffect(left, top, view, jsonFile, pngFile);
	}

	static void access$3000(FightingActivity1 activity, ImageView view, String type) {
		activity.setHitIcon(view, type);
	}

	static void access$3100(FightingActivity1 activity, ImageView view, boolean flipped) {
		activity.showSpriteEffect(view, flipped);
	}

	static void access$3200(FightingActivity1 activity, String imageStr) {
		activity.preloadSprites(imageStr);
	}

	static void access$3300(FightingActivity1 activity, String ppId, String damageValue) {
		activity.showDamage(ppId, damageValue);
	}

	static void access$3400(FightingActivity1 activity, boolean isRight, String id, String value) {
		activity.updateHealth(isRight, id, value);
	}

	static void access$3900(FightingActivity1 activity, int index) {
		activity.playStep(index);
	}
}
