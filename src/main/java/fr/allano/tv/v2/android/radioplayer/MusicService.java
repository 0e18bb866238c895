package fr.allano.tv.v2.android.radioplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nexstreaming.nexplayerengine.NexPlayer;

import fr.allano.player.NexPlayerManagerV2;
import fr.allano.player.PlayerEventInterface;
import fr.allano.wanbox.bus.BusProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Plays one stream at a time through NexPlayerManagerV2, driven by startService intents. It
 * mirrors the state to the remote control client and posts PlayerInfo events on the bus.
 */
public class MusicService extends Service implements MusicFocusable, PlayerEventInterface
{
    static final String TAG = MusicService.class.getSimpleName();

    ComponentName mMediaButtonReceiverComponent;
    AudioFocusHelper mAudioFocusHelper = null;
    /**
     * Set only by ACTION_QUIT; onDestroy reads it to decide whether to post a Ready event.
     */
    private boolean mSendEvent = false;
    
    enum State {
        Stopped, // media player is stopped and not prepared to play
        Preparing, // media player is preparing...
        Playing, // playback active (media player ready!).
        Paused // playback paused (media player ready!)
    };
    
    enum PauseReason {
        UserRequest, // paused by user request
        FocusLoss, // paused because of audio focus loss
    };
    
    // do we have audio focus?
    enum AudioFocus {
        NoFocusNoDuck,    // we don't have audio focus, and can't duck
        NoFocusCanDuck,   // we don't have focus, but can play at a low volume ("ducking")
        Focused           // we have full audio focus
    }
    
    public final static String EXTRA_PAUSE_SUPPORTED = "pause_supported";
    public final static String EXTRA_SEEK_VALUE = "seek_value";
    public final static String EXTRA_TITLE = "extra_title";
    public final static String EXTRA_IMAGE_URL = "extra_image_url";
    
    private NexPlayerManagerV2 mNexPlayer;
    

    /**
     * Creates the player lazily. relaxResources(true) nulls it, so the next playNextSong builds a
     * fresh one.
     */
    void createMediaPlayerIfNeeded() {
        if (mNexPlayer == null) {
            mNexPlayer = new NexPlayerManagerV2(this, null);
            mNexPlayer.setEventListener(this);
        }
    }
    
    
    public static final float DUCK_VOLUME = 0.1f;
    
    // These are the Intent actions that this service handles.
    public static final String ACTION_PLAY = "fr.allano.tv.v2.android.action.PLAY";
    public static final String ACTION_PAUSE = "fr.allano.tv.v2.android.action.PAUSE";
    public static final String ACTION_STOP2 = "fr.allano.tv.v2.android.action.STOP2";
    public static final String ACTION_SKIP = "fr.allano.tv.v2.android.action.SKIP";
    public static final String ACTION_REWIND = "fr.allano.tv.v2.android.action.REWIND";
    public static final String ACTION_TOGGLE_PLAYBACK = "fr.allano.tv.v2.android.action.TOGGLE_PLAYBACK";
    public static final String ACTION_URL = "fr.allano.tv.v2.android.action.URL";
    public static final String ACTION_SEEK = "fr.allano.tv.v2.android.action.SEEK";
    public static final String ACTION_ISPLAYING = "fr.allano.tv.v2.android.action.ISPLAYING";
    
    // force playback quit (stop remote-control-client, stop service, reset state)
    public static final String ACTION_QUIT = "fr.allano.tv.v2.android.action.QUIT";
    
    private Handler mDelayedChannelChange = new Handler();


    // indicates the state our service:
    State mState = State.Stopped;

    PauseReason mPauseReason = PauseReason.UserRequest;  // why did we pause? (only relevant if mState == Paused)
    AudioFocus mAudioFocus = AudioFocus.NoFocusNoDuck; // do we have audio focus?

    AudioManager mAudioManager;
    NotificationManager mNotificationManager;
    
    String mSongTitle = "";
    boolean mIsStreaming = false;
    
    final int NOTIFICATION_ID = 1;
    Notification mNotification = null;
    
