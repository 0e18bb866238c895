/*
 * Dagger factory for LoadFaqDataTask. get builds the task from a FaqService and a Context taken
 * from the providers, then runs the members injector on it, so each call yields a new task.
 */
package com.sollevia.bouygues.btv.faq.task;

import android.content.Context;

import com.sollevia.bouygues.btv.faq.service.FaqService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFaqDataTask_Factory implements Factory<LoadFaqDataTask> {
  private final MembersInjector<LoadFaqDataTask> membersInjector;

  private final Provider<FaqService> faqServiceProvider;

  private final Provider<Context> contextProvider;

  public LoadFaqDataTask_Factory(
      MembersInjector<LoadFaqDataTask> membersInjector,
      Provider<FaqService> faqServiceProvider,
      Provider<Context> contextProvider) {
    // Active only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert faqServiceProvider != null;
    this.faqServiceProvider = faqServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoadFaqDataTask get() {
    LoadFaqDataTask instance = new LoadFaqDataTask(faqServiceProvider.get(), contextProvider.get());
    // Sets any injected members, such as ones declared on BaseAsyncTaskFactory, after the
    // constructor has run.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only stores the three arguments for later get calls.
   */
  public static Factory<LoadFaqDataTask> create(
      MembersInjector<LoadFaqDataTask> membersInjector,
      Provider<FaqService> faqServiceProvider,
      Provider<Context> contextProvider) {
    return new LoadFaqDataTask_Factory(membersInjector, faqServiceProvider, contextProvider);
  }
}
