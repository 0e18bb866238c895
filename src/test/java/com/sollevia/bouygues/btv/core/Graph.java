package com.sollevia.bouygues.btv.core;

import com.sollevia.bouygues.btv.BouyguesApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import javax.inject.Provider;

/**
 * The objects of the Dagger graph that BouyguesApplication built, by the name of their provider in
 * DaggerApplicationComponent ("pfsProxyService" for pfsProxyServiceProvider).
 */
public final class Graph {

    private Graph() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String name) {
        Object component = BouyguesApplication.getApp(RuntimeEnvironment.getApplication()).getApplicationComponent();
        return ((Provider<T>) ReflectionHelpers.getField(component, name + "Provider")).get();
    }
}
