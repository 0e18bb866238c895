/*
 * Keeps one AuthenticationManager per application id in static maps and creates each lazily with
 * the shared URLs and the policy registered for that id. Each new manager gets its own request
 * code, counting up from 700, so isOnActivityResultManagedByAnAuthenticationManager can hand an
 * activity result to the manager whose pop-up produced it. setUrls and the policies have to be set
 * before the first getAuthenticationManager call for an id, because the manager reads them only
 * when it is created. Only the request-code counter lives in the single instance.
 */
package fr.priremex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import fr.priremex.exception.CompulsoryParameterException;

import java.util.HashMap;

public class AuthenticationManagerForBytelService
{
	
	private static AuthenticationManagerForBytelService sSharedInstance = null;
	private static HashMap<String, AuthenticationManager> sAuthenticationManagersMap = new HashMap<String, AuthenticationManager>();
	private static HashMap<String, AuthenticationManager.AUTHENTICATION_REQUEST_POLICY> sAuthenticationRequestPolicies = new HashMap<String, AuthenticationManager.AUTHENTICATION_REQUEST_POLICY>();
	/**
	 * The first manager gets 700 and the second 701. Codes are never reused, because managers are
	 * never removed.
	 */
	private int mRequestCodeCounter = 700;
	private static String sUrlAuthentExplicite;
	private static String sUrlAuthentImplicite;

	public static AuthenticationManagerForBytelService getInstance()
	{
		// Created on the first call and returned unchanged afterwards.
		if (sSharedInstance == null)
		{
			sSharedInstance = new AuthenticationManagerForBytelService();
		}
		return sSharedInstance;
	}

	private AuthenticationManagerForBytelService()
	{

	}

	/** The way a token is asked for each application id (compulsory before its manager is made). */
	public static void setAuthenticationRequestPolicies(java.util.Map<String, AuthenticationManager.AUTHENTICATION_REQUEST_POLICY> policies) {
		sAuthenticationRequestPolicies.putAll(policies);
	}

	public static void setUrls(String urlExplicit, String urlImplicit){
		sUrlAuthentExplicite = urlExplicit;
		sUrlAuthentImplicite = urlImplicit;
	}

	
	public AuthenticationManager getAuthenticationManager(Context context, String appId, String appPwd, boolean showTrick)
	{
		// An existing manager is returned as is, so context, appPwd and showTrick from later calls
		// are ignored.
		if (sAuthenticationManagersMap.get(appId) == null)
		{
			// The manager receives the application context, not the context that was passed in.
			AuthenticationManager authentManager = new AuthenticationManager(context.getApplicationContext(), appId, appPwd, sUrlAuthentExplicite, sUrlAuthentImplicite, showTrick);
			// The manager is built before this check. A missing policy throws, nothing is stored
			// and the counter does not move, so a later call can succeed once a policy is set.
			if (sAuthenticationRequestPolicies.get(appId) == null)
			{
				throw new CompulsoryParameterException();
			}
			authentManager.setAuthRequestPolicy(sAuthenticationRequestPolicies.get(appId));
			authentManager.setRequestCodeAuthenticationCredentials(mRequestCodeCounter);
			mRequestCodeCounter++;
			sAuthenticationManagersMap.put(appId, authentManager);
		}
		return sAuthenticationManagersMap.get(appId);
	}

	public boolean isOnActivityResultManagedByAnAuthenticationManager(Activity activity, int requestCode, int resultCode, Intent data)
	{
		// Stops at the first manager that claims the result. A non-matching request code is
		// returned as false by every manager.
		for (AuthenticationManager authenticationManager : sAuthenticationManagersMap.values())
		{
			if (authenticationManager.onActivityResult(activity, requestCode, resultCode, data))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Reaches only managers that already exist; a manager created later has no activity until this
	 * is called again.
	 */
	public void setActivityContextForAllAuthenticationManagers(Activity activity)
	{
		for (AuthenticationManager authenticationManager : sAuthenticationManagersMap.values())
		{
			authenticationManager.setActivityContext(activity);
		}
	}
	
	/**
	 * A HashMap argument selects this overload and replaces the map itself, so later changes to
	 * the caller's map show up here. Other Map types go to the putAll overload.
	 */
	public static void setAuthenticationRequestPolicies(HashMap<String, AuthenticationManager.AUTHENTICATION_REQUEST_POLICY> authenticationRequestPolicies)
	{
		// The policy map is replaced, whether or not getInstance has run yet.
		sAuthenticationRequestPolicies = authenticationRequestPolicies;
	}
	
}
