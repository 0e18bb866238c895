/*
 * Lists the podcasts of one group, identified by an int id passed through getIntent(Context, int,
 * String), and drives their playback through a media service in the same package. The list arrives
 * asynchronously in onPodcastsRetrieved. Until then, mPodcasts is null and button clicks do
 * nothing. Selecting, stepping or resuming sets mCurrentPodcast and sends URL, PLAY, PAUSE or SEEK
 * action intents to the service. PlayerInfo events that arrive in onInfoAvailableFromService
 * update the seek bar, the time labels and the play or pause button.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.squareup.otto.Subscribe;

import fr.allano.radioepg.RadioEpg;
import fr.allano.radioepg.listener.GetPodcastFromPodcastIdListener;
import fr.allano.radioepg.model.Podcast;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.radioplayer.PlayerInfo;
import fr.allano.tv.v2.android.ui.widget.CheckableRelativeLayout;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PodcastActivity extends AbstractBuenoListActivity implements
		GetPodcastFromPodcastIdListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private final static String PODCAST_GROUP_ID = "PODCAST_GROUP_ID";
	private final static String PODCAST_GROUP_NAME = "PODCAST_GROUP_NAME";

	private ListView mListView;

	private ImageButton mPrevious;
	private ImageButton mPlay;
	private ImageButton mPause;
	private ImageButton mNext;
	private SeekBar mProgress;
	private TextView mTimeRemaining;
	private TextView mTimePosition;

	/**
	 * Null until onPodcastsRetrieved, so both the adapter and onClick check for null before
	 * reading it.
	 */
	private ArrayList<Podcast> mPodcasts;

	/**
	 * Compared by reference in onListItemClick and in the adapter. Null means nothing has been
	 * played yet, and resumePodcast and the step methods then start from the first item.
	 */
	private Podcast mCurrentPodcast;
	/**
	 * Set from MediaDuration events. It serves as the seek bar maximum and is read as milliseconds
	 * by getTimeString.
	 */
	private int mCurrentPodcastDuration;

	private PodcastAdapter mPodcastAdapter;

	/**
	 * True while the user drags the seek bar, so that Time events do not move the thumb under the
	 * finger.
	 */
	private boolean mIsSeeking = false;

	private int mCurrentPosition = 0;

	public static Intent getIntent(Context context, int podcastId, String podcastName) {
		Intent intent = new Intent(context, PodcastActivity.class);
		intent.putExtra(PODCAST_GROUP_ID, podcastId);
		intent.putExtra(PODCAST_GROUP_NAME, podcastName);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_podcast);

		int podcastGroupId;
		String podcastGroupName;
		// A restored state takes precedence over the launch intent, and both default the id to -1.
		if (savedInstanceState != null) {
			podcastGroupId = savedInstanceState.getInt(PODCAST_GROUP_ID, -1);
			podcastGroupName = savedInstanceState.getString(PODCAST_GROUP_NAME);
		} else {
			podcastGroupId = getIntent().getIntExtra(PODCAST_GROUP_ID, -1);
			podcastGroupName = getIntent().getStringExtra(PODCAST_GROUP_NAME);
		}

		// -1 marks a missing id, so no views are bound and no request is made.
		if (podcastGroupId == -1) {
			finish();
		} else {
			mListView = getListView();

			mPrevious = (ImageButton) findViewById(R.id.podcast_previous);
			mPlay = (ImageButton) findViewById(R.id.podcast_play);
			mPause = (ImageButton) findViewById(R.id.podcast_pause);
			mNext = (ImageButton) findViewById(R.id.podcast_next);
			mProgress = (SeekBar) findViewById(R.id.podcast_progress);

			mTimeRemaining = (TextView) findViewById(R.id.podcast_time_remaining);
			mTimePosition = (TextView) findViewById(R.id.podcast_time_position);

			mPrevious.setOnClickListener(this);
			mPlay.setOnClickListener(this);
			mPause.setOnClickListener(this);
			mNext.setOnClickListener(this);
			mProgress.setOnSeekBarChangeListener(this);
			mProgress.setEnabled(false);

			ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(podcastGroupName);

			// Define list adapter
			mPodcastAdapter = new PodcastAdapter(this);
			setListAdapter(mPodcastAdapter);

			// Fill creating the list
			BuenoApplicationManager buenoApplicationManager = BuenoApplicationManager
					.getInstance(this);
			RadioEpg radioEpg = buenoApplicationManager
					.getRadioEpgController();
			// Asynchronous: the result comes back through onPodcastsRetrieved or onError on this
			// activity.
			radioEpg.getPodcastForPodcastId(podcastGroupId, this);
		}
	}

	/**
	 * Requires mCurrentPodcast to be set. It refreshes the list so the checked row follows the new
	 * podcast, resets the times to zero, and sends a URL intent carrying the address, title and
	 * image.
	 */
	private void startPodcast() {
		mPodcastAdapter.notifyDataSetChanged();

		mCurrentPosition = 0;

		mPlay.setVisibility(View.GONE);
		mPause.setVisibility(View.VISIBLE);
		mProgress.setProgress(0);
		mTimePosition.setText("00:00");
		mTimeRemaining.setText("00:00");

		mProgress.setEnabled(false);// wait for the media duration

		Intent serviceIntent = new Intent("fr.allano.tv.v2.android.action.URL");
		Uri uri = Uri.parse(mCurrentPodcast.getUrl());
		serviceIntent.setData(uri);
		serviceIntent.putExtra("extra_title", mCurrentPodcast.getDescription());
		serviceIntent.putExtra("pause_supported", true);
		// The image prefers the logo and falls back to the small logo. Either one is appended to
		// RadioMosaicFragment.sBaseUrl with each &amp; turned back into a plain ampersand.
		if(!TextUtils.isEmpty(mCurrentPodcast.getLogo())){
            serviceIntent.putExtra("extra_image_url",
            		RadioMosaicFragment.sBaseUrl
					+ mCurrentPodcast.getLogo().replace("&amp;", "&"));
        }else{
        	
            serviceIntent.putExtra("extra_image_url",
            		RadioMosaicFragment.sBaseUrl
					+ mCurrentPodcast.getSmallLogo().replace("&amp;", "&"));
        }
		// setPackage limits delivery of this implicit action intent to a service in this
		// application.
		startService(serviceIntent.setPackage(getPackageName()));
	}

	/**
	 * Formats milliseconds as m:ss below one hour and as h:mm:ss from one hour on, with hours
	 * wrapping at 24. For example, 125000 gives 2:05 and 3725000 gives 1:02:05.
	 */
	private static String getTimeString(long millis) {
		StringBuffer buf = new StringBuffer();

		int hours = (int) (millis / (1000 * 60 * 60) % 24);
		int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
		int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

		String format = millis < 1000 * 60 * 60 ? "%2$d:%1$02d" : "%3$d:%2$02d:%1$02d";
		Object[] tData = { seconds, minutes, hours };

		return buf.append(String.format(format, tData)).toString();
	}

	/**
	 * With nothing selected yet, playback starts from the first podcast. Otherwise the service is
	 * told to resume.
	 */
	private void resumePodcast() {
		mPlay.setVisibility(View.GONE);
		mPause.setVisibility(View.VISIBLE);

		if (mCurrentPodcast == null) {
			mCurrentPodcast = mPodcasts.get(0);
			startPodcast();
		}else{
			startService(new Intent("fr.allano.tv.v2.android.action.PLAY").setPackage(getPackageName()));
		}
	}

	private void pausePodcast() {
		mPlay.setVisibility(View.VISIBLE);
		mPause.setVisibility(View.GONE);
		startService(new Intent("fr.allano.tv.v2.android.action.PAUSE").setPackage(getPackageName()));
	}

	private void stopPodcast() {
		mPlay.setVisibility(View.VISIBLE);
		mPause.setVisibility(View.GONE);
		
		startService(new Intent("fr.allano.tv.v2.android.action.STOP2").setPackage(getPackageName()));
	}

	/**
	 * Steps back one item and wraps from the first to the last, so with five podcasts, index 0
	 * becomes 4. With nothing selected, index 0 is played.
	 */
	private void previousPodcast() {
		int newIndex = 0;
		if (mCurrentPodcast != null) {
			int currentPodcastIndex = mPodcasts.indexOf(mCurrentPodcast);
			if (currentPodcastIndex == 0) {
				newIndex = mPodcasts.size() - 1;
			} else {
				newIndex = currentPodcastIndex - 1;
			}
		}

		mCurrentPodcast = mPodcasts.get(newIndex);

		// Fix listview to scroll to the next position
		scrollToPosition(newIndex);

		startPodcast();
	}

	/**
	 * Steps forward one item and wraps from the last to the first, so with five podcasts, index 4
	 * becomes 0. With nothing selected, index 0 is played.
	 */
	private void nextPodcast() {
		int newIndex = 0;
		if (mCurrentPodcast != null) {
			int currentPodcastIndex = mPodcasts.indexOf(mCurrentPodcast);
			if (currentPodcastIndex == mPodcasts.size() - 1) {
				newIndex = 0;
			} else {
				newIndex = currentPodcastIndex + 1;
			}
		}

		mCurrentPodcast = mPodcasts.get(newIndex);

		// Fix listview to scroll to the next position
		scrollToPosition(newIndex);

		startPodcast();
	}

	/**
	 * Before Ice Cream Sandwich, a posted setSelection jumps to the row. From that version on, the
	 * list scrolls smoothly.
	 */
	private void scrollToPosition(final int position) {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mListView.post(new Runnable() {

				@Override
				public void run() {
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						mListView.setSelection(position);
					}
				}
			});
		} else {
			mListView.smoothScrollToPosition(position);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(PODCAST_GROUP_ID, getIntent().getIntExtra(PODCAST_GROUP_ID, -1));
		outState.putString(PODCAST_GROUP_NAME, getIntent().getStringExtra(PODCAST_GROUP_NAME));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// getItem returns the stored object itself, so the reference check below detects a
		// repeated tap on the playing row.
		Podcast podcast = (Podcast) mPodcastAdapter.getItem(position);
		
		//Second click on the same podcast, do nothing.
		if (mCurrentPodcast != podcast){
			mCurrentPodcast = podcast;
			
			startPodcast();
		}
	}

	@Override
	public void onError(int errorCode, String msg) {

	}

	@Override
	public void onPodcastsRetrieved(ArrayList<Podcast> oPodcasts) {
		mPodcasts = oPodcasts;
		mPodcastAdapter.notifyDataSetChanged();
		mPrevious.setEnabled(true);
		mNext.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored until a non-empty list has arrived, which keeps the get(0) and size()
		// - 1 in the step methods in range.
		if (mPodcasts != null && !mPodcasts.isEmpty()) {
			if (mPrevious == v) {
				previousPodcast();
			} else if (mPlay == v) {
				resumePodcast();
			} else if (mPause == v) {
				pausePodcast();
			} else if (mNext == v) {
				nextPodcast();
			}
		}
	}

	/**
	 * Reads mPodcasts and mCurrentPodcast from the activity on every call, so notifyDataSetChanged
	 * is enough after either one changes.
	 */
	private class PodcastAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		private PodcastAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mPodcasts == null ? 0 : mPodcasts.size();
		}

		@Override
		public Object getItem(int position) {
			return mPodcasts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			Podcast podcast = (Podcast) getItem(position);

			PodcastViewHolder podcastViewHolder;
			// Recycled rows reuse the PodcastViewHolder stored as the view tag. The root cast
			// requires the root of list_item_podcast to be a CheckableRelativeLayout.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_item_podcast, null);
				podcastViewHolder = new PodcastViewHolder();
				podcastViewHolder.root = (CheckableRelativeLayout) convertView;
				podcastViewHolder.name = (TextView) convertView
						.findViewById(R.id.podcast_name);
				podcastViewHolder.date = (TextView) convertView
						.findViewById(R.id.podcast_date);
				podcastViewHolder.playing = (ImageView) convertView
						.findViewById(R.id.podcast_playing);
				convertView.setTag(podcastViewHolder);
			} else {
				podcastViewHolder = (PodcastViewHolder) convertView.getTag();
			}

			podcastViewHolder.name.setText(podcast.getDescription());
			podcastViewHolder.date.setText(podcast.getDate());
			// Both branches set the checked state and the icon, so a recycled row never keeps the
			// highlight of the playing podcast.
			if (mCurrentPodcast == podcast) {
				podcastViewHolder.root.setChecked(true);
				podcastViewHolder.playing.setVisibility(View.VISIBLE);
			} else {
				podcastViewHolder.root.setChecked(false);
				podcastViewHolder.playing.setVisibility(View.GONE);
			}

			return convertView;
		}

		private class PodcastViewHolder {
			public CheckableRelativeLayout root;
			public TextView name;
			public TextView date;
			public ImageView playing;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		mIsSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		//SeekEnd
		mCurrentPosition = seekBar.getProgress();
		Intent i = new Intent("fr.allano.tv.v2.android.action.SEEK");
		i.putExtra("seek_value", mCurrentPosition);
		startService(i.setPackage(getPackageName()));
		resumePodcast();
		
		mIsSeeking = false;
	}
	
	/**
	 * Listen from media player
	 */
	@Subscribe
	public void onInfoAvailableFromService(final PlayerInfo oPlayerInfo){
		// View changes are mostly posted with runOnUiThread. Fields read inside a Runnable hold
		// their values from when it runs, not from when the event arrived.
		Log.v("BMA", "info received: " + oPlayerInfo.getDebugStr());
		switch (oPlayerInfo.getType()) {
		// The seek bar is enabled and given its maximum only once the service reports the length.
		case MediaDuration: {
			mCurrentPodcastDuration = oPlayerInfo.getDuration();
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mProgress.setEnabled(true);
					mProgress.setMax(mCurrentPodcastDuration);
				}
			});
		}
			break;
		// The position is stored even during a drag, but the thumb moves only when the user is not
		// seeking. With duration 180000 and position 65000, the labels read 1:05 and -1:55.
		case Time: {
			mCurrentPosition = oPlayerInfo.getTime();
			if (! mIsSeeking){
				mProgress.setProgress(mCurrentPosition);
			}
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					final String timePosition = PodcastActivity.getTimeString(mCurrentPosition);
					mTimePosition.setText(timePosition);
					
					long remainingTime = mCurrentPodcastDuration - mCurrentPosition;
					mTimeRemaining.setText("-" + PodcastActivity.getTimeString(remainingTime));
				}
			});
		}
			break;
		// Shows pause while the service reports playing and play otherwise, whatever the buttons
		// last requested.
		case PlayerState:
		{
			if (oPlayerInfo.getIsPlaying()){
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mPlay.setVisibility(View.GONE);
						mPause.setVisibility(View.VISIBLE);
					}
				});
			}else{
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mPlay.setVisibility(View.VISIBLE);
						mPause.setVisibility(View.GONE);
					}
				});
				
			}
		}
			break;
		// The position label shows the full duration and the remaining label shows 0:00. No next
		// podcast is started.
		case EndOfContent:{
						runOnUiThread(new Runnable() {

								@Override
								public void run() {
									mPlay.setVisibility(View.VISIBLE);
									mPause.setVisibility(View.GONE);
									final String timePosition = PodcastActivity.getTimeString(mCurrentPodcastDuration);
									mTimePosition.setText(timePosition);
									mTimeRemaining.setText("0:00");
								}
							});
		}
			break;
		default:
			break;
		}		
	}
}
