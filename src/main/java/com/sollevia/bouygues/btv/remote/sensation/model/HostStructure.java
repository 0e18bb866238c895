/*
 * One element of the summary JSON array; Gson fills hosts by field name, and it stays null when
 * the key is absent.
 */
package com.sollevia.bouygues.btv.remote.sensation.model;

import java.util.List;

public class HostStructure {

    private List<Host> hosts;

    public List<Host> getHosts() {
        return hosts;
    }
}
