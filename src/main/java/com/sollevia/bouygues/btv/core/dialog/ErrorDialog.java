/*
 * Shows an error dialog with a title, message, main button and optional secondary button, with
 * texts carried in fragment arguments while the button and dismiss listeners live in static fields
 * shared by every ErrorDialog. Each newInstance call overwrites both statics, so the most recently
 * built dialog decides the callbacks. onCreateView wires the buttons and sets cancelability from
 * whether a dismiss listener exists, and onDestroy reports a dismissal only when no reporting
 * button click ran.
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
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;

public class ErrorDialog extends DialogFragment {

    public static final String ERROR_DIALOG_TAG = "ErrorDialog";
    private static ErrorDialogButtonListener errorDialogButtonListenerStatic;
    private static ErrorDialogOnDismissListener errorDialogOnDismissListenerStatic;
    /**
     * Argument keys; the texts stay in the Bundle so they are restored when the fragment is
     * recreated.
     */
    private static String ERROR_MESSAGE = "ERROR_MESSAGE";
    private static String ERROR_TITLE = "ERROR_TITLE";
    private static String ERROR_BUTTON_TEXT = "ERROR_BUTTON_TEXT";
    private static String SECONDARY_BUTTON_TEXT = "SECONDARY_BUTTON_TEXT";
    /**
     * Set by every click path that reaches the button listener, so onDestroy does not also report
     * a dismissal.
     */
    private boolean isButtonClicked;

    /**
     * Builds the single-button form: no secondary text is stored, so the main button runs the
     * button listener.
     */
    public static ErrorDialog newInstance(ErrorDialogButtonListener errorDialogButtonListener,ErrorDialogOnDismissListener errorDialogOnDismissListener, String errorText,String errorTitle,String errorButtonText) {
        ErrorDialog errorDialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString(ERROR_MESSAGE, errorText);
        args.putString(ERROR_TITLE, errorTitle);
        args.putString(ERROR_BUTTON_TEXT, errorButtonText);
        errorDialogButtonListenerStatic = errorDialogButtonListener;
        errorDialogOnDismissListenerStatic = errorDialogOnDismissListener;
        errorDialog.setArguments(args);
        return errorDialog;
    }

    /**
     * This overload has no dismiss listener, so it clears the one an earlier dialog left.
     */
    public static ErrorDialog newInstance(ErrorDialogButtonListener errorDialogButtonListener, String errorText,String errorTitle,String errorButtonText,String secondaryButtonText) {
        ErrorDialog errorDialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString(ERROR_MESSAGE, errorText);
        args.putString(ERROR_TITLE, errorTitle);
        args.putString(ERROR_BUTTON_TEXT, errorButtonText);
        args.putString(SECONDARY_BUTTON_TEXT, secondaryButtonText);
        errorDialogButtonListenerStatic = errorDialogButtonListener;
        errorDialogOnDismissListenerStatic = null;
        errorDialog.setArguments(args);
        return errorDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.error_layout, container, false);

        Button alertButton = (Button) view.findViewById(R.id.alert_button);
        TextView alertText = (TextView) view.findViewById(R.id.alert_text_view);
        TextView alertTitleText = (TextView) view.findViewById(R.id.alert_title_text_view);
        Button secondaryButton = (Button) view.findViewById(R.id.secondary_button);

        alertText.setText(getArguments().getString(ERROR_MESSAGE));
        alertButton.setText(getArguments().getString(ERROR_BUTTON_TEXT));
        alertTitleText.setText(getArguments().getString(ERROR_TITLE));

        // The secondary button is only made visible and labelled when its text was supplied; a
        // null text passed to the second overload counts as absent.
        if (getArguments().getString(SECONDARY_BUTTON_TEXT) != null){
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(getArguments().getString(SECONDARY_BUTTON_TEXT));
        }

        // Without a dismiss listener nothing would hear a back press or outside tap, so the dialog
        // stays open until a button is used.
        if (errorDialogOnDismissListenerStatic ==null){
            setCancelable(false);
        }

        // The secondary button always invokes the shared button listener, the same one the main
        // button uses in the single-button form.
        secondaryButton.setOnClickListener(v -> {
            if (errorDialogButtonListenerStatic !=null){
                errorDialogButtonListenerStatic.onClick();
            }
            isButtonClicked = true;
            dismiss();
        });

        alertButton.setOnClickListener(v -> {
            // In the two-button form the main button only closes: no listener call, and
            // isButtonClicked stays false, yet no onDismiss follows because that overload cleared
            // the dismiss listener.
            if (getArguments().getString(SECONDARY_BUTTON_TEXT) != null){
                dismiss();
            }else {
                if (errorDialogButtonListenerStatic !=null){
                    errorDialogButtonListenerStatic.onClick();
                }
                isButtonClicked = true;
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Fires when the fragment is destroyed without a button callback and not for a
        // configuration change, such as after a back press or an outside tap.
        boolean isChangingConfigurations = getActivity() != null && getActivity().isChangingConfigurations();
        if (!isButtonClicked && !isChangingConfigurations && errorDialogOnDismissListenerStatic !=null){
            errorDialogOnDismissListenerStatic.onDismiss();
        }
        super.onDestroy();
    }

}
