/*
 * Adapts the library proxy class to PfsProxyInterface. Each lowercase interface method delegates
 * to the matching capitalized inherited method and returns its code unchanged. Events from the
 * library arrive in OnEvent, which lets the superclass handle them and then forwards them to the
 * ProxyActionListener set through setActionListener.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.model;

import android.content.Context;

import com.calvatra.pfsproxy.PfsProxyListener;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsProxyInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.ProxyActionListener;

public class PfsProxy extends com.calvatra.pfsproxy.PfsProxy implements PfsProxyInterface {

    /**
     * Receives every event relayed by OnEvent; it has to be set before the first event arrives,
     * because OnEvent calls it without a null check.
     */
    private ProxyActionListener
            actionListener;

    @Override
    public void setActionListener(ProxyActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public PfsProxy(PfsProxyListener updateContextListener) {
        super(updateContextListener);
    }

    @Override
    public void OnEvent(int pProtocol, String pResult, int pTag) {
        // The superclass handles the event first, then the same protocol, result and tag are
        // forwarded to the listener.
        super.OnEvent(pProtocol, pResult,pTag);
        actionListener.onResult( pProtocol,  pResult,  pTag);
    }

    @Override
    public int authenticate(int pService, String[] stringList, int pId) {
        return Authenticate(pService, stringList,pId);
    }

    @Override
    public boolean isAuthenticated(int pService, int pId) {
        return IsAuthenticated(pService,pId);
    }

    @Override
    public int getTokenState(int pService, int pId) {
        return GetTokenState( pService,  pId);
    }

    @Override
    public int sendRequest(int pService, String pMethod, String pUrl, String[] stringList, String pBody, int pId, int pTimeoutSec) {
        // Arguments are passed on positionally, in the order received.
        return SendRequest(pService,  pMethod,  pUrl,  stringList,  pBody,  pId,  pTimeoutSec);
    }

    @Override
    public int resetToken(int pService) {
        return ResetToken( pService);
    }

    @Override
    public int resetCookie(int pService) {
        return ResetCookie( pService);
    }

    @Override
    public int setUserAgent(String pUserAgent) {
        return SetUserAgent( pUserAgent);
    }

    @Override
    public String version() {
        return Version();
    }

    @Override
    public int setNetworkLine(int pNetworkLine) {
        return SetNetworkLine( pNetworkLine);
    }

    @Override
    public int setMode(int pMode) {
        return SetMode( pMode);
    }

    @Override
    public int checkEnv(Context pContext) {
        return CheckEnv( pContext);
    }
}
