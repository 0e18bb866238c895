/*
 * Shows a non-cancelable OK/Cancel dialog whose clicks go to an AlertDialogButtonListener held in
 * a static field, so the listener outlives fragment recreation without being put in the Bundle.
 * newInstance sets that static, onCreate records which listener this instance adopted, and the
 * button handlers call the static and then dismiss. onDestroy clears the static only when it is
 * still this instance's listener and the activity is not being recreated.
 */
package com.sollevia.bouygues.btv.core.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sollevia.bouygues.btv.R;

public class AlertDialog extends DialogFragment {

    public static final String ALERT_DIALOG_TAG = "AlertDialog";
    private static AlertDialogButtonListener alertDialogButtonListenerStatic;
    private AlertDialogButtonListener alertDialogButtonListener;

    public static AlertDialog newInstance(AlertDialogButtonListener alertDialogButtonListener) {
        AlertDialog errorDialog = new AlertDialog();
        Bundle args = new Bundle();
        alertDialogButtonListenerStatic = alertDialogButtonListener;
        errorDialog.setArguments(args);
        return errorDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        alertDialogButtonListener = alertDialogButtonListenerStatic;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.alert_dialog, container, false);

        Button buttonOk = (Button) view.findViewById(R.id.alert_ok);
        Button buttonCancel = (Button) view.findViewById(R.id.alert_cancel);

        // With cancel off, back presses and outside taps do nothing, so the dialog closes only
        // through one of its two buttons.
        setCancelable(false);

        buttonOk.setOnClickListener(v -> {
            if (alertDialogButtonListenerStatic!=null){
                alertDialogButtonListenerStatic.onOkButtonClick();
            }
            dismiss();
        });

        buttonCancel.setOnClickListener(v -> {
            if (alertDialogButtonListenerStatic!=null){
                alertDialogButtonListenerStatic.onCancelButtonClick();
            }
            dismiss();
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with the adopted listener keeps a newer dialog's listener in place, and
        // skipping configuration changes lets the recreated dialog still find it.
        if (alertDialogButtonListenerStatic == alertDialogButtonListener
                && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            alertDialogButtonListenerStatic = null;
        }
        alertDialogButtonListener = null;
    }

}
