/*
 * Callbacks MiamiRemoteService uses to tell its owner about the bound ClientListenerService (null
 * once disconnected), a pairing request, a successful connection, voice start, and closing the
 * remote page after a disconnection.
 */
package com.sollevia.bouygues.btv.remote.miami;

public interface MiamiRemoteServiceInterface {
    /**
     * Receives the service after binding and null after the binding is lost, so implementations
     * must accept null.
     */
    void attachedClientServiceInterface(ClientListenerService clientListenerService);


    void onPairingRequired();

    void startMicrophone();

    void closeBoxRemotePage();

    void onPairingSuccess();

}
