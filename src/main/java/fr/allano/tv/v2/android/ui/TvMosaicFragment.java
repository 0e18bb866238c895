/*
 * Shows the live TV channels in a grid, lets the user narrow them by search keywords, by theme or
 * to favorites, and starts playback only after a set of network and location checks.
 * onActivityCreated builds the adapter and asks the EPG controller for the channel list. The
 * callback keeps only the visible channels in mTvChannels and wraps them in mFilterManager. From
 * then on, each filter callback from TvFilterView asks that manager for a subset and pushes it
 * through loadDataInAdapter. A tap only records the channel id; playback checks run later, when an
 * Otto PlayerInfo event of type Ready arrives. The flags isFilterResetable and
 * mFromManageFavoriteChannelActivity decide what onResume restores.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.alremex.android.xiti.XitiWrapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.squareup.otto.Subscribe;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragmentBuilder;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.action.ChannelManager;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvTheme;
import fr.allano.milka.gbdd.interfaces.PDSRetrieveChannelsListener;
import fr.allano.milka.gbdd.tools.BytelNetworkUtils;
import fr.allano.player.Config;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.allano.tv.v2.android.data.helper.TvFilterManager;
import fr.allano.tv.v2.android.data.helper.TvFilterManager.FilterType;
import fr.allano.tv.v2.android.radioplayer.PlayerInfo;
import fr.allano.tv.v2.android.radioplayer.PlayerInfo.Type;
import fr.allano.tv.v2.android.ui.adapter.MosaicAdapter;
import fr.allano.tv.v2.android.ui.widget.AbsFilterView;
import fr.allano.tv.v2.android.ui.widget.PullToRefreshGridView;
import fr.allano.tv.v2.android.ui.widget.TvFilterView;
import fr.allano.wanbox.event.CustomerInfoChangedEvent;
import fr.solvanor.nftools.NetworkUtils;

import java.util.ArrayList;

/**
 * Registers itself as the listener for the grid, the filter bar, pull-to-refresh, touch, the
 * manage-favorites button and the dialogs built with this fragment as target, so all of that input
 * comes back to this one object.
 */
public class TvMosaicFragment extends AbstractBuenoFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AbsFilterView.OnFilterListener, AbsListView.OnScrollListener, View.OnTouchListener, PullToRefreshBase.OnRefreshListener, View.OnClickListener, ISimpleDialogListener {

    private static final String LOG_TAG = TvMosaicFragment.class.getSimpleName();
    /**
     * Set from outside through setFilterResetable; the next hide or resume then clears the search
     * and shows the full list, and resetFilter puts it back to false.
     */
    private boolean isFilterResetable = false;
    // Set when the favorites filter must be restored on resume
    private boolean mFromManageFavoriteChannelActivity = false;
    /**
     * Request code for the dialogs built in checkIfUserCanStream; onPositiveButtonClicked opens
     * the Wi-Fi settings only for this code.
     */
    private static final int DIALOG_PARAMS = 0;

    private BuenoApplicationManager mAppManager;

    private PullToRefreshGridView mPullToRefreshGridView;
    private GridView mGridView;

    // Use to call EPG managers.
    private EPGController mEPGController;

    /**
     * Last state reported by onScrollStateChanged, read by onScroll to tell a user drag from other
     * scrolling.
     */
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private TvFilterView mTvFilterView;
    private TextView mEmptyTextView;

    private TvFilterManager mFilterManager;
    /**
     * Static, so every instance shares it; onCreateView reloads it from resources each time a view
     * is built.
     */
    private static int mGridNumColumns;
    private Button mManageFavoriteChannels;

    /**
     * Full list of visible channels from the last successful load, used as the baseline when
     * resetFilter clears the search; each load replaces the reference rather than reusing the
     * list.
     */
    private ArrayList<TvChannel> mTvChannels = new ArrayList<>();
    private MosaicAdapter mMosaicAdapter;

    /**
     * Current search text, or null when there is none; the theme and favorites filters combine it
     * with their own criterion.
     */
    private String mKeywordsSearch;


