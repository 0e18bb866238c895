/*
 * Shows a bottom bar of five page buttons and keeps one highlighted. Clicks go to the presenter's
 * pageSelected, and the presenter calls back through the BottomTabView methods here to change
 * highlights or to showPage, which records the page and hands it to the host listener. The
 * starting page comes from the arguments, defaulting to TV_HOME, and is passed to the presenter in
 * initLayout and on every resume. EventBus subscriptions are live only between onResume and
 * onPause.
 */
package com.sollevia.bouygues.btv.pager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.home.event.RequestPageChangeEvent;
import com.sollevia.bouygues.btv.home.event.RequestPageIconChangeEvent;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.pager.presenter.BottomTabPresenter;
import com.sollevia.bouygues.btv.pager.presenter.BottomTabView;
import com.sollevia.bouygues.btv.radio.event.RadioTabClickEvent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.util.TypedValue.COMPLEX_UNIT_PX;
import static com.sollevia.bouygues.btv.pager.model.PageType.RADIO;
import static com.sollevia.bouygues.btv.pager.model.PageType.REMOTE;
import static com.sollevia.bouygues.btv.pager.model.PageType.REPLAY;
import static com.sollevia.bouygues.btv.pager.model.PageType.TV_GUIDE;
import static com.sollevia.bouygues.btv.pager.model.PageType.TV_HOME;

public class BottomTabFragment extends BaseChildFragment<BottomTabActionListener> implements BottomTabView {

    public static final String TAG = "BottomTabFragment";
    public static final String ALREADY_DISPLAYED_PAGE_TYPE = "alreadyDisplayedPageType";

    @Inject
    BottomTabPresenter bottomTabPresenter;
    @Inject
    EventBus eventBus;

    @BindView(R.id.replay_button)
    Button replayButton;
    @BindView(R.id.radio_button)
    Button radioButton;
    @BindView(R.id.tv_button)
    Button tvButton;
    @BindView(R.id.guide_button)
    Button guideButton;
    @BindView(R.id.remote_button)
    Button remoteButton;

    /**
     * Filled in initLayout, so lookups made before then find nothing; the keys are the five page
     * types that have a button.
     */
    private final Map<PageType, Button> buttons = new HashMap<>();
    /**
     * Page last shown: set in onCreate from the arguments, updated by showPage, and passed to the
     * presenter on start and resume.
     */
    private PageType displayedPage;

    public static BottomTabFragment newInstance() {
        return newInstance(null);
    }

    /**
     * A null page type is stored as is, and onCreate turns it into TV_HOME.
     */
    public static BottomTabFragment newInstance(PageType alreadyDisplayedPageType) {
        BottomTabFragment bottomTabFragment = new BottomTabFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ALREADY_DISPLAYED_PAGE_TYPE, alreadyDisplayedPageType);
        bottomTabFragment.setArguments(bundle);

        return bottomTabFragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or null argument, e.g. from newInstance(), becomes TV_HOME; getArguments must
        // be non-null, which both newInstance methods ensure.
        displayedPage = Optional.fromNullable((PageType) getArguments().getSerializable(ALREADY_DISPLAYED_PAGE_TYPE)).or(TV_HOME);

        // Done in onCreate so the presenter has its view before onResume calls into it.
        bottomTabPresenter.setBottomTabView(this);
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bottom_tab;
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomTabPresenter.onResume(displayedPage);
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume; EventBus rejects registering the same subscriber twice,
        // so the two calls must stay balanced.
        eventBus.unregister(this);
    }

    @Override
    protected void initLayout() {
        buttons.put(REPLAY, replayButton);
        buttons.put(RADIO, radioButton);
        buttons.put(TV_HOME, tvButton);
        buttons.put(TV_GUIDE, guideButton);
        buttons.put(REMOTE, remoteButton);
        // Started only after the map is filled, because activatePageButton looks buttons up in it.
        bottomTabPresenter.start(displayedPage);
    }

    @Override
    public void showPage(PageType pageType) {
        // Recorded so a later resume passes this page to the presenter.
        displayedPage = pageType;
        fragmentActionListener.showPage(pageType);
    }

    @Override
    public void deactivateAllButtons() {
        for (Button button : buttons.values()) {
            button.setActivated(false);
            // getDimension returns pixels, hence COMPLEX_UNIT_PX; inactive buttons use font_12 and
            // the active one font_14.
            button.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_12));
        }
    }

    @Override
    public void activatePageButton(PageType pageType) {
        // pageType must be one of the five mapped types and initLayout must have run; otherwise
        // get returns null and setActivated throws.
        Button button = buttons.get(pageType);
        button.setActivated(true);
        button.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_14));
    }

    @OnClick(R.id.replay_button)
    public void replayClicked() {
        bottomTabPresenter.pageSelected(REPLAY);
    }

    @OnClick(R.id.radio_button)
    public void radioClicked() {
        bottomTabPresenter.pageSelected(RADIO);
        // Only the radio tab also posts an event, after the presenter has handled the selection.
        eventBus.post(new RadioTabClickEvent());
    }

    @OnClick(R.id.tv_button)
    public void tvClicked() {
        bottomTabPresenter.pageSelected(TV_HOME);
    }

    @OnClick(R.id.remote_button)
    public void remoteClicked() {
        bottomTabPresenter.pageSelected(REMOTE);
    }

    @OnClick(R.id.guide_button)
    public void guideClicked() {
        bottomTabPresenter.pageSelected(TV_GUIDE);
    }

    @Override
    public Class<BottomTabActionListener> getActionListenerClass() {
        return BottomTabActionListener.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RequestPageChangeEvent event) {
        // Highlights the requested button without clearing the others, then makes the same
        // presenter call a click would.
        activatePageButton(event.getPageType());
        bottomTabPresenter.pageSelected(event.getPageType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RequestPageIconChangeEvent event) {
        // Changes only the highlight, without telling the presenter or updating displayedPage.
        deactivateAllButtons();
        activatePageButton(event.getPageType());
    }


}
