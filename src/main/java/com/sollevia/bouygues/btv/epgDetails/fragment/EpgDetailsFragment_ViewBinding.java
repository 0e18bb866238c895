/*
 * Binds the views of the EPG details layout to the fragment's fields and wires five clickable
 * containers to its handler methods, on top of the bindings its base class makes for the top
 * player. The constructor looks up each view under the source view, writes it into the target
 * fragment and keeps the five clicked views in its own fields. Unbind later nulls the target's
 * fields, detaches those five listeners and then lets the base class clear its own bindings. A
 * binding can be unbound only once.
 */
package com.sollevia.bouygues.btv.epgDetails.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.guos.widget.PlayerGuosInAppContainer;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer_ViewBinding;

public class EpgDetailsFragment_ViewBinding extends BaseChildFragmentWithTopPlayer_ViewBinding {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private EpgDetailsFragment target;

  /**
   * Close button view, kept only so unbind can remove its click listener.
   */
  private View view2131427496;

  /**
   * Record container view, kept so unbind can remove its click listener.
   */
  private View view2131427844;

  /**
   * Reminder layout view, kept so unbind can remove its click listener.
   */
  private View view2131427845;

  /**
   * Start-over container view, kept so unbind can remove its click listener.
   */
  private View view2131427850;

  /**
   * Favorite container view, kept so unbind can remove its click listener.
   */
  private View view2131427849;

