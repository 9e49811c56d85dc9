/*
 * Routes every click on the FuBen activity's screens by view id, after playing a sound effect.
 * Each case calls into the shared FuBenActivity: it opens dialogs, sends requests, switches pages,
 * or starts TongRenActivity or WenDaoActivity. Some buttons first check the player's level, which
 * is parsed from a string with Integer.parseInt and throws if the level is not a decimal integer.
 * Ranking tabs keep their results on the activity, so only the first visit to a tab sends a
 * request.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class FuBenClickListener implements View.OnClickListener  {
	final FuBenActivity activity;
	
	FuBenClickListener(FuBenActivity fuBenActivity) {
		activity = fuBenActivity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.fuben_first: //上阵
			// Once fightOptions has been loaded, the dialog opens directly; until then a request
			// is sent instead.
			if(activity.fightOptions!=null)
			{
				activity.showLineupDialog();
			}
			else{
				activity.requestFightPkInfo();
			}
			break;
		case R.id.fuben_third:
			// Checks run in order: level under 16, then no chances left, then an unfinished run. A
			// level of "15" stops at the first toast.
			if (Integer.parseInt(activity.getApp().getPlayer().level)<16) {
				activity.showToastRes((Context)activity, R.string.player_level_fuben);
					return;
			}
			if (activity.remainChances.equals("0")) {
				activity.showToastRes((Context)activity, R.string.fu_ben_no_chances);
				return;
			}
			// A remainNote other than "0%", such as "40%", opens the attribute page; null or "0%"
			// falls through to the reset dialog with "0".
			if(activity.remainNote!=null&&!activity.remainNote.equals("0%")){
				activity.pageViews.set(0, activity.pageAttribute);
				activity.pagerAdapter.notifyDataSetChanged();         
				// Clearing the pager's views and setting the adapter again makes it rebuild its
				// pages from pageViews, so the page just placed in slot 0 is the one displayed.
				activity.viewPager.removeAllViews();
				activity.viewPager.setAdapter(activity.pagerAdapter);
				activity.viewPager.setCurrentItem(0);
				activity.initAttributePage();  
				return;
			}
			activity.requestResetChancesDialog("0");
			break;
		case 2131099990:
		case 2131100063:
			activity.handleBackKey(activity);
			break;
		case 2131100002:
			// The tag must be a String, or the cast throws ClassCastException.
			String tag = (String) v.getTag();
			activity.startItemDialog(tag);
			break;
		case 2131100005:
			String tag2 = (String) v.getTag();
			activity.startItemDialog(tag2);
			break;
		case 2131100008:
			String tag3 = (String) v.getTag();
			activity.startItemDialog(tag3);
			break;
		case 2131100018:
			activity.requestResetChancesDialog("1");
			break;
		case 2131100019:
			activity.requestResetChancesDialog("2");
			break;
		case 2131100020:
			activity.requestResetChancesDialog("3");
			break;
		case 2131100021:
			activity.requestResetChancesDialog("4");
			break;
		// These three ids map to levels "3", "2" and "1", in that order.
		case 2131100040:
			activity.requestFightLevel("3");
			break;
		case 2131100046:
			activity.requestFightLevel("2");
			break;
		case 2131100052:
			activity.requestFightLevel("1");
			break;
		case 2131100267:
			activity.showHarmRankDialog();
			break;
		case R.id.test_bt:
			if (Integer.parseInt(activity.getApp().getPlayer().level)<20) {
				activity.showToastRes((Context)activity, R.string.player_level_fuben_tongren);
					return;
			}
			Intent tongrenIntent = new Intent(
					activity,TongRenActivity.class);
			// Both TongRenActivity and WenDaoActivity receive their value under the same extra key
			// "tongrenBlood".
			tongrenIntent.putExtra("tongrenBlood",activity.startNoteOne);
			activity.startActivity(tongrenIntent);
			break;
		case R.id.wendao_wendao_test_bt:
			activity.showHarmRankDialogWdzn();
			break;
		case R.id.wendao_wendao_bt:
			if (Integer.parseInt(activity.getApp().getPlayer().level)<25) {
				activity.showToastRes((Context)activity, R.string.player_level_fuben_wendao);
					return;
			}
			Intent wendaoIntent = new Intent(
					activity,WenDaoActivity.class);
			wendaoIntent.putExtra("tongrenBlood",activity.startNoteTwo);
			activity.startActivity(wendaoIntent);
			break;
		case 2131100995:
			activity.dialog.dismiss();
			break;
			
		case 2131101008:
		case 2131101012:
			activity.requestAward();
			break;
		case 2131101013:
			activity.dialog.dismiss();
			break;
			
		case R.id.fuben_three_ran:
			// lastLevel is set before updateRankLabels runs. A null rankingsLevelFive means no
			// level-5 ranking is stored yet, so "5" is requested; otherwise the stored adapter is
			// put back on rankList. The next three tabs follow the same pattern for levels 6 to 8.
			activity.lastLevel = 5;
			activity.updateRankLabels();
			if (activity.rankingsLevelFive==null) {
				activity.requestFightRanking("5");
			}else{
				activity.rankList.setAdapter(activity.adapterLevelFive);
			}
			break;
		case R.id.fuben_four_ran:
			activity.lastLevel = 6;
			activity.updateRankLabels();
			if (activity.rankingsLevelSix==null) {
				activity.requestFightRanking("6");
			}else{
				activity.rankList.setAdapter(activity.adapterLevelSix);
			}
			break;
		case R.id.fuben_five_ran:
			activity.lastLevel = 7;
			activity.updateRankLabels();
			if (activity.rankingsLevelSeven==null) {
				activity.requestFightRanking("7");
			}else{
				activity.rankList.setAdapter(activity.adapterLevelSeven);
			}
			break;
		case R.id.fuben_six_ran:
			activity.lastLevel = 8;
			activity.updateRankLabels();
			if (activity.rankingsLevelEight==null) {
				activity.requestFightRanking("8");
			}else{
				activity.rankList.setAdapter(activity.adapterLevelEight);
			}
			break;	
			
		default:
			break;
		}
	}	
}
