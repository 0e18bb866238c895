/*
 * Connects the fragment to its inflated view. The constructor looks up each required view by id in
 * source, assigns the typed view fields on the target, and attaches debounced click listeners that
 * call the fragment's handler methods. unbind reverses this once: it clears the target's view
 * fields and removes every listener. The constructor needs the layout already inflated, and unbind
 * may run only once.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class ConsentTermsOfUseFragment_ViewBinding implements Unbinder {
  private ConsentTermsOfUseFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view. There is one such field per
   * clickable view, five in all.
   */
  private View view2131296448;

  private View view2131296451;

  private View view2131296459;

  private View view2131296465;

  private View view2131296466;

  @UiThread
  public ConsentTermsOfUseFragment_ViewBinding(final ConsentTermsOfUseFragment target, View source) {
    this.target = target;

    View view;
    target.consentAdvertisingText = Utils.findRequiredViewAsType(source, R.id.consent_advertising_text, "field 'consentAdvertisingText'", TextView.class);
    target.consentAudienceReportText = Utils.findRequiredViewAsType(source, R.id.consent_audience_report_text, "field 'consentAudienceReportText'", TextView.class);
    target.consentManagementAndAnalyticsText = Utils.findRequiredViewAsType(source, R.id.consent_management_and_analytics_text, "field 'consentManagementAndAnalyticsText'", TextView.class);
    target.consentManagementAndAnalyticsSwitch = Utils.findRequiredViewAsType(source, R.id.consent_management_and_analytics_switch, "field 'consentManagementAndAnalyticsSwitch'", Switch.class);
    target.consentAdvertisingSwitch = Utils.findRequiredViewAsType(source, R.id.consent_advertising_switch, "field 'consentAdvertisingSwitch'", Switch.class);
    target.consentAudienceReportSwitch = Utils.findRequiredViewAsType(source, R.id.consent_audience_report_switch, "field 'consentAudienceReportSwitch'", Switch.class);
    // When a view is both a field and a click target, it is looked up once, cast for the field and
    // then reused for its listener.
    view = Utils.findRequiredView(source, R.id.consent_advertising_more_text, "field 'consentAdvertisingMoreText' and method 'advertisingMoreInfoClick'");
    target.consentAdvertisingMoreText = Utils.castView(view, R.id.consent_advertising_more_text, "field 'consentAdvertisingMoreText'", TextView.class);
    view2131296448 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a rapid
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertisingMoreInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.consent_audience_report_more_text, "field 'consentAudienceReportMoreText' and method 'audienceReportMoreInfoClick'");
    target.consentAudienceReportMoreText = Utils.castView(view, R.id.consent_audience_report_more_text, "field 'consentAudienceReportMoreText'", TextView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audienceReportMoreInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.consent_management_and_analytics_more_text, "field 'consentManagementAndAnalyticsMoreText' and method 'managementAndAnalyticsMoreInfoClick'");
    target.consentManagementAndAnalyticsMoreText = Utils.castView(view, R.id.consent_management_and_analytics_more_text, "field 'consentManagementAndAnalyticsMoreText'", TextView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.managementAndAnalyticsMoreInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.consent_return_text_view, "field 'textViewReturn' and method 'onTermsOfUseReturnClick'");
    target.textViewReturn = Utils.castView(view, R.id.consent_return_text_view, "field 'textViewReturn'", TextView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsOfUseReturnClick();
      }
    });
    // The validate button has no matching field on the fragment, so the found view is kept only
    // for its listener.
    view = Utils.findRequiredView(source, R.id.consent_validate_button, "method 'onTermsOfUseValidateClick'");
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsOfUseValidateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsentTermsOfUseFragment target = this.target;
    // A second call finds target already null and throws, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the fragment does not keep views from a destroyed layout.
    target.consentAdvertisingText = null;
    target.consentAudienceReportText = null;
    target.consentManagementAndAnalyticsText = null;
    target.consentManagementAndAnalyticsSwitch = null;
    target.consentAdvertisingSwitch = null;
    target.consentAudienceReportSwitch = null;
    target.consentAdvertisingMoreText = null;
    target.consentAudienceReportMoreText = null;
    target.consentManagementAndAnalyticsMoreText = null;
    target.textViewReturn = null;

    // Each anonymous listener captures the target, so the listeners are removed to stop the views
    // from keeping the fragment reachable.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
  }
}
