// Stand-in for the player SDK's HSSApplication (com.cytavex.hss, not in the tree): the Application base that starts
// the SDK with the app's licence key, parameters and security handler, and reports the outcome. The SDK's licence
// check stays in force: HSSAgent.initialize refuses without a valid key (see ShadowHSSAgent).
package com.cytavex.hss;

import android.app.Application;
import com.cytavex.hss.handlers.HSSSecurityHandler;

public abstract class HSSApplication extends Application {
	public abstract byte[] getLicense();

	public abstract HSSParams getHSSParams();

	public abstract HSSSecurityHandler getHSSSecurityHandler();

	public abstract void onHSSInitialized();

	public abstract void onHSSInitializeFailed(int reason);

	/** Told whether the download manager has downloads running; the app may keep itself alive meanwhile. */
	public void hintOnListeningToDownloads(boolean listening) {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (HSSAgent.initialize(this, getHSSParams(), getHSSSecurityHandler(), getLicense())) {
			onHSSInitialized();
		} else {
			onHSSInitializeFailed(HSSAgent.getInitializeFailedReason());
		}
	}
}
