/*
 * Connects an EpgDetailsDialogFragment to the views of its layout and routes six clickable areas
 * to fragment methods, following Butter Knife's Unbinder contract. The constructor looks up every
 * view by resource id, checks its class, and writes it into a fragment field. For clickable views
 * it also installs a debouncing listener that calls the fragment. Only those six clickable views
 * are remembered here, because unbind must later detach their listeners. unbind may run once: it
 * clears every fragment view field and every listener, after which the binding is spent.
 */
package com.sollevia.bouygues.btv.epgDetails.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class EpgDetailsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind and acts as the flag that rejects a second
   * unbind.
   */
  private EpgDetailsDialogFragment target;

  /**
   * References are kept only for views that got a click listener, so unbind can remove those
   * listeners; views without listeners are not stored.
   */
  private View reminderLayoutView;

  private View recordButtonContainerView;

  private View playLayoutView;

  private View startOverLayoutView;

  private View favoriteContainerView;

  private View closeButtonView;

  /**
   * Must run on the UI thread because it touches views. Each lookup throws if the id is missing
   * from the layout or the view has another class, with the quoted field or method name in the
   * message, so a layout change that drops or retypes a view fails here rather than later.
   */
  @UiThread
  public EpgDetailsDialogFragment_ViewBinding(final EpgDetailsDialogFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between lookup, cast and listener setup.
    View view;
    target.ivEpg = Utils.findRequiredViewAsType(source, R.id.epg_image_view, "field 'ivEpg'", ImageView.class);
    target.playNowView = Utils.findRequiredViewAsType(source, R.id.details_play_now_recycler_view, "field 'playNowView'", RecyclerView.class);
    // Bound as a plain View, so no class check is made for this one.
    target.rootParentContainer = Utils.findRequiredView(source, R.id.root_parent_container, "field 'rootParentContainer'");
    target.favoriteImage = Utils.findRequiredViewAsType(source, R.id.details_favorite_image, "field 'favoriteImage'", ImageView.class);
    target.playNowLayout = Utils.findRequiredViewAsType(source, R.id.details_follow_up_linear, "field 'playNowLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.details_epg_title_text, "field 'title'", TextView.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.details_description_linear, "field 'descriptionLayout'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.details_description_text, "field 'description'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.details_duration_text, "field 'duration'", TextView.class);
    target.detailsRealizedLayout = Utils.findRequiredViewAsType(source, R.id.details_realized_linear, "field 'detailsRealizedLayout'", LinearLayout.class);
    target.realizedText = Utils.findRequiredViewAsType(source, R.id.details_realized_text, "field 'realizedText'", TextView.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.details_country_text, "field 'countryText'", TextView.class);
    target.detailsCountryLayout = Utils.findRequiredViewAsType(source, R.id.details_country_linear, "field 'detailsCountryLayout'", LinearLayout.class);
    target.releaseDateText = Utils.findRequiredViewAsType(source, R.id.details_release_date_text, "field 'releaseDateText'", TextView.class);
    target.detailsReleaseDateLayout = Utils.findRequiredViewAsType(source, R.id.details_release_date_linear, "field 'detailsReleaseDateLayout'", LinearLayout.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.details_type_text, "field 'typeText'", TextView.class);
    target.detailsTypeLayout = Utils.findRequiredViewAsType(source, R.id.details_type_linear, "field 'detailsTypeLayout'", LinearLayout.class);
    target.actorText = Utils.findRequiredViewAsType(source, R.id.details_actor_text, "field 'actorText'", TextView.class);
    target.detailsActorLayout = Utils.findRequiredViewAsType(source, R.id.details_actor_linear, "field 'detailsActorLayout'", LinearLayout.class);
    target.reminderImage = Utils.findRequiredViewAsType(source, R.id.details_reminder_image, "field 'reminderImage'", ImageView.class);
    // Clickable views are fetched uncast first so the same object can be cast into the fragment
    // field and also given a listener; the description names both bindings so an error points at
    // either.
    view = Utils.findRequiredView(source, R.id.details_reminder_linear, "field 'reminderLayout' and method 'onReminderClick'");
    target.reminderLayout = Utils.castView(view, R.id.details_reminder_linear, "field 'reminderLayout'", LinearLayout.class);
    reminderLayoutView = view;
    // The anonymous listener captures the fragment through the final target parameter, so the view
    // keeps the fragment reachable until unbind clears it. DebouncingOnClickListener ignores
    // clicks that arrive before the previous one has been handled, so a quick double tap calls
    // onReminderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReminderClick();
      }
    });
    // Same pattern as the reminder area: fragment field, stored view, then a listener that calls
    // recordButtonClicked.
    view = Utils.findRequiredView(source, R.id.details_record_container_linear, "field 'recordButtonContainer' and method 'recordButtonClicked'");
    target.recordButtonContainer = Utils.castView(view, R.id.details_record_container_linear, "field 'recordButtonContainer'", LinearLayout.class);
    recordButtonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordButtonClicked();
      }
    });
    target.recordImage = Utils.findRequiredViewAsType(source, R.id.details_record_image, "field 'recordImage'", ImageView.class);
    target.recordTextView = Utils.findRequiredViewAsType(source, R.id.details_record_text, "field 'recordTextView'", TextView.class);
    target.detailsToastLayout = Utils.findRequiredViewAsType(source, R.id.details_toast_linear, "field 'detailsToastLayout'", LinearLayout.class);
    target.detailsToastImage = Utils.findRequiredViewAsType(source, R.id.details_toast_image, "field 'detailsToastImage'", ImageView.class);
    target.detailsToastText = Utils.findRequiredViewAsType(source, R.id.details_toast_text, "field 'detailsToastText'", TextView.class);
    // Same pattern again, routing clicks to playButtonClicked.
    view = Utils.findRequiredView(source, R.id.details_play_layout, "field 'playLayout' and method 'playButtonClicked'");
    target.playLayout = Utils.castView(view, R.id.details_play_layout, "field 'playLayout'", LinearLayout.class);
    playLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playButtonClicked();
      }
    });
    target.playButton = Utils.findRequiredViewAsType(source, R.id.details_play_view, "field 'playButton'", ImageView.class);
    target.playText = Utils.findRequiredViewAsType(source, R.id.details_play_text, "field 'playText'", TextView.class);
    // Same pattern again, routing clicks to onStartOverButtonClick.
    view = Utils.findRequiredView(source, R.id.details_start_over_container_linear, "field 'startOverLayout' and method 'onStartOverButtonClick'");
    target.startOverLayout = Utils.castView(view, R.id.details_start_over_container_linear, "field 'startOverLayout'", LinearLayout.class);
    startOverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartOverButtonClick();
      }
    });
    target.startOverImage = Utils.findRequiredViewAsType(source, R.id.details_start_over_image, "field 'startOverImage'", ImageView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.details_channel_logo_image, "field 'channelLogo'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.details_progressbar, "field 'progressBar'", ProgressBar.class);
    // Method-only binding: no fragment field receives this view, so this stored reference is the
    // only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.details_favorite_container_linear, "method 'OnFavoriteClick'");
    favoriteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFavoriteClick();
      }
    });
    // Also method-only; close_button is not exposed to the fragment as a field.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'closeButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled first while the rest of the method still reaches the
    // fragment.
    EpgDetailsDialogFragment target = this.target;
    // A second call finds target null and throws, so unbind must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding the old view hierarchy; fragment
    // code that reads these fields after unbind gets null.
    target.ivEpg = null;
    target.playNowView = null;
    target.rootParentContainer = null;
    target.favoriteImage = null;
    target.playNowLayout = null;
    target.title = null;
    target.descriptionLayout = null;
    target.description = null;
    target.duration = null;
    target.detailsRealizedLayout = null;
    target.realizedText = null;
    target.countryText = null;
    target.detailsCountryLayout = null;
    target.releaseDateText = null;
    target.detailsReleaseDateLayout = null;
    target.typeText = null;
    target.detailsTypeLayout = null;
    target.actorText = null;
    target.detailsActorLayout = null;
    target.reminderImage = null;
    target.reminderLayout = null;
    target.recordButtonContainer = null;
    target.recordImage = null;
    target.recordTextView = null;
    target.detailsToastLayout = null;
    target.detailsToastImage = null;
    target.detailsToastText = null;
    target.playLayout = null;
    target.playButton = null;
    target.playText = null;
    target.startOverLayout = null;
    target.startOverImage = null;
    target.channelLogo = null;
    target.progressBar = null;

    // Removing each listener drops the fragment reference it captured, and clearing the stored
    // view leaves this binding holding no views either.
    reminderLayoutView.setOnClickListener(null);
    reminderLayoutView = null;
    recordButtonContainerView.setOnClickListener(null);
    recordButtonContainerView = null;
    playLayoutView.setOnClickListener(null);
    playLayoutView = null;
    startOverLayoutView.setOnClickListener(null);
    startOverLayoutView = null;
    favoriteContainerView.setOnClickListener(null);
    favoriteContainerView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
