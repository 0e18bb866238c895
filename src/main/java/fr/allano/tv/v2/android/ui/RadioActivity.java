/*
 * Shows one radio station: a live section with the current on-air program, a list of the station's
 * podcast groups, and play, stop and volume controls. The station id comes from the launching
 * intent or from saved state. launchService asks the RadioEpg controller for the radio, its
 * podcasts and its on-air data, and the listener callbacks fill fields that RadioAdapter reads
 * when the list is redrawn. Playback is driven by action intents sent to a service in this
 * package, and PlayerInfo events received from the Otto bus toggle the play and stop buttons. The
 * volume slider and the music stream volume are kept in step both ways, while on-air data is
 * refetched every minute in the foreground.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import fr.allano.radioepg.db.objects.PodcastGroup;
import fr.allano.radioepg.db.objects.Radio;
import fr.allano.radioepg.listener.GetOnAirListener;
import fr.allano.radioepg.listener.GetPodcastListener;
import fr.allano.radioepg.listener.GetRadioListener;
import fr.allano.radioepg.model.OnAir;
import fr.allano.radioepg.model.OnAirs;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.radioplayer.PlayerInfo;
import fr.solvanor.component.VanGogh.VanGogh;

import java.util.ArrayList;

public class RadioActivity extends AbstractBuenoListActivity implements GetRadioListener, GetPodcastListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Key used both for the intent extra and for the saved instance state entry that hold the
	 * radio id.
	 */
	private static final String RADIO_ID = "PODCAST_GROUP_ID";
	/**
	 * Delay in milliseconds between on-air refreshes, as passed to Handler.postDelayed.
	 */
	private static final int REFRESH_DELAY = 60000;

	private ActionBar mActionBar;
	private RadioAdapter mRadioAdapter;

	/**
	 * Created while the activity is constructed on the main thread, so runnables posted here run
	 * on the UI thread.
	 */
	private Handler mHandler = new Handler();

	private int mRadioId;
	private Runnable mRefreshRunnable;
	/**
	 * Shared by the initial fetch and every periodic refresh; its callbacks replace mOnAirs and
	 * redraw the list.
	 */
	GetOnAirListener mGetOnAirListener;

	private Radio mRadio;
	private OnAirs mOnAirs;
	private ArrayList<PodcastGroup> mPodcasts;

	private ImageButton mPlay;
	private ImageButton mStop;
	private SeekBar mVolume;

	private boolean mFromBackground = true;

	private AudioManager mAudioManager;
	/**
	 * Maximum music stream index, used to convert between stream volume and the 0 to 100 scale the
	 * code uses for slider progress.
	 */
	private int mMaxVolumeStreamMusic;

	private SettingsContentObserver mSettingsContentObserver;

	private RadioEpg mRadioEpg;

	/**
	 * Set when a podcast is opened, so the next onResume refetches all data instead of only
	 * restarting the refresh loop.
	 */
	private boolean mFromPodcast = false;

	/**
	 * Builds the intent that opens this screen for a radio id; onCreate finishes at once if the
	 * extra is absent.
	 */
	public static Intent getIntent(Context context, int radioId) {
		Intent intent = new Intent(context, RadioActivity.class);
		intent.putExtra(RADIO_ID, radioId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_radio);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mGetOnAirListener = new GetOnAirListener() {

			@Override
			public void onOnAirRetrieved(OnAirs pOnAirs) {
				mOnAirs = pOnAirs;
				mRadioAdapter.notifyDataSetChanged();

			}

			@Override
			public void onError(int pErrorType, String pMessage) {
				// On failure the on-air row shows a single program carrying an error message,
				// because mPrograms is then not empty.
				mOnAirs = new OnAirs();
				OnAir lOnAir = new OnAir();
				lOnAir.mDescription = "Une erreur est survenue";
				mOnAirs.mPrograms.add(lOnAir);
				mRadioAdapter.notifyDataSetChanged();
			}

		};

		// Saved state wins over the intent, so a recreated activity keeps the id it saved; -1
		// marks a missing id.
		if (savedInstanceState != null) {
			mRadioId = savedInstanceState.getInt(RADIO_ID, -1);
		}
		else {
			mRadioId = getIntent().getIntExtra(RADIO_ID, -1);
		}

		// With no id the activity finishes, and none of the views, the adapter, the audio manager
		// or the observer below are set up.
		if (mRadioId == -1) {
			finish();
		}
		else {

			// UI
			mPlay = (ImageButton) findViewById(R.id.radio_play);
			mStop = (ImageButton) findViewById(R.id.radio_stop);
			mVolume = (SeekBar) findViewById(R.id.radio_volume);

			mPlay.setOnClickListener(this);
			mStop.setOnClickListener(this);
			mVolume.setOnSeekBarChangeListener(this);

			mActionBar = getSupportActionBar();
			mActionBar.setDisplayHomeAsUpEnabled(true);

			mRadioAdapter = new RadioAdapter(this);
			setListAdapter(mRadioAdapter);

			mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Must come after mAudioManager is assigned, since the observer's constructor reads
			// the current music volume from it.
			mSettingsContentObserver = new SettingsContentObserver(this, new Handler());

			// Registered on the application context with descendant notifications on; onDestroy
			// unregisters it.
			this.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver);

			int currentVolumeStreamMusic = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			mMaxVolumeStreamMusic = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			// Converts stream volume to slider progress: with a maximum of 15 and a current volume
			// of 9, 900 / 15 gives 60.
			mVolume.setProgress((currentVolumeStreamMusic * 100) / mMaxVolumeStreamMusic);

			// data - OnRadioRetrieved => radio
			launchService();

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt(RADIO_ID, mRadioId);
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

	/**
	 * Sets mRadio, which startRadio later reads for the stream URL, name and logos, so playback
	 * relies on this callback having arrived.
	 */
	@Override
	public void onRadioRetrieved(Radio pRadio) {
		mRadio = pRadio;
		mActionBar.setTitle(mRadio.getName());
	}


	/**
	 * Headset hook and play/pause keys toggle playback through the service and are reported as
	 * handled; every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_HEADSETHOOK:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			startService(new Intent("fr.allano.tv.v2.android.action.TOGGLE_PLAYBACK").setPackage(getPackageName()));
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}

		return handled;
	}


	/**
	 * Swaps the buttons at once, before the service reports its state. It then sends the URL
	 * action with the unicast stream as data, the station name as title and the logo, falling back
	 * to the small logo when the logo is null or empty.
	 */
	private void startRadio() {
		mPlay.setVisibility(View.GONE);
		mStop.setVisibility(View.VISIBLE);

		Intent i = new Intent("fr.allano.tv.v2.android.action.URL");

		Uri uri = Uri.parse(mRadio.getUnicast());

		i.setData(uri);
		i.putExtra("extra_title", mRadio.getName());

		if (!TextUtils.isEmpty(mRadio.getLogo()))
			i.putExtra("extra_image_url", mRadio.getLogo());
		else
			i.putExtra("extra_image_url", mRadio.getSmallLogo());

		startService(i.setPackage(getPackageName()));

	}

	/**
	 * Called by the Otto bus, and only PlayerState events are acted on. The button changes are
	 * wrapped in runOnUiThread so they happen on the main thread, whatever thread posted the
	 * event.
	 */
	@Subscribe
	public void onInfoAvailableFromService(final PlayerInfo oPlayerInfo) {
		
		Log.v("BMA", "info received: " + oPlayerInfo.getDebugStr());
		
		switch (oPlayerInfo.getType()) {
		case PlayerState:
			if (oPlayerInfo.getIsPlaying()) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mPlay.setVisibility(View.GONE);
						mStop.setVisibility(View.VISIBLE);
					}
				});
			}
			else {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mPlay.setVisibility(View.VISIBLE);
						mStop.setVisibility(View.GONE);
					}
				});
			}

			break;
		}
	}


	/**
	 * Shows the play button immediately and sends the STOP2 action to the player service in this
	 * package.
	 */
	private void stopRadio() {
		mPlay.setVisibility(View.VISIBLE);
		mStop.setVisibility(View.GONE);

		startService(new Intent("fr.allano.tv.v2.android.action.STOP2").setPackage(getPackageName()));

	}

	/**
	 * Handles both directions of volume sync. switching converts a stream volume into slider
	 * progress and moves the slider, while touch converts slider progress into a stream volume and
	 * applies it; with a maximum of 15, progress 60 becomes 15 * 60 / 100 = 9. Moving the slider
	 * from code calls onProgressChanged with fromUser false, so both flags are false and nothing
	 * happens, which keeps the two paths from feeding each other.
	 */
	private void setVolume(int progress, boolean switching, boolean touch) {

		if (switching) {
			progress = (progress * 100) / mMaxVolumeStreamMusic;
			mVolume.setProgress(progress);
		}

		if (touch) {
			progress = (mMaxVolumeStreamMusic * progress) / 100;
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_ALLOW_RINGER_MODES);
		}


	}

	/**
	 * Uses a fixed row layout: position 0 is the "EN DIRECT" header, 1 the on-air row, 2 the
	 * "PODCAST" header, and from 3 on the podcast groups at index position - 3, so position 4 maps
	 * to the second podcast.
	 */
	private class RadioAdapter extends BaseAdapter {
		private static final int TYPE_COUNT = 3;
		private static final int TYPE_HEADER = 0;
		private static final int TYPE_ON_AIR = 1;
		private static final int TYPE_PODCAST = 2;

		private LayoutInflater mInflater;

		private RadioAdapter(Context pContext) {
			mInflater = LayoutInflater.from(pContext);
		}

		/**
		 * Until podcasts arrive the count is 2, so only the first header and the on-air row show;
		 * with 5 podcasts it is 8.
		 */
		@Override
		public int getCount() {
			// two headers and the on-air row, then the podcasts
			return (mPodcasts == null ? 2 : mPodcasts.size() + 3);
		}

		@Override
		public Object getItem(int position) {
			return position == 0 ? "EN DIRECT" : (position == 1 ? mOnAirs : (position == 2 ? "PODCAST" : mPodcasts.get(position - 3)));
		}

		/**
		 * Podcast rows report their group id, while headers and the on-air row report 0.
		 */
		@Override
		public long getItemId(int position) {
			if (position > 2) {
				return ((PodcastGroup) getItem(position)).getId();
			}
			return 0;
		}

		/**
		 * Only podcast rows are clickable; headers and the on-air row are disabled.
		 */
		@Override
		public boolean isEnabled(int position) {
			return (position > 2);
		}

		/**
		 * Uses the view holder pattern, and a recycled convertView matches the row type because
		 * getItemViewType and getViewTypeCount keep the three layouts apart.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View myView = null;

			int myType = getItemViewType(position);

			switch (myType) {
			case TYPE_HEADER:
				String myName = (String) getItem(position);

				HeaderViewHolder headerViewHolder;

				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.list_item_radio_header, null);

					headerViewHolder = new HeaderViewHolder();
					headerViewHolder.name = (TextView) convertView.findViewById(R.id.radio_list_header);

					convertView.setTag(headerViewHolder);
				}
				else {
					headerViewHolder = (HeaderViewHolder) convertView.getTag();
				}

				headerViewHolder.name.setText(myName);

				myView = convertView;

				break;
			case TYPE_ON_AIR:
				OnAirViewHolder onAirViewHolder;

				if (convertView == null) {

					convertView = mInflater.inflate(R.layout.list_item_radio_on_air, null);

					onAirViewHolder = new OnAirViewHolder();
					onAirViewHolder.description = (TextView) convertView.findViewById(R.id.radio_on_air_description);
					onAirViewHolder.author = (TextView) convertView.findViewById(R.id.radio_on_air_author);
					onAirViewHolder.logo = (ImageView) convertView.findViewById(R.id.radio_on_air_logo);

					convertView.setTag(onAirViewHolder);
				}
				else {
					onAirViewHolder = (OnAirViewHolder) convertView.getTag();
				}

				OnAirs myOnAirs = (OnAirs) getItem(position);

				// mOnAirs is null until the first on-air callback, and in that case the row is
				// returned without its texts being set.
				if (myOnAirs != null) {
					if (myOnAirs.mPrograms.size() == 0) {
						onAirViewHolder.description.setText(R.string.radio_on_air_not_available);
						onAirViewHolder.author.setText("");
						
					} else {
						OnAir myOnAir = myOnAirs.getCurrentOnAirProgram();

						onAirViewHolder.description.setText(myOnAir.mDescription);
						onAirViewHolder.author.setText(myOnAir.mAuthor);
						
						
						// The current program's cover image is loaded into the row's logo view
						// through VanGogh.
						VanGogh.with(RadioActivity.this).load(myOnAir.mCoverUrl).into(onAirViewHolder.logo);
						
					}
				}

				myView = convertView;

				break;

			case TYPE_PODCAST:
				PodcastGroup myPodcastGroup = (PodcastGroup) getItem(position);

				PodcastViewHolder podcastHolder;

				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.list_item_radio_podcast, null);

					podcastHolder = new PodcastViewHolder();
					podcastHolder.name = (TextView) convertView.findViewById(R.id.radio_podcast_name);

					convertView.setTag(podcastHolder);
				}
				else {
					podcastHolder = (PodcastViewHolder) convertView.getTag();
				}

				podcastHolder.name.setText(myPodcastGroup.getName());


				myView = convertView;

				break;

			}

			return myView;
		}

		@Override
		public int getItemViewType(int position) {
			// Positions 0 and 2 are headers, 1 is the on-air row, and all other positions are
			// podcasts.
			return (position == 0 || position == 2 ? TYPE_HEADER : (position == 1 ? TYPE_ON_AIR : TYPE_PODCAST));
		}

		@Override
		public int getViewTypeCount() {
			return TYPE_COUNT;
		}



		private class HeaderViewHolder {
			public TextView name;
		}

		private class OnAirViewHolder {
			public TextView description;
			public TextView author;
			public ImageView logo;
		}

		private class PodcastViewHolder {
			public TextView name;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops the periodic on-air refresh while the activity is not in the foreground.
		mHandler.removeCallbacks(mRefreshRunnable);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The observer is null when onCreate finished early for a missing id.
		if (mSettingsContentObserver != null) {
			this.getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
		}
	}



	@Override
	protected void onResume() {
		super.onResume();

		// Sends the ISPLAYING action to the player service each time the screen comes back to the
		// foreground.
		startService(new Intent("fr.allano.tv.v2.android.action.ISPLAYING").setPackage(getPackageName()));
		
		// After returning from a podcast screen everything is fetched again and a new refresh
		// runnable replaces the old one. Otherwise the existing loop restarts, and removing it
		// first keeps a single refresh pending.
		if (mFromPodcast) {
			mFromPodcast = false;
			launchService();
		}
		else if (mRefreshRunnable != null) {
			mHandler.removeCallbacks(mRefreshRunnable);
			mHandler.postDelayed(mRefreshRunnable, REFRESH_DELAY);
		}


	}

	/**
	 * Fetches the radio, its podcast groups and the current on-air data through the RadioEpg
	 * controller. The results arrive in onRadioRetrieved, onPodcastsRetrieved and
	 * mGetOnAirListener.
	 */
	private void launchService() {
		BuenoApplicationManager myBuenoApplicationManager = BuenoApplicationManager.getInstance(RadioActivity.this);
		mRadioEpg = myBuenoApplicationManager.getRadioEpgController();
		mRadioEpg.getRadio(0, mRadioId, RadioActivity.this);
		mRadioEpg.getPodcastForRadio(mRadioId, RadioActivity.this);
		mRadioEpg.getOnAir(mRadioId, mGetOnAirListener);

		mRefreshRunnable = new Runnable() {

			// Refresh the on-air data, then schedule the next execution time for this runnable.
			@Override
			public void run() {


				mRadioEpg.getOnAir(mRadioId, mGetOnAirListener);

				// Removing before posting keeps at most one pending copy of this runnable in the
				// handler queue.
				mHandler.removeCallbacks(this);
				mHandler.postDelayed(this, REFRESH_DELAY);
			}
		};

		// The first refresh comes one minute after the initial fetch. onPause cancels the loop,
		// and onResume restarts it.
		mHandler.postDelayed(mRefreshRunnable, REFRESH_DELAY);
	}

	/**
	 * Radio and podcast fetch errors close the screen.
	 */
	@Override
	public void onError(int pErrorNumber, String pErrorMessage) {
		finish();
	}

	/**
	 * Replacing the list and notifying raises getCount from 2 to size + 3, which adds the second
	 * header and the podcast rows.
	 */
	@Override
	public void onPodcastsRetrieved(ArrayList<PodcastGroup> pPodcasts) {
		mPodcasts = pPodcasts;
		mRadioAdapter.notifyDataSetChanged();
	}

	/**
	 * Stops live playback before opening the podcast screen and sets mFromPodcast so onResume
	 * reloads data on return. The podcast id is narrowed to int for PodcastActivity.getIntent.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (position >= 2) {

			stopRadio();

			mFromBackground = false;

			mFromPodcast = true;
			PodcastGroup myPodcast = (PodcastGroup) mRadioAdapter.getItem(position);
			Intent myIntent = PodcastActivity.getIntent(this, (int) myPodcast.getId(), myPodcast.getName());
			startActivity(myIntent);
		}
	}

	@Override
	public void onClick(View view) {
		if (mPlay == view) {
			startRadio();
		}
		else
			if (mStop == view) {
				stopRadio();
			}
	}

	/**
	 * Watches system settings and moves the slider when the music stream volume differs from the
	 * last value seen, so volume changes made outside the slider show up in it.
	 */
	public class SettingsContentObserver extends ContentObserver {
		int previousVolume;
		Context context;

		public SettingsContentObserver(Context c, Handler handler) {
			super(handler);
			context = c;

			// Seeded with the volume at construction, so the first notification reacts only to a
			// real change.
			previousVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}

		@Override
		public boolean deliverSelfNotifications() {
			return super.deliverSelfNotifications();
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);

			// Other settings changes also trigger onChange; comparing with previousVolume filters
			// them out.
			int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

			int delta = previousVolume - currentVolume;

			if (delta != 0) {
				previousVolume = currentVolume;

				setVolume(previousVolume, true, false);

			}
		}
	}

	/**
	 * Passes fromUser as touch, so only user drags change the stream volume.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		setVolume(progress, false, fromUser);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
