// Stand-in for android-styled-dialogs' SimpleDialogFragmentBuilder (the library is not served by a
// registry): builds and shows a SimpleDialogFragment.
package eu.inmite.android.lib.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SimpleDialogFragmentBuilder {

	private final FragmentActivity mActivity;
	private final Bundle mArgs = new Bundle();
	private boolean mCancelable = true;
	private Fragment mTargetFragment;

	public SimpleDialogFragmentBuilder(FragmentActivity activity) {
		mActivity = activity;
		mArgs.putInt(SimpleDialogFragment.ARG_REQUEST_CODE, -42);
	}

	public static SimpleDialogFragmentBuilder from(FragmentActivity activity) {
		return new SimpleDialogFragmentBuilder(activity);
	}

	public SimpleDialogFragmentBuilder setTitle(int titleResId) {
		return setTitle(mActivity.getString(titleResId));
	}

	public SimpleDialogFragmentBuilder setTitle(String title) {
		mArgs.putString(SimpleDialogFragment.ARG_TITLE, title);
		return this;
	}

	public SimpleDialogFragmentBuilder setMessage(int messageResId) {
		return setMessage(mActivity.getString(messageResId));
	}

	public SimpleDialogFragmentBuilder setMessage(String message) {
		mArgs.putString(SimpleDialogFragment.ARG_MESSAGE, message);
		return this;
	}

	public SimpleDialogFragmentBuilder setPositiveButtonText(int textResId) {
		return setPositiveButtonText(mActivity.getString(textResId));
	}

	public SimpleDialogFragmentBuilder setPositiveButtonText(String text) {
		mArgs.putString(SimpleDialogFragment.ARG_POSITIVE, text);
		return this;
	}

	public SimpleDialogFragmentBuilder setNegativeButtonText(int textResId) {
		return setNegativeButtonText(mActivity.getString(textResId));
	}

	public SimpleDialogFragmentBuilder setNegativeButtonText(String text) {
		mArgs.putString(SimpleDialogFragment.ARG_NEGATIVE, text);
		return this;
	}

	public SimpleDialogFragmentBuilder setCancelable(boolean cancelable) {
		mCancelable = cancelable;
		return this;
	}

	public SimpleDialogFragmentBuilder setRequestCode(int requestCode) {
		mArgs.putInt(SimpleDialogFragment.ARG_REQUEST_CODE, requestCode);
		return this;
	}

	public SimpleDialogFragmentBuilder setTargetFragment(Fragment fragment) {
		mTargetFragment = fragment;
		return this;
	}

	public DialogFragment buildAndShow() {
		SimpleDialogFragment fragment = new SimpleDialogFragment();
		fragment.setArguments(mArgs);
		fragment.setCancelable(mCancelable);
		if (mTargetFragment != null) {
			fragment.setTargetFragment(mTargetFragment, mArgs.getInt(SimpleDialogFragment.ARG_REQUEST_CODE));
		}
		fragment.show(mActivity.getSupportFragmentManager(), SimpleDialogFragment.TAG);
		return fragment;
	}
}
