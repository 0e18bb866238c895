/*
 * The view side of the FAQ screen, which receives the whole list of FAQ items to display in one
 * call.
 */
package com.sollevia.bouygues.btv.faq.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.faq.model.FaqItem;

import java.util.List;

public interface FaqView extends BasePresenterView {

    void showFaq(List<FaqItem> questions);
}
