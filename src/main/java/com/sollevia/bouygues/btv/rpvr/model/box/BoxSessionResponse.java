/*
 * Outer envelope for a box session reply: the JSON member "response" is parsed into a BoxSession.
 */
package com.sollevia.bouygues.btv.rpvr.model.box;

public class BoxSessionResponse {

    private BoxSession response;

    public BoxSession getResponse() {
        return response;
    }

    public void setResponse(BoxSession response) {
        this.response = response;
    }
}
