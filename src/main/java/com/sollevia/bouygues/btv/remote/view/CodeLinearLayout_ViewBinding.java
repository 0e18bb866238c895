/*
 * Connects CodeLinearLayout's four EditText fields and handlers to views found in a given source
 * view, and undoes that in unbind. Every box gets a debounced click listener that calls
 * enterCodeActions. Only the fourth box also gets a TextWatcher, whose afterTextChanged calls
 * onFourthTextChanged. The view and watcher references are kept in fields so unbind can detach
 * exactly what was attached; unbind works once and throws on a second call.
 */
package com.sollevia.bouygues.btv.remote.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class CodeLinearLayout_ViewBinding implements Unbinder {
  private CodeLinearLayout target;

  private View view2131820930;

  private View view2131820931;

  private View view2131820932;

  private View view2131820933;

  private TextWatcher view2131820933TextWatcher;

  @UiThread
  public CodeLinearLayout_ViewBinding(CodeLinearLayout target) {
    // Uses the layout itself as the source in which the four views are looked up.
    this(target, target);
  }

  @UiThread
  public CodeLinearLayout_ViewBinding(final CodeLinearLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.editText1, "field 'firstText' and method 'enterCodeActions'");
    target.firstText = Utils.castView(view, R.id.editText1, "field 'firstText'", EditText.class);
    view2131820930 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the previous one, so quick repeated taps on any box reach enterCodeActions once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCodeActions();
      }
    });
    view = Utils.findRequiredView(source, R.id.editText2, "field 'secondText' and method 'enterCodeActions'");
    target.secondText = Utils.castView(view, R.id.editText2, "field 'secondText'", EditText.class);
    view2131820931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCodeActions();
      }
    });
    view = Utils.findRequiredView(source, R.id.editText3, "field 'thirdText' and method 'enterCodeActions'");
    target.thirdText = Utils.castView(view, R.id.editText3, "field 'thirdText'", EditText.class);
    view2131820932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCodeActions();
      }
    });
    view = Utils.findRequiredView(source, R.id.editText4, "field 'fourthText', method 'enterCodeActions', and method 'onFourthTextChanged'");
    target.fourthText = Utils.castView(view, R.id.editText4, "field 'fourthText'", EditText.class);
    view2131820933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCodeActions();
      }
    });
    // Kept in a field because removeTextChangedListener needs this same instance during unbind.
    view2131820933TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onFourthTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(view2131820933TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLinearLayout target = this.target;
    // Clearing target first makes a second unbind hit this check instead of touching views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstText = null;
    target.secondText = null;
    target.thirdText = null;
    target.fourthText = null;

    // Detaching the listeners stops later clicks and edits from calling into the unbound layout,
    // whose fields are now null.
    view2131820930.setOnClickListener(null);
    view2131820930 = null;
    view2131820931.setOnClickListener(null);
    view2131820931 = null;
    view2131820932.setOnClickListener(null);
    view2131820932 = null;
    view2131820933.setOnClickListener(null);
    ((TextView) view2131820933).removeTextChangedListener(view2131820933TextWatcher);
    view2131820933TextWatcher = null;
    view2131820933 = null;
  }
}
