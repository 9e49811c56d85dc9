package com.zenvinor.sanguo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenvinor.sanguo.dao.DatabaseManager;
import com.zenvinor.sanguo.server.GameServer;
import com.zenvinor.sanguo.task.TickThread;
import com.zenvinor.sanguo.ui.PlayService;
import com.zenvinor.sanguo.ui.SuiApplication;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part that a device does and Robolectric does not: the game-server stand-in on this
 * machine, the app's data folder, and the bound music service that TabHostActivity binds.
 */
public final class GameHost {

	/** The game clock of the app an earlier test made: it ticks for ever, as on a device for the app's life. */
	private static TickThread lastClock;

	private GameHost() {
	}

	/**
	 * Runs the main looper while the app's background threads answer, until the activity starts
	 * another one (given back) or about ten seconds have gone.
	 */
	public static Intent nextStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	/** Runs the main looper while the app's background threads answer, until the condition holds. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}

	/** Runs the main looper while the app's background threads answer, about a second. */
	public static void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}

	public static void start() throws Exception {
		GameServer.start();
		// background tasks run side by side, as the framework has them for an app that targets SDK
		// 12 or lower: a task that runs as long as a screen or the app (the arena's and the
		// recruits' countdowns, one an earlier test left running) does not hold the others
		ReflectionHelpers.callStaticMethod(AsyncTask.class, "setDefaultExecutor",
				ClassParameter.from(Executor.class, AsyncTask.THREAD_POOL_EXECUTOR));
		new File(DatabaseManager.databasesPath).getParentFile().mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		TickThread clock = ((SuiApplication) app).dataStore;
		if (clock != lastClock) {
			endClock(lastClock);
			lastClock = clock;
		}
		Intent intent = new Intent(app, PlayService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, PlayService.class),
				Robolectric.buildService(PlayService.class, intent).create().get().onBind(intent));
	}

	/**
	 * When a test ends its screens are gone, as a closed screen is (onDestroy marks it
	 * requestBusy): the replies still on their way to them are dropped by their own handlers, not
	 * handed to screens whose windows are gone when the next test's set-up runs the main looper,
	 * before its @Before. Registered for every test in surefire's configuration.
	 */
	public static final class TestEnd extends RunListener {
		@Override
		public void testFinished(Description description) {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getClass().getSimpleName().endsWith("RequestThread")) {
					ReflectionHelpers.setField(ReflectionHelpers.getField(thread, "owner"), "requestBusy", true);
				}
			}
		}
	}

	/** Ends an earlier test's game clock at its next tick, so the clocks of finished tests do not add up. */
	private static void endClock(TickThread clock) {
		if (clock == null) {
			return;
		}
		clock.setUncaughtExceptionHandler((thread, end) -> {
		});
		clock.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
				throw new IllegalStateException("the test that ran this clock has ended");
			}
		});
	}
}
