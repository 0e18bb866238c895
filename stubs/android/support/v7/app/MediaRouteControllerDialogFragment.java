// Stand-in for the support library's media router (com.android.support:mediarouter-v7, not served): the fragment that
// shows the dialog of the selected route; subclasses make the dialog.
package android.support.v7.app;

import android.support.v4.app.DialogFragment;

public class MediaRouteControllerDialogFragment extends DialogFragment {
}
