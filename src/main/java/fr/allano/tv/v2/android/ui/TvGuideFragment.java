/*
 * Shows a TV guide in one pull-to-refresh list whose adapter is swapped by header mode: programs
 * airing now per channel, evening programs per channel, or one selected channel's schedule for
 * today, tomorrow or a later day. onActivityCreated builds the three adapters, then loadData asks
 * the EPG controller for the channel list and creates the callbacks that later program requests
 * report to. Header, filter, scroll and lifecycle events change the shared state (mHeaderMode,
 * mChannelSelected, mMoreDays, mEveningDay, mKeywords, the filtered channel list) and then call
 * refreshTvPrograms or getTvProgramsToDisplay. Those calls request programs only for the rows in
 * view, and the callbacks push the results into the matching adapter. The filter view sits inside
 * the pull-to-refresh header frame, and touches or drags on the list close that header again.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alremex.android.xiti.XitiWrapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nineoldandroids.animation.ObjectAnimator;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.milka.gbdd.bouchon.TvTheme;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveCurrentProgramsForChannelsListener;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveEveningProgramsForChannelsAndDateListener;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveProgramsForChannelsListener;
import fr.allano.milka.gbdd.interfaces.PDSRetrieveChannelsListener;
import fr.allano.milka.gbdd.tools.DateUtilsGBDD;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.TvFilterManager;
import fr.allano.tv.v2.android.ui.adapter.TvGuideDayAdapter;
import fr.allano.tv.v2.android.ui.adapter.TvGuideInProgressAdapter;
import fr.allano.tv.v2.android.ui.adapter.TvGuidePeriodAdapter;
import fr.allano.tv.v2.android.ui.widget.AbsFilterView;
import fr.allano.tv.v2.android.ui.widget.PullToRefreshListView;
import fr.allano.tv.v2.android.ui.widget.TvFilterView;
import fr.allano.tv.v2.android.ui.widget.TvGuideHeaderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TvGuideFragment extends Fragment implements AbsFilterView.OnFilterListener, TvGuideHeaderView.MainTabBarListener, TvGuideHeaderView.TonightDaysSpinnerListener,
        TvGuideHeaderView.TonightPartTabBarListener, TvGuideHeaderView.MoreDaysTabBarListener, TvGuideHeaderView.TvChannelClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener, View.OnTouchListener {
    private static final String LOG_TAG = TvGuideFragment.class.getSimpleName();

    /**
     * Parsed with HOUR_PATTERN, where the quoted h is a literal separator, so this reads as 06:00
     * on the formatter's default date (1 January 1970 in the default time zone).
     */
    private static final String HOUR_TO_REACH = "6h00";
    private static final String HOUR_PATTERN = "HH'h'mm";

    /**
     * Shared by getPositionToSelectInProgramsList for both the target hour and each program end,
     * so both values land on the same reference date and only the time of day is compared.
     */
    private final SimpleDateFormat mHourFormatter = new SimpleDateFormat(HOUR_PATTERN);
    /**
     * Reused calendar that splits a program's end timestamp into hour and minute, avoiding a new
     * calendar per program.
     */
    private final GregorianCalendar mOriginalProgramEndTime = new GregorianCalendar();

    private EPGController mEPGController;

    private PullToRefreshListView mPullToRefreshListView;

    private ListView mListView;
    private TextView mEmptyTextView;
    private TvGuideHeaderView mTvGuideHeaderView;

    private TvGuideDayAdapter mTvGuideDayAdapter;
    private TvGuidePeriodAdapter mTvGuidePeriodAdapter;
    private TvGuideInProgressAdapter mTvGuideInProgressAdapter;
    private TvGuideHeaderView.ChannelAdapter mHeaderChannelAdapter;
    private TvFilterManager mFilterManager;

    /**
     * The three EPG callbacks are created in loadData and stay null until onActivityCreated has
     * run; getTvProgramsToDisplay passes them to the controller.
     */
    private EPGRetrieveProgramsForChannelsListener mEPGRetrieveProgramsForChannelsListener;
    private EPGRetrieveCurrentProgramsForChannelsListener mEPGRetrieveCurrentProgramsForChannelsListener;
    private EPGRetrieveEveningProgramsForChannelsAndDateListener mEPGRetrieveEveningProgramsForChannelsAndDateListener;

    private TvFilterView mTvFilterView;
    private String mKeywords;

    /**
     * Channel whose day schedule the TODAY, TOMORROW and MORE_DAYS modes show; set from the
     * header's channel list.
     */
    private TvChannel mChannelSelected;
    /**
     * Full, unfiltered channel list from the PDS callback; null until it arrives, and resetFilter
     * restores the adapters to it.
     */
    private ArrayList<TvChannel> mTvChannels;

    private TvGuideHeaderView.Mode mHeaderMode;

    /**
     * Set when a program detail screen is launched; onResume then forces a reload and clears it.
     */
    private boolean mFromDetailedProgramView;
    /**
     * Set from outside via setFilterResetable; the next hide or resume clears the search and
     * filter, then resets this flag.
     */
    private boolean isFilterResetable = false;

    /**
     * Last scroll state reported by the list; onScroll uses it to tell a finger drag from other
     * scrolling.
     */
    private int mScrollState = SCROLL_STATE_IDLE;
    /**
     * Day offset from today used in MORE_DAYS mode, 2 by default; replaced by the more-days tab
     * selection.
     */
    private int mMoreDays = 2;
    /**
     * Day offset for the evening listing, taken from the spinner position; 0 means today.
     */
    private int mEveningDay = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        View view = inflater.inflate(R.layout.fragment_tv_guide, null);

        // Inflated on its own and then added to the pull-to-refresh inner frame below, so pulling
        // the list down reveals the filter.
        mTvFilterView = (TvFilterView) inflater.inflate(R.layout.view_tv_filter, null);
        mTvFilterView.setOnFilterListener(this);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.listView);
        // Adapters, item clicks and selection go to this inner ListView; refresh, touch and scroll
        // listeners go to the wrapper.
        mListView = mPullToRefreshListView.getRefreshableView();
        mEmptyTextView = (TextView) view.findViewById(R.id.tv_guide_empty_view);
        // Shown by the wrapper while the list is empty, until a mode or a result replaces the
        // text.
        mEmptyTextView.setText(getString(R.string.list_loading));
        mTvGuideHeaderView = (TvGuideHeaderView) view.findViewById(R.id.tv_header_view);
        FrameLayout pullableView = (FrameLayout) mPullToRefreshListView.findViewById(R.id.fl_inner);
        pullableView.addView(mTvFilterView);

        mTvGuideHeaderView.setMainTabBarListener(this);
        mTvGuideHeaderView.setTonightDaysTabBarListener(this);
        mTvGuideHeaderView.setTonightPartTabBarListener(this);
        mTvGuideHeaderView.setMoreDaysTabBarListener(this);
        mTvGuideHeaderView.setTvChannelClickListener(this);

        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setOnTouchListener(this);
        mPullToRefreshListView.setOnScrollListener(this);
        mPullToRefreshListView.setEmptyView(mEmptyTextView);
        mPullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        mPullToRefreshListView.setFilterTouchEvents(false);
        mPullToRefreshListView.setPullToRefreshOverScrollEnabled(false);

        // Moves the guide header opposite to the pull offset with no animation; a value of 30
        // places the header at y = -30.
        mPullToRefreshListView.setOnHeaderScrollListener(new PullToRefreshBase.OnHeaderScrollListener() {
            @Override
            public void onHeaderScroll(int value) {
                setHeaderY(-value, 0);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // create adapters
        mTvGuidePeriodAdapter = new TvGuidePeriodAdapter(getActivity(), mTvChannels, this);
        // Starts with whatever channel is selected (possibly none) and no programs.
        mTvGuideDayAdapter = new TvGuideDayAdapter(getActivity(), mChannelSelected, null, this);
        mTvGuideInProgressAdapter = new TvGuideInProgressAdapter(getActivity(), this, mTvChannels);

        // set properties in the list view
        mListView.setOnItemClickListener(this);
        mListView.setVerticalScrollBarEnabled(false);

        // retrieve the EPG Controller
        mEPGController = BuenoApplicationManager.getInstance(getActivity()).getEPGController();

        // The guide opens on the airing-now mode, so the in-progress adapter is installed first.
        mHeaderMode = TvGuideHeaderView.Mode.IN_PROGRESS;
        mListView.setAdapter(mTvGuideInProgressAdapter);

        //Xiti gestion
        String [] tags = {getString(R.string.Xiti_Chapitre_Accueil),getString(R.string.Xiti_Guide_TV)};
        XitiWrapper.tagAction(getActivity(), getString(R.string.Xiti_Sub_Site_Id_Actions_Accueil),
                TextUtils.join(getString(R.string.Xiti_separator), tags));

        XitiWrapper.tagPage(getActivity(), getString(R.string.Xiti_Sub_Site_Id_guide_tv), getString(R.string.Xiti_Guide_TV));

        XitiWrapper.tagPage(getActivity(), getString(R.string.Xiti_Sub_Site_Id_encours), getString(R.string.Xiti_EPG_encours));

        // Requests the channel list and builds the program callbacks; programs themselves are
        // requested later by scroll, tab and filter events.
        loadData();
    }

    private void loadData() {
        // create listeners
        mEPGController.retrievePds(new PDSRetrieveChannelsListener() {
            @Override
            public void onEPGError(int nErrorCode, String sMessage, int id) {
                mListView.setAdapter(mTvGuidePeriodAdapter);
            }

            @Override
            public void onPDSRetrievedListener(ArrayList<TvTheme> tvThemes, ArrayList<TvChannel> tvChannels) {
                // Save the channel list
                mTvChannels = tvChannels;

                // Create the filter manager
                mFilterManager = new TvFilterManager(mTvChannels);

                // Get the channel adapter of the header view
                mHeaderChannelAdapter = mTvGuideHeaderView.getChannelListAdapter();

                // Set the channel list in the header
                mHeaderChannelAdapter.setChannelList(mTvChannels);

                // Set the channel list in period program
                mTvGuidePeriodAdapter.setChannelList(mTvChannels);

                // Set the channel list in in progress program
                mTvGuideInProgressAdapter.setChannelList(mTvChannels);
            }
        });

        // Errors still call addProgramList with null and the request id, so the adapter hears back
        // for every batch it asked for.
        mEPGRetrieveCurrentProgramsForChannelsListener = new EPGRetrieveCurrentProgramsForChannelsListener() {
            @Override
            public void onEPGError(int nErrorCode, String sMessage, int id) {
                mTvGuideInProgressAdapter.addProgramList(null, id);
            }

            @Override
            public void onEPGRetrieveCurrentProgramsForChannels(ArrayList<TvProgram> tvPrograms, int id) {
                mTvGuideInProgressAdapter.addProgramList(tvPrograms, id);
            }
        };

        // The isLast flag is not used; each batch is added to the period adapter as it arrives.
        mEPGRetrieveEveningProgramsForChannelsAndDateListener = new EPGRetrieveEveningProgramsForChannelsAndDateListener() {
            @Override
            public void onEPGRetrieveEveningProgramsForChannelsAndDate(ArrayList<TvProgram> tvPrograms, boolean isLast, int id) {
                mTvGuidePeriodAdapter.addProgramList(tvPrograms, id);
            }

            @Override
            public void onEPGError(int nErrorCode, String sMessage, int id) {
                mTvGuidePeriodAdapter.addProgramList(null, id);
            }
        };

        // A reply is used only if its id equals the mEpgId of the channel the day adapter now
        // shows, so replies for a channel the user has since left are dropped.
        mEPGRetrieveProgramsForChannelsListener = new EPGRetrieveProgramsForChannelsListener() {
            @Override
            public void onEPGRetrieveProgramsForChannels(ArrayList<TvProgram> tvChannelProgramList, int id) {
                final TvChannel currentChannel = mTvGuideDayAdapter.getTvChannel();
                if (currentChannel != null && currentChannel.mEpgId == id) {
                    if (!tvChannelProgramList.isEmpty()) {
                        // Start time of the last program in the list; used to judge whether the
                        // list reaches the day now shown.
                        long progTime = tvChannelProgramList.get(tvChannelProgramList.size() - 1).mStartTime;
                        // Example: in MORE_DAYS with mMoreDays = 2, the list is ignored if its
                        // last program starts before the day timestamp for offset 2; the offset-0
                        // clause applies in every mode.
                        if ((progTime < DateUtilsGBDD.getDayTimestampFromTimestamp(mEPGController.getServerTime(), mMoreDays) && mHeaderMode == TvGuideHeaderView.Mode.MORE_DAYS)
                                || (progTime < DateUtilsGBDD.getDayTimestampFromTimestamp(mEPGController.getServerTime(), 1) && (mHeaderMode == TvGuideHeaderView.Mode.TOMORROW || mHeaderMode == TvGuideHeaderView.Mode.MORE_DAYS))
                                || (progTime < DateUtilsGBDD.getDayTimestampFromTimestamp(mEPGController.getServerTime(), 0))) {
                            // The programs end before the displayed day starts
                            return;
                        }
                    } else {
                        // An empty reply still replaces the day list, so the list stays empty and
                        // shows the no-data text.
                        mEmptyTextView.setText(R.string.program_no_data);
                    }
                    // Sets the adapter back to mChannelSelected before the programs are applied.
                    mTvGuideDayAdapter.setTvChannel(mChannelSelected);
                    mTvGuideDayAdapter.setProgramList(tvChannelProgramList);

                    // Falls back to the first row if the hour string cannot be parsed.
                    int positionToSelect = 0;

                    try {
                        positionToSelect = getPositionToSelectInProgramsList(tvChannelProgramList);
                    } catch (ParseException e) {
                        Log.e(LOG_TAG, "EPGRetrieveProgramsForChannelsListener", e);
                    }

                    mListView.setSelection(positionToSelect);
                }
            }

            @Override
            public void onEPGError(int nErrorCode, String sMessage, int id) {
                // Only errors for the channel still on screen change the empty-list text.
                final TvChannel currentChannel = mTvGuideDayAdapter.getTvChannel();
                if (currentChannel != null && currentChannel.mEpgId == id) {
                    mEmptyTextView.setText(R.string.program_no_data);
                }
            }
        };
    }

    /**
     * Returns the row to scroll to, one before the first program still running at the target time.
     * In TODAY mode the target is the server time and full timestamps are compared. Other modes
     * compare only the time of day against 06:00. Example (TOMORROW), ends 05:30, 07:00, 09:00:
     * 05:30 fails at index 1, 07:00 passes at index 2, so 2 - 2 = 0 is returned. If the very first
     * program passes, -1 becomes 1. If none pass, the result is size + 1.
     */
    public int getPositionToSelectInProgramsList(ArrayList<TvProgram> listProg) throws ParseException {
        final long timeToReach;

        if (mHeaderMode == TvGuideHeaderView.Mode.TODAY) {
            // In this case, we are in the current day, so we have to display scroll to the current hour
            timeToReach = mEPGController.getServerTime();
        } else {
            // In this case, we display the result at 6:00 a.m, it's the hour to seek
            timeToReach = mHourFormatter.parse(HOUR_TO_REACH).getTime();
        }

        // index is 1-based, so index - 2 points at the row before the matching program.
        int index = 1;
        final StringBuilder stb = new StringBuilder();
        for (TvProgram program : listProg) {
            if (mHeaderMode == TvGuideHeaderView.Mode.TODAY) {
                if (program.mEndTime > timeToReach) {
                    final int indexToReturn = index - 2;
                    return indexToReturn >= 0 ? indexToReturn : 1;
                }
            } else {
                // Rebuilds the end time as text such as 7h5 (minutes are not zero-padded), which
                // the parse reads as 07:05 on the same reference date as 06:00.
                stb.setLength(0);
                mOriginalProgramEndTime.setTimeInMillis(program.mEndTime);
                stb.append(mOriginalProgramEndTime.get(Calendar.HOUR_OF_DAY)).
                        append("h").
                        append(mOriginalProgramEndTime.get(Calendar.MINUTE));
                final long programEndTime = mHourFormatter.parse(stb.toString()).getTime();
                if (programEndTime > timeToReach) {
                    final int indexToReturn = index - 2;
                    return indexToReturn >= 0 ? indexToReturn : 1;
                }
            }
            index += 1;
        }
        // Reached only when no program ends after the target; the value is one past the last row.
        return index;
    }


    /**
     * Stores the mode and sets it on the adapter that will show it, tags the page or action, swaps
     * the list adapter and sets the empty text. Then it asks for data for the new mode.
     */
    @Override
    public void onMainTabBarSelected(TvGuideHeaderView tvGuideHeaderView, TvGuideHeaderView.Mode mode, int tabId) {
        mHeaderMode = mode;


        if (TvGuideHeaderView.Mode.IN_PROGRESS == mode) {
            mTvGuideInProgressAdapter.setHeaderMode(mode);
            XitiWrapper.tagPage(getActivity(), getString(R.string.Xiti_Sub_Site_Id_encours), getString(R.string.Xiti_EPG_encours));
            mListView.setAdapter(mTvGuideInProgressAdapter);
            mEmptyTextView.setText(getString(R.string.result_no_result));
        } else if (TvGuideHeaderView.Mode.TONIGHT == mode) {
            mTvGuidePeriodAdapter.setHeaderMode(mode);
            XitiWrapper.tagAction(getActivity(), getString(R.string.Xiti_Sub_Site_Id_Actions_Accueil),
                    getString(R.string.Xiti_Chapitre_GuideTV_cesoir));
            XitiWrapper.tagPage(getActivity(), getString(R.string.Xiti_Sub_Site_Id_cesoir), getString(R.string.Xiti_EPG_cesoir));
            mListView.setAdapter(mTvGuidePeriodAdapter);
            mEmptyTextView.setText(getString(R.string.result_no_result));
        } else {
            mTvGuideDayAdapter.setHeaderMode(mode);

            switch (mode) {
                case TODAY:
                    XitiWrapper.tagAction(getActivity(), getString(R.string.Xiti_Sub_Site_Id_Actions_Accueil),
                            getString(R.string.Xiti_Chapitre_GuideTV_auj));
                    break;
                case TOMORROW:
                    XitiWrapper.tagAction(getActivity(), getString(R.string.Xiti_Sub_Site_Id_Actions_Accueil),
                            getString(R.string.Xiti_Chapitre_GuideTV_demain));
                    break;
                case MORE_DAYS:
                    XitiWrapper.tagAction(getActivity(), getString(R.string.Xiti_Sub_Site_Id_Actions_Accueil),
                            getString(R.string.Xiti_Chapitre_GuideTV_plus_de_jours));
                    break;
            }
            // Clears the previous day's programs so they do not stay on screen while the new day
            // loads.
            mTvGuideDayAdapter.setProgramList(null);
            mListView.setAdapter(mTvGuideDayAdapter);
            mEmptyTextView.setText(R.string.list_loading);
        }

        refreshTvPrograms(false);
    }

    @Override
    public void onMoreDaysTabBarSelected(int jour) {
        mMoreDays = jour;
        mTvGuideDayAdapter.setProgramList(null);
        refreshTvPrograms(false);
    }

    @Override
    public void onTonightDaysSpinnerSelected(int position) {
        // Drops the previous evening's programs before loading the newly chosen day for the rows
        // in view.
        mTvGuidePeriodAdapter.clear();
        mEveningDay = position;
        getTvProgramsToDisplay(0, mListView.getLastVisiblePosition(), false);
    }

    @Override
    public void onTonightPartTabBarSelected(int tabId) {
        // Any tab id other than the second part or night selects the first part of the evening.
        switch (tabId) {
            case R.id.tv_guide_tab_tonight_second_part:
                mTvGuidePeriodAdapter.setEveningFilter(TvGuidePeriodAdapter.SECOND_PART_EVENING);
                break;
            case R.id.tv_guide_tab_tonight_night:
                mTvGuidePeriodAdapter.setEveningFilter(TvGuidePeriodAdapter.LAST_PART_EVENING);
                break;
            default:
                mTvGuidePeriodAdapter.setEveningFilter(TvGuidePeriodAdapter.FIRST_EVENING_PART);
                break;
        }
        getTvProgramsToDisplay(0, mListView.getLastVisiblePosition(), false);
    }

    /**
     * Requests programs for channel rows firstIndex up to lastIndex (exclusive, as subList uses
     * it) in the multi-channel modes, or one day of the selected channel otherwise. lastIndex is
     * capped to the channel count; with 25 channels, 30 becomes 25.
     */
    public void getTvProgramsToDisplay(int firstIndex, int lastIndex, boolean forceRefresh) {
        if (mHeaderChannelAdapter != null && lastIndex > mHeaderChannelAdapter.getChannelList().size() - 1) {
            lastIndex = mHeaderChannelAdapter.getChannelList().size();
        }

        switch (mHeaderMode) {
            case IN_PROGRESS:
            case TONIGHT:
                // Nothing is requested when there are no rows to cover.
                if (lastIndex > 0) {
                    ArrayList<TvChannel> missingChannels = new ArrayList<TvChannel>();
                    ArrayList<TvChannel> tvChannels = new ArrayList<TvChannel>(mHeaderChannelAdapter.getChannelList().subList(firstIndex, lastIndex));
                    if (mHeaderMode == TvGuideHeaderView.Mode.IN_PROGRESS) {
                        for (TvChannel channel : tvChannels) {
                            // A channel is requested only when forced or when the adapter reports
                            // its current program must be reloaded at the server time.
                            if (forceRefresh || mTvGuideInProgressAdapter.isChannelMustBeReloaded(channel, mEPGController.getServerTime())) {
                                missingChannels.add(channel);
                            }
                        }

                        if (!missingChannels.isEmpty()) {
                            mEPGController.retrieveCurrentProgramForChannels(mEPGRetrieveCurrentProgramsForChannelsListener, missingChannels, 1);
                        }
                    } else if (mHeaderMode == TvGuideHeaderView.Mode.TONIGHT) {
                        // Day timestamp for the evening offset chosen in the spinner; both the
                        // reload check and the request use it.
                        long date = DateUtilsGBDD.getDayTimestampFromTimestamp(mEPGController.getServerTime(), mEveningDay);

                        for (TvChannel channel : tvChannels) {
                            if (forceRefresh || mTvGuidePeriodAdapter.isChannelMustBeReloaded(channel, date)) {
                                missingChannels.add(channel);
                            }
                        }

                        if (!missingChannels.isEmpty()) {
                            mEPGController.retrieveEveningProgramsForChannelsAndDate(mEPGRetrieveEveningProgramsForChannelsAndDateListener, missingChannels, date);
                        }
                    }
                }
                break;
            // The day modes ignore the row range and request the selected channel's programs for
            // day offset 0, 1 or mMoreDays.
            default:
                int daysToAdd = 0;

                if (mHeaderMode == TvGuideHeaderView.Mode.TOMORROW) {
                    daysToAdd = 1;
                } else if (mHeaderMode == TvGuideHeaderView.Mode.MORE_DAYS) {
                    daysToAdd = mMoreDays;
                }

                mEPGController.retrieveProgramsForChannel(
                        mEPGRetrieveProgramsForChannelsListener,
                        mChannelSelected,
                        DateUtilsGBDD.getDayTimestampFromTimestamp(
                                mEPGController.getServerTime(), daysToAdd));
                break;
        }
    }

    @Override
    public void onFilterSearch(String keywords) {
        // Keywords are kept even before the channel list exists, so later theme and favourite
        // filters still combine with them.
        mKeywords = keywords;
        if (mFilterManager == null) {
            return;
        }
        final ArrayList<TvChannel> tvChannels = mFilterManager.filterByKeywords(keywords);
        mHeaderChannelAdapter.setChannelList(tvChannels);
        mTvGuidePeriodAdapter.setChannelList(tvChannels);
        mTvGuideInProgressAdapter.setChannelList(tvChannels);
        refreshTvPrograms(false);
    }

    @Override
    public void onFilterSearchComplete() {
        mPullToRefreshListView.onRefreshComplete();
        hideKeyboard();
    }

    @Override
    public void onFilterSearchCancel() {
        // Only the stored keywords are cleared; the lists keep the channels from the last filter.
        mKeywords = null;
    }

    @Override
    public void onFilterThemeSelected(int themeId) {
        mPullToRefreshListView.onRefreshComplete();
        hideKeyboard();
        mEmptyTextView.setText(getString(R.string.result_no_result));
        final ArrayList<TvChannel> tvChannels = mFilterManager.filterByThemeAndKeyWords(themeId, mKeywords);
        mHeaderChannelAdapter.setChannelList(tvChannels);
        mTvGuidePeriodAdapter.setChannelList(tvChannels);
        mTvGuideInProgressAdapter.setChannelList(tvChannels);
        refreshTvPrograms(false);
    }

    @Override
    public void onFilterThemeUnselected() {
        mPullToRefreshListView.onRefreshComplete();
        // The filter type is cleared before filtering so the result depends on the keywords alone.
        mFilterManager.setFilterType(TvFilterManager.FilterType.NO_FILTER);
        final ArrayList<TvChannel> tvChannels = mFilterManager.filterByKeywords(mKeywords);
        mHeaderChannelAdapter.setChannelList(tvChannels);
        mTvGuidePeriodAdapter.setChannelList(tvChannels);
        mTvGuideInProgressAdapter.setChannelList(tvChannels);
        refreshTvPrograms(false);
    }

    @Override
    public void onFilterFavorites() {
        mPullToRefreshListView.onRefreshComplete();
        hideKeyboard();
        // Favourite channels matching the current keywords; an empty result makes
        // refreshTvPrograms show the no-favourite message.
        final ArrayList<TvChannel> tvChannels = mFilterManager.filterByFavoritesAndKeyWords(mKeywords);
        mHeaderChannelAdapter.setChannelList(tvChannels);
        mTvGuidePeriodAdapter.setChannelList(tvChannels);
        mTvGuideInProgressAdapter.setChannelList(tvChannels);
        refreshTvPrograms(false);
    }

    @Override
    public void onFilterFavoritesLongClick() {
    }

    @Override
    public void onChannelSelected(TvChannel tvChannel) {
        mChannelSelected = tvChannel;
        mEmptyTextView.setText(getString(R.string.list_loading));

        if (mTvGuideDayAdapter != null) {
            mTvGuideDayAdapter.setProgramList(null);
            mTvGuideDayAdapter.setTvChannel(tvChannel);
            int last = mListView.getLastVisiblePosition();
            if (last > 0) {
                getTvProgramsToDisplay(0, last, false);
            } else {
                getTvProgramsToDisplay(0, 10, false);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final TvProgram mTvProgram;
        if (mHeaderMode == TvGuideHeaderView.Mode.IN_PROGRESS) {
            mTvProgram = mTvGuideInProgressAdapter.getProgram(position);
            if (mTvProgram != null) {
                // Makes onResume force a reload when the user comes back from the detail screen.
                mFromDetailedProgramView = true;
                FullProgramInfosActivity.launchFullProgramInfosActivity(getActivity(), mTvProgram, mTvProgram.mChannelKey);
            }
        } else if (mHeaderMode == TvGuideHeaderView.Mode.TONIGHT) {
            mTvProgram = mTvGuidePeriodAdapter.getProgram(position);
            if (mTvProgram != null) {
                mFromDetailedProgramView = true;
                FullProgramInfosActivity.launchFullProgramInfosActivity(getActivity(), mTvProgram, mTvProgram.mChannelKey);
            }
        } else {
            ArrayList<TvProgram> tvPrograms = mTvGuideDayAdapter.getTvPrograms();
            TvProgram tvProgram = tvPrograms.get((int) mTvGuideDayAdapter.getItemId(position));
            if (tvProgram != null) {
                mFromDetailedProgramView = true;
                FullProgramInfosActivity.launchFullProgramInfosActivity(getActivity(), tvProgram, tvProgram.mChannelKey);
            }
        }
        //informations supplementaires
        String [] tagsFicheInfo = {getString(R.string.Xiti_EPG_ficheProgramme),getString(R.string.portrait)};
        XitiWrapper.tagPage(getActivity(), getString(R.string.Xiti_Sub_Site_Id_fiche_info_programme),
                TextUtils.join(getString(R.string.Xiti_separator), tagsFicheInfo));

        // Xiti
        String [] tags = { getString(R.string.Xiti_Chapitre_info_prog_epg),
                           getString(R.string.Xiti_Chapitre_info_prog_epg)};
        XitiWrapper.tagAction(getActivity(), getString(R.string.Xiti_Sub_Site_Id_Actions_Info_programme),
                TextUtils.join(getString(R.string.Xiti_separator), tags));
    }

    /**
     * When the header lists channels, shows the loading text and requests rows 0 to the last
     * visible one (0 to 10 when none are visible, e.g. a position of -1 on an empty list).
     * Otherwise it shows the no-favourite or no-result text and clears the day adapter.
     */
    public void refreshTvPrograms(boolean forceRefresh) {
        if (mHeaderChannelAdapter != null && mHeaderChannelAdapter.getChannelList().size() > 0) {
            mEmptyTextView.setText(getString(R.string.list_loading));
            int last = mListView.getLastVisiblePosition();
            if (last > 0) {
                getTvProgramsToDisplay(0, last, forceRefresh);
            } else {
                getTvProgramsToDisplay(0, 10, forceRefresh);
            }
        } else {
            if (mFilterManager != null && mFilterManager.getFilterType() == TvFilterManager.FilterType.FAVORITES) {
                mEmptyTextView.setText(getString(R.string.tv_channels_no_favourite));
            } else {
                mEmptyTextView.setText(getString(R.string.result_no_result));
            }

            mTvGuideDayAdapter.setTvChannel(null);
            mTvGuideDayAdapter.setProgramList(null);
            mTvGuideDayAdapter.notifyDataSetChanged();
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token, so it needs onCreateView to have created the
        // filter view.
        imm.hideSoftInputFromWindow(mTvFilterView.getSearchChannel().getWindowToken(), 0);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Do nothing
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
        if (mScrollState == SCROLL_STATE_IDLE || mScrollState == SCROLL_STATE_TOUCH_SCROLL) {
            if (mHeaderMode == TvGuideHeaderView.Mode.IN_PROGRESS || mHeaderMode == TvGuideHeaderView.Mode.TONIGHT) {
                // The period adapter receives the scroll state in both multi-channel modes, the
                // in-progress mode included.
                mTvGuidePeriodAdapter.setScrollState(mScrollState);
                getTvProgramsToDisplay(mListView.getFirstVisiblePosition(), mListView.getLastVisiblePosition(), false);
            } else {
                mTvGuideDayAdapter.setScrollState(mScrollState);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float y = event.getY();
        // a touch below the filter view ends the refresh
        if (mPullToRefreshListView.isRefreshing() && y >= mTvFilterView.getBottom()) {
            mPullToRefreshListView.onRefreshComplete();
        }

        // Returns false so the list still handles the touch and can scroll.
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Dragging the list by finger while the filter header is open closes that header.
        if (mPullToRefreshListView.isRefreshing() && mScrollState == SCROLL_STATE_TOUCH_SCROLL) {
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    private void setHeaderY(float y, int duration) {
        // Before Honeycomb the header is moved through its top margin and a new layout pass, with
        // no animation; later versions animate its y property for the given duration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTvGuideHeaderView.getLayoutParams();
            lp.topMargin = (int) y;
            mTvGuideHeaderView.requestLayout();
        } else {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(mTvGuideHeaderView, "y", y);
            animator.setDuration(duration);
            animator.start();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding the fragment clears the filter only when the host has asked for it.
        if (hidden && isFilterResetable) {
            resetFilter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isFilterResetable) {
            resetFilter();
        }

        // Forces a reload when the header reports the current day has changed since it was last
        // set up.
        boolean dayHasChanged = mTvGuideHeaderView.initRegardingCurrentTime();
        if (dayHasChanged) {
            refreshTvPrograms(true);
        }

        // Coming back from a program detail screen also forces a reload; both reloads can run on
        // the same resume.
        if (mFromDetailedProgramView) {
            refreshTvPrograms(true);
            mFromDetailedProgramView = false;
        }
    }

    /**
     * Clears the keywords and the search field and puts the full channel list back in every
     * adapter, then reloads. It only acts once the filter view exists, but the resettable flag is
     * cleared either way.
     */
    private void resetFilter() {
        if (mTvFilterView != null) {
            mKeywords = null;
            mTvFilterView.clearSearchChannelField();
            if (mHeaderChannelAdapter != null) {
                mHeaderChannelAdapter.setChannelList(mTvChannels);
            }
            mTvGuidePeriodAdapter.setChannelList(mTvChannels);
            mTvGuideInProgressAdapter.setChannelList(mTvChannels);
            mTvGuideDayAdapter.setTvChannel(mChannelSelected);
            refreshTvPrograms(false);
        }

        isFilterResetable = false;
    }

    /**
     * Lets the host ask for a filter reset on the next hide or resume.
     */
    public void setFilterResetable(boolean filterResetable) {
        isFilterResetable = filterResetable;
    }
}
