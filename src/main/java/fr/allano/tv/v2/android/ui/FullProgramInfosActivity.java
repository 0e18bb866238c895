/*
 * Shows one TV program's full details by hosting a FullProgramInfosFragment. The static launcher
 * puts the program's id, database id and channel key into the intent extras. onCreate reads them
 * back and copies them, under the same keys, into the fragment's arguments before placing the
 * fragment in the frame. Activity results are offered to the Twitter manager first.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.solvanor.component.NFTwitter.NFTwitterManager;

public class FullProgramInfosActivity extends AbstractBuenoFragmentActivity {

    /**
     * These key strings are used both for the intent extras and for the fragment arguments.
     */
    private static final String PARAM_CURRENT_PROGRAM_ID = "mCurrentProgramId";
    private static final String PARAM_CURRENT_PROGRAM_DB_ID = "mCurrentProgramDbId";
    private static final String PARAM_TV_CHANNEL_KEY = "mTvChannelKey";

    private FullProgramInfosFragment mFullProgramInfosFg;
	
	
    private String mCurrentProgramId;
    private long mCurrentProgramDbId;
    private long mTvChannelKey;

    public static void launchFullProgramInfosActivity(Context context, TvProgram program, long tvChannelKey) {
        Intent intent = new Intent(context, FullProgramInfosActivity.class);

        intent.putExtra(PARAM_CURRENT_PROGRAM_ID, program.mProgramId);
        intent.putExtra(PARAM_CURRENT_PROGRAM_DB_ID, program.mDbId);
        intent.putExtra(PARAM_TV_CHANNEL_KEY, tvChannelKey);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullprogram_info);

        Intent intent = getIntent();
        mCurrentProgramId = intent.getStringExtra(PARAM_CURRENT_PROGRAM_ID);
        // A missing long extra falls back to 0, and a missing id extra gives null.
        mCurrentProgramDbId = intent.getLongExtra(PARAM_CURRENT_PROGRAM_DB_ID, 0);
        mTvChannelKey = intent.getLongExtra(PARAM_TV_CHANNEL_KEY, 0);

        mFullProgramInfosFg = new FullProgramInfosFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_CURRENT_PROGRAM_ID, mCurrentProgramId);
        bundle.putLong(PARAM_CURRENT_PROGRAM_DB_ID, mCurrentProgramDbId);
        bundle.putLong(PARAM_TV_CHANNEL_KEY, mTvChannelKey);
        mFullProgramInfosFg.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        
        // Replace runs on every onCreate, including after a configuration change. Any fragment
        // restored into the frame is swapped for a new one built from the intent.
        ft.replace(R.id.records_frame, mFullProgramInfosFg);
        ft.commit();
    }
	
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		NFTwitterManager twitterManager = BuenoApplicationManager.getInstance(this).getTwitterManager();
		// Results the Twitter manager does not catch go to the base class, which offers them to
		// the authentication managers and then to the Facebook manager.
		if (!twitterManager.catchOnActivityResult(this, requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