  @UiThread
  public EpgDetailsFragment_ViewBinding(final EpgDetailsFragment target, View source) {
    // Base bindings run first, so the player-related fields are set before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    // Each required lookup fails at bind time with the quoted description if the layout lacks the
    // id or the view has another type, so a layout change surfaces at once rather than as a later
    // null field.
    target.realizedText = Utils.findRequiredViewAsType(source, R.id.realized_text, "field 'realizedText'", TextView.class);
    target.detailsRealizedLayout = Utils.findRequiredViewAsType(source, R.id.details_realized_layout, "field 'detailsRealizedLayout'", LinearLayout.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
    target.detailsTypeLayout = Utils.findRequiredViewAsType(source, R.id.details_type_layout, "field 'detailsTypeLayout'", LinearLayout.class);
    target.actorText = Utils.findRequiredViewAsType(source, R.id.actor_text, "field 'actorText'", TextView.class);
    target.detailsActorLayout = Utils.findRequiredViewAsType(source, R.id.details_actor_layout, "field 'detailsActorLayout'", LinearLayout.class);
    target.releaseDateText = Utils.findRequiredViewAsType(source, R.id.release_date_text, "field 'releaseDateText'", TextView.class);
    target.detailsReleaseDateLayout = Utils.findRequiredViewAsType(source, R.id.details_release_date_layout, "field 'detailsReleaseDateLayout'", LinearLayout.class);
    target.detailsToastLayout = Utils.findRequiredViewAsType(source, R.id.details_toast_layout, "field 'detailsToastLayout'", LinearLayout.class);
    target.detailsToastImage = Utils.findRequiredViewAsType(source, R.id.details_toast_image, "field 'detailsToastImage'", ImageView.class);
    target.detailsToastText = Utils.findRequiredViewAsType(source, R.id.details_toast_text, "field 'detailsToastText'", TextView.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'countryText'", TextView.class);
    target.detailsCountryLayout = Utils.findRequiredViewAsType(source, R.id.details_country_layout, "field 'detailsCountryLayout'", LinearLayout.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.details_channel_logo_image_next_to_title, "field 'channelLogo'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.details_progressbar, "field 'progressBar'", ProgressBar.class);
    target.playNowView = Utils.findRequiredViewAsType(source, R.id.details_play_now_recycler_view, "field 'playNowView'", RecyclerView.class);
    target.playNowLayout = Utils.findRequiredViewAsType(source, R.id.details_follow_up_layout, "field 'playNowLayout'", LinearLayout.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.details_main_image, "field 'mainImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.details_epg_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.details_description_text, "field 'description'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.details_duration_text, "field 'duration'", TextView.class);
    target.favoriteImage = Utils.findRequiredViewAsType(source, R.id.details_favorite_image, "field 'favoriteImage'", ImageView.class);
    target.startOverImage = Utils.findRequiredViewAsType(source, R.id.details_start_over_image, "field 'startOverImage'", ImageView.class);
    target.reminderImage = Utils.findRequiredViewAsType(source, R.id.details_reminder_image, "field 'reminderImage'", ImageView.class);
    // Looked up untyped first because the same view is both cast into a field and given a
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.details_reminder_layout, "field 'reminderLayout' and method 'onReminderClick'");
    target.reminderLayout = Utils.castView(view, R.id.details_reminder_layout, "field 'reminderLayout'", LinearLayout.class);
    view2131427845 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls the reminder handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReminderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.details_start_over_container, "field 'startOverLayout' and method 'onStartOverButtonClick'");
    target.startOverLayout = Utils.castView(view, R.id.details_start_over_container, "field 'startOverLayout'", LinearLayout.class);
    view2131427850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartOverButtonClick();
      }
    });
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.details_description_layout, "field 'descriptionLayout'", LinearLayout.class);
    target.mainImageLayout = Utils.findRequiredViewAsType(source, R.id.details_main_image_layout, "field 'mainImageLayout'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.details_nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.playerGuosInAppContainer = Utils.findRequiredViewAsType(source, R.id.epg_details_guos_container, "field 'playerGuosInAppContainer'", PlayerGuosInAppContainer.class);
    // Same pattern as the reminder layout: one lookup feeds the field, the stored view and the
    // record click handler.
    view = Utils.findRequiredView(source, R.id.details_record_container, "field 'recordButtonContainer' and method 'recordButtonClicked'");
    target.recordButtonContainer = Utils.castView(view, R.id.details_record_container, "field 'recordButtonContainer'", LinearLayout.class);
    view2131427844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordButtonClicked();
      }
    });
    target.recordImage = Utils.findRequiredViewAsType(source, R.id.details_record_image, "field 'recordImage'", ImageView.class);
    target.recordTextView = Utils.findRequiredViewAsType(source, R.id.record_text, "field 'recordTextView'", TextView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // Bound as a plain View, so no type is checked for this field.
    target.rootParentContainer = Utils.findRequiredView(source, R.id.root_parent_container, "field 'rootParentContainer'");
    target.trailerPlay = Utils.findRequiredViewAsType(source, R.id.details_trailer_play, "field 'trailerPlay'", TextView.class);
    // The favorite container has no field in the fragment; only its handler is bound, so the
    // stored view is the sole reference unbind can use.
    view = Utils.findRequiredView(source, R.id.details_favorite_container, "method 'OnFavoriteClick'");
    view2131427849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFavoriteClick();
      }
    });
    // The close button likewise binds only a handler, with no fragment field.
    view = Utils.findRequiredView(source, R.id.details_close_button, "method 'onCloseButtonClick'");
    view2131427496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and then clearing target first makes a second unbind call hit the exception instead
    // of nulling fields again.
    EpgDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the discarded view hierarchy be released while the
    // fragment object itself can live on.
    target.realizedText = null;
    target.detailsRealizedLayout = null;
    target.typeText = null;
    target.detailsTypeLayout = null;
    target.actorText = null;
    target.detailsActorLayout = null;
    target.releaseDateText = null;
    target.detailsReleaseDateLayout = null;
    target.detailsToastLayout = null;
    target.detailsToastImage = null;
    target.detailsToastText = null;
    target.countryText = null;
    target.detailsCountryLayout = null;
    target.channelLogo = null;
    target.progressBar = null;
    target.playNowView = null;
    target.playNowLayout = null;
    target.mainImage = null;
    target.title = null;
    target.description = null;
    target.duration = null;
    target.favoriteImage = null;
    target.startOverImage = null;
    target.reminderImage = null;
    target.reminderLayout = null;
    target.startOverLayout = null;
    target.descriptionLayout = null;
    target.mainImageLayout = null;
    target.nestedScrollView = null;
    target.playerGuosInAppContainer = null;
    target.recordButtonContainer = null;
    target.recordImage = null;
    target.recordTextView = null;
    target.space = null;
    target.rootParentContainer = null;
    target.trailerPlay = null;

    // Removing each listener drops the anonymous listener object, which holds a reference to the
    // target fragment.
    view2131427845.setOnClickListener(null);
    view2131427845 = null;
    view2131427850.setOnClickListener(null);
    view2131427850 = null;
    view2131427844.setOnClickListener(null);
    view2131427844 = null;
    view2131427849.setOnClickListener(null);
    view2131427849 = null;
    view2131427496.setOnClickListener(null);
    view2131427496 = null;

    // The base class clears its own bindings last, the reverse of the constructor, where it bound
    // first.
    super.unbind();
  }
}
