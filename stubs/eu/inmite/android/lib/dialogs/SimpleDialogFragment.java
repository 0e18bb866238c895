// Stand-in for android-styled-dialogs' SimpleDialogFragment (the library is not served by a
// registry): a dialog fragment with a title, a message (id sdl__message) and up to two buttons,
// whose clicks go to the target fragment, else to the activity, when it is an ISimpleDialogListener.
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleDialogFragment extends DialogFragment {

	public static final String TAG = "simple_dialog";

	static final String ARG_TITLE = "title";
	static final String ARG_MESSAGE = "message";
	static final String ARG_POSITIVE = "positive_button";
	static final String ARG_NEGATIVE = "negative_button";
	static final String ARG_REQUEST_CODE = "request_code";

	/**
	 * Shows a message with its title and an OK button.
	 */
	public static DialogFragment show(FragmentActivity activity, Fragment targetFragment, String message, String title) {
		SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(activity).setMessage(message).setTitle(title)
				.setPositiveButtonText(android.R.string.ok);
		if (targetFragment != null) {
			builder.setTargetFragment(targetFragment);
		}
		return builder.buildAndShow();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		if (!TextUtils.isEmpty(args.getString(ARG_TITLE))) {
			TextView title = new TextView(getActivity());
			title.setTextSize(20);
			title.setText(args.getString(ARG_TITLE));
			layout.addView(title);
		}
		TextView message = new TextView(getActivity());
		message.setId(getResources().getIdentifier("sdl__message", "id", getActivity().getPackageName()));
		message.setText(args.getString(ARG_MESSAGE));
		layout.addView(message);
		LinearLayout buttons = new LinearLayout(getActivity());
		// Only a negative and a positive button are built, and the negative one comes first; the
		// library's dialog also has a neutral button, which this stub has no argument for.
		addButton(buttons, args.getString(ARG_NEGATIVE), false);
		addButton(buttons, args.getString(ARG_POSITIVE), true);
		layout.addView(buttons);
		return layout;
	}

	private void addButton(LinearLayout buttons, String text, final boolean positive) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Button button = new Button(getActivity());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ISimpleDialogListener listener = getDialogListener();
				int requestCode = getArguments().getInt(ARG_REQUEST_CODE);
				dismiss();
				if (listener != null) {
					if (positive) {
						listener.onPositiveButtonClicked(requestCode);
					} else {
						listener.onNegativeButtonClicked(requestCode);
					}
				}
			}
		});
		buttons.addView(button);
	}

	private ISimpleDialogListener getDialogListener() {
		Fragment target = getTargetFragment();
		if (target instanceof ISimpleDialogListener) {
			return (ISimpleDialogListener) target;
		}
		return getActivity() instanceof ISimpleDialogListener ? (ISimpleDialogListener) getActivity() : null;
	}
}
