package com.zenvinor.sanguo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of activities inside activities (ActivityGroup, TabActivity), which a device
 * does and Robolectric 4.18.1 does not: LocalActivityManager starts its children through
 * Robolectric's ActivityController with the group as their parent and moves them through their
 * lifecycle as the group moves; a child's finish() goes to its parent's finishFromChild. The
 * framework's own TabActivity, TabHost and ActivityGroup run (Robolectric's shadows of them keep
 * tabs without starting them). Registered for every test in robolectric.properties.
 */
public final class HostShadows {

	private HostShadows() {
	}

	/** A child's finish() goes to its parent, as on a device. */
	@Implements(Activity.class)
	public static class ChildActivityShadow extends ShadowActivity {
		@RealObject
		private Activity activity;

		@Implementation
		@Override
		protected void finish() {
			if (getParent() != null) {
				getParent().finishFromChild(activity);
			} else {
				super.finish();
			}
		}
	}

	/** The framework's ActivityGroup, run as it is. */
	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ChildActivityShadow {
	}

	/** The framework's TabActivity, run as it is. */
	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityGroupShadow {
	}

	/** The framework's TabHost, run as it is. */
	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	/** The framework's TabSpec, run as it is. */
	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	/** LocalActivityManager in single mode, with the states of the framework's one. */
	@Implements(LocalActivityManager.class)
	public static class LocalActivityManagerShadow {
		static final int CREATED = 2;
		static final int STARTED = 3;
		static final int RESUMED = 4;

		@RealObject
		private LocalActivityManager manager;
		private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
		private final Map<String, Integer> states = new HashMap<>();
		private String currentId;
		private int groupState = CREATED;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			if (currentId != null && !currentId.equals(id) && groupState == RESUMED) {
				moveTo(currentId, STARTED);
			}
			ActivityController<? extends Activity> child = children.get(id);
			if (child != null) {
				Intent had = child.get().getIntent();
				if (!intent.getComponent().equals(had.getComponent())
						|| (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0
								&& (!had.filterEquals(intent) || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
					destroyActivity(id, true);
					child = null;
				} else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
					child.newIntent(intent);
				}
			}
			boolean kept = child != null;
			if (!kept) {
				child = Robolectric.buildActivity(classOf(intent), intent);
				shadowOf(child.get()).setParent((Activity) ReflectionHelpers.getField(manager, "mParent"));
				child.create().start().postCreate(null);
				children.put(id, child);
				states.put(id, STARTED);
			}
			currentId = id;
			if (kept || groupState == RESUMED) {
				moveTo(id, groupState);
			}
			return child.get().getWindow();
		}

		@Implementation
		protected Window destroyActivity(String id, boolean finish) {
			ActivityController<? extends Activity> child = children.get(id);
			if (child == null) {
				return null;
			}
			moveTo(id, CREATED);
			children.remove(id);
			states.remove(id);
			Window window = child.get().getWindow();
			child.destroy();
			return window;
		}

		@Implementation
		protected Activity getActivity(String id) {
			ActivityController<? extends Activity> child = children.get(id);
			return child == null ? null : child.get();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return currentId == null ? null : getActivity(currentId);
		}

		@Implementation
		protected String getCurrentId() {
			return currentId;
		}

		@Implementation
		protected void dispatchResume() {
			groupState = RESUMED;
			if (currentId != null) {
				moveTo(currentId, RESUMED);
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			groupState = STARTED;
			for (String id : children.keySet()) {
				moveTo(id, STARTED);
			}
		}

		@Implementation
		protected void dispatchStop() {
			groupState = CREATED;
			for (String id : children.keySet()) {
				moveTo(id, CREATED);
			}
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			for (String id : children.keySet().toArray(new String[0])) {
				destroyActivity(id, finishing);
			}
		}

		private static Class<? extends Activity> classOf(Intent intent) {
			try {
				return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(e);
			}
		}

		private void moveTo(String id, int state) {
			ActivityController<? extends Activity> child = children.get(id);
			if (child == null) {
				return;
			}
			int now = states.get(id);
			if (now == CREATED && state > CREATED) {
				child.restart();
				now = STARTED;
			}
			if (now == STARTED && state == RESUMED) {
				child.resume();
				now = RESUMED;
			}
			if (now == RESUMED && state < RESUMED) {
				child.pause();
				now = STARTED;
			}
			if (now == STARTED && state == CREATED) {
				child.stop();
				now = CREATED;
			}
			states.put(id, now);
		}
	}
}
