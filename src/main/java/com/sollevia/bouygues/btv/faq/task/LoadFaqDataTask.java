/*
 * Wraps one FaqService.getFaq call as the action of a BaseAsyncTaskFactory typed for a FaqResponse
 * result and an AsyncCallback of it.
 */
package com.sollevia.bouygues.btv.faq.task;

import android.content.Context;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.faq.model.FaqResponse;
import com.sollevia.bouygues.btv.faq.service.FaqService;

import javax.inject.Inject;

/**
 * Loads the FAQ off the main thread.
 */
public class LoadFaqDataTask extends BaseAsyncTaskFactory<FaqResponse, AsyncCallback<FaqResponse>> {

    private final FaqService faqService;
    private final Context context;

    @Inject
    public LoadFaqDataTask(FaqService faqService, Context context) {
        this.faqService = faqService;
        this.context = context;
    }

    /**
     * Any ApiException, including the one raised when no FAQ is stored, propagates unchanged to
     * the base class.
     */
    @Override
    protected FaqResponse executeAction() throws ApiException {
        return faqService.getFaq();
    }
}
