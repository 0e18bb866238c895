/*
 * Entry point for the TV guide: reads service URLs from preferences, sets up the GRES client and
 * hands each request to one of three managers. Channel list requests are posted to a Handler and
 * run later on the thread that created this controller; guide and program requests run directly on
 * the calling thread. Every guide request is given the server time from the channel manager rather
 * than the device clock, so callers need not pass a reference time.
 */
package fr.allano.milka.gbdd;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import fr.allano.milka.gbdd.action.ChannelManager;
import fr.allano.milka.gbdd.action.ProgramInfoManager;
import fr.allano.milka.gbdd.action.TvGuideManager;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveCurrentProgramForChannelListener;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveCurrentProgramsForChannelsListener;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveEveningProgramsForChannelsAndDateListener;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveProgramDetailsListener;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveProgramsForChannelsListener;
import fr.allano.milka.gbdd.interfaces.PDSRetrieveChannelsListener;
import fr.allano.milka.gbdd.provider.content.RpvrChannel;
import fr.allano.milka.gbdd.tools.BytelNetworkUtils;
import fr.allano.milka.gbdd.tools.DateUtilsGBDD;
import fr.allano.milka.gres.GRES;
import fr.allano.milka.gres.GRESConfiguration;
import fr.allano.milka.gres.exception.GRESMalformedConfigException;

import java.util.ArrayList;
import java.util.List;

public class EPGController{
	private static final String LOG_TAG = EPGController.class.getSimpleName(); 

	/**
	 * The URL fields are static, so they are shared by all instances and keep the last value
	 * written by any of them.
	 */
	public static String epgUrl;

	public static String smashUrl;

	public static String servicePlanUrl;
	public static String aaaUrl;

	public static String sImgEpgUrl;
	private final boolean useContextMgrUrl = true;

	private Handler mHandler;
	private ProgramInfoManager mProgramInfoManager;
	private TvGuideManager mTvGuideManager;
	private ChannelManager mChannelManager;	

	public EPGController(Context oContext, SharedPreferences oCtxMgr) {
		// Must run before the configuration below, which reads the static URLs it fills in.
		initUrl(oCtxMgr);

		// A Handler built here is bound to the looper of the constructing thread; that thread must
		// have one.
		mHandler = new Handler();

		GRES oGres = new GRES(oContext);
		try {
			GRESConfiguration oGRESConfiguration = new GRESConfiguration(epgUrl, smashUrl, servicePlanUrl, aaaUrl);
			oGres.initialize(oGRESConfiguration);
		} catch (GRESMalformedConfigException e) {
			Log.e(LOG_TAG, "constructeur", e);
		}

		mProgramInfoManager = new ProgramInfoManager(oContext, oGres);
		mTvGuideManager = new TvGuideManager(oContext, oGres);
		mChannelManager = new ChannelManager(oContext, oCtxMgr, oGres);
	}

	/**
	 * A missing or empty preference leaves the matching static URL unchanged, so it keeps its
	 * value from an earlier instance or stays null.
	 */
	private void initUrl(SharedPreferences oCtxMgr) {
		String tempUrl = null;
		tempUrl = oCtxMgr.getString("configLiveEpgUrl", null);
		if (!TextUtils.isEmpty(tempUrl)) {
			epgUrl = tempUrl;
		}

		tempUrl = oCtxMgr.getString("configWanboxUrl", null);
		if (!TextUtils.isEmpty(tempUrl)) {
			smashUrl = tempUrl;
		}

		tempUrl = oCtxMgr.getString("configLivePdsUrlDefault", null);
		if (!TextUtils.isEmpty(tempUrl)) {
			servicePlanUrl = tempUrl;
		}

		tempUrl = oCtxMgr.getString("configLiveOAuthExplicite", null);
		if (!TextUtils.isEmpty(tempUrl)) {
			aaaUrl = tempUrl;
		}

		// The same key is read again so that epgUrl ends up as the value with "events.json"
		// appended; a stored value "X/" gives "X/events.json", overriding the plain value set
		// above.
		tempUrl = oCtxMgr.getString("configLiveEpgUrl", null);
		if (!TextUtils.isEmpty(tempUrl)) {
			epgUrl = tempUrl+"events.json";
		}

		// Unlike the other URLs, this one is overwritten every time and becomes null when the key
		// is absent.
		sImgEpgUrl = oCtxMgr.getString("configLiveEpgImageUrl", null);
	}


	/**
	 * Posted rather than called, so the channel manager runs later on the handler's thread even
	 * when called from that same thread.
	 */
	public void retrievePds(final PDSRetrieveChannelsListener listener) {
		Runnable t = new Runnable() {
			public void run() {
				mChannelManager.retrievePds(listener);
			}
		};
		mHandler.post(t);
	}

	
	
	public void retrieveLivePDS(final PDSRetrieveChannelsListener listener, final ChannelManager.NetworkType networkType) {
		Runnable t = new Runnable() {
			public void run() {
				mChannelManager.retrievePds(listener, networkType);
			}
		};
		mHandler.post(t);
	}

