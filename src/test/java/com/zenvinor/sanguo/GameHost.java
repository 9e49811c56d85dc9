package com.zenvinor.sanguo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.zenvinor.sanguo.dao.DatabaseManager;
import com.zenvinor.sanguo.server.GameServer;
import com.zenvinor.sanguo.ui.PlayService;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part that a device does and Robolectric does not: the game-server stand-in on this
 * machine, the app's data folder, and the bound music service that TabHostActivity binds.
 */
public final class GameHost {

	private GameHost() {
	}

	public static void start() throws IOException {
		GameServer.start();
		new File(DatabaseManager.databasesPath).getParentFile().mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, PlayService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, PlayService.class),
				Robolectric.buildService(PlayService.class, intent).create().get().onBind(intent));
	}
}
