// Stand-in for the support library's media router (com.android.support:mediarouter-v7, not served): makes the dialogs
// of a media route button.
package android.support.v7.app;

public class MediaRouteDialogFactory {
	private static final MediaRouteDialogFactory DEFAULT = new MediaRouteDialogFactory();

	public static MediaRouteDialogFactory getDefault() {
		return DEFAULT;
	}

	public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
		return new MediaRouteChooserDialogFragment();
	}

	public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
		return new MediaRouteControllerDialogFragment();
	}
}
