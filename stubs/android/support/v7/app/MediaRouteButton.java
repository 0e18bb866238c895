// Stand-in for the support library's media router (com.android.support:mediarouter-v7, not served): the cast button. A
// click shows, in the hosting activity, the chooser dialog while the device's own route is selected, else the dialog
// of the selected route, both from the button's dialog factory.
package android.support.v7.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.util.AttributeSet;
import android.widget.Button;

public class MediaRouteButton extends Button {
	private static final String CHOOSER_FRAGMENT_TAG = "android.support.v7.mediarouter:MediaRouteChooserDialogFragment";
	private static final String CONTROLLER_FRAGMENT_TAG = "android.support.v7.mediarouter:MediaRouteControllerDialogFragment";

	private MediaRouteSelector selector = MediaRouteSelector.EMPTY;
	private MediaRouteDialogFactory dialogFactory = MediaRouteDialogFactory.getDefault();

	public MediaRouteButton(Context context) {
		this(context, null);
	}

	public MediaRouteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Shows the text Cast; the support library's button is a plain View that draws a cast
		// icon.
		setText("Cast");
	}

	public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setText("Cast");
	}

	public MediaRouteSelector getRouteSelector() {
		return selector;
	}

	public void setRouteSelector(MediaRouteSelector selector) {
		// Null is stored as given here; the support library rejects a null selector.
		this.selector = selector;
	}

	public MediaRouteDialogFactory getDialogFactory() {
		return dialogFactory;
	}

	public void setDialogFactory(MediaRouteDialogFactory factory) {
		this.dialogFactory = factory;
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		return showDialog() || handled;
	}

	public boolean showDialog() {
		// No attached-to-window check is made, where the support library returns false while the
		// button is detached.
		FragmentActivity activity = activity(getContext());
		if (activity == null) {
			throw new IllegalStateException("The MediaRouteButton's Context is not an Activity.");
		}
		FragmentManager fm = activity.getSupportFragmentManager();
		MediaRouter.RouteInfo route = MediaRouter.getInstance(getContext()).getSelectedRoute();
		if (route.isDefaultOrBluetooth() || !route.matchesSelector(selector)) {
			if (fm.findFragmentByTag(CHOOSER_FRAGMENT_TAG) != null) {
				return false;
			}
			MediaRouteChooserDialogFragment fragment = dialogFactory.onCreateChooserDialogFragment();
			fragment.setRouteSelector(selector);
			fragment.show(fm, CHOOSER_FRAGMENT_TAG);
		} else {
			if (fm.findFragmentByTag(CONTROLLER_FRAGMENT_TAG) != null) {
				return false;
			}
			dialogFactory.onCreateControllerDialogFragment().show(fm, CONTROLLER_FRAGMENT_TAG);
		}
		return true;
	}

	private static FragmentActivity activity(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof FragmentActivity) {
				return (FragmentActivity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
