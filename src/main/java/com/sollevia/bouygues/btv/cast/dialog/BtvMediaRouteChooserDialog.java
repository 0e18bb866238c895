/*
 * Lets the user pick a cast route from a radio list in a custom layout. While the window is
 * attached, a MediaRouter callback calls refreshRoutes on each route change. refreshRoutes filters
 * and sorts the router's routes and passes them to updateRoutes at most once per 300 ms, deferring
 * through mHandler otherwise. updateRoutes rebuilds the buttons only when the list or the shown
 * names differ. OK selects the checked route, and a lone route is selected at once without showing
 * the list.
 */
package com.sollevia.bouygues.btv.cast.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.app.MediaRouteChooserDialog;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.support.v7.media.MediaRouter.RouteInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows usable routes as radio buttons. Each button's id is its route id's hashCode, which the
 * OK handler matches against.
 */
public class BtvMediaRouteChooserDialog extends MediaRouteChooserDialog {
    static final int MSG_UPDATE_ROUTES = 1;

    private static final long UPDATE_ROUTES_DELAY_MS = 300;
    @BindView(R.id.mr_chooser_title)
    TextView mTitleView;
    @BindView(R.id.mr_chooser_ok)
    View okButton;
    @BindView(R.id.mr_chooser_cancel)
    View cancelButton;
    @BindView(R.id.mr_chooser_list)
    RadioGroup castDevicesList;
    @BindView(R.id.cast_root_view)
    LinearLayout rootView;

    private final MediaRouter mRouter;
    private final MediaRouterCallback mCallback;
    private MediaRouteSelector mSelector;
    /**
     * Uptime in milliseconds of the last updateRoutes run, whether or not it rebuilt the list;
     * refreshRoutes measures its throttle window from it.
     */
    private long mLastUpdateTime;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. refreshRoutes does nothing while
     * it is false, and setRouteSelector re-registers the callback only while it is true.
     */
    private boolean mAttachedToWindow;
    /**
     * Routes currently shown, in the same order as the radio buttons. The list is created in
     * onCreate, so updateRoutes and namesChanged need onCreate to have run.
     */
    private ArrayList<MediaRouter.RouteInfo> routes;
    private LayoutInflater layoutInflater;
    /**
     * Last checked button id reported by the group's listener, which is a route id hash. It stays
     * 0 until something is checked and is used to restore the check when the buttons are rebuilt.
     */
    private int selectedRouteId;

    public BtvMediaRouteChooserDialog(Context context) {
        this(context, 0);
    }

    public BtvMediaRouteChooserDialog(final Context context, int theme) {
        super(context, theme);
        mSelector = MediaRouteSelector.EMPTY;

        final Context appContext = getContext();
        mRouter = MediaRouter.getInstance(appContext);
        mCallback = new MediaRouterCallback();
        layoutInflater = LayoutInflater.from(appContext);
    }

    @Override
    @NonNull
    public MediaRouteSelector getRouteSelector() {
        return mSelector;
    }

