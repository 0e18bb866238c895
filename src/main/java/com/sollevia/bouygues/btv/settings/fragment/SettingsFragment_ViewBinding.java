/*
 * Connects a SettingsFragment's views to its fields and sends click events to its methods, then
 * undoes that connection. The constructor looks up each view by id in the source hierarchy and
 * casts it to the widget type the fragment field expects. It stores each view on the target, and
 * for clickable views it keeps a private reference and installs a debouncing listener that calls
 * one target method. unbind must come after construction and may run only once: it nulls the
 * target's view fields and detaches every stored listener, and a second call throws
 * IllegalStateException.
 */
package com.sollevia.bouygues.btv.settings.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it becomes null in unbind, and that null is
   * how a repeated unbind is detected.
   */
  private SettingsFragment target;

  /**
   * This and the following View fields hold each clickable view, including views with no field on
   * the target, so unbind can remove their listeners; each one is set exactly once in the
   * constructor.
   */
  private View loginFixedStatusView;

  private View loginFixedButtonView;

  private View loginMobileStatusView;

  private View loginMobileButtonView;

  private View languagePreferenceView;

  private View emailSendView;

  private View emailSendSubtextView;

  private View debugTextView;

  private View versionNumberLinearView;

  private View rateUsButtonView;

  private View termsOfUseButtonView;

  private View faqButtonView;

  private View reviewTutorialView;

  private View backButtonView;

  /**
   * Runs on the UI thread; target is final because every anonymous listener captures it. Each
   * lookup fails with an exception naming the field and method in its description string if the id
   * is absent from source, so a layout missing any of these ids cannot be bound partially.
   */
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_fixed_status, "field 'loginFixedStatus' and method 'logOutFixed'");
    target.loginFixedStatus = Utils.castView(view, R.id.login_fixed_status, "field 'loginFixedStatus'", LinearLayout.class);
    loginFixedStatusView = view;
    // Per the ButterKnife library, a click disables every such debouncing listener until the next
    // frame, so two taps in the same frame, even on different views here, call only the first
    // target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOutFixed();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fixed_button, "field 'loginFixedButton' and method 'loginAsFixed'");
    target.loginFixedButton = Utils.castView(view, R.id.login_fixed_button, "field 'loginFixedButton'", LinearLayout.class);
    loginFixedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginAsFixed();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_mobile_status, "field 'loginMobileStatus' and method 'logOutMobile'");
    target.loginMobileStatus = Utils.castView(view, R.id.login_mobile_status, "field 'loginMobileStatus'", LinearLayout.class);
    loginMobileStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOutMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_mobile_button, "field 'loginMobileButton' and method 'loginAsMobile'");
    target.loginMobileButton = Utils.castView(view, R.id.login_mobile_button, "field 'loginMobileButton'", LinearLayout.class);
    loginMobileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginAsMobile();
      }
    });
    // These views get no click handler, so findRequiredViewAsType does the lookup and cast in one
    // step and no private reference is kept.
    target.fixedLogin = Utils.findRequiredViewAsType(source, R.id.fixed_login, "field 'fixedLogin'", TextView.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumber'", TextView.class);
    target.mobileLogin = Utils.findRequiredViewAsType(source, R.id.mobile_login, "field 'mobileLogin'", TextView.class);
    target.notificationsSwitch = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notificationsSwitch'", Switch.class);
    target.autoplaySwitch = Utils.findRequiredViewAsType(source, R.id.autoplay, "field 'autoplaySwitch'", Switch.class);
    target.fullScreenOnRotationSwitch = Utils.findRequiredViewAsType(source, R.id.full_screen_on_rotation, "field 'fullScreenOnRotationSwitch'", Switch.class);
    target.guosSwitch = Utils.findRequiredViewAsType(source, R.id.guos, "field 'guosSwitch'", Switch.class);
    target.resizePlayerSwitch = Utils.findRequiredViewAsType(source, R.id.resize_player_switch, "field 'resizePlayerSwitch'", Switch.class);
    target.bandwidthSwitch = Utils.findRequiredViewAsType(source, R.id.bandwidth, "field 'bandwidthSwitch'", Switch.class);
    target.themeChooser = Utils.findRequiredViewAsType(source, R.id.theme_chooser, "field 'themeChooser'", RadioGroup.class);
    // languagePreference is a plain View field, so the view is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.language_preference, "field 'languagePreference' and method 'openLanguagePreferenceDialog'");
    target.languagePreference = view;
    languagePreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLanguagePreferenceDialog();
      }
    });
    target.subtitleIcon = Utils.findRequiredViewAsType(source, R.id.language_subtitle_setting_icon, "field 'subtitleIcon'", ImageView.class);
    target.audioIcon = Utils.findRequiredViewAsType(source, R.id.language_audio_setting_icon, "field 'audioIcon'", ImageView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.language_audio_setting_text, "field 'subtitleText'", TextView.class);
    target.languagePlusView = Utils.findRequiredView(source, R.id.language_plus, "field 'languagePlusView'");
    target.debugText = Utils.findRequiredViewAsType(source, R.id.settings_debug_text_linear, "field 'debugText'", LinearLayout.class);
    target.faqText = Utils.findRequiredViewAsType(source, R.id.settings_faq_linear, "field 'faqText'", LinearLayout.class);
    // Both email views call sendEmail, but each has its own listener and its own stored reference,
    // and unbind clears both.
    view = Utils.findRequiredView(source, R.id.email_send, "method 'sendEmail'");
    emailSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_send_subtext, "method 'sendEmail'");
    emailSendSubtextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_text, "method 'onDebugTextClick'");
    debugTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDebugTextClick();
      }
    });
    // The click goes to the enclosing row, while the versionNumber TextView inside it is bound
    // separately as a field only.
    view = Utils.findRequiredView(source, R.id.settings_version_number_linear, "method 'onVersionNumberClick'");
    versionNumberLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_us_button, "method 'showRateUsDialog'");
    rateUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRateUsDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_of_use_button, "method 'onTermsOfUseClick'");
    termsOfUseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsOfUseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_button, "method 'onFaqClick'");
    faqButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_tutorial, "method 'reviewTutorial'");
    reviewTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reviewTutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_back_button, "method 'onBackPress'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  /**
   * Subclasses overriding this must call super. The target is copied to a local and the field
   * nulled before any clearing, so a second call hits the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of a hierarchy that is being discarded.
    target.loginFixedStatus = null;
    target.loginFixedButton = null;
    target.loginMobileStatus = null;
    target.loginMobileButton = null;
    target.fixedLogin = null;
    target.versionNumber = null;
    target.mobileLogin = null;
    target.notificationsSwitch = null;
    target.autoplaySwitch = null;
    target.fullScreenOnRotationSwitch = null;
    target.guosSwitch = null;
    target.resizePlayerSwitch = null;
    target.bandwidthSwitch = null;
    target.themeChooser = null;
    target.languagePreference = null;
    target.subtitleIcon = null;
    target.audioIcon = null;
    target.subtitleText = null;
    target.languagePlusView = null;
    target.debugText = null;
    target.faqText = null;

    // These fields cannot be null here because the constructor either set each one or threw.
    // Removing the listeners stops the views from keeping the captured fragment reachable.
    loginFixedStatusView.setOnClickListener(null);
    loginFixedStatusView = null;
    loginFixedButtonView.setOnClickListener(null);
    loginFixedButtonView = null;
    loginMobileStatusView.setOnClickListener(null);
    loginMobileStatusView = null;
    loginMobileButtonView.setOnClickListener(null);
    loginMobileButtonView = null;
    languagePreferenceView.setOnClickListener(null);
    languagePreferenceView = null;
    emailSendView.setOnClickListener(null);
    emailSendView = null;
    emailSendSubtextView.setOnClickListener(null);
    emailSendSubtextView = null;
    debugTextView.setOnClickListener(null);
    debugTextView = null;
    versionNumberLinearView.setOnClickListener(null);
    versionNumberLinearView = null;
    rateUsButtonView.setOnClickListener(null);
    rateUsButtonView = null;
    termsOfUseButtonView.setOnClickListener(null);
    termsOfUseButtonView = null;
    faqButtonView.setOnClickListener(null);
    faqButtonView = null;
    reviewTutorialView.setOnClickListener(null);
    reviewTutorialView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
