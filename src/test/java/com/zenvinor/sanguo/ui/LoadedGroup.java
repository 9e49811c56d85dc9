package com.zenvinor.sanguo.ui;

import android.content.Intent;

import com.zenvinor.sanguo.task.GroupDataLoader;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The group as the home tab leaves it: SuiApplication's groupInfo from GetGroupInfo and the local
 * tables that GroupDataLoader fills from the server stand-in's replies.
 */
final class LoadedGroup {

	private LoadedGroup() {
	}

	static SuiApplication load() {
		ShouYeActivity home = Robolectric.buildActivity(ShouYeActivity.class, new Intent()).create().get();
		ReflectionHelpers.callInstanceMethod(new GroupDataLoader(home), "loadGroupData",
				ClassParameter.from(String[].class, new String[0]));
		return (SuiApplication) home.getApplication();
	}
}
