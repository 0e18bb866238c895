/*
 * Dagger members injector for EpgAlarmService. injectMembers first runs the injector of the
 * IntentService supertype, then sets activityClassProvider by calling get() on its provider on
 * each injection.
 */
package com.sollevia.bouygues.btv.epgDetails.alarm;

import android.app.IntentService;

import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgAlarmService_MembersInjector implements MembersInjector<EpgAlarmService>
{
	private final	MembersInjector<IntentService> supertypeInjector;
	private final	Provider<ActivityClassProvider> activityClassProvider;
	public	EpgAlarmService_MembersInjector( MembersInjector<IntentService> supertypeInjector,	Provider<ActivityClassProvider> activityClassProvider)
	{
		// These asserts only check when Java assertions are enabled; otherwise a null argument is
		// stored and fails later in injectMembers.
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert activityClassProvider != null;
		this.activityClassProvider = activityClassProvider;
	}
	@Override public void injectMembers(EpgAlarmService instance)
	{
		// A null target throws before the supertype injector runs, so nothing is partly injected.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		this.supertypeInjector.injectMembers(instance);
		instance.activityClassProvider = this.activityClassProvider.get();
	}
	public static MembersInjector<EpgAlarmService> create( MembersInjector<IntentService> supertypeInjector,	Provider<ActivityClassProvider> activityClassProvider)
	{
		return new EpgAlarmService_MembersInjector(supertypeInjector, activityClassProvider);
	}
}
