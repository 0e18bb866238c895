/*
 * Displays the FAQ loaded by FaqPresenter. initLayout finds the views, registers this fragment as
 * the presenter's view and starts loading. The presenter then calls showFaq with the list, which
 * becomes one inflated row per question. Each row toggles its own answer and picture, so no open
 * or closed state is kept outside the views.
 */
package com.sollevia.bouygues.btv.faq.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.faq.model.FaqItem;
import com.sollevia.bouygues.btv.faq.presenter.FaqPresenter;
import com.sollevia.bouygues.btv.faq.presenter.FaqView;

import java.util.List;

import javax.inject.Inject;

/**
 * The FAQ: one row a question; tapping a question shows or hides its answer.
 */
public class FaqFragment extends BaseChildFragment<Object> implements FaqView {

    public static final String TAG = "FaqFragment";

    @Inject
    FaqPresenter faqPresenter;
    @Inject
    ImageLoader imageLoader;

    private LinearLayout questionsContainer;
    private TextView emptyText;

    public static FaqFragment newInstance() {
        return new FaqFragment();
    }

    @Override
    public Class<Object> getActionListenerClass() {
        return null;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_faq;
    }

    @Override
    protected void initLayout() {
        questionsContainer = getRootView().findViewById(R.id.faq_questions_container);
        emptyText = getRootView().findViewById(R.id.faq_empty_text);
        getRootView().findViewById(R.id.faq_back_button).setOnClickListener(v -> getActivity().finish());
        // The view is set before start because start immediately calls showProgress on it.
        faqPresenter.setFaqView(this);
        faqPresenter.start();
    }

    @Override
    public void showFaq(List<FaqItem> questions) {
        // Clearing first lets a repeated call replace the rows instead of adding to them.
        questionsContainer.removeAllViews();
        // An empty list shows the empty text and no rows.
        emptyText.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (FaqItem item : questions) {
            // The row is inflated with attachToRoot false, so it gets the container's layout
            // params and is added explicitly below.
            View row = inflater.inflate(R.layout.view_faq_item, questionsContainer, false);
            TextView question = row.findViewById(R.id.faq_question);
            TextView answer = row.findViewById(R.id.faq_answer);
            ImageView image = row.findViewById(R.id.faq_image);
            question.setText(item.getQuestion());
            answer.setText(item.getAnswer());
            // This is computed once per row and captured by the click listener. A null or empty
            // image URL therefore never loads or shows the picture.
            boolean hasImage = !TextUtils.isEmpty(item.getImageUrl());
            if (hasImage) {
                imageLoader.loadFitCenterInsideImage(item.getImageUrl(), image);
            }
            question.setOnClickListener(v -> {
                // The answer's visibility is the only state. A click on a visible answer hides
                // both the answer and the picture. Any other click shows the answer, and shows the
                // picture only when there is one.
                boolean open = answer.getVisibility() != View.VISIBLE;
                answer.setVisibility(open ? View.VISIBLE : View.GONE);
                image.setVisibility(open && hasImage ? View.VISIBLE : View.GONE);
            });
            questionsContainer.addView(row);
        }
    }
}
