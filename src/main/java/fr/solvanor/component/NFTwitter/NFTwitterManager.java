/*
 * Wraps one twitter4j client with a connection state and reports the outcome of each operation as
 * an NFTwitterRequestResult. The constructor tries to restore an access token saved in private
 * SharedPreferences. If there is none, login gets a request token and starts
 * NFTwitterAuthActivity, and the activity's result must be passed to catchOnActivityResult, which
 * stores and persists the token. Most request methods wrap their API call in a TwitterRequest and
 * pass it to doRequest. doRequest either runs it inline and returns its result, or runs it on an
 * AsyncTask and later delivers the result to Observers through sendNotification. mTwitter and
 * mAccessToken are shared by every request, and together they decide whether the manager counts as
 * connected.
 */
package fr.solvanor.component.NFTwitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import fr.solvanor.nftools.DebugTools;
import fr.solvanor.nftools.StringTools;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Observable;

import twitter4j.IDs;
import twitter4j.Paging;
import twitter4j.Relationship;
import twitter4j.ResponseList;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class NFTwitterManager extends Observable implements Serializable
{
	/**
	 * Request code that login passes to startActivityForResult. catchOnActivityResult ignores any
	 * other code, so the host activity must forward its onActivityResult calls here.
	 */
	public static final int NF_TWITTER_ACTIVITY_REQUEST_CODE = 12345;
	
	/**
	 * Null when there is no client. During the login flow this is set while mAccessToken is still
	 * null, and isConnected stays false until both are set.
	 */
	private Twitter 		mTwitter;
	/**
	 * Set by login and read by tryToGetApplicationAccess when the verifier is exchanged, so login
	 * must run first.
	 */
	private RequestToken 	mRequestToken;
	private AccessToken 	mAccessToken;
	
	/**
	 * Name of the private preferences file and its keys that keep the token pair across launches.
	 * saveTwitterSdkConfiguration writes them, configureTwitterSdk reads them and
	 * resetTwitterSdkConfiguration removes them.
	 */
	private final String NF_TWITTER_PREFERENCES								= "NfTwitterPreferences";
	private final String NF_TWITTER_PREFERENCE_ACCESS_TOKEN					= "NfTwitterPreferenceAccessToken";
	private final String NF_TWITTER_PREFERENCE_ACCESS_TOKEN_SECRET			= "NfTwitterPreferencesAccessTokenSecret";
	
	/**
	 * Consumer key pair. It is set on every new client, both in the constructor path and in login.
	 */
	private final String mKey;
	private final String mKeySecret;
	public DebugTools.Logger dbg = new DebugTools.Logger("Twitter");
	
	public enum Action
	{
		Connection,
		Disconnection,
		PostTweetRequest,
		GetFriendsRequest,
		AddFriendRequest,
		RemoveFriendRequest,
		IsFiendRequest,
		GetTweetsRequest,
		GetScreenName,
	}
	
	/**
	 * ResultDelayedAsAsync is returned at once when the work continues in the background; the real
	 * result arrives later through the observers.
	 */
	public enum Result
	{
		NoResult,
		Error,
		Cancel,
		ErrorNotConnected,
		ErrorBadPermission,
		ResultDelayedAsAsync,
		Response,
		Event,
		NotImplemented,
	}

	/**
	 * Unit of work run by doRequest. Each implementation catches its own API exceptions and builds
	 * its own result.
	 */
	protected abstract class TwitterRequest
	{
		public abstract NFTwitterRequestResult doRequest();
	}
	
	/**
	 * Attempts to restore a saved session. If nothing valid is stored, the manager starts
	 * disconnected with mTwitter null.
	 */
	public NFTwitterManager(final Context ctx, final String key, final String keySecret)
	{
		mKey = key;
		mKeySecret = keySecret;
		tryToAuthTwitterWithToken(ctx);
	}
	
	public NFTwitterRequestResult login(final boolean async, final Activity activity)
	{
		return login(async, -1, activity);
	}
	
	/**
	 * Passes needConnected false because this is the connect action itself. The final outcome
	 * comes through catchOnActivityResult, not through this return value.
	 */
	public NFTwitterRequestResult login(final boolean async, final int id, final Activity activity)
	{
		return doRequest(async, false, new NFTwitterRequestResult(Action.Connection, id),
			new TwitterRequest() 
			{
				@Override
				public NFTwitterRequestResult doRequest() 
				{
					// The already-connected result uses the two-argument constructor, so its id is
					// -1 and not the caller's id.
					if (isConnected() == true)
						return new NFTwitterRequestResult(Action.Connection, Result.Response);

					try
			    	{
						mTwitter = new TwitterFactory().getInstance();
						mTwitter.setOAuthConsumer(mKey ,mKeySecret);
			    		mRequestToken = mTwitter.getOAuthRequestToken();
					}
			    	catch (TwitterException e) 
					{
						DebugTools.e("Get request token failed", e);
						return new NFTwitterRequestResult(Action.Connection,
							Result.Error, id);
					}
			    	DebugTools.d("Url: " + mRequestToken.getAuthorizationURL());
					
					Intent intent = new Intent(activity, NFTwitterAuthActivity.class);
					// The manager travels to the auth activity as a Serializable extra, together
					// with the authorization URL and the request id, which comes back as "req_id".
					intent.putExtra("twitter_mng", NFTwitterManager.this);
					intent.putExtra("url", mRequestToken.getAuthorizationURL());
					intent.putExtra("req_id", id);
					activity.startActivityForResult(intent, NF_TWITTER_ACTIVITY_REQUEST_CODE);
					 
					// The request only started the browser step, so the result is marked delayed
					// even when async is false.
					return new NFTwitterRequestResult(Action.Connection,
						Result.ResultDelayedAsAsync, id);
				}
			});
	}
	
	/**
	 * Returns false only for a foreign request code, so the caller can handle it elsewhere. For
	 * any other result code besides CANCELED and FIRST_USER it returns true and sends no
	 * notification.
	 */
	public boolean catchOnActivityResult(final Context ctx, final int requestCode, final int resultCode, final Intent data)
	{
		if (requestCode != NF_TWITTER_ACTIVITY_REQUEST_CODE)
			return false;
		 
		if (resultCode == Activity.RESULT_CANCELED)
		{
			dbg.d("Authentification is cancel");
			// A cancel carries id -1 because the canceled intent is not read for "req_id".
			sendNotification(new NFTwitterRequestResult(Action.Connection, Result.Cancel));
		}
		else if (resultCode == Activity.RESULT_FIRST_USER)
		{
			dbg.d("Authentification done");

			Object token_obj;
			final int reqId = data.getExtras().getInt("req_id");
						
			if ((token_obj = data.getExtras().get("access_token")) instanceof AccessToken == false)
			{
				dbg.e("Cannot get AccessToken in " + "NFTwitterAuthActivity result intent");
				sendNotification(new NFTwitterRequestResult(Action.Connection,
					Result.Error, reqId));
			}
			else
			{
				mAccessToken = (AccessToken)token_obj;
				// Puts the token on the client created in login, then persists it so the next
				// construction can restore the session.
				mTwitter.setOAuthAccessToken(mAccessToken);
				saveTwitterSdkConfiguration(ctx);
				sendNotification(new NFTwitterRequestResult(Action.Connection,
					Result.Response, reqId));
			}
		}
		
		return true;
	}

	/**
	 * Returns true only when a token already exists, and false when there is no client or no
	 * verifier. When a verifier is given, the exchange runs in the background, the method still
	 * returns false at once, and authActivity is closed only if the exchange succeeds.
	 */
	public boolean tryToGetApplicationAccess(final boolean display_exception, final NFTwitterAuthActivity authActivity,
		final String oAuthVerifier)
	{
		if (mTwitter == null)
			return false;

		if (mAccessToken != null)
			return true;
		
		if (oAuthVerifier == null)
			return false;
		
		new AsyncTask<Void, Void, Boolean>()
		{
			@Override
			protected Boolean doInBackground(Void... params)
			{
				try 
		    	{
						mAccessToken = mTwitter.getOAuthAccessToken(mRequestToken, oAuthVerifier);						
					}
		    	catch (TwitterException e) 
					{
		    		if (display_exception == true) 
						{
		    			Log.d("mAccessToken", "" + mAccessToken);
		    			dbg.e("Get access token failed", e);
						}
		    		else
		    			dbg.d("Cannot get access token");
		    		
		    		// Clearing the token keeps isConnected false after a failed exchange.
		    		mAccessToken = null;
		    		
		    		return false;
		    	}
		    
				dbg.d("Access done");
				return true;
			}
			
			@Override
			protected void onPostExecute(Boolean access)
			{
				if (access == true)
					authActivity.close();
			}
		}.execute();
		
		return false;
	}
	
	/**
	 * Always returns true and always notifies Disconnection with Response, even if the manager was
	 * not connected. Clearing the preferences stops the constructor from restoring the session
	 * later.
	 */
	public boolean logout(final Context ctx)
	{
		if (isConnected() == false)
			sendNotification(new NFTwitterRequestResult(Action.Disconnection,
				Result.Response));
		else
		{
			if (mTwitter != null)
				mTwitter.shutdown();
			
			mAccessToken = null;
			mRequestToken = null;
			mTwitter = null;
			resetTwitterSdkConfiguration(ctx);
			sendNotification(new NFTwitterRequestResult(Action.Disconnection,
				Result.Response));
		}
		
		return true;
	}

	protected NFTwitterRequestResult doRequest(final boolean asAsync, final NFTwitterRequestResult requestResult, final TwitterRequest request)
	{
		return doRequest(asAsync, true, requestResult, request);
	}

	/**
	 * If a connection is needed but missing, the given placeholder is marked ErrorNotConnected and
	 * returned, and no notification is sent. In synchronous mode the request's own result is
	 * returned and the placeholder is dropped. In async mode the placeholder says
	 * ResultDelayedAsAsync, and observers later receive the real result, matched by action and id.
	 */
	protected NFTwitterRequestResult doRequest(final boolean asAsync, final boolean needConnected, final NFTwitterRequestResult requestResult, final TwitterRequest request)
	{
		if (needConnected == true && isConnected() == false)
		{
			dbg.e("Cannot do request: connect to twitter first");
			requestResult.result = Result.ErrorNotConnected;
		}
		else
		{
			if (asAsync == false)
				return request.doRequest();
			else
			{
				new AsyncTask<Void, Void, Void>()
				{
					@Override
					protected Void doInBackground(Void... arg0)
					{
						// request.doRequest runs on the background thread, and its result, success
						// or error, always goes through sendNotification.
						sendNotification(request.doRequest());
						return null;
					}
				}.execute();
				 
				requestResult.result = Result.ResultDelayedAsAsync;
			}
		}
		return requestResult;
	}
	
	public NFTwitterRequestResult requestPost(final boolean asAsync, final String message)
	{
		return doRequestPost(asAsync, message, null, -1);
	}

	public NFTwitterRequestResult requestPost(final boolean asAsync, final String message, final int id)
	{
		return doRequestPost(asAsync, message, null, id);
	}

	public NFTwitterRequestResult requestPostPhoto(final boolean asAsync, final String message, final InputStream photo)
	{
		return doRequestPost(asAsync, message, photo, -1);
	}
	
	public NFTwitterRequestResult requestPostPhoto(final boolean asAsync, final String message, final InputStream photo, final int id)
	{
		return doRequestPost(asAsync, message, photo, id);
	}

	/**
	 * The message is checked before the connection state and before the async choice. An empty
	 * message therefore returns Error directly, with no notification, even when asAsync is true.
	 */
	private NFTwitterRequestResult doRequestPost(final boolean asAsync, final String message, final InputStream media, final int id)
	{
		NFTwitterRequestResult result;
		if (StringTools.isSet(message) == false)
		{
			dbg.e("Cannot send a tweet with empty message");
			result = new NFTwitterRequestResult(Action.PostTweetRequest,
					Result.Error, id);
		}
		else
		{
			result = doRequest(asAsync, new NFTwitterRequestResult(Action.PostTweetRequest, id),
					new TwitterRequest()
					{
						@Override
						public NFTwitterRequestResult doRequest()
						{
							try
							{
								final StatusUpdate status = new StatusUpdate(message);

								if (media != null)
								{
									// The media is attached under the name "photo"; the stream is
									// read during updateStatus.
									status.setMedia("photo", media);
								}

								mTwitter.updateStatus(status);
							} 
							catch (final Exception e)
							{
								dbg.e("Failed to send tweet message", e);
								return new NFTwitterRequestResult(Action.PostTweetRequest,
										Result.Error, id);
							}

							return new NFTwitterRequestResult(Action.PostTweetRequest,
									Result.Response, id);
						}
					});
		}
		return result;
	}
	
	public NFTwitterRequestResult requestFriends(final boolean asAsync)
	{
		return requestFriends(asAsync, -1);
	}
	
	public NFTwitterRequestResult requestFriends(final boolean asAsync, final int id)
	{
		return doRequest(asAsync, new NFTwitterRequestResult(Action.GetFriendsRequest, id),
			new TwitterRequest() 
			{
				@Override
				public NFTwitterRequestResult doRequest() 
				{
					final NFTwitterUserList users = new NFTwitterUserList();
					// A cursor of -1 requests the first page. Each page of ids is resolved with
					// lookupUsers calls of at most 100 ids until hasNext() is false.
					long cursor = -1;
					IDs friends;
					
					try 
					{
						do
						{
							friends = mTwitter.getFriendsIDs(cursor);
							cursor = friends.getNextCursor();
							final long[] ids = friends.getIDs();
							// Splits each page into slices of at most 100 ids. For example, 250
							// ids give the slices [0,100), [100,200) and [200,250).
							for (int start = 0; start < ids.length; start += 100)
							{
								ResponseList<User> users_tw = mTwitter.lookupUsers(
									Arrays.copyOfRange(ids, start, Math.min(start + 100, ids.length)));
								
								// Screen names are stored with an "@" prefix, so lookups by name
								// on the list must include it.
								for (final User user : users_tw)
									users.add(new NFTwitterUser(user.getId(), "@".concat(user.getScreenName())));
							}
							
						} while (friends.hasNext());
					}
					catch (final TwitterException e)
					{
						// A 404 is not an error here: it ends the loop, and the users collected so
						// far, possibly none, are returned as Response.
						if (e.getStatusCode() != 404)
						{
							dbg.e("Cannot get list of friends", e);
							return new NFTwitterRequestResult(Action.GetFriendsRequest,
								Result.Error, id);
						}
					}
					catch (final Exception e) 
					{
						dbg.e("Cannot get list of friends", e);
						return new NFTwitterRequestResult(Action.GetFriendsRequest,
							Result.Error, id);
					}				
								
					return new NFTwitterRequestResult(Action.GetFriendsRequest,
						Result.Response, id, (Object)users);
				}
			});
	}
	
	public NFTwitterRequestResult requestAddFriend(final boolean asAsync, final long friend_id)
	{
		return requestAddFriend(asAsync, friend_id, -1);
	}

	public NFTwitterRequestResult requestAddFriend(final boolean asAsync, final long friend_id, final int id)
	{
		return doRequest(asAsync, new NFTwitterRequestResult(Action.AddFriendRequest, id),
			new TwitterRequest() 
			{
				@Override
				public NFTwitterRequestResult doRequest() 
				{
					try
					{
						// No payload is attached; Response only means the API call did not throw.
						mTwitter.createFriendship(friend_id);
					}
	    		catch (Exception e) 
					{
	    			dbg.e("Cannot add friend", e);
						return new NFTwitterRequestResult(Action.AddFriendRequest,
							Result.Error, id);
					}
					
					
					return new NFTwitterRequestResult(Action.AddFriendRequest,
						Result.Response, id);
				}
			});
	}
	
	/**
	 * The payload is Boolean true when the API returned a user and false when it returned null.
	 * Both cases count as Response.
	 */
	public NFTwitterRequestResult requestAddFriend(final boolean asAsync, final String friendTag, final int id)
	{
		return doRequest(asAsync, new NFTwitterRequestResult(Action.AddFriendRequest, id),
			new TwitterRequest() 
			{
				@Override
				public NFTwitterRequestResult doRequest() 
				{
					User userTarget;
					try
					{
						userTarget = mTwitter.createFriendship(friendTag);

						if (userTarget != null)
							return new NFTwitterRequestResult(Action.AddFriendRequest,
								Result.Response, id, true);
					}
					catch (final TwitterException e)
					{
						dbg.e("Cannot add friend", e);

						return new NFTwitterRequestResult(Action.AddFriendRequest,
							Result.Error, id);
					}

					return new NFTwitterRequestResult(Action.AddFriendRequest,
						Result.Response, id, false);
				}
			});
	}

	/**
	 * Same payload rule as adding by tag: true when destroyFriendship returned a user.
	 */
	public NFTwitterRequestResult requestRemoveFriend(final boolean asAsync, final String friendTag, final int id)
	{
		return doRequest(asAsync, new NFTwitterRequestResult(Action.RemoveFriendRequest, id),
			new TwitterRequest() 
			{
				@Override
				public NFTwitterRequestResult doRequest() 
				{
					User userTarget;
					try
					{
						userTarget = mTwitter.destroyFriendship(friendTag);

						if (userTarget != null)
							return new NFTwitterRequestResult(Action.RemoveFriendRequest,
								Result.Response, id, true);
					}
					catch (final TwitterException e)
					{
						dbg.e("Cannot remove friend", e);

						return new NFTwitterRequestResult(Action.RemoveFriendRequest,
							Result.Error, id);
					}
					return new NFTwitterRequestResult(Action.RemoveFriendRequest,
						Result.Response, id, false);
				}
			});
	}
	
	public NFTwitterRequestResult requestIsFollowing(final boolean asAsync, final String friendTag, final int id)
	{
		return doRequest(asAsync, new NFTwitterRequestResult(Action.IsFiendRequest, id),
			new TwitterRequest() 
			{
				@Override
				public NFTwitterRequestResult doRequest() 
				{
					Relationship relationShip;
					boolean result;
					try
					{
						if (friendTag != null)
						{
							;
						}
						// Looks up the relationship from the signed-in account's screen name to
						// friendTag. The payload is true only when that account follows the
						// target.
						relationShip = mTwitter.showFriendship(mTwitter.getScreenName(), friendTag);
						result = relationShip.isSourceFollowingTarget() == true ? true : false;
					}
					catch (final TwitterException e)
					{
						dbg.e("Cannot check if friend", e);
						return new NFTwitterRequestResult(Action.IsFiendRequest,
							Result.Error, id);
					}
					
					return new NFTwitterRequestResult(Action.IsFiendRequest,
						Result.Response, id, result);
				}
			});
	}

	public NFTwitterRequestResult getScreenName(final boolean asAsync)
	{
		return getScreenName(asAsync, -1);
	}

	/**
	 * On success the payload is the signed-in account's screen name as a String. Both caught
	 * exception types lead to Error.
	 */
	public NFTwitterRequestResult getScreenName(final boolean asAsync, final int id)
	{
		return doRequest(asAsync, new NFTwitterRequestResult(Action.GetScreenName, id),
				new TwitterRequest()
				{
					@Override
					public NFTwitterRequestResult doRequest()
					{
						NFTwitterRequestResult result;
						try
						{
							String result_str = mTwitter.getScreenName();
							result = new NFTwitterRequestResult(Action.GetScreenName,
									Result.Response, id, result_str);

						} catch (final IllegalStateException e)
						{
							dbg.e("Cannot get screen name", e);
							result = new NFTwitterRequestResult(Action.GetScreenName,
									Result.Error, id);
						} catch (final TwitterException e)
						{
							dbg.e("Cannot get screen name", e);
							result = new NFTwitterRequestResult(Action.GetScreenName,
									Result.Error, id);
						}

						return result;
					}
				});
	}
	
	/**
	 * paging is the page number given to Paging. All three timeline requests share the
	 * GetTweetsRequest action, so callers tell them apart by id. The payload is the ResponseList
	 * of statuses.
	 */
	public NFTwitterRequestResult requestHomeTweetList(final boolean asAsync, final int paging, final int id)
	{
		return doRequest(asAsync, new NFTwitterRequestResult(Action.GetTweetsRequest, id),
			new TwitterRequest() 
			{
				@Override
				public NFTwitterRequestResult doRequest() 
				{
					ResponseList<twitter4j.Status> result;
					try
					{
						result = mTwitter.getHomeTimeline(new Paging(paging));
					}	
					catch (final TwitterException e) 
					{
						dbg.e("Cannot get home tweets", e);
						return new NFTwitterRequestResult(Action.GetTweetsRequest,
							Result.Error, id);
					}
					return new NFTwitterRequestResult(Action.GetTweetsRequest,
						Result.Response, id, result);
				}
			});
	}

	public NFTwitterRequestResult requestUserTweetList(final boolean asAsync, final int paging, final int id)
	{
		return doRequest(asAsync, new NFTwitterRequestResult(Action.GetTweetsRequest, id),
			new TwitterRequest() 
			{
				@Override
				public NFTwitterRequestResult doRequest() 
				{
					ResponseList<twitter4j.Status> result;
					try
					{
						// Without a screen name this reads the signed-in account's own timeline.
						result = mTwitter.getUserTimeline(new Paging(paging));
					}	
					catch (final TwitterException e) 
					{
						dbg.e("Cannot get home tweets", e);
						return new NFTwitterRequestResult(Action.GetTweetsRequest,
							Result.Error, id);
					}	
					return new NFTwitterRequestResult(Action.GetTweetsRequest,
						Result.Response, id, result);
				}
			});
	}

	public NFTwitterRequestResult requestFriendTweetList(final boolean asAsync, final String screenName,
		final int paging, final int id)
	{
		return doRequest(asAsync, new NFTwitterRequestResult(Action.GetTweetsRequest, id),
			new TwitterRequest() 
			{
				@Override
				public NFTwitterRequestResult doRequest() 
				{
					ResponseList<twitter4j.Status> result;
					try
					{
						// Reads the named account's timeline for the given page.
						result = mTwitter.getUserTimeline(screenName, new Paging(paging));
					}	
					catch (final TwitterException e) 
					{
						dbg.e("Cannot get user tweets", e);
						return new NFTwitterRequestResult(Action.GetTweetsRequest,
							Result.Error, id);
					}
					return new NFTwitterRequestResult(Action.GetTweetsRequest,
						Result.Response, id, result);
				}
			});
	}

	/**
	 * Both fields must be set. While login is in progress mTwitter already exists but the token
	 * does not.
	 */
	public boolean isConnected()
	{
		return mTwitter != null && mAccessToken != null;
	}
		
	public AccessToken getAccessToken()
	{
		return mAccessToken;
	}

	// Notifies the observers from the UI thread
	private void sendNotification(final NFTwitterRequestResult result)
	{
		// The background step is empty so that onPostExecute delivers the notification on the UI
		// thread, whichever thread called this method.
		new AsyncTask<Void, Void, Void>()
		{
			@Override
			protected Void doInBackground(Void... arg0)
			{
				return null;
			}
			
			@Override
			protected void onPostExecute(Void t) 
			{
				// Observable.notifyObservers does nothing unless setChanged was called first.
				setChanged();
				notifyObservers(result);
			}
		}.execute();
	}
	
	/**
	 * Needs both the token and the secret to be stored. It only sets them on the client and leaves
	 * mAccessToken for the caller to read back. It returns false when mTwitter is null.
	 */
	private boolean configureTwitterSdk(final Context ctx) 
  {

  	boolean configured = false;

  	if (mTwitter != null)
  	{
    	final SharedPreferences mPreferences = ctx.getSharedPreferences(NF_TWITTER_PREFERENCES, Context.MODE_PRIVATE);
    	final String token = mPreferences.getString(NF_TWITTER_PREFERENCE_ACCESS_TOKEN, null);
    	final String token_secret = mPreferences.getString(NF_TWITTER_PREFERENCE_ACCESS_TOKEN_SECRET, null);

      if (token != null && token_secret != null)
      {
    	  final AccessToken access = new AccessToken(token, token_secret);
        mTwitter.setOAuthAccessToken(access);
        configured = true;
      }
  	}

    return configured;
  }
	
	private void saveTwitterSdkConfiguration(final Context ctx) 
	{
		if (mTwitter == null)
			return ;

		String token;
		String tokenSecret;

		try 
		{
			// The token is read back from the client, not from mAccessToken. If reading it throws,
			// nothing is saved.
			token = mTwitter.getOAuthAccessToken().getToken();
			tokenSecret = mTwitter.getOAuthAccessToken().getTokenSecret();
		} 
		catch (final Exception e)
		{
			dbg.e("Cannot read OAuthAccessToken properties", e);
			return ;
		}

		final SharedPreferences mPreferences = ctx.getSharedPreferences(NF_TWITTER_PREFERENCES, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = mPreferences.edit();

    editor.putString(NF_TWITTER_PREFERENCE_ACCESS_TOKEN, token);
    editor.putString(NF_TWITTER_PREFERENCE_ACCESS_TOKEN_SECRET, tokenSecret);
    // commit writes synchronously, so the stored token is in place before the Response
    // notification is sent.
    editor.commit();
  }

	private void resetTwitterSdkConfiguration(final Context ctx) 
  {
    final SharedPreferences mPreferences = ctx.getSharedPreferences(NF_TWITTER_PREFERENCES, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = mPreferences.edit();

    editor.remove(NF_TWITTER_PREFERENCE_ACCESS_TOKEN);
    editor.remove(NF_TWITTER_PREFERENCE_ACCESS_TOKEN_SECRET);
    editor.commit();
  }
	
  /**
   * Builds a fresh client and keeps it only if a stored token exists and can be read back.
   * Otherwise mTwitter and mAccessToken end up null, and a failed read also removes the stored
   * pair.
   */
  private boolean tryToAuthTwitterWithToken(final Context ctx) 
  {  
  	boolean authenticated = false;
  	
  	mTwitter = new TwitterFactory().getInstance();
		mTwitter.setOAuthConsumer(mKey ,mKeySecret);

    if (configureTwitterSdk(ctx) == false)
    	mTwitter = null;
    else
    {
    	try 
    	{
    		mAccessToken = mTwitter.getOAuthAccessToken();
				authenticated = true;
			}
    	catch (TwitterException e) 
    	{
    		dbg.e("Cannot get AccessStore with configuration");
    		resetTwitterSdkConfiguration(ctx);
    		mTwitter = null;
    		mAccessToken = null;
			}
    }

    return authenticated;
  }

	/**
	 * Returns the raw client, which is null whenever no session exists.
	 */
	public Twitter getTwitterComponent()
	{
		return mTwitter;
	}

}
