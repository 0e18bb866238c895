// Stand-in for android-styled-dialogs' ISimpleDialogListener (the library is not served by a
// registry): what a SimpleDialogFragment's target fragment or activity hears of its buttons.
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {

	void onPositiveButtonClicked(int requestCode);

	void onNegativeButtonClicked(int requestCode);
}
