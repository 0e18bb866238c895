/*
 * Catch-up tab that shows a grid of channels. Tapping a channel opens its app if it is installed,
 * or its Play Store page otherwise. The list is kept in the static HomeActivity.sCatchUpChannels:
 * if that is already set it is shown at once. Otherwise it is fetched with Volley from the URL
 * stored in shared preferences, parsed, stored in that field and then shown. Views are looked up
 * in onCreateView and loading starts in onActivityCreated, so the grid and the error label exist
 * before any network callback touches them.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alremex.android.xiti.XitiWrapper;

import fr.allano.milka.gbdd.exception.BytelException;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.allano.tv.v2.android.data.helper.VolleyManager;
import fr.allano.tv.v2.android.data.model.CatchUpChannel;
import fr.allano.tv.v2.android.network.parser.CatchUpChannelFactory;
import fr.allano.tv.v2.android.ui.adapter.CatchUpTvAdapter;
import fr.solvanor.nftools.ApplicationTools;

public class CatchUpNewFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Error label. It is hidden once a list is shown, and it gets the loading error text when the
     * request or the parse fails.
     */
    private TextView mErrorMessage;

    private GridView mCatchupGridView;
    private CatchUpTvAdapter mCatchupGridAdapter;

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
     * android.os.Bundle)
     */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_catch_up_new, null);

        mErrorMessage = (TextView) view.findViewById(R.id.catchup_empty_view);

        mCatchupGridView = (GridView) view.findViewById(R.id.catchup_GridView);
        mCatchupGridView.setOnItemClickListener(this);

		return view;
	}
	
	

    /**
     * A null package name does nothing, so a channel without a package ignores taps.
     */
    private void launchAppOrPlayStore(String PackageName) {
        if (PackageName != null) {

            boolean isPackageInstalled = ApplicationTools.isPackageInstalled(getActivity(), PackageName);

            if (isPackageInstalled) {
                // Lancer
                Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(PackageName);
                startActivity(LaunchIntent);
            } else {
                // Aller sur le store
                startActivity(ApplicationTools.getIntentToOpenGooglePlayOnApp(PackageName));
            }
        }
    }


	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		loadCatchUpChannels();
		
		// Tags a Xiti action for the catch-up chapter each time the hosting activity is created
		// for this fragment.
		XitiWrapper.tagAction(getActivity(),
				getString(R.string.Xiti_Sub_Site_Id_Actions_Accueil),
				getString(R.string.Xiti_Chapitre_Catch_up));
	}
	
	
	private void loadCatchUpChannels() {
        // Verif si HomeActivity a deja telecharge le fichier
        if (HomeActivity.sCatchUpChannels != null) {
            setCatchUpChannels();
        }
        else {
            // Sinon on telecharge la liste
            SharePref prefs = BuenoApplicationManager.getInstance(getActivity()).getSharedPrefManager();
            String catchUpXMLUrl = prefs.getCatchUpUrl();

            // Requete reseau
            RequestQueue queue = VolleyManager.getRequestQueue();

            StringRequest myReq = new StringRequest(Request.Method.GET, catchUpXMLUrl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            // Cleared before parsing, so a failed parse leaves no stale list for
                            // the next load to reuse.
                            HomeActivity.sCatchUpChannels = null;
                            try {
                                HomeActivity.sCatchUpChannels = CatchUpChannelFactory.getCatchupChannels(response);
                            } catch (BytelException e) {
                                e.printStackTrace();
                                mErrorMessage.setText(R.string.list_loading_error);
                                // Returning here skips setCatchUpChannels, so the grid gets no
                                // adapter and the error text stays visible.
                                return;
                            }

                            setCatchUpChannels();
                        }

                    }, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							mErrorMessage.setText(R.string.list_loading_error);
						}
					});

            queue.add(myReq);
        }
	}

    private void setCatchUpChannels() {
        mErrorMessage.setVisibility(View.GONE);

        // Set Adapters
        mCatchupGridAdapter = new CatchUpTvAdapter(getActivity(), HomeActivity.sCatchUpChannels);
        mCatchupGridView.setAdapter(mCatchupGridAdapter);
    }

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses the adapter set in setCatchUpChannels. Taps can only come after a list has been
		// shown, because the grid has no items before that.
		CatchUpChannel channel = mCatchupGridAdapter.getItem(position);
		launchAppOrPlayStore(channel.mPackage);
	}
}
