/*
 * ButterKnife binding for the radio widget: the constructor looks up each view by id in the source
 * view, stores it in the widget's fields and wires the four buttons to the widget's click
 * handlers. Each button view is also kept here, so unbind can detach its listener after clearing
 * the widget's fields. An instance binds once and can be unbound once.
 */
package com.sollevia.bouygues.btv.radio.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class RadioGuosWidget_ViewBinding implements Unbinder {
  private RadioGuosWidget target;

  private View previousButtonView;

  private View playPauseButtonView;

  private View nextButtonView;

  private View closeGuosButtonView;

  @UiThread
  public RadioGuosWidget_ViewBinding(RadioGuosWidget target) {
    // The widget is its own source, because its layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public RadioGuosWidget_ViewBinding(final RadioGuosWidget target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, with the quoted field description in the message, when the id is
    // missing or the view has the wrong type.
    target.radioGuosImage = Utils.findRequiredViewAsType(source, R.id.radio_guos_image, "field 'radioGuosImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.previous_button, "field 'previousButton' and method 'loadPreviousPodCast'");
    target.previousButton = Utils.castView(view, R.id.previous_button, "field 'previousButton'", ImageButton.class);
    // The raw view is kept so unbind can remove this listener later.
    previousButtonView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been re-enabled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadPreviousPodCast();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_pause_button, "field 'playPauseButton' and method 'togglePlayPause'");
    target.playPauseButton = Utils.castView(view, R.id.play_pause_button, "field 'playPauseButton'", ImageButton.class);
    playPauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlayPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'loadNextPodCast'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", ImageButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadNextPodCast();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_guos_button, "field 'closeGousButton' and method 'closeGuosView'");
    target.closeGousButton = Utils.castView(view, R.id.close_guos_button, "field 'closeGousButton'", ImageButton.class);
    closeGuosButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeGuosView();
      }
    });
    // The progress indicator is bound as a plain View, with no type cast.
    target.radioConnectionProgress = Utils.findRequiredView(source, R.id.radio_connection_progress, "field 'radioConnectionProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioGuosWidget target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.radioGuosImage = null;
    target.titleText = null;
    target.timeText = null;
    target.previousButton = null;
    target.playPauseButton = null;
    target.nextButton = null;
    target.closeGousButton = null;
    target.radioConnectionProgress = null;

    // Listeners are removed through the stored views, which stay reachable even though the
    // widget's fields are now null.
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    playPauseButtonView.setOnClickListener(null);
    playPauseButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    closeGuosButtonView.setOnClickListener(null);
    closeGuosButtonView = null;
  }
}
