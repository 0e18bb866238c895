/*
 * Shows tutorial pages in a ViewPager and hands every exit to TutorialPresenter. onCreate attaches
 * the adapter, registers the activity as the presenter's view and starts the presenter. The
 * presenter calls back showPages with the image list and showHome to open the home screen. Both
 * the close button and the back key go through finishTutorial.
 */
package com.sollevia.bouygues.btv.tutorial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.tutorial.adapter.TutorialPagerAdapter;
import com.sollevia.bouygues.btv.tutorial.presenter.TutorialPresenter;
import com.sollevia.bouygues.btv.tutorial.presenter.TutorialView;

import java.util.List;

import javax.inject.Inject;

/**
 * Tutorial pages the user swipes through, with a button that leaves them. ActivityClassProvider
 * picks the landscape or the portrait variant.
 */
public abstract class TutorialActivity extends BaseActivity implements TutorialView {

    @Inject
    TutorialPresenter tutorialPresenter;
    @Inject
    TutorialPagerAdapter tutorialPagerAdapter;
    @Inject
    ActivityClassProvider activityClassProvider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ((ViewPager) findViewById(R.id.tutorial_pager)).setAdapter(tutorialPagerAdapter);
        findViewById(R.id.tutorial_close_button).setOnClickListener(v -> tutorialPresenter.finishTutorial());
        // The view is registered before start, so any callback made from start has a view to
        // reach.
        tutorialPresenter.setTutorialView(this);
        tutorialPresenter.start();
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    public void showPages(List<String> pageImageUrls) {
        tutorialPagerAdapter.setPageImageUrls(pageImageUrls);
    }

    @Override
    public void showHome() {
        // Opens the class named by the provider; nothing here finishes this activity.
        startActivity(new Intent(this, activityClassProvider.getHomeActivityClass()));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the tutorial directly; the presenter decides
        // what happens.
        tutorialPresenter.finishTutorial();
    }
}
