package com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces;

import android.content.Context;

/**
 * Wrapper over the proxy library. Most calls return an int code rather than throwing. Results of
 * requests come back through the listener given to setActionListener. The implementation forwards
 * events to that listener without a null check, so it must be set before any call that raises
 * events. Service, network and id arguments are plain ints passed through unchanged. sendRequest
 * forwards its seven arguments by position, so their order must match.
 */
public interface PfsProxyInterface {

    /**
     * Sets an event listener to relay the events that will be raised during the
     * authentication process or when requesting an URI
     *
     * @param pfsProxyListener A listener to receive PfsProxy events
     */
    public void setActionListener(ProxyActionListener pfsProxyListener);

    /**
     * Authenticate on the client service
     * @param pService
     * @param stringList
     * @param pId
     * @return code
     */
    public int authenticate(int pService, String[] stringList, int pId);

    /**
     * Verify if the client is authenticated or not when PFSProxy is in the EXTERNALTOKEN mode.
     * @param pService
     * @param pNetwork
     * @return A boolean that indicates if the authentication succeed or not.
     */
    public boolean isAuthenticated(int pService, int pNetwork);

    /**
     *
     * @param pService
     * @param pNetwork
     * @return State of the authentication
     */
    public int getTokenState(int pService, int pNetwork);

    /**
     *
     * @param pService
     * @param pMethod
     * @param pUrl
     * @param bodyId
     * @param pJson
     * @param pResponseFlags
     * @param pId
     * @return
     */
    public int sendRequest(int pService, String pMethod, String pUrl, String[] bodyId, String pJson, int pResponseFlags, int pId);

    /**
     * This function clear the tokens of the given service. The client will be disconnected and will
     * have to connect again in order to have new tokens.
     * @param pService
     * @return A code
     */
    public int resetToken(int pService);

    /**
     * This function clear all the cookies by setting the network line of the given service to the given value and reset all existing tokens.
     * @param pService
     * @return A code
     */
    public int resetCookie(int pService);

    /**
     * Sets the User-Agent string that PFSProxy will use.
     * @param pUserAgent
     * @return A code
     */
    public int setUserAgent(String pUserAgent);

    /**
     * SDK version as String
     * @return The version message.
     */
    public String version();

    /**
     * This function set a new network line to access the distant services. This can be mobile network or fixe network line.
     * @param pNetworkLine
     * @return
     */
    public int setNetworkLine(int pNetworkLine);

    /**
     * Switch of PFSProxy.
     * @param pMode
     * @return A code.
     */
    public int setMode(int pMode);

    /**
     * this function is used to check that PFSProxy is well configured and ready to start.
     * @param pContext
     * @return A code.
     */
    public int checkEnv(Context pContext);

}
