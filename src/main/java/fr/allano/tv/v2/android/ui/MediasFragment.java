/*
 * Shows two image buttons: one opens RecordsListActivity, the other opens RemoteActivity when the
 * stored getShowRemote flag is set. When that flag is off, a SimpleDialogFragment explains why,
 * and its text depends on whether the device is on Wi-Fi and, if so, on the asynchronous
 * isBBoxNetwork answer. onActivityCreated must run before a remote click is handled, because it
 * fills mPrefs and the activity and fragment references that the dialog code uses.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.alremex.android.xiti.XitiWrapper;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import fr.allano.milka.gbdd.tools.BytelNetworkUtils;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.solvanor.nftools.NetworkUtils;

/**
 * Fragment allowing user to choose between its records and the remote control.
 */
public class MediasFragment extends Fragment implements View.OnClickListener {

	private SharePref mPrefs;

	private ImageButton mRecords;
	private ImageButton mRemote;
	/**
	 * Captured in onActivityCreated and passed to SimpleDialogFragment.show, including from the
	 * asynchronous network callback.
	 */
	private FragmentActivity mActivity;
	private Fragment mFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means container does not supply layout parameters for the
		// root of fragment_medias.
		View view = inflater.inflate(R.layout.fragment_medias, null);
		mRecords = (ImageButton) view.findViewById(R.id.medias_records);
		mRemote = (ImageButton) view.findViewById(R.id.medias_remote);
		mRecords.setOnClickListener(this);
		mRemote.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity = getActivity();
		mFragment = this;
		
		BuenoApplicationManager buenoApplicationManager = BuenoApplicationManager
				.getInstance(getActivity());
		mPrefs = buenoApplicationManager.getSharedPrefManager();

		XitiWrapper.tagAction(getActivity(), getString(R.string.Xiti_Sub_Site_Id_Actions_Accueil), getString(R.string.Xiti_Chapitre_Bbox));
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference against the views stored in onCreateView.
		if (mRecords == v) {
			Intent intent = new Intent(getActivity(), RecordsListActivity.class);
			startActivity(intent);
		} else if (mRemote == v) {

			boolean remoteAvailable = mPrefs.getShowRemote();

			if (remoteAvailable) {

				Intent intent = new Intent(getActivity(), RemoteActivity.class);
				startActivity(intent);

			} else {
				// Off Wi-Fi, the other-network message is shown at once. On Wi-Fi, the
				// isBBoxNetwork check decides which message is shown.
				boolean connectedWifi = NetworkUtils
						.isConnectedWifi(getActivity());
				if (connectedWifi) {
					BytelNetworkUtils
							.isBBoxNetwork(new BytelNetworkUtils.NetworkIsBboxListener() {

								// Runs when the network check answers, which can be after onClick
								// has returned. True selects the remote_disable_under_wifi_bbox
								// text.
								@Override
								public void onReponse(boolean isBbox) {
									if (isBbox) {
										SimpleDialogFragment
												.show(mActivity,
														mFragment,
														getString(R.string.remote_disable_under_wifi_bbox),
														"Télécommande");
									} else {
										SimpleDialogFragment
												.show(mActivity,
														mFragment,
														getString(R.string.remote_disable_other_network),
														"Télécommande");
									}
								}
							});
				} else {
					SimpleDialogFragment.show(
							mActivity,
							mFragment,
							getString(R.string.remote_disable_other_network),
							"Télécommande");
				}
			}
		}
	}

}
