package com.zenvinor.sanguo.ui;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

/**
 * Copies the bundled asset apk/SanGuoPlug.apk into sanguo_qfdy on external storage, then posts 308
 * to launch it.
 */
class ApkCopyThread extends Thread {
	final MainActivity activity;

	ApkCopyThread(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// If storage is not mounted or the copy throws, nothing further happens and 308 is
			// never sent.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				activity.sdCardDir = Environment.getExternalStorageDirectory()
						+ "/sanguo_qfdy";
				File dir = new File(activity.sdCardDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				File apkFile = new File(activity.sdCardDir,
						"SanGuoPlug.apk");
				// apkPath is set before the copy so the 308 handler can read it.
				activity.apkPath = apkFile.getPath();

				InputStream is = activity.getAssets().open(
						"apk/SanGuoPlug.apk");
				FileOutputStream fos = new FileOutputStream(apkFile);
				byte[] buffer = new byte[1024];
				while (true) {
					int read = is.read(buffer);
					// read returns -1 at the end of the stream, which ends the loop.
					if (read <= 0)
						break;
					fos.write(buffer, 0, read);
				}
				fos.close();
				is.close();
				activity.splashHandler
						.sendEmptyMessage(308);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
