/*
 * Screen for choosing favorite channels. It shows a grid of all channels, filled once the EPG
 * controller delivers its channel list. Each tap flips that channel's favorite flag through the
 * controller and redraws the grid. Adding a favorite is tagged in Xiti, but removing one is not.
 * The up button closes the screen.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.view.MenuItem;
import com.alremex.android.xiti.XitiWrapper;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvTheme;
import fr.allano.milka.gbdd.interfaces.PDSRetrieveChannelsListener;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.ui.adapter.MosaicAdapter;

import java.util.ArrayList;

public class FavoriteChannelsActivity extends AbstractBuenoActivity implements AdapterView.OnItemClickListener {

    private MosaicAdapter mMosaicAdapter;
    private GridView mFavoriteChannelsGrid;

    private EPGController mEPGController;

    /**
     * Builds the explicit intent that callers use to open this screen.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, FavoriteChannelsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorite_channels);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mMosaicAdapter = new MosaicAdapter(this);

        mFavoriteChannelsGrid = (GridView) findViewById(R.id.grid_favorite_channels);
        mFavoriteChannelsGrid.setOnItemClickListener(this);
        // The adapter is attached while still empty and gets the channel list later from the
        // controller callback.
        mFavoriteChannelsGrid.setAdapter(mMosaicAdapter);

        BuenoApplicationManager bytelApplicationManager = BuenoApplicationManager.getInstance(this);
        mEPGController = bytelApplicationManager.getEPGController();

        mEPGController.retrievePds(new PDSRetrieveChannelsListener() {

            @Override
            public void onPDSRetrievedListener(ArrayList<TvTheme> themes, ArrayList<TvChannel> channel) {
                // Only the channel list is used; the themes passed with it are ignored.
                mMosaicAdapter.setTvChannelList(channel);
            }

            // On an EPG error nothing is done, so the grid keeps whatever it showed before.
            @Override
            public void onEPGError(int nErrorCode, String sMessage, int idError) {
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.actionbarsherlock.app.SherlockActivity#onOptionsItemSelected(com.actionbarsherlock.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation finishes this activity, and the event is still passed on to the
                // superclass.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View,
     * int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TvChannel tvChannel = (TvChannel) mMosaicAdapter.getItem(position);
        // The flag is read before the toggle, so the new value is its inverse and the Xiti tag
        // below fires only when a channel becomes a favorite. For example, a channel with the flag
        // false is set to true and tagged.
        boolean isFavorite = tvChannel.mIsFavorite;

        mEPGController.setFavoriteChannel(tvChannel, !isFavorite);

        // Makes the grid redraw so the tapped channel shows its new favorite state.
        mMosaicAdapter.notifyDataSetChanged();

        if(!isFavorite){
        	XitiWrapper.tagAction(this,
					getString(R.string.Xiti_Sub_Site_Id_Actions_Menu_filtre),
					getString(R.string.Xiti_Chapitre_Ajout_favoris));        	
        }
    }

}
