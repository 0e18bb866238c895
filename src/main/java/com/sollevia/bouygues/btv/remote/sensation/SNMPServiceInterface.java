/*
 * Contract that clients get from SNMPService's binder: send one order string, or clear the stored
 * box address.
 */
package com.sollevia.bouygues.btv.remote.sensation;

public interface SNMPServiceInterface {
    void sendOrder(String inputUser);
    void disconnectSensation();
}
