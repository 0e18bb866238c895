/*
 * Custom LinearLayout showing four text boxes for entering a code, which tells a
 * CodeLinearLayoutInterface whether the code is complete. initLayout inflates the layout, binds
 * the four EditTexts, chains watchers on the first three so typing moves focus forward and
 * clearing moves it back, then injects ThemeModesUtils. The fourth box is handled by
 * onFourthTextChanged, which calls codeEntered or notEntered. A filled box gets a white or black
 * background according to theme mode, and an emptied box returns to the code-entry drawable.
 */
package com.sollevia.bouygues.btv.remote.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import javax.inject.Inject;

public class CodeLinearLayout extends LinearLayout {

    @BindView(R.id.editText1)
    EditText firstText;
    @BindView(R.id.editText2)
    EditText secondText;
    @BindView(R.id.editText3)
    EditText thirdText;
    @BindView(R.id.editText4)
    EditText fourthText;

    @Inject
    ThemeModesUtils themeModesUtils;

    /**
     * Listener for the fourth box; it must be set before that box's text changes, since
     * onFourthTextChanged calls it without a null check.
     */
    CodeLinearLayoutInterface codeLinearLayoutInterface;

    public void setCodeLinearLayoutInterface(CodeLinearLayoutInterface codeLinearLayoutInterface) {
        this.codeLinearLayoutInterface = codeLinearLayoutInterface;
    }

    public CodeLinearLayout(Context context) {
        super(context);
        initLayout();
    }

    public CodeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public CodeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View mContentView = inflater.inflate(R.layout.enter_code_layout, null);
        addView(mContentView);
        // Binding must come before the watcher setup below, which needs the four fields to be
        // non-null.
        ButterKnife.bind(this, mContentView);
        // Each box's watcher gets its next and previous box; the first box has no previous, so
        // clearing it leaves focus where it is.
        setOnTextWatcher(firstText, secondText, null);
        setOnTextWatcher(secondText, thirdText, firstText);
        setOnTextWatcher(thirdText, fourthText, secondText);
        // Injection comes last; themeModesUtils stays null until here, but it is only read inside
        // text-change callbacks.
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    @OnTextChanged(value = R.id.editText4, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFourthTextChanged() {
        // Runs after every change to the fourth box, including from clearCode. An empty box sends
        // focus back to the third box and reports notEntered; a non-empty one reports codeEntered.
        if (TextUtils.isEmpty(fourthText.getText().toString())) {
            fourthText.setBackgroundResource(R.drawable.enter_code_background);
            thirdText.requestFocus();
            codeLinearLayoutInterface.notEntered();
        } else {
            if (themeModesUtils.isLightMode()) {
                fourthText.setBackgroundResource(R.color.white);
            } else {
                fourthText.setBackgroundResource(R.color.black);
            }
            codeLinearLayoutInterface.codeEntered();
        }
    }

    private void setOnTextWatcher(final EditText editText, final EditText nextFocusedTest, final EditText previousFocusedTest) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setBackgroundResource(R.drawable.enter_code_background);
                    if (previousFocusedTest != null) {
                        previousFocusedTest.requestFocus();

                    }

                } else {
                    if (themeModesUtils.isLightMode()) {
                        editText.setBackgroundResource(R.color.white);
                    } else {
                        editText.setBackgroundResource(R.color.black);
                    }
                    // nextFocusedTest is non-null for each of the three chained boxes, so filling
                    // box one, two or three always moves focus to the next box.
                    nextFocusedTest.requestFocus();
                }

            }
        });
    }

    @OnClick({R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4})
    public void enterCodeActions() {
        // Tapping any box moves focus to the first empty box in order; when all four are filled,
        // no focus change is made.
        if (TextUtils.isEmpty(firstText.getText())) {
            firstText.requestFocus();
        } else if (TextUtils.isEmpty(secondText.getText())) {
            secondText.requestFocus();
        } else if (TextUtils.isEmpty(thirdText.getText())) {
            thirdText.requestFocus();
        } else if (TextUtils.isEmpty(fourthText.getText())) {
            fourthText.requestFocus();
        }
    }

    /**
     * Joins the boxes in order, so boxes holding 1, 2, 3 and 4 give "1234"; an empty box adds
     * nothing, so a partial code comes out shorter.
     */
    public String getText() {
        return firstText.getText().toString() + secondText.getText().toString()
                + thirdText.getText().toString() + fourthText.getText().toString();
    }

    /**
     * Each setText fires that box's watcher, so clearing walks focus backwards; after the fourth
     * box it calls notEntered and leaves focus on the third box.
     */
    public void clearCode(){
        firstText.setText("");
        secondText.setText("");
        thirdText.setText("");
        fourthText.setText("");
    }

}
