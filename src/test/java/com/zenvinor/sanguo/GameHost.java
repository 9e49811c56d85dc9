package com.zenvinor.sanguo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.zenvinor.sanguo.dao.DatabaseManager;
import com.zenvinor.sanguo.server.GameServer;
import com.zenvinor.sanguo.ui.PlayService;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part that a device does and Robolectric does not: the game-server stand-in on this
 * machine, the app's data folder, and the bound music service that TabHostActivity binds.
 */
public final class GameHost {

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
		// each test is a fresh start of the app: a task that an earlier one left running (the
		// recruit countdowns run as long as the app) must not hold the tasks of this one
		ReflectionHelpers.setStaticField(AsyncTask.class, "sDefaultExecutor",
				ReflectionHelpers.callConstructor(Class.forName("android.os.AsyncTask$SerialExecutor")));
		GameServer.start();
		new File(DatabaseManager.databasesPath).getParentFile().mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, PlayService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, PlayService.class),
				Robolectric.buildService(PlayService.class, intent).create().get().onBind(intent));
	}
}