    @Override
    public void setRouteSelector(@NonNull MediaRouteSelector selector) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        }

        // Equal selectors are ignored, so no rescan or refresh happens. When attached, the
        // callback is removed and added again so the active scan uses the new selector. When
        // detached, onAttachedToWindow later registers with the stored selector.
        if (!mSelector.equals(selector)) {
            mSelector = selector;

            if (mAttachedToWindow) {
                mRouter.removeCallback(mCallback);
                mRouter.addCallback(selector, mCallback,
                        MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
            }
            refreshRoutes();
        }
    }

    @Override
    public void onFilterRoutes(@NonNull List<RouteInfo> routes) {
        // Walks backward so that removing index i never shifts an entry still to be checked. For
        // example, with three routes, removing index 2 leaves indexes 0 and 1 in place.
        for (int i = routes.size(); i-- > 0; ) {
            if (!onFilterRoute(routes.get(i))) {
                routes.remove(i);
            }
        }
    }

    @Override
    public boolean onFilterRoute(@NonNull RouteInfo route) {
        // Keeps a route only if it is neither the default nor a Bluetooth route, is enabled, and
        // matches the current selector.
        return !route.isDefaultOrBluetooth()
                && route.isEnabled()
                && route.matchesSelector(mSelector);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_cast_chooser_dialog);
        ButterKnife.bind(this);
        routes = new ArrayList<>();
        castDevicesList.setOnCheckedChangeListener((radioGroup, selectedId) -> selectedRouteId = selectedId);
        // Hidden until refreshRoutesList adds buttons, so a single auto-selected route never shows
        // the dialog body.
        rootView.setVisibility(View.GONE);
        updateLayout();
    }

    // Layout ---------------------------------------------------------------------------------

    void updateLayout() {
        getWindow().setLayout(getDialogWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Uses the minor-width dimension in portrait (width below height) and the major-width one
     * otherwise. A dimension value is converted with the display metrics, and a fraction is taken
     * of the screen width, e.g. 90% of 1080 px gives 972 px. Any other value type leaves the width
     * as wrap content.
     */
    public static int getDialogWidth(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final boolean isPortrait = metrics.widthPixels < metrics.heightPixels;
        final TypedValue value = new TypedValue();
        context.getResources().getValue(isPortrait ? R.dimen.mr_dialog_fixed_width_minor : R.dimen.mr_dialog_fixed_width_major,
                value, true);
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return (int) value.getDimension(metrics);
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            return (int) value.getFraction(metrics.widthPixels, metrics.widthPixels);
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        mAttachedToWindow = true;
        // The active scan asks route providers to search for devices while the dialog is on
        // screen; the refresh right after shows routes already known.
        mRouter.addCallback(mSelector, mCallback,
                MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
        refreshRoutes();
    }

    @Override
    public void onDetachedFromWindow() {
        mAttachedToWindow = false;

        mRouter.removeCallback(mCallback);
        // Drops a pending deferred update so that updateRoutes does not run after detaching.
        mHandler.removeMessages(MSG_UPDATE_ROUTES);

        super.onDetachedFromWindow();
    }

    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_ROUTES:
                    updateRoutes((List<RouteInfo>) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void refreshRoutes() {
        if (mAttachedToWindow) {
            ArrayList<RouteInfo> routesTmp = new ArrayList<>(mRouter.getRoutes());
            onFilterRoutes(routesTmp);
            Collections.sort(routesTmp, RouteComparator.sInstance);

            // With the last update at 1000 ms, a refresh at 1400 ms runs at once, while one at
            // 1100 ms is posted for 1300 ms. Removing earlier messages first leaves only the
            // newest list pending.
            if (SystemClock.uptimeMillis() - mLastUpdateTime >= UPDATE_ROUTES_DELAY_MS) {
                updateRoutes(routesTmp);
            } else {
                mHandler.removeMessages(MSG_UPDATE_ROUTES);
                mHandler.sendMessageAtTime(
                        mHandler.obtainMessage(MSG_UPDATE_ROUTES, routesTmp),
                        mLastUpdateTime + UPDATE_ROUTES_DELAY_MS);
            }
        }
    }

    void updateRoutes(List<RouteInfo> routes) {
        // Stamped before the comparison, so even an unchanged list restarts the 300 ms window.
        mLastUpdateTime = SystemClock.uptimeMillis();

        // List equality compares element by element; the views are rebuilt only when the routes
        // or their shown names differ.
        if (!this.routes.equals(routes) || namesChanged()) {
            this.routes.clear();
            this.routes.addAll(routes);
            refreshRoutesList();
        }
    }

    /**
     * Compares each radio button's text with the name of the route at the same index in the
     * current list.
     */
    private boolean namesChanged() {
        for (int i = 0; i < castDevicesList.getChildCount(); i++) {
            CharSequence shown = ((RadioButton) castDevicesList.getChildAt(i)).getText();
            if (!routes.get(i).getName().equals(shown.toString())) {
                return true;
            }
        }
        return false;
    }

    private void refreshRoutesList() {
        // removeAllViews keeps the group's checked id, so the loop checks the new button before
        // adding it, from selectedRouteId; the group then takes it as its checked button.
        castDevicesList.removeAllViews();
        // With exactly one usable route, it is selected directly and the dialog closes without
        // offering a choice. With none, the loop adds nothing, but the body still becomes visible.
        if (routes.size() == 1) {
            routes.get(0).select();
            dismiss();
            return;
        }

        for (int i = 0; i < routes.size(); i++) {
            MediaRouter.RouteInfo route = routes.get(i);
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.view_cast_chooser_row, castDevicesList, false);
            radioButton.setText(route.getName());
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // The button id doubles as the route key, so onOkClicked and selectedRouteId both rely
            // on the route id's hashCode.
            radioButton.setId(route.getId().hashCode());
            if (selectedRouteId != 0 && route.getId().hashCode() == selectedRouteId) {
                radioButton.setChecked(true);
            }
            castDevicesList.addView(radioButton, i, params);
        }
        rootView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.mr_chooser_ok)
    public void onOkClicked() {
        for (MediaRouter.RouteInfo routeInfo : routes) {
            // Matches by route id hash. If nothing is checked or nothing matches, the dialog closes
            // without selecting a route.
            if (routeInfo.getId().hashCode() == castDevicesList.getCheckedRadioButtonId()) {
                routeInfo.select();
                break;
            }
        }
        dismiss();
    }

    @OnClick(R.id.mr_chooser_cancel)
    public void onCancelClicked() {
        dismiss();
    }

    /**
     * Every add, remove or change reported by the router funnels into the throttled refreshRoutes;
     * the callback is registered only while the dialog is attached.
     */
    private final class MediaRouterCallback extends MediaRouter.Callback {
        MediaRouterCallback() {
        }

        @Override
        public void onRouteAdded(MediaRouter router, RouteInfo info) {
            refreshRoutes();
        }

        @Override
        public void onRouteRemoved(MediaRouter router, RouteInfo info) {
            refreshRoutes();
        }

        @Override
        public void onRouteChanged(MediaRouter router, RouteInfo info) {
            refreshRoutes();
        }

        @Override
        public void onRouteSelected(MediaRouter router, RouteInfo route) {
            dismiss();
        }
    }

    /**
     * Orders routes by name ignoring case, so "alpha" sorts before "Beta".
     */
    static final class RouteComparator implements Comparator<RouteInfo> {
        public static final RouteComparator sInstance = new RouteComparator();

        @Override
        public int compare(RouteInfo lhs, RouteInfo rhs) {
            return lhs.getName().compareToIgnoreCase(rhs.getName());
        }
    }
}
