/*
 * Hosts child activities inside one ActivityGroup and keeps their tags in activityTags as a stack
 * whose last element is the visible child. startChild and startChildForResult push a tag and show
 * the child's decor view as this group's content. finishFromChild and clearCurrent pop and destroy
 * the top child, and finishFromChild then shows the new top. Back handling goes through
 * onBackPressed, which asks the top child to finish; Android then calls finishFromChild on this
 * parent. The first tag pushed is the root, and every pop path needs more than one tag, so the
 * root is never removed.
 */
package com.zenvinor.sanguo.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

/** 类似ActivityGroup */
public class ActivityStackGroup extends ActivityGroup {
	// 用一个List集合来模拟栈
	public ArrayList activityTags;

	/** 
	 * 从一个父Activity中启动一个新的Activity
	 * @param sender Activity
	 * @param id     Activity的Tag
	 * @param intent Intent
	 * @param requestCode 请求码
	 */
	public void startChildForResult(BaseGameActivity sender,String id, Intent intent,int requestCode) {
		// The request code is passed to the child as an extra named requestCode.
		intent.putExtra("requestCode", requestCode);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Starting an id that is already on the stack pushes its tag again, so activityTags can
		// hold duplicates.
		Window window = getLocalActivityManager().startActivity(id, intent);
		View view;
		view = window.getDecorView();
		if (window != null) {
			activityTags.add(id);
			this.setContentView(view);
			// 设置父Activity，以便返回消息
			BaseActivity activity=(BaseActivity)getCurrentActivity();
			// The cast needs the current child to be a BaseActivity. Storing sender on the child
			// gives it a caller to hand results back to.
			activity.setCallerActivity(sender);
		}
	}

	/** 
	 * 从一个父Activity中启动一个新的Activity 
	 * @param id 要启动Activity的Tag
	 * @param intent Intent 
	 */  
	public void startChild(String id, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = getLocalActivityManager().startActivity(id, intent);
		View view = null;
		view = window.getDecorView();
		if (window != null) {
			activityTags.add(id);
			this.setContentView(view);
		}
	}

	/**
	 * Alias for startChild with no behavior of its own.
	 */
	public void switchTo(String id, Intent intent) {
		startChild(id, intent);
	}

	/**
	 * Alias for startChild with no behavior of its own.
	 */
	public void switchActivity(String id, Intent intent) {
		startChild(id, intent);
	}

	/** 销毁根以外的子Activity，回到根 */
	public void clearStack() {
		// Pops until only the root tag remains. No view is re-shown here, unlike finishFromChild.
		while (activityTags.size() > 1)
			clearCurrent();
	}

	/** 销毁栈顶的子Activity，不显示下面的 */
	public void clearCurrent() {
		// With one tag or none this does nothing, which keeps the root. The popped tag's activity
		// is destroyed with finish set to true.
		if (activityTags.size() > 1)
			getLocalActivityManager().destroyActivity(
					(String) activityTags.remove(activityTags.size() - 1), true);
	}

	/**
	 * Alias for goBack.
	 */
	public void close() {
		goBack();
	}

	/**
	 * Alias for goBack.
	 */
	public void closePage() {
		goBack();
	}

	/** 返回 */
	public void goBack() {

		// At the root the call is ignored. An empty list also passes this check, but onBackPressed
		// then does nothing because it needs more than one tag.
		if (activityTags.size() != 1)
			onBackPressed();
	}

	/** 从子Activity中销毁当前的Activity */
	public void finishFromChild(Activity activity) {
		// 获得栈顶的Activity Tag
		LocalActivityManager manager = getLocalActivityManager();
		// Example: tags [A, B, C] give index 2. C is destroyed, the list becomes [A, B], and B is
		// started again and shown. With only the root, index is 0 and nothing happens, so
		// finishing the root child does not close it.
		int index = activityTags.size() - 1;
		if (index >= 1) {
			// 将栈顶的Activity从内存环境中清除出去（同时也就销毁了Activity）
			manager.destroyActivity((String) activityTags.get(index), true);
			// 从集合中删除被销毁的Activity Tag
			activityTags.remove(index);

			// 重新显示新的栈顶Activity
			int othIndex = activityTags.size() - 1;
			String id = (String) activityTags.get(othIndex);

			// The new top child's own intent is reused with SINGLE_TOP and the same id, which asks
			// LocalActivityManager to bring back the existing instance instead of creating
			// another.
			Intent i = (Intent) (manager.getActivity(id)).getIntent();
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			Window window = getLocalActivityManager().startActivity(id, i);
			View view = window.getDecorView();

			this.setContentView(view);
		}
	}

	/** 处理信息返回 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode,intent);
		// Only request code 0 is forwarded, to the current child through onSubResult. That child
		// must be a BaseActivity.
		if(requestCode==0)
		{
			final BaseActivity parent=(BaseActivity)getLocalActivityManager().getCurrentActivity();
			parent.onSubResult(requestCode,resultCode,intent);
		}		
	}

	@Override
	public void onBackPressed() {
		// This only finishes the top child and never the group itself, so back at the root does
		// nothing.
		int size = activityTags.size();
		if (size > 1) {
			int index = size - 1;
			String id = (String) activityTags.get(index);
			Activity current = getLocalActivityManager().getActivity(id);
			current.finish();
		}
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while the group's window is shown.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The stack must exist before any start call. Calling a start method before onCreate would
		// hit a null list.
		if (activityTags == null) {
			activityTags = new ArrayList();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on key down so that it is handled once, in onKeyUp.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 按下返回键 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean boo;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// At the root, false reports the back key as not consumed and no child is finished.
			if (activityTags.size() == 1) {
				boo = false;
			} else {
				onBackPressed();
				boo = true;
			}
		} else {
			boo = super.onKeyUp(keyCode, event);
		}
		return boo;
	}

}
