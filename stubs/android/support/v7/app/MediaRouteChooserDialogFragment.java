// Stand-in for the support library's media router (com.android.support:mediarouter-v7, not served): the fragment that
// shows the route chooser dialog.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.media.MediaRouteSelector;

public class MediaRouteChooserDialogFragment extends DialogFragment {
	/**
	 * Held in a field and lost on recreation; the support library stores it in the arguments.
	 */
	private MediaRouteSelector selector = MediaRouteSelector.EMPTY;

	public MediaRouteSelector getRouteSelector() {
		return selector;
	}

	public void setRouteSelector(MediaRouteSelector selector) {
		this.selector = selector;
	}

	public MediaRouteChooserDialog onCreateChooserDialog(Context context, Bundle savedInstanceState) {
		return new MediaRouteChooserDialog(context, 0);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		MediaRouteChooserDialog dialog = onCreateChooserDialog(getContext(), savedInstanceState);
		dialog.setRouteSelector(selector);
		return dialog;
	}
}
