package com.zenvinor.sanguo.util;

class CheckUpdateTask implements Runnable {
	final UpdateChecker owner;
	
	CheckUpdateTask(UpdateChecker checker) {
		owner = checker;
	}

	@Override
	public void run() {
		if (owner.checkForUpdate()) {
			if (owner.isOnWifi()) {
				// Send a message to commit the update.
				// The default handler will download the latest file.
				owner.updateHandler
						.sendEmptyMessage(301);
			} else {
				owner.updateHandler
						.sendEmptyMessage(302);
			}
		} else {
			owner.uiHandler.sendEmptyMessage(303);
		}
	}
}