    WifiManager.WifiLock mWifiLock;
    RemoteControlClientCompat mRemoteControlClientCompat;


    @Override
    public void onCreate() {
        Log.i(TAG, "debug: Creating service");

        // Create the Wifi lock (this does not acquire the lock, this just creates it)
        mWifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE))
            .createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // The focus API exists from API level 8. Below that the helper stays null, so
        // tryToGetAudioFocus and giveUpAudioFocus do nothing and the service acts as always
        // focused.
        if(Build.VERSION.SDK_INT>=8) {
            mAudioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
        }
        else {
            mAudioFocus = AudioFocus.Focused; // no focus feature, so assume we always have focus
        }
        
        
        mMediaButtonReceiverComponent = new ComponentName(this, MusicIntentReceiver.class); 
        // Paired with unregister in onDestroy.
        BusProvider.getInstance().register(this);
    }
    


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        // Unknown actions do nothing and only return START_NOT_STICKY.
        if (action.equals(ACTION_TOGGLE_PLAYBACK)) processTogglePlaybackRequest();
        else if (action.equals(ACTION_PLAY)) processPlayRequest(true);
        else if (action.equals(ACTION_PAUSE)) processPauseRequest();
        else if (action.equals(ACTION_SKIP)) processSkipRequest();
        else if (action.equals(ACTION_STOP2)) processStopRequest();
        else if (action.equals(ACTION_QUIT)) processQuitRequest();
        else if (action.equals(ACTION_REWIND)) processRewindRequest();
        else if (action.equals(ACTION_URL)) processAddRequest(intent);
        else if (action.equals(ACTION_SEEK)) processSeekRequest(intent);
        else if (action.equals(ACTION_ISPLAYING)) processIsPlaying(intent);

        return START_NOT_STICKY; // Means we started the service, but don't want it to
        // restart in case it's killed.
    }


    private void processIsPlaying(Intent intent) {
        // Only Playing counts; Preparing and Paused report false.
        if (mState == State.Playing) BusProvider.getInstance().post(PlayerInfo.createPlayerInfoWithPlayState(true));
        else BusProvider.getInstance().post(PlayerInfo.createPlayerInfoWithPlayState(false));
    }


    void processTogglePlaybackRequest() {
        // Preparing falls into the pause branch.
        if (mState == State.Paused || mState == State.Stopped) {
            processPlayRequest(true);
        }
        else {
            processPauseRequest();
        }
    }

    /**
     * session picks resumePlayer over startPlayer if playback restarts. The bus is told "playing"
     * before focus is requested, whatever the state.
     */
    void processPlayRequest(boolean session) {
    	BusProvider.getInstance().post(PlayerInfo.createPlayerInfoWithPlayState(true));
        tryToGetAudioFocus();
        // Only Paused resumes here; a Stopped service needs ACTION_URL to load a stream.
        if (mState == State.Paused) {
            // If we're paused, just continue playback.
            mState = State.Playing;
            configAndStartMediaPlayer(session);
        }

        // Tell any remote controls that our playback state is 'playing'.
        if (mRemoteControlClientCompat != null) {
            mRemoteControlClientCompat
            .setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        }
    }

    /**
     * Keeps the player and audio focus so play can resume. The remote client is marked paused even
     * if nothing was playing.
     */
    void processPauseRequest() {
    	BusProvider.getInstance().post(PlayerInfo.createPlayerInfoWithPlayState(false));
        if (mState == State.Playing) {
            // Pause media player and cancel the 'foreground service' state.
            mState = State.Paused;
            mNexPlayer.pausePlayer();
            relaxResources(false); // while paused, we always retain the MediaPlayer
            // do not give up audio focus
        }

        // Tell any remote controls that our playback state is 'paused'.
        if (mRemoteControlClientCompat != null) {
            mRemoteControlClientCompat
            .setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        }
    }

    void processRewindRequest() {
    }

    /**
     * Only refreshes audio focus; there is no playlist to advance.
     */
    void processSkipRequest() {
        if (mState == State.Playing || mState == State.Paused) {
            tryToGetAudioFocus();
        }
    }
    
    void processStopRequest() {
        processStopRequest(false);
    }
    
    void processQuitRequest() {
    	processStopRequest(false);
    	// onDestroy reads this to post Ready on the bus.
    	mSendEvent = true;
    }

    /**
     * force stops even from Stopped or Preparing. stopSelf() runs in every case, so any stop
     * request ends the service.
     */
    void processStopRequest(boolean force) {
        if (mState == State.Playing || mState == State.Paused || force) {
            mState = State.Stopped;

            // let go of all resources...
            relaxResources(true);
            giveUpAudioFocus();

            // Tell any remote controls that our playback state is 'stopped'.
            if (mRemoteControlClientCompat != null) {
                mRemoteControlClientCompat
                .setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
            }
            

        }
        stopSelf();
    }


    /**
     * Releases resources used by the service for playback. This includes the
     * "foreground service" status, the Wifi lock and
     * possibly the media player.
     *
     * @param releaseMediaPlayer Indicates whether the Media Player should also
     * be released or not
     */
    void relaxResources(boolean releaseMediaPlayer) {
        // stop being a foreground service
        stopForeground(true);

        // stop and release the Media Player, if it's available
        if (releaseMediaPlayer && mNexPlayer != null) {
            mNexPlayer.stopPlayer();
            mNexPlayer.onActivityDestroyed();
            mNexPlayer  = null;
        }

        // we can also release the Wifi lock, if we're holding it
        if (mWifiLock.isHeld()) mWifiLock.release();
    }

    /**
     * Focus is marked lost only when the helper reports the abandon succeeded; otherwise the state
     * stays Focused.
     */
    void giveUpAudioFocus() {
        if (mAudioFocus == AudioFocus.Focused && mAudioFocusHelper != null
                && mAudioFocusHelper.abandonFocus())
            mAudioFocus = AudioFocus.NoFocusNoDuck;
    }
    
    /**
     * Reconfigures the player according to audio focus settings and starts/restarts it. This method
     * starts/restarts the MediaPlayer respecting the current audio focus state. So if we have focus,
     * it will play normally; if we don't have focus, it will either leave the player paused or set
     * it to a low volume, depending on what is allowed by the current focus settings. This method
     * assumes mNexPlayer != null, so if you are calling it, you have to do so from a context where you
     * are sure this is the case.
     */
    void configAndStartMediaPlayer(boolean session) {
        if (mAudioFocus == AudioFocus.NoFocusNoDuck) {
            // If we don't have audio focus and can't duck, we have to pause, even if mState
            // is State.Playing. But we stay in the Playing state so that we know we have to resume
            // playback once we get the focus back.
            if (mNexPlayer.getState() == NexPlayer.NEXPLAYER_STATE_PLAY) {
                mNexPlayer.pausePlayer();
            }
            return;
        }
        else if (mAudioFocus == AudioFocus.NoFocusCanDuck) {
        	mNexPlayer.setVolume(0.2f); // we'll be relatively quiet
            
        }
        else {
        	mNexPlayer.setVolume(1.f); // we can be loud
        }

        // Leaves a player already in NEXPLAYER_STATE_PLAY alone. session picks resume over start.
        if (mNexPlayer.getState() != NexPlayer.NEXPLAYER_STATE_PLAY) {
        	if(session)
        		mNexPlayer.resumePlayer();
        	else
        		mNexPlayer.startPlayer();
        }
    }

    /**
     * Every state but Preparing accepts a new URL; a request that arrives while preparing is
     * dropped. The intent must carry a data URI.
     */
    void processAddRequest(Intent intent) {
        // user wants to play a stream directly by URL or path, given in the "data"
        // part of the Intent.
        if (mState == State.Playing || mState == State.Paused || mState == State.Stopped) {
            Log.i(TAG, "Playing from URL/path: " + intent.getData().toString());
            tryToGetAudioFocus();
            playNextSong(intent);
        }
    }
    
    /**
     * Seeks to 0 when the extra is absent. Ignored when no player exists.
     */
    void processSeekRequest(Intent intent) {
    	if (mNexPlayer != null) mNexPlayer.seek(intent.getIntExtra(EXTRA_SEEK_VALUE, 0));
    }

    /**
     * Asks only when not already Focused. A denied request leaves the current ducking state
     * unchanged.
     */
    void tryToGetAudioFocus() {
        if (mAudioFocus != AudioFocus.Focused && mAudioFocusHelper != null
                && mAudioFocusHelper.requestFocus())
            mAudioFocus = AudioFocus.Focused;
    }

    /**
     * Loads the stream named by the intent's data URI, with title, artwork URL and pause support
     * taken from extras. The state goes Stopped, then Preparing; onPrepared moves it to Playing.
     */
    void playNextSong(Intent intentParam) {
        final String manualUrl = intentParam.getData().toString();
        final String title = intentParam.getStringExtra(EXTRA_TITLE);
        final String imageURL = intentParam.getStringExtra(EXTRA_IMAGE_URL);
        final boolean isPauseSupported = intentParam.getBooleanExtra(EXTRA_PAUSE_SUPPORTED, false);
        
        
        
        mState = State.Stopped;
        relaxResources(false); // release everything except MediaPlayer
        try {
            if (manualUrl != null) {
                // set the source of the media player to a manual URL or path
                createMediaPlayerIfNeeded();
                mNexPlayer.startPlayer(manualUrl);
                String prefixHttp = "http:";
                String prefixHttps = "https:";
                
                if(manualUrl.startsWith(prefixHttp) || manualUrl.startsWith(prefixHttps)) {
                    mIsStreaming = true;
                } else {
                    mIsStreaming = false;
                }
            }
            mSongTitle = title;
            mState = State.Preparing;
            
            MediaButtonHelper.registerMediaButtonEventReceiverCompat(mAudioManager,
                    mMediaButtonReceiverComponent);
            
            // Use the remote control APIs (if available) to set the playback state
            if (mRemoteControlClientCompat == null) {
                // The client is created once and reused for later streams. Its pending intent
                // targets MusicIntentReceiver, so lockscreen buttons come back as service actions.
                Intent intentb = new Intent(Intent.ACTION_MEDIA_BUTTON);
                intentb.setComponent(mMediaButtonReceiverComponent);
                mRemoteControlClientCompat = new RemoteControlClientCompat(
                        PendingIntent.getBroadcast(this /*context*/,
                                0 /*requestCode, ignored*/, intentb /*intent*/, 0 /*flags*/));
                RemoteControlHelper.registerRemoteControlClient(mAudioManager,
                        mRemoteControlClientCompat);
            }

            // Reported as playing before onPrepared fires.
            mRemoteControlClientCompat.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);

            // Pause is offered only when the extra allows it; play and stop are always offered.
            mRemoteControlClientCompat.setTransportControlFlags(
                    (isPauseSupported?RemoteControlClient.FLAG_KEY_MEDIA_PAUSE:0) |
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
                    RemoteControlClient.FLAG_KEY_MEDIA_STOP);
            
            
            // Update the remote controls
            RemoteControlClientCompat.MetadataEditorCompat x = mRemoteControlClientCompat.editMetadata(true)
                    .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, title);
			// load the lockscreen artwork in the background
            if(!TextUtils.isEmpty(imageURL)) {
            	// Artwork is fetched off the main thread and applied in onPostExecute. A failed
            	// download leaves the title-only metadata.
            	new AsyncTask<String, Void, Bitmap>() {

					@Override
					protected Bitmap doInBackground(String... params) {
						Bitmap bitmap = null;
						try {
							// Any IOException gives a null bitmap, which onPostExecute skips.
							bitmap = BitmapFactory.decodeStream((InputStream)new URL(params[0]).getContent());
						} catch (IOException e) {
							e.printStackTrace();
						}
						return bitmap;
					}
					@Override
					protected void onPostExecute(Bitmap bitmap) {
						if(bitmap != null)	{
							RemoteControlClientCompat.MetadataEditorCompat x = mRemoteControlClientCompat.editMetadata(false)
				                    .putBitmap(RemoteControlClientCompat.MetadataEditorCompat.METADATA_KEY_ARTWORK, bitmap);
							x.apply();
						}
					}
					
            	}.execute(imageURL);
            }
            
            
            // Title metadata is applied at once, usually before the artwork task finishes.
            x.apply();              
            
            // Only network streams hold the Wi-Fi lock; a local path releases it.
            if(mIsStreaming)
                mWifiLock.acquire();
            else if(mWifiLock.isHeld()) mWifiLock.release();


        }
        catch (Exception ex) {
            // Failures are only logged. The state stays wherever it had reached, Stopped or
            // Preparing.
            Log.e("MusicService", "IOException playing next song: " + ex.getMessage());
            ex.printStackTrace();
        }
    }


    /** Called when the media player reports an error. */
    @Override
    public void onError(NexPlayer mp, PlayerEvent event) {
    	// Drops everything, including the player, so the next URL request creates a new one. The
    	// service itself keeps running.
    	Log.e(TAG, "Error: " + event);
    	
    	// stop playing and release the player
    	BusProvider.getInstance().post(PlayerInfo.createPlayerInfoWithPlayState(false));
    	mState = State.Stopped;
        relaxResources(true); // release everything, including the media player
        giveUpAudioFocus();
	}
    /** Called when media player is done preparing. */
    @Override
    public void  onPrepared (NexPlayer mp){
        // The only place a new stream reaches Playing. The duration comes from the player's
        // content info.
        mState = State.Playing;
		int duration = mNexPlayer.getContentInfo().mMediaDuration;
    	BusProvider.getInstance().post(PlayerInfo.createPlayerInfoWithMediaDuration(duration));
    }
    
    @Override
    public void onBufferingStart() {
	}
    @Override
    public void onBufferingEnd() {
	}
    
    @Override
    public void onEndOfContent() {
        // The media player finished playing the current content, so the service stops.
        BusProvider.getInstance().post(PlayerInfo.createPlayerInfoEndOfContent());
        
        // onDestroy then releases the player and focus.
        stopSelf();
	}
    @Override
    public void onTime(int sec) {
        BusProvider.getInstance().post(PlayerInfo.createPlayerInfoWithTime(sec));
	}

    /** Called when we lose the audio focus of the system. */
    @Override
    public void onLostAudioFocus(boolean canDuck) {
        Toast.makeText(getApplicationContext(), "lost audio focus." + (canDuck ? "can duck"
                : "no duck"), Toast.LENGTH_SHORT).show();
        // Without ducking, configAndStartMediaPlayer pauses the player but mState stays Playing,
        // so onGainedAudioFocus can resume it. Only a player actually in the play state is
        // adjusted.
        mAudioFocus = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;

        // start/restart/pause media player with new focus settings
        if (mNexPlayer != null && mNexPlayer.getState() == NexPlayer.NEXPLAYER_STATE_PLAY)
            configAndStartMediaPlayer(true);
    }

    /** Called when we are gained the audio focus of the system. */
    @Override
    public void onGainedAudioFocus() {
        Toast.makeText(getApplicationContext(), "gained audio focus.", Toast.LENGTH_SHORT).show();
        // Resuming relies on mState still being Playing. A user pause sets Paused and is not
        // undone.
        mAudioFocus = AudioFocus.Focused;

        // restart media player with new focus settings
        if (mState == State.Playing)
            configAndStartMediaPlayer(true);
    }


    @Override
    public void onDestroy() {
        // Safe to run after a stop request: relaxResources checks for null and a held lock, and
        // giveUpAudioFocus checks for Focused.
        mState = State.Stopped;
        relaxResources(true);
        giveUpAudioFocus();
        
        // Ready is posted only after ACTION_QUIT, and before unregistering from the bus.
        if(mSendEvent) BusProvider.getInstance().post(PlayerInfo.createPlayerInfoReady());
    	
    	BusProvider.getInstance().unregister(this);

    }
    
}
