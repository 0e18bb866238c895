/*
 * HTTP verbs GET and POST, each returning its verb text from getName.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.model;

public enum PfsProxyMethod {

    GET("GET"),
    POST("POST");

    private String name;

    public String getName() {
        return name;
    }

    private PfsProxyMethod(String name) {
        this.name = name;
    }
}
