/*
 * Keeps a bottom tab bar's highlighted button in step with the page stored in a shared
 * BottomTabService, and shows a page when one is picked. start and onResume prefer the stored page
 * over the one passed in, so a page stored earlier wins over the displayed one. pageSelected
 * highlights and shows the page, and posts an event when TV_HOME is picked while the user is not
 * authenticated. setBottomTabView must be called first, since every public method ends up calling
 * the view.
 */
package com.sollevia.bouygues.btv.pager.presenter;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.pager.service.BottomTabService;
import com.sollevia.bouygues.btv.player.event.StartingPlayerRequestedAfterImplicitAuthEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BottomTabPresenter {

    /**
     * Package-private and set after construction; it stays null until setBottomTabView runs, so
     * start, onResume or pageSelected called before that throw NullPointerException.
     */
    BottomTabView bottomTabView;
    private final BottomTabService bottomTabService;
    private final EventBus eventBus;
    private final AuthService authService;

    public void setBottomTabView(BottomTabView bottomTabView) {
        this.bottomTabView = bottomTabView;
    }

    @Inject
    public BottomTabPresenter(BottomTabService bottomTabService, AuthService authService, EventBus eventBus) {
        this.bottomTabService = bottomTabService;
        this.eventBus = eventBus;
        this.authService = authService;
    }

    public void start(PageType displayedPage) {
        // With no stored page, the displayed page is recorded; otherwise the stored page is
        // reselected, even when it differs from displayedPage.
        if (bottomTabService.getPageType() == null) {
            selectButton(displayedPage);
        } else {
            selectButton(bottomTabService.getPageType());

        }
    }

    public void onResume(PageType displayedPage) {
        if (bottomTabService.getPageType() == null) {
            selectButton(displayedPage);
        } else if (displayedPage != bottomTabService.getPageType()) {
            selectButton(bottomTabService.getPageType());

        }
    }

    public void pageSelected(PageType pageType) {
        selectButton(pageType);
        bottomTabView.showPage(pageType);
        // The check runs after showPage, so the page is shown whether or not the event is posted.
        if (pageType == PageType.TV_HOME && !authService.isAuthenticated()) {
            eventBus.post(new StartingPlayerRequestedAfterImplicitAuthEvent());
        }
    }

    /**
     * Stores the page first, so later start and onResume calls pick it up, then deactivates all
     * buttons before activating the chosen one.
     */
    private void selectButton(PageType displayedPage) {
        bottomTabService.setPageType(displayedPage);
        bottomTabView.deactivateAllButtons();
        bottomTabView.activatePageButton(displayedPage);
    }


}