    /**
     * Channel chosen by the last tap, held until onPlayerReady needs it to launch the player.
     */
    private long mSelectedTvChannelId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mosaic_tv, null);

        // The filter bar is inflated on its own and then placed inside the pull-to-refresh inner
        // frame rather than in the grid itself.
        mTvFilterView = (TvFilterView) inflater.inflate(R.layout.view_tv_filter, null);
        mTvFilterView.setOnFilterListener(this);

        mEmptyTextView = (TextView) view.findViewById(R.id.tv_guide_empty_view);
        // Shown as the grid's empty view, so this loading text is visible until the adapter
        // receives a non-empty list or an error text replaces it.
        mEmptyTextView.setText(R.string.list_loading);
        mPullToRefreshGridView = (PullToRefreshGridView) view.findViewById(R.id.gridView);
        mGridView = mPullToRefreshGridView.getRefreshableView();
        FrameLayout pullableView = (FrameLayout) mPullToRefreshGridView.findViewById(R.id.fl_inner);
        pullableView.addView(mTvFilterView);

        // Manage mosaic_filter_menu_item_favorites button
        mManageFavoriteChannels = (Button) view.findViewById(R.id.manage_favorite_channels);
        mManageFavoriteChannels.setOnClickListener(this);

        mPullToRefreshGridView.setOnRefreshListener(this);
        mPullToRefreshGridView.setOnTouchListener(this);
        mPullToRefreshGridView.setEmptyView(mEmptyTextView);
        mPullToRefreshGridView.setScrollingWhileRefreshingEnabled(true);
        mPullToRefreshGridView.setFilterTouchEvents(false);
        mPullToRefreshGridView.setPullToRefreshOverScrollEnabled(false);
        mPullToRefreshGridView.setOnScrollListener(this);
        // Pulling stays off until the first channel load succeeds; the load callback switches it
        // to PULL_FROM_START.
        mPullToRefreshGridView.setMode(Mode.DISABLED);

        // The column count comes from resources, so it can differ between device configurations.
        mGridNumColumns = getResources().getInteger(R.integer.mosaic_columns_number);
        mGridView.setNumColumns(mGridNumColumns);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnItemLongClickListener(this);


        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clears the search only when the fragment is being hidden and a reset was requested.
        if (hidden && isFilterResetable) resetFilter();
    }

    @Override
    public void onPause() {
        super.onPause();

        // When close the app on fav tab, avoid lost new added favorites
        if(mFilterManager != null && mFilterManager.getFilterType() == FilterType.FAVORITES)
        {
            mFromManageFavoriteChannelActivity = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // I don't want to see the Manage favorites at start
        mManageFavoriteChannels.setVisibility(View.GONE);

        // A pending reset takes priority: clearing the favorites flag here means the full list is
        // shown instead of favorites.
        if (isFilterResetable) {
            resetFilter();
            this.mFromManageFavoriteChannelActivity = false;
        }
        // Reapplies the favorites filter and marks the favorites button as the current theme so
        // the filter bar matches the list.
        if (mFromManageFavoriteChannelActivity) {
            mFromManageFavoriteChannelActivity = false;
            onFilterFavorites();
            mTvFilterView.setCurrentTheme(mTvFilterView.mFavoritesButton);
        }
    }

    private void resetFilter() {
        // Does nothing before onActivityCreated has built the adapter, yet the flag below is still
        // cleared, so a reset requested that early is dropped.
        if (mTvFilterView != null && mMosaicAdapter != null) {
            mKeywordsSearch = null;
            mTvFilterView.clearSearchChannelField();
            // Before the first load mTvChannels is an empty list, so the grid is then emptied.
            loadDataInAdapter(mTvChannels);
        }
        isFilterResetable = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The EPG controller is fetched here, so checkNetworkBeforeDataLoading must not run before
        // this point.
        mAppManager = BuenoApplicationManager.getInstance(getActivity());
        mEPGController = mAppManager.getEPGController();
        mMosaicAdapter = new MosaicAdapter(getActivity());
        mPullToRefreshGridView.setAdapter(mMosaicAdapter);

        // Analytics page tag sent once each time the activity is created.
        XitiWrapper.tagPage(getActivity(), getString(R.string.Xiti_Sub_Site_Id_mosaique), getString(R.string.Xiti_Mosaique));

        checkNetworkBeforeDataLoading();
    }

    /**
     * Turns stored preferences into a ChannelManager.NetworkType and requests the live channel
     * list for that type. Example: a stored code of "IN" (any case) with the Wi-Fi-on-box
     * preference true gives WifiBbox; any other code with no 4G offer gives Mobile.
     */
    private void checkNetworkBeforeDataLoading() {
        SharePref prefs = BuenoApplicationManager.getInstance(getActivity()).getSharedPrefManager();
        String netCode = prefs.getXRAT(getActivity());
        boolean isOffer4G = prefs.isCustomerHas4GOffer();
        ChannelManager.NetworkType netType;

        if (netCode.equalsIgnoreCase("IN")) {
            if (prefs.isWifiOnBbox()) {
                netType = ChannelManager.NetworkType.WifiBbox;
            } else {
                netType = ChannelManager.NetworkType.Wifi;
            }
        } else {
            //Can be 2G, 3G or 4G
            if (isOffer4G) {
                netType = ChannelManager.NetworkType.MobileWith4GOffer;
            } else {
                netType = ChannelManager.NetworkType.Mobile;
            }
        }

        mEPGController.retrieveLivePDS(new PDSRetrieveChannelsListener() {
            @Override
            public void onEPGError(int nErrorCode, String sMessage, int nInternalCode) {
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, sMessage);
                }
                // On error only the empty-view text changes; whatever the adapter already holds
                // stays on screen.
                mEmptyTextView.setText(R.string.list_loading_error);
            }

            @Override
            public void onPDSRetrievedListener(ArrayList<TvTheme> argTvThemes, ArrayList<TvChannel> argTvChannels) {
                mTvChannels.clear();
                TvFilterManager filterManager = new TvFilterManager(argTvChannels);
                // Only channels that the filter manager reports as visible are kept.
                mTvChannels = filterManager.filterVisibleChannels();


                mEmptyTextView.setText(R.string.mosaic_list_empty);
                // A fresh manager over the visible list; every later filter call works on this
                // list.
                mFilterManager = new TvFilterManager(mTvChannels);
                // Always shows the full visible list, whatever search or theme was selected before
                // the reload.
                loadDataInAdapter(mTvChannels);


                // Pulling is enabled only now that data is present.
                mPullToRefreshGridView.setMode(Mode.PULL_FROM_START);
            }
        }, netType);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;

        // The adapter rebinds its cells each time scrolling comes to rest.
        if (mScrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            mMosaicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pull to refresh manager
        if (mPullToRefreshGridView.isRefreshing() && mScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            mPullToRefreshGridView.onRefreshComplete();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The user has to press under the themes area to pull to refresh
        float y = event.getY();

        // Touches at or below the bottom edge of the filter bar end a running refresh; returning
        // false lets the grid still handle the event.
        if (mPullToRefreshGridView.isRefreshing() && y >= mTvFilterView.getBottom())
            mPullToRefreshGridView.onRefreshComplete();
        return false;
    }

    // Static method to check whether user has rights to access TV
    public static void checkIfUserCanStream(final FragmentActivity fgActivity, final long tvChannelId, final boolean isFilterFavoritesEnabled, final Fragment targetFragment) {

        // Mobile data is tested first, so a device that reports both mobile and Wi-Fi takes this
        // branch.
        if (NetworkUtils.isConnectedMobile(fgActivity)) {// User is on Mobile network
            if (BytelNetworkUtils.isBytelCustomer(fgActivity)) {// User is a Bytel customer
                // A roaming customer gets the stored GSM roaming message instead of the player.
                if (!NetworkUtils.isRoaming(fgActivity)) {// User is on Mobile Network and is a Bytel customer
                    TVPlayerActivity.launchTVPlayerActivity(fgActivity, tvChannelId, isFilterFavoritesEnabled);
                }else{
                    SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(fgActivity);
                    builder.setMessage(BuenoApplicationManager.getInstance(fgActivity).getSharedPrefManager().getMessageRoamingGSM())
                            .setNegativeButtonText(R.string.alert_dialog_button_ok)
                            .setCancelable(false)
                            .setTargetFragment(targetFragment)
                            .buildAndShow();
                }
            }
            else{
                SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(fgActivity);
                builder.setMessage(BuenoApplicationManager.getInstance(fgActivity).getSharedPrefManager().getMessageDLConf())
                        .setNegativeButtonText(R.string.alert_dialog_button_ok)
                        .setCancelable(false)
                        .setTargetFragment(targetFragment)
                        .buildAndShow();
            }

        } else if (NetworkUtils.isConnectedWifi(fgActivity)){// User is on Wifi Network
            // The Wi-Fi result arrives in a callback, so the launch or dialog happens later rather
            // than before this method returns.
            BytelNetworkUtils.isBBoxNetwork(new BytelNetworkUtils.NetworkIsBboxListener() {
                @Override
                public void onReponse(final boolean isBbox) {

                    if (isBbox) { // User is connected in Wifi Network by BBox.
                        // The country lookup is also asynchronous; only the country code "FR"
                        // leads to playback.
                        SplashScreenActivity.isWifiRoaming(new SplashScreenActivity.WifiCountryLocationListener() {
                            @Override
                            public void onResponse(String countryCode) {
                                if (countryCode.equals("FR")) { // Play or Replay a TV Channel
                                    TVPlayerActivity.launchTVPlayerActivity(fgActivity, tvChannelId, isFilterFavoritesEnabled);
                                } else { // Wifi Roaming
                                    SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(fgActivity);
                                    builder.setMessage(fgActivity.getString(R.string.error_roaming_gsm))
                                            .setNegativeButtonText(R.string.alert_dialog_button_ok)
                                            .setCancelable(false)
                                            .setTargetFragment(targetFragment)
                                            .buildAndShow();
                                }
                            }

                            @Override
                            public void onError() {
                                // A failed lookup shows the same roaming message as a foreign
                                // country.
                                SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(fgActivity);
                                builder.setMessage(fgActivity.getString(R.string.error_roaming_gsm)).setNegativeButtonText(R.string.alert_dialog_button_ok).setCancelable(false).setTargetFragment(targetFragment).buildAndShow();
                            }
                        });
                    } else { // Public Wifi
                        // When the app must use OAuth, public Wi-Fi gets the same country check as
                        // the Wi-Fi branch above.
                        if (BuenoApplicationManager.getInstance(fgActivity).getSharedPrefManager().isAppMustUseOAuth()) {
                            SplashScreenActivity.isWifiRoaming(new SplashScreenActivity.WifiCountryLocationListener() {
                                @Override
                                public void onResponse(String countryCode) {
                                    if (countryCode.equals("FR")) { // Play or Replay a TV Channel
                                        TVPlayerActivity.launchTVPlayerActivity(fgActivity, tvChannelId, isFilterFavoritesEnabled);

                                    } else { // Wifi Roaming
                                        SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(fgActivity);
                                        builder.setMessage(fgActivity.getString(R.string.error_roaming_gsm))
                                                .setNegativeButtonText(R.string.alert_dialog_button_ok)
                                                .setCancelable(false)
                                                .setTargetFragment(targetFragment)
                                                .buildAndShow();
                                    }
                                }

                                @Override
                                public void onError() {
                                    SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(fgActivity);
                                    builder.setMessage(fgActivity.getString(R.string.error_roaming_gsm))
                                            .setNegativeButtonText(R.string.alert_dialog_button_ok)
                                            .setCancelable(false)
                                            .setTargetFragment(targetFragment)
                                            .buildAndShow();
                                }
                            });
                        } else {// Public Wifi
                            // Otherwise a coverage message offers settings or continue; the
                            // positive button uses DIALOG_PARAMS, so it opens the Wi-Fi settings.
                            SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(fgActivity);
                            builder.setMessage(BuenoApplicationManager.getInstance(fgActivity).getSharedPrefManager().getMessageCouvWifi())
                                    .setPositiveButtonText(R.string.btn_param)
                                    .setNegativeButtonText(R.string.btn_continue)
                                    .setRequestCode(DIALOG_PARAMS)
                                    .setCancelable(false)
                                    .setTargetFragment(targetFragment)
                                    .buildAndShow();
                        }
                    }
                }
            });
        } else {// No Network
            // This dialog also uses DIALOG_PARAMS but has only a negative button, so it never
            // opens the settings.
            SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(fgActivity);
            builder.setMessage(BuenoApplicationManager.getInstance(fgActivity).getSharedPrefManager().getMessageCouvIndisponible())
                    .setNegativeButtonText(R.string.alert_dialog_button_ok)
                    .setRequestCode(DIALOG_PARAMS)
                    .setCancelable(false)
                    .setTargetFragment(targetFragment)
                    .buildAndShow();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter maps the grid position to an item id, which is then used as an index into
        // the adapter's current list.
        long tvChannelPosition = mMosaicAdapter.getItemId(position);

        ArrayList<TvChannel> tvChannelsToClick = mMosaicAdapter.getTvChannelList();

        // Tag the streaming launch.
        XitiWrapper.tagAction(getActivity(),
                getString(R.string.Xiti_Sub_Site_Id_Actions_Streaming),
                TextUtils.join(getString(R.string.Xiti_separator),
                        new String[]{getString(R.string.Xiti_Chapitre_Lancement_streaming),
                                tvChannelsToClick.get((int) tvChannelPosition).mName}));

        // Playback is not started here; the id is kept until onPlayerReady receives a Ready event.
        mSelectedTvChannelId = tvChannelsToClick.get((int) tvChannelPosition).mChannelDatabaseId;

        // Sends an explicit QUIT action to a service in this app's own package.
        getActivity().startService(new Intent("fr.allano.tv.v2.android.action.QUIT").setPackage(getActivity().getPackageName()));

        // When close the app on fav tab, avoid lost new added favorites
        if(mFilterManager.getFilterType() == FilterType.FAVORITES)
        {
            mFromManageFavoriteChannelActivity = true;
        }
    }

    @Subscribe
    public void onPlayerReady(PlayerInfo playerInfo) {
        // Events of any other type are ignored; for Ready, the checks run with the last tapped
        // channel and whether the favorites filter is active.
        if(playerInfo.getType() == Type.Ready)
        {
            checkIfUserCanStream(getActivity(), mSelectedTvChannelId, mFilterManager.getFilterType() == FilterType.FAVORITES, this);
        }
    }

    @Override
    public void onFilterSearch(String keywords) {

        // Keywords are stored and applied only once the adapter exists; this path filters by
        // keywords alone, not by theme.
        if (mMosaicAdapter != null) {
            mKeywordsSearch = keywords;
            if (mFilterManager != null) {
                ArrayList<TvChannel> tvChannels = mFilterManager.filterByKeywords(keywords);
                loadDataInAdapter(tvChannels);
            }
        }

    }

    /**
     * Every filter path ends here: the adapter list is replaced and the grid redrawn.
     */
    private void loadDataInAdapter(ArrayList<TvChannel> tvChannels) {
        mMosaicAdapter.setTvChannelList(tvChannels);
        mMosaicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFilterSearchComplete() {
        // Ends any running refresh and hides the soft keyboard when a search is submitted.
        mPullToRefreshGridView.onRefreshComplete();
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token, so the keyboard is closed for the window that
        // holds the filter bar.
        imm.hideSoftInputFromWindow(mTvFilterView.getSearchChannel().getWindowToken(), 0);
    }

    @Override
    public void onFilterSearchCancel() {
        // Later theme and favorites filters run without the old keywords.
        mKeywordsSearch = null;
        mMosaicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFilterThemeSelected(int nIdTheme) {
        // The manage-favorites button belongs only to the favorites view, so picking a theme hides
        // it.
        mManageFavoriteChannels.setVisibility(View.GONE);
        mPullToRefreshGridView.onRefreshComplete();
        hideKeyboard();
        // The text the empty view shows if the theme and keyword filter match nothing.
        mEmptyTextView.setText(getString(R.string.result_no_filtered_results));
        if (mFilterManager != null) {
            // Theme and current keywords are applied together, so an active search narrows the
            // theme's channels.
            ArrayList<TvChannel> tvChannels = mFilterManager.filterByThemeAndKeyWords(nIdTheme, mKeywordsSearch);
            loadDataInAdapter(tvChannels);
        }
    }

    @Override
    public void onFilterThemeUnselected() {
        mManageFavoriteChannels.setVisibility(View.GONE);
        mPullToRefreshGridView.onRefreshComplete();
        hideKeyboard();
        if (mFilterManager != null) {
            // After this, onPause, onItemClick and onItemLongClick no longer treat the list as
            // favorites.
            mFilterManager.setFilterType(FilterType.NO_FILTER);
        }
        mEmptyTextView.setText(getString(R.string.mosaic_list_empty));
        if (mFilterManager != null) {
            // Returns to the plain keyword-filtered list.
            ArrayList<TvChannel> tvChannels = mFilterManager.filterByKeywords(mKeywordsSearch);

            if(tvChannels.isEmpty())
            {
                mEmptyTextView.setText(getString(R.string.mosaic_list_empty));
            }

            loadDataInAdapter(tvChannels);
        }
    }

    @Override
    public void onFilterFavorites() {
        // Display Manage favorite channels
        mManageFavoriteChannels.setVisibility(View.VISIBLE);

        mPullToRefreshGridView.onRefreshComplete();
        hideKeyboard();
        if (mFilterManager != null) {
            // The button label depends on the result: "add" when no favorite matches, "manage"
            // otherwise.
            ArrayList<TvChannel> tvChannels = mFilterManager.filterByFavoritesAndKeyWords(mKeywordsSearch);

            if(tvChannels.isEmpty()){
                // The empty view explains that there are no favorites, and the button invites the
                // user to add some.
                mEmptyTextView.setText(getString(R.string.tv_channels_no_favourite));
                mManageFavoriteChannels.setText(R.string.favorite_channels_add);
            }
            else{
                mManageFavoriteChannels.setText(R.string.favorite_channels_manage);
            }

            loadDataInAdapter(tvChannels);

        }
    }

    @Override
    public void onFilterFavoritesLongClick() {
        // A long press on the favorites filter goes straight to the management screen.
        launchManageFavoriteChannelsActivity();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped channel's favorite state is toggled through the EPG controller.
        TvChannel tvChannel = (TvChannel) mMosaicAdapter.getItem(position);
        boolean isFavorite = tvChannel.mIsFavorite;
        mEPGController.setFavoriteChannel(tvChannel, !isFavorite);


         // In the favorites view, un-favoriting removes that row from the adapter list by its
         // position, and the empty text changes once none are left.
         if(isFavorite && mFilterManager.getFilterType()== FilterType.FAVORITES){
            mMosaicAdapter.getTvChannelList().remove(position);
            if(mMosaicAdapter.getTvChannelList().size()==0){
                mEmptyTextView.setText(getString(R.string.tv_channels_no_favourite));
            }
        }
        mMosaicAdapter.notifyDataSetChanged();

        // Only adding a favorite is tagged for analytics; removals are not.
        if(!isFavorite){
            XitiWrapper.tagAction(getActivity(),
                    getString(R.string.Xiti_Sub_Site_Id_Actions_Menu_filtre),
                    getString(R.string.Xiti_Chapitre_Ajout_favoris));
        }

        // The button label is recomputed from the manager's favorites query with the current
        // keywords, the same rule used in onFilterFavorites.
        ArrayList<TvChannel> tvChannels = mFilterManager.filterByFavoritesAndKeyWords(mKeywordsSearch);
        if(tvChannels.isEmpty()){
            mManageFavoriteChannels.setText(R.string.favorite_channels_add);
        }
        else{
            mManageFavoriteChannels.setText(R.string.favorite_channels_manage);
        }

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Subscribe
    public void onCustomerInfoChanged(CustomerInfoChangedEvent event) {
        // A customer change reloads the whole list with the network type recomputed from
        // preferences.
        checkNetworkBeforeDataLoading();
    }

    public void setFilterResetable(boolean filterResetable) {
        this.isFilterResetable = filterResetable;
    }

    @Override
    public void onClick(View v) {
        // The manage-favorites button is the only view registered with this click listener.
        if (mManageFavoriteChannels == v) {
            launchManageFavoriteChannelsActivity();
        }
    }

    private void launchManageFavoriteChannelsActivity() {
        // The flag is set before leaving, so onResume shows favorites again when the user returns.
        mFromManageFavoriteChannelActivity = true;
        Intent intent = FavoriteChannelsActivity.getIntent(getActivity());
        startActivity(intent);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only DIALOG_PARAMS dialogs lead to the system Wi-Fi settings screen.
        if (requestCode == DIALOG_PARAMS) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }
}
