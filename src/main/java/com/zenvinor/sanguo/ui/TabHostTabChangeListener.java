/*
 * Restyles the main tab bar when the selected tab changes. For each known tag it sets all six tab
 * backgrounds and passes the six icon views to selectTabView with the selected tab's icon first.
 * It then calls highlightIcon on that icon. An unknown tag matches no branch and changes nothing.
 * Each branch rewrites every tab, so the bar's look depends only on the last tag received.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.widget.TabHost;
import com.zenvinor.sanguo.R;

/** 主Tab界面事件响应*/
class TabHostTabChangeListener implements TabHost.OnTabChangeListener
{
	final TabHostActivity activity;
	TabHostTabChangeListener(TabHostActivity tabHostActivity)
	{
		activity = tabHostActivity;
	}
	public void onTabChanged(String arg0)
	{
		// Tags are compared with equals, so they must match the tab specs exactly, and arg0 must
		// not be null.
		if (arg0.equals("首页"))
		{
			// Compared with the baseline used elsewhere (home, dzernewv, peiyang, maoxian,
			// mobileshop2, zhanchang2), each branch swaps only the selected tab's drawable. Here
			// that is homeTab, set to homewhover.
			activity.homeTab.setBackgroundResource(R.drawable.homewhover);
			activity.formationTab.setBackgroundResource(R.drawable.dzernewv);
			activity.recruitTab.setBackgroundResource(R.drawable.peiyang);
			activity.adventureTab.setBackgroundResource(R.drawable.maoxian);
			activity.marketTab.setBackgroundResource(R.drawable.mobileshop2);
			activity.battleTab.setBackgroundResource(R.drawable.zhanchang2);
			
			// The selected icon goes first; the order of the other five differs from branch to
			// branch.
			activity.selectTabView(new View[]
					{
					activity.homeIcon,
					activity.marketIcon, 
					activity.formationIcon, 
					activity.recruitIcon, 
					activity.adventureIcon, 
					activity.battleIcon });
			
			// Called after selectTabView, on the same icon that was placed first in the array.
			activity.highlightIcon(activity.homeIcon);
		}
		else if (arg0.equals("阵容"))
		{
			activity.homeTab.setBackgroundResource(R.drawable.home);
			// Only this branch sets dzernew; every other branch uses dzernewv for formationTab.
			activity.formationTab.setBackgroundResource(R.drawable.dzernew);
			activity.recruitTab.setBackgroundResource(R.drawable.peiyang);
			activity.adventureTab.setBackgroundResource(R.drawable.maoxian);
			activity.marketTab.setBackgroundResource(R.drawable.mobileshop2);
			activity.battleTab.setBackgroundResource(R.drawable.zhanchang2);
			
			activity.selectTabView(new View[] 
					{
					activity.formationIcon,
					activity.homeIcon, 
					activity.marketIcon, 
					activity.recruitIcon,
					activity.adventureIcon, 
					activity.battleIcon });
			
			activity.highlightIcon(activity.formationIcon);
		}
		else if (arg0.equals("征战"))
		{
			activity.homeTab.setBackgroundResource(R.drawable.home);
			activity.formationTab.setBackgroundResource(R.drawable.dzernewv);
			// The "征战" tag drives the recruitTab and recruitIcon fields, and only this branch
			// gives recruitTab peiyangv.
			activity.recruitTab.setBackgroundResource(R.drawable.peiyangv);
			activity.adventureTab.setBackgroundResource(R.drawable.maoxian);
			activity.marketTab.setBackgroundResource(R.drawable.mobileshop2);
			activity.battleTab.setBackgroundResource(R.drawable.zhanchang2);
			
			activity.selectTabView(new View[] 
					{
					activity.recruitIcon,
					activity.homeIcon, 
					activity.formationIcon, 
					activity.marketIcon,
					activity.adventureIcon, 
					activity.battleIcon });
			
			activity.highlightIcon(activity.recruitIcon);
		}
		else if (arg0.equals("奇遇"))
		{
			activity.homeTab.setBackgroundResource(R.drawable.home);
			activity.formationTab.setBackgroundResource(R.drawable.dzernewv);
			activity.recruitTab.setBackgroundResource(R.drawable.peiyang);
			// Only this branch gives adventureTab maoxianv.
			activity.adventureTab.setBackgroundResource(R.drawable.maoxianv);
			activity.marketTab.setBackgroundResource(R.drawable.mobileshop2);
			activity.battleTab.setBackgroundResource(R.drawable.zhanchang2);
			
			activity.selectTabView(new View[] 
					{
					activity.adventureIcon,
					activity.homeIcon, 
					activity.formationIcon, 
					activity.recruitIcon,
					activity.marketIcon, 
					activity.battleIcon });
			
			activity.highlightIcon(activity.adventureIcon);
		}
		else if (arg0.equals("集市"))
		{
			activity.homeTab.setBackgroundResource(R.drawable.home);
			activity.formationTab.setBackgroundResource(R.drawable.dzernewv);
			activity.recruitTab.setBackgroundResource(R.drawable.peiyang);
			activity.adventureTab.setBackgroundResource(R.drawable.maoxian);
			// Only this branch gives marketTab mobileshop instead of mobileshop2.
			activity.marketTab.setBackgroundResource(R.drawable.mobileshop);
			activity.battleTab.setBackgroundResource(R.drawable.zhanchang2);
			
			activity.selectTabView(new View[] 
					{
					activity.marketIcon,
					activity.homeIcon, 
					activity.formationIcon, 
					activity.recruitIcon,
					activity.adventureIcon, 
					activity.battleIcon });
			
			activity.highlightIcon(activity.marketIcon);
		}
		else if (arg0.equals("战场"))
		{
			activity.homeTab.setBackgroundResource(R.drawable.home);
			activity.formationTab.setBackgroundResource(R.drawable.dzernewv);
			activity.recruitTab.setBackgroundResource(R.drawable.peiyang);
			activity.adventureTab.setBackgroundResource(R.drawable.maoxian);
			activity.marketTab.setBackgroundResource(R.drawable.mobileshop2);
			// Only this branch gives battleTab zhanchangv.
			activity.battleTab.setBackgroundResource(R.drawable.zhanchangv);
			
			activity.selectTabView(new View[] 
					{
					activity.battleIcon,
					activity.marketIcon, 
					activity.homeIcon, 
					activity.formationIcon, 
					activity.recruitIcon,
					activity.adventureIcon });
			
			activity.highlightIcon(activity.battleIcon);
		}		
	}

}
