/*
 * Shows one message in a dialog with no title and an OK button that closes it. newInstance puts
 * the text in the fragment arguments under a fixed key, and onCreateView reads it back from there,
 * so a dialog the system recreates shows the same text.
 */
package com.sollevia.bouygues.btv.authentication.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;

/**
 * A short help text with an OK button.
 */
public class InformationDialog extends DialogFragment {

    public static final String TAG = InformationDialog.class.getSimpleName();
    /**
     * The one key shared by newInstance and onCreateView for the message text.
     */
    private static final String MESSAGE = "message";

    public static InformationDialog newInstance(String message) {
        InformationDialog dialog = new InformationDialog();
        Bundle arguments = new Bundle();
        arguments.putString(MESSAGE, message);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs through the application component reached from the host activity, before
        // any view is built.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
        // Theme 0 keeps the dialog's default theme and only drops the title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_information, container, false);
        ((TextView) view.findViewById(R.id.information_text)).setText(getArguments().getString(MESSAGE));
        // OK only closes the dialog; no result is passed back.
        view.findViewById(R.id.information_ok).setOnClickListener(button -> dismiss());
        return view;
    }
}
