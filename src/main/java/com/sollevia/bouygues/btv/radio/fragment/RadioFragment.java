/*
 * Hosts the radio section: a five-column grid of radio entries with category filters, plus two
 * nested child screens, radio details and podcast details, each shown in its own container. The
 * grid gets its data from the injected RadioPresenter, which this fragment registers with as its
 * view. Picking a radio, or a HomePageChanged event carrying one, opens the details fragment, and
 * a podcast group click from there opens podcast details. Back handling walks that stack one level
 * at a time. Two boolean flags are saved and restored with the instance state and record which
 * child screen is up, so its container can be shown again after recreation.
 */
package com.sollevia.bouygues.btv.radio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.core.widget.PickedFiltersView;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.home.event.HomePageChanged;
import com.sollevia.bouygues.btv.home.utils.OnBackPressedListener;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.radio.activity.RadioFilterActivity;
import com.sollevia.bouygues.btv.radio.adapter.RadioListAdapter;
import com.sollevia.bouygues.btv.radio.event.RadioTabClickEvent;
import com.sollevia.bouygues.btv.radio.interfaces.PodcastDetailsActionListener;
import com.sollevia.bouygues.btv.radio.interfaces.RadioDetailsActionListener;
import com.sollevia.bouygues.btv.radio.model.PodcastGroup;
import com.sollevia.bouygues.btv.radio.model.RadioFilterCategory;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.presenter.RadioPresenter;
import com.sollevia.bouygues.btv.radio.presenter.RadioView;
import com.sollevia.bouygues.btv.radio.task.RadioPdsDataDownloadTask;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioFragment extends BaseChildFragment<RadioFragmentActionListener>
        implements RadioView, RadioDetailsActionListener, OnBackPressedListener, PodcastDetailsActionListener {

    /**
     * Key under which onCreate registers this fragment as a back listener with HomeActivity.
     */
    public static final String RADIO_FRAGMENT = "RadioFragment";

    public static final String IS_SHOWING_RADIO_DETAILS = "isShowingRadioDetails";
    /**
     * Grid span count; for example, 12 radios lay out as rows of 5, 5 and 2.
     */
    public static final int COLUMNS_IN_RADIO_LIST = 5;
    /**
     * Request code passed to startActivityForResult in showFilter; onActivityResult reacts only to
     * results carrying it together with RESULT_OK.
     */
    private static final int FILTER_ACTIVITY_RESULT_CODE = 200;

    public static final  String IS_SHOWING_PODCAST = "isShowingPodcast";
    /**
     * Each flag is set when its screen is shown and cleared when it is left; both go into the
     * saved instance state under the two keys above.
     */
    private boolean isShowingRadioDetails;
    private boolean isShowingPodcast;

    @BindView(R.id.radio_list)
    RecyclerView radioList;

    @BindView(R.id.picked_categories_view)
    PickedFiltersView pickedTypesView;

    @BindView(R.id.picked_categories_container)
    LinearLayout pickedCategoriesContainer;

    @Inject
    GeneralConfigurationService generalConfigurationService;

    @Inject
    ImageLoader imageLoader;

    @Inject
    EventBus eventBus;

    @Inject
    RadioPdsDataDownloadTask radioPdsDataDownloadTask;

    @Inject
    ThemeModesUtils themeModesUtils;

    @BindView(R.id.radio_container)
    ViewGroup radioContainer;

    @BindView(R.id.radio_detail_container)
    ViewGroup radioDetailContainer;

    @BindView(R.id.podcast_container)
    ViewGroup podcastContainer;

    @Inject
    RadioPresenter radioPresenter;

    private RadioListAdapter radioListAdapter;
    /**
     * backClicked and goBackToRadioFragment test these fields for null to choose which level to
     * close. They are set when a screen opens, nulled when it closes, and re-read by tag in
     * initLayout.
     */
    private RadioDetailsFragment radioDetailsFragment;
    private PodcastDetailsFragment podcastDetailsFragment;

    /**
     * Last categories returned by the filter activity. Null until a filter result arrives, and
     * sent back to that activity so it opens with the current choice.
     */
    private List<RadioFilterCategory> filteredCategories;

    public RadioFragment() {
    }

    public boolean isShowingRadioDetails() {
        return isShowingRadioDetails;
    }

    public boolean isShowingPodcast() {
        return isShowingPodcast;
    }

    public static RadioFragment newInstance() {
        return new RadioFragment();
    }

    @Override
    public Class<RadioFragmentActionListener> getActionListenerClass() {
        return RadioFragmentActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields of this class through the application component; those fields
        // stay null until this runs.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio;
    }

    /**
     * The host must be a HomeActivity, since the cast throws ClassCastException otherwise;
     * registering under RADIO_FRAGMENT lets the activity route back presses to onBackPressed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HomeActivity)getActivity()).registerBackListener(RADIO_FRAGMENT, this);
    }

    @Override
    protected void initLayout() {
        // Hands the presenter this fragment as its RadioView before any list is loaded into the
        // grid.
        radioPresenter.setRadioView(this);

        radioList.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNS_IN_RADIO_LIST));
        // The adapter is seeded with the list the presenter currently holds, and a tap on an entry
        // goes straight to openRadioDetailsFragment.
        radioListAdapter = new RadioListAdapter(imageLoader, getSavedPds(), generalConfigurationService, getActivity());
        radioListAdapter.setRadioListAdapterListener(this::openRadioDetailsFragment);
        radioList.setAdapter(radioListAdapter);

        // When a filter chip is removed and none remain, the chip row is hidden and the
        // presenter's full list is shown. Otherwise the list is recomputed from the current
        // categories together with the removed item.
        pickedTypesView.setOnItemRemoved(item -> {
            if(pickedTypesView.getItems().isEmpty()){
                pickedCategoriesContainer.setVisibility(View.GONE);
                updateRadioPdsList(radioPresenter.getRadioPdsList());
                radioPresenter.getRadioPdsListForCategory(filteredCategories, item);
            }
            else{
                updateRadioPdsList(radioPresenter.getRadioPdsListForCategory(filteredCategories, item));
            }
        });

        // Re-reads child fragments that the fragment manager kept across recreation, so back
        // handling and onViewStateRestored see them.
        restoreDetailsIfAdded();
        restorePodcastDetailsIfAdded();
    }

    private void restoreDetailsIfAdded() {
        // This tag string must match the one used in addRadioDetailsFragment, or the field stays
        // null after recreation.
        radioDetailsFragment = (RadioDetailsFragment) getChildFragmentManager().findFragmentByTag("RadioDetailsFragment");
    }

    private void restorePodcastDetailsIfAdded() {
        podcastDetailsFragment = (PodcastDetailsFragment) getChildFragmentManager().findFragmentByTag("PodcastDetailsFragment");
    }

    private List<RadioPdsEntry> getSavedPds() {
        return radioPresenter.getRadioPdsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only between onResume and onPause, so a HomePageChanged or
        // RadioTabClickEvent posted while this fragment is paused is not seen by it.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @OnClick(R.id.filter_button)
    public void showFilter() {
        Intent intent = new Intent(getActivity(), RadioFilterActivity.class);
        // Existing categories are passed only when non-empty. They are copied into a LinkedList
        // because putSerializable needs a Serializable object, and the List type itself is not
        // declared as one.
        if (filteredCategories != null && !filteredCategories.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(RadioFilterActivity.FILTER_CATEGORIES_KEY, new LinkedList<>(filteredCategories));
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, FILTER_ACTIVITY_RESULT_CODE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RadioTabClickEvent event) {
        // Each radio tab click, delivered on the main thread, asks the presenter to sync the radio
        // data again.
        radioPresenter.syncRadioPdsData();
    }

    @Override
    public void updateRadioPdsList(List<RadioPdsEntry> radioPdsEntryList) {
        // notifyDataSetChanged redraws every cell, because the whole list is swapped rather than
        // edited item by item.
        radioListAdapter.setRadioPdsEntryList(radioPdsEntryList);
        radioListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomePageChanged event) {
        // Any exception while opening details from a page change is caught and only its message
        // logged, so it does not escape the subscriber.
        try {
            // Only radio page changes that carry an entry open the details screen; all other page
            // changes are ignored here.
            if (event.getPageType() == PageType.RADIO && event.getRadioPdsEntry() != null) {
                openRadioDetailsFragment(event.getRadioPdsEntry());
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Builds a new details fragment each time, replacing any earlier one held in the field. It
     * makes this fragment the action listener, so the callbacks this class implements receive the
     * details screen's actions.
     */
    final void openRadioDetailsFragment(RadioPdsEntry radioPdsEntry) {
        radioDetailsFragment = RadioDetailsFragment.newInstance(radioPdsEntry);
        radioDetailsFragment.setActionListener(this);
        addRadioDetailsFragment();
    }

    /**
     * replace keeps at most one fragment in the detail container, and its back stack entry is the
     * one backClicked later pops. The commit runs asynchronously, while the container visibility
     * and the flag change at once.
     */
    private void addRadioDetailsFragment() {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.radio_detail_container, radioDetailsFragment, "RadioDetailsFragment")
                .addToBackStack("RadioDetailsFragment")
                .commit();
        radioDetailContainer.setVisibility(View.VISIBLE);
        radioContainer.setVisibility(View.GONE);
        podcastContainer.setVisibility(View.GONE);
        isShowingRadioDetails = true;
    }

    @Override
    public void backClicked() {
        //now check if Podcast Details fragment is shown, in this case go back to Radio Details
        // then check if radio details is shown, in this case go back to radio pager
        // otherwise nothing is done
        if (podcastDetailsFragment != null) {
            // The fragment is removed in its own transaction and the back stack is then popped.
            // The containers are switched straight away, since both operations complete
            // asynchronously, and radioDetailsFragment is kept so the next back press closes
            // details.
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(podcastDetailsFragment)
                    .commit();

            getChildFragmentManager().popBackStack();
            podcastDetailsFragment = null;
            podcastContainer.setVisibility(View.GONE);
            radioDetailContainer.setVisibility(View.VISIBLE);
            radioContainer.setVisibility(View.GONE);
            isShowingPodcast = false;

        } else if (radioDetailsFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(radioDetailsFragment)
                    .commit();

            getChildFragmentManager().popBackStack();
            // With both fields null, neither branch applies, so a further back press changes
            // nothing.
            radioDetailsFragment = null;
            podcastContainer.setVisibility(View.GONE);
            radioDetailContainer.setVisibility(View.GONE);
            radioContainer.setVisibility(View.VISIBLE);
            isShowingRadioDetails = false;
        }
    }

    /**
     * Closes both levels in one call: podcast details first if open, then radio details, ending on
     * the grid with both fields null and both flags false. With only details open, just the second
     * block runs.
     */
    public void goBackToRadioFragment() {
        //two times back
        if (podcastDetailsFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(podcastDetailsFragment)
                    .commit();

            getChildFragmentManager().popBackStack();
            podcastDetailsFragment = null;
            podcastContainer.setVisibility(View.GONE);
            radioContainer.setVisibility(View.GONE);
            isShowingPodcast = false;
        }

        if(radioDetailsFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(radioDetailsFragment)
                    .commit();

            getChildFragmentManager().popBackStack();
            radioDetailsFragment = null;
            podcastContainer.setVisibility(View.GONE);
            radioDetailContainer.setVisibility(View.GONE);
            radioContainer.setVisibility(View.VISIBLE);
            isShowingRadioDetails = false;
        }
    }

    @Override
    public void onPodcastGroupClicked(PodcastGroup podcastGroup, String radioName) {
        // The radio details fragment stays in its field, so backClicked returns to it once the
        // podcast screen closes.
        podcastDetailsFragment = PodcastDetailsFragment.newInstance(podcastGroup, radioName);
        podcastDetailsFragment.setActionListener(this);
        addPodCastDetailsFragment();
    }

    private void addPodCastDetailsFragment() {
        // Follows the same pattern as addRadioDetailsFragment: the tag must match
        // restorePodcastDetailsIfAdded, and both other containers are hidden.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.podcast_container, podcastDetailsFragment, "PodcastDetailsFragment")
                .addToBackStack("PodcastDetailsFragment")
                .commit();
        podcastContainer.setVisibility(View.VISIBLE);
        radioContainer.setVisibility(View.GONE);
        radioDetailContainer.setVisibility(View.GONE);
        isShowingPodcast = true;
    }

    /**
     * Shows the picked category names as removable chips; removing one is handled by the listener
     * set in initLayout.
     */
    private void showFilteredCategories(List<String> categories) {
        pickedTypesView.setThemeModesUtils(themeModesUtils);
        pickedTypesView.setItems(categories);
        pickedCategoriesContainer.setVisibility(categories != null && !categories.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_ACTIVITY_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            // The result carries two extras: display names for the chips and the category objects
            // used for filtering. The category objects are also kept for the next showFilter call.
            // A cancelled result leaves the current filter unchanged.
            showFilteredCategories((List<String>)data.getSerializableExtra(RadioFilterActivity.FILTER_CATEGORIES_NAMES_KEY));
            filteredCategories = (List<RadioFilterCategory>) data.getSerializableExtra(RadioFilterActivity.FILTER_CATEGORIES_KEY);
            updateRadioPdsList(radioPresenter.getRadioPdsListForCategory(filteredCategories));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true in every case, even when neither child screen was open and backClicked did
        // nothing.
        backClicked();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these flags are saved; the child fragments themselves are recovered by tag through
        // the child fragment manager.
        outState.putBoolean(IS_SHOWING_PODCAST, isShowingPodcast);
        outState.putBoolean(IS_SHOWING_RADIO_DETAILS, isShowingRadioDetails);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            isShowingRadioDetails = savedInstanceState.getBoolean(IS_SHOWING_RADIO_DETAILS);
            isShowingPodcast = savedInstanceState.getBoolean(IS_SHOWING_PODCAST);
            // Shows a detail container again only when its fragment was recovered by tag and its
            // flag was saved as true.
            if (radioDetailsFragment != null && isShowingRadioDetails) {
                radioDetailContainer.setVisibility(View.VISIBLE);
                radioContainer.setVisibility(View.GONE);
                podcastContainer.setVisibility(View.GONE);
            }
            // This check comes second, so when both flags were saved as true, the podcast
            // container is the one left visible, matching the podcast screen sitting above the
            // details screen.
            if (podcastDetailsFragment != null && isShowingPodcast) {
                podcastContainer.setVisibility(View.VISIBLE);
                radioContainer.setVisibility(View.GONE);
                radioDetailContainer.setVisibility(View.GONE);
            }
        }
    }
}
