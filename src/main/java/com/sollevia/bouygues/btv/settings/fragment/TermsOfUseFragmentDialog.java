/*
 * Shows the terms of use in a dialog with a transparent window, which back presses and outside
 * touches cannot close. onCreateView inflates the layout, binds the web view and the done button,
 * and loads HTML read from a raw resource into the web view. The resource is read again on the
 * calling thread each time the view is created. The done button's handler dismisses the dialog.
 */
package com.sollevia.bouygues.btv.settings.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.log.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TermsOfUseFragmentDialog extends DialogFragment {

    public static final String TAG = TermsOfUseFragmentDialog.class.getSimpleName();
    @BindView(R.id.terms_of_use_web_view)
    WebView temsOfUseWebView;

    public static TermsOfUseFragmentDialog newInstance() {
        return new TermsOfUseFragmentDialog();
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_dialog_terms_of_use, container);
        ButterKnife.bind(this, rootView);
        // If reading failed, whatever text was gathered, possibly empty, is still loaded as UTF-8
        // HTML.
        temsOfUseWebView.loadData(getTermsOfUseFromResources(), "text/html; charset=utf-8", "UTF-8");
        temsOfUseWebView.setBackgroundColor(Color.TRANSPARENT);

        //this line disables hardware rendering for the WebView
        temsOfUseWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        return rootView;
    }

    /**
     * Reads the raw resource line by line and appends the platform line separator after every
     * line, the last one included. On any exception it logs it and returns the text read so far.
     */
    private String getTermsOfUseFromResources() {
        InputStream inputStream = getResources().openRawResource(R.raw.termsofuse_settings_20170720);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder htmlBuilder = new StringBuilder();
        try {
            for (String line; (line = bufferedReader.readLine()) != null; ) {
                htmlBuilder.append(line).append(System.getProperty("line.separator"));
            }
            bufferedReader.close();
            inputStream.close();
        } catch (Exception e) {
            Logger.error(e);
        }
        return htmlBuilder.toString();
    }

    /**
     * setCancelable(false) leaves the done button as this class's way to close the dialog. The
     * null checks skip styling when there is no dialog or window, and the transparent window
     * background lets the layout's own background show.
     */
    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        setCancelable(false);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * ButterKnife binds this to the done button during ButterKnife.bind in onCreateView.
     */
    @OnClick(R.id.done_button)
    public void closeDialog() {
        dismiss();
    }
}
