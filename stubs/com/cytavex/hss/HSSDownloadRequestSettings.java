// Stand-in for the player SDK's HSSDownloadRequestSettings (com.cytavex.hss, not in the tree): the request settings
// of a download's requests: target folder, whether an existing file is replaced or resumed, progress reports, and
// whether the answer stays in memory.
package com.cytavex.hss;

import android.content.Context;
import com.cytavex.tools.requests.handlers.DefaultRequestSettingsHandler;
import com.cytavex.tools.requests.handlers.RequestFilePolicies;

class HSSDownloadRequestSettings extends DefaultRequestSettingsHandler {
	private final String folder;
	private final boolean overrideExisting;
	private final boolean progressEnabled;
	private final boolean inMemory;

	HSSDownloadRequestSettings(Context context, int keystoreResId, String folder, boolean overrideExisting,
			boolean progressEnabled, boolean inMemory) {
		super(context, keystoreResId);
		this.folder = folder;
		this.overrideExisting = overrideExisting;
		this.progressEnabled = progressEnabled;
		this.inMemory = inMemory;
	}

	@Override
	public String getDataDirPath() {
		return folder;
	}

	@Override
	public RequestFilePolicies getExistingFilePolicy() {
		return overrideExisting ? RequestFilePolicies.OVERRIDE : RequestFilePolicies.RESUME;
	}

	@Override
	public boolean isProgressListenerEnabled() {
		return progressEnabled;
	}

	@Override
	public boolean isRedirectListenerEnabled() {
		return true;
	}

	@Override
	public boolean keepDataInMemory() {
		return inMemory;
	}
}