	/**
	 * xRAT must be non-null, since it is compared inside the posted runnable on the handler
	 * thread; "IN" in any case selects the Wi-Fi path and anything else selects mobile.
	 */
	public void retrieveLivePDS(final String xRAT, final boolean canAccessTo4GOffer,final PDSRetrieveChannelsListener listener) {
		Runnable t = new Runnable() {
			public void run() {
				if (xRAT.equalsIgnoreCase("IN")) {
					// The Wi-Fi network type is chosen only once the network check answers, so the
					// channel request starts from that callback rather than from this runnable.
					BytelNetworkUtils.isBBoxNetwork(new BytelNetworkUtils.NetworkIsBboxListener() {

						@Override
						public void onReponse(boolean isBbox) {
							if (isBbox) {
								mChannelManager.retrievePds(listener,ChannelManager.NetworkType.WifiBbox);
							} else {
								mChannelManager.retrievePds(listener,ChannelManager.NetworkType.Wifi);
							}
						}
					});
				} else {
					// On mobile, the 4G offer flag alone decides between the two mobile network
					// types.
					if (canAccessTo4GOffer) {
						mChannelManager.retrievePds(listener,ChannelManager.NetworkType.MobileWith4GOffer);
					} else {
						mChannelManager.retrievePds(listener,ChannelManager.NetworkType.Mobile);
					}
				}
			}
		};
		mHandler.post(t);
	}
	
	


	public TvChannel getChannelFromChannelDatabaseId(long mChannelDatabaseId) {
		return mChannelManager.getChannelFromChannelDatabaseId(mChannelDatabaseId);
	}

	/**
	 * Wraps the single channel in a one-element list so the multi-channel manager call can serve
	 * it.
	 */
	public void retrieveProgramsForChannel( final EPGRetrieveProgramsForChannelsListener listener, final TvChannel tvChannel, final long localTimestamp) {
		ArrayList<TvChannel> chan = new ArrayList<TvChannel>();
		chan.add(tvChannel);
		mTvGuideManager.retrieveProgramsForChannels(listener,chan , localTimestamp, getServerTime());
	}

	public void retrieveProgramsForChannels( final EPGRetrieveProgramsForChannelsListener listener, final List<TvChannel> tvChannel, final long localTimestamp) {
		mTvGuideManager.retrieveProgramsForChannels(listener,tvChannel , localTimestamp, getServerTime());
	}
	
	public void retrieveEveningProgramsForChannelsAndDate( final EPGRetrieveEveningProgramsForChannelsAndDateListener listener,final List<TvChannel> channel, final long date) {
		mTvGuideManager.retrieveEveningProgramsForChannelsAndDate(listener,channel,date, getServerTime());
	}
	
	public void retrieveCurrentProgramForChannel(final EPGRetrieveCurrentProgramForChannelListener listener,final List<TvChannel> channel, final int nbPrograms) {
		mTvGuideManager.retrieveCurrentProgramForChannel(listener,channel,nbPrograms,getServerTime());
	}

	public void retrieveCurrentProgramForChannel(final EPGRetrieveCurrentProgramForChannelListener listener, final TvChannel channel, final int nbPrograms) {
		ArrayList<TvChannel> chan = new ArrayList<TvChannel>(1);
		chan.add(channel);
		mTvGuideManager.retrieveCurrentProgramForChannel(listener,chan , nbPrograms, getServerTime());
	}

	public void retrieveCurrentProgramForChannels( final EPGRetrieveCurrentProgramsForChannelsListener listener, final List<TvChannel> channels, final int nbPrograms) {
		mTvGuideManager.retrieveCurrentProgramForChannels(listener, channels, nbPrograms,  getServerTime());
	}

	public void retrieveProgramDetails( final EPGRetrieveProgramDetailsListener listener, final String programId, final long programDBId) {
		mProgramInfoManager.retrieveProgramDetails(listener, programId, programDBId,true);
	}

	/**
	 * Based on the server time, not the device clock; the second argument 0 is passed as it stands
	 * to the date helper.
	 */
	public long getCurrentDateZeroHour() {
		return DateUtilsGBDD.getDayTimestampFromTimestamp(mChannelManager.getServerTime(), 0);
	}

	public long getServerTime() {
		return mChannelManager.getServerTime();
	}

	public void setFavoriteChannel(TvChannel tvChannel, boolean isFavorites) {
		mChannelManager.setFavoriteChannel(tvChannel,isFavorites);
	}

	/**
	 * Returns null, not an empty list, when no channel is marked as favourite.
	 */
	public ArrayList<TvChannel> getFavoriteChannel(Context context) {
		ArrayList<TvChannel> channelsMarkedAsFovorites = null;
		Cursor c = ChannelManager.getFavoriteChannels(context);
		if (c.moveToFirst()) {
			channelsMarkedAsFovorites = new ArrayList<TvChannel>();
			// Each row is restored into a channel record and then wrapped in a TvChannel; the
			// cursor is closed only after all rows are read.
			do {
				RpvrChannel rpvrChannel = new RpvrChannel();
				rpvrChannel.restore(c);
				channelsMarkedAsFovorites.add(new TvChannel(rpvrChannel));
			} while (c.moveToNext());
		}
		c.close();
		return channelsMarkedAsFovorites;
	}
	
	
	public ArrayList<TvProgram> getAllProgramsWithNotification() {
		return mProgramInfoManager.getAllProgramsWithNotification();
	}

	/**
	 * Returns whatever list the program manager produces after applying the change.
	 */
	public ArrayList<TvProgram> setNotificationForProgram(TvProgram tvProgram, boolean hasNotification, long notificationAlertTime) {
		return mProgramInfoManager.setNotificationForProgram(tvProgram,hasNotification,notificationAlertTime);
	}
}
