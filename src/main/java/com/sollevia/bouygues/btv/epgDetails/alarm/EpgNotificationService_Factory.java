/*
 * Dagger factory that builds a new EpgNotificationService from the provided Context on each get().
 * The factory keeps no instance itself, so reuse depends on the component that holds it.
 */
package com.sollevia.bouygues.btv.epgDetails.alarm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgNotificationService_Factory implements Factory<EpgNotificationService> {
	
	private final Provider<Context> contextProvider;
	public	EpgNotificationService_Factory(Provider<Context> contextProvider) 
	{
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}
	@Override
	public EpgNotificationService get()
	{
		return new EpgNotificationService(this.contextProvider.get());
	}
	public static Factory<EpgNotificationService> create(Provider<Context> contextProvider) 
	{
		return new EpgNotificationService_Factory(contextProvider);
	}
}
