/*
 * Dagger factory that builds a new PlayerSharedControlsWidget on each get call. It pulls the date
 * formatter, context, root view and volume service from their providers in constructor order.
 * create forwards to the constructor, whose asserts reject null providers only when Java
 * assertions are enabled. The widget binds views in its constructor, so the root view provider
 * must already supply an inflated view that holds the widget's ids.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.view.View;

import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerSharedControlsWidget_Factory implements Factory<PlayerSharedControlsWidget> {
  private final Provider<DateFormatter> dateFormatterProvider;

  @Override
  public PlayerSharedControlsWidget get() {
    // Each call builds a new widget, which injects dependencies and binds views again.
    return new PlayerSharedControlsWidget(dateFormatterProvider.get(), contextProvider.get(), rootViewProvider.get(), volumeControlServiceProvider.get());
  }

  public static Factory<PlayerSharedControlsWidget> create(Provider<DateFormatter> dateFormatterProvider, Provider<Context> contextProvider, Provider<View> rootViewProvider, Provider<VolumeControlService> volumeControlServiceProvider) {
    return new PlayerSharedControlsWidget_Factory(dateFormatterProvider, contextProvider, rootViewProvider, volumeControlServiceProvider);
  }

  private final Provider<Context> contextProvider;

  private final Provider<View> rootViewProvider;

  private final Provider<VolumeControlService> volumeControlServiceProvider;

  public PlayerSharedControlsWidget_Factory(Provider<DateFormatter> dateFormatterProvider, Provider<Context> contextProvider, Provider<View> rootViewProvider, Provider<VolumeControlService> volumeControlServiceProvider) {
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert volumeControlServiceProvider != null;
    this.volumeControlServiceProvider = volumeControlServiceProvider;
  }
}
