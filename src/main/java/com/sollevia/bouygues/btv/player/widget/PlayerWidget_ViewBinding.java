/*
 * Connects a PlayerWidget to its layout: the constructor finds each view by id in a root, stores
 * the ones the widget keeps as fields, and attaches click listeners that forward to the widget's
 * handler methods. Views that only carry a listener are kept in this object's own fields so that
 * unbind() can detach them later. unbind() may run only once; it nulls the widget's view fields
 * and removes every listener it set.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;

/**
 * ButterKnife binding of PlayerWidget: finds its views in the given root, sets its click listeners, and
 * clears both on unbind().
 */
public class PlayerWidget_ViewBinding implements Unbinder {
  /**
   * Holds the bound widget until the first unbind() sets it to null, which is how a repeated call
   * is detected.
   */
  private PlayerWidget target;
  /**
   * These views are held only so their click listeners can be removed on unbind(), and several of
   * them have no matching field on the widget.
   */
  private View searchButtonView;
  private View viewSettingsView;
  private View settingsButtonView;
  private View redirectButtonView;
  private View loginButtonView;
  private View loginButtonHowtoLiveView;
  private View subscribeButtonView;
  private View audioSubtitlesButtonView;

  @UiThread
  public PlayerWidget_ViewBinding(PlayerWidget target) {
    // The widget serves as its own root view, so all ids are looked up in its own view tree.
    this(target, target);
  }

  @UiThread
  public PlayerWidget_ViewBinding(final PlayerWidget target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, then copied into the matching listener field.
    View view;
    // This lookup is optional: if the layout has no view with this id, the field is set to null
    // instead of throwing, so widget code must check backgroundImage before use.
    target.backgroundImage = Utils.findOptionalViewAsType(source, R.id.image_view_player_default_image, "field 'backgroundImage'", ImageView.class);
    // Required lookups fail with an exception naming the quoted field when the id is absent or the
    // view has another class.
    target.customHSSPlayerView = Utils.findRequiredViewAsType(source, R.id.hss_player_view, "field 'customHSSPlayerView'", CustomHSSPlayerView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", RelativeLayout.class);
    target.playerAuthErrorContainer = Utils.findRequiredViewAsType(source, R.id.player_auth_error_container, "field 'playerAuthErrorContainer'", LinearLayout.class);
    target.playerErrorContainer = Utils.findRequiredViewAsType(source, R.id.player_error_container, "field 'playerErrorContainer'", RelativeLayout.class);
    target.playerErrorTextContainer = Utils.findRequiredViewAsType(source, R.id.player_error_text_container, "field 'playerErrorTextContainer'", RelativeLayout.class);
    target.playerErrorText = Utils.findRequiredViewAsType(source, R.id.player_error_text_view, "field 'playerErrorText'", TextView.class);
    target.authErrorText = Utils.findRequiredViewAsType(source, R.id.auth_error_text, "field 'authErrorText'", TextView.class);
    target.limitDeviceErrorText = Utils.findRequiredViewAsType(source, R.id.limit_device_error_text, "field 'limitDeviceErrorText'", TextView.class);
    // Typed only as View, so any kind of view with this id is accepted.
    target.nonCastableVideoMessage = Utils.findRequiredViewAsType(source, R.id.non_castable_video_message, "field 'nonCastableVideoMessage'", View.class);
    target.playerSubscribeErrorContainer = Utils.findRequiredViewAsType(source, R.id.player_subscribe_error_container, "field 'playerSubscribeErrorContainer'", LinearLayout.class);
    target.playerLimitDeviceErrorContainer = Utils.findRequiredViewAsType(source, R.id.player_limit_device_error_container, "field 'playerLimitDeviceErrorContainer'", LinearLayout.class);
    target.subscribeErrorText = Utils.findRequiredViewAsType(source, R.id.subscribe_error_text, "field 'subscribeErrorText'", TextView.class);
    // The search button gets a listener but no widget field.
    view = Utils.findRequiredView(source, R.id.search_button, "method 'searchButtonOnAuthErrorViewClicked'");
    searchButtonView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
    // re-enable has run on the main thread, and that guard is shared by all such listeners, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchButtonOnAuthErrorViewClicked();
      }
    });
    // One id can feed both a field and a handler: the view is found once and then cast for the
    // field, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.view_settings, "field 'settingsButton' and method 'onSettingsClick'");
    target.settingsButton = Utils.castView(view, R.id.view_settings, "field 'settingsButton'", View.class);
    viewSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    // A second settings view calls the same onSettingsClick(), so the handler cannot tell which of
    // the two was tapped.
    view = Utils.findRequiredView(source, R.id.settings_Button, "method 'onSettingsClick'");
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.redirect_button, "field 'redirectButton' and method 'onRedirectButtonClick'");
    target.redirectButton = Utils.castView(view, R.id.redirect_button, "field 'redirectButton'", Button.class);
    redirectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedirectButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'loginButtonClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClicked();
      }
    });
    // Like loginButtonView, this view routes to loginButtonClicked(), giving the login action two
    // entry points in the layout.
    view = Utils.findRequiredView(source, R.id.login_button_howto_live, "method 'loginButtonClicked'");
    loginButtonHowtoLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_button, "field 'subscribeButton' and method 'subscribeButtonClicked'");
    target.subscribeButton = Utils.castView(view, R.id.subscribe_button, "field 'subscribeButton'", Button.class);
    subscribeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeButtonClicked();
      }
    });
    // The cast checks that the view is an ImageButton, so a plain View with this id would fail
    // here.
    view = Utils.findRequiredView(source, R.id.audioSubtitlesButton, "field 'audioSubtitlesButton' and method 'audioSubtitlesPressed'");
    target.audioSubtitlesButton = Utils.castView(view, R.id.audioSubtitlesButton, "field 'audioSubtitlesButton'", ImageButton.class);
    audioSubtitlesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioSubtitlesPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerWidget target = this.target;
    // Calling unbind() a second time throws here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every widget field set in the constructor is nulled, including the optional backgroundImage.
    target.backgroundImage = null;
    target.customHSSPlayerView = null;
    target.progressContainer = null;
    target.subscribeButton = null;
    target.redirectButton = null;
    target.playerAuthErrorContainer = null;
    target.playerErrorContainer = null;
    target.playerErrorTextContainer = null;
    target.playerErrorText = null;
    target.authErrorText = null;
    target.limitDeviceErrorText = null;
    target.nonCastableVideoMessage = null;
    target.settingsButton = null;
    target.playerSubscribeErrorContainer = null;
    target.playerLimitDeviceErrorContainer = null;
    target.audioSubtitlesButton = null;
    target.subscribeErrorText = null;

    // Listeners are removed from the views themselves, because a view that outlives this binding
    // would otherwise still call into the widget.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    viewSettingsView.setOnClickListener(null);
    viewSettingsView = null;

    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;

    redirectButtonView.setOnClickListener(null);
    redirectButtonView = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    loginButtonHowtoLiveView.setOnClickListener(null);
    loginButtonHowtoLiveView = null;

    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView = null;

    audioSubtitlesButtonView.setOnClickListener(null);
    audioSubtitlesButtonView = null;
  }
}
