package com.sollevia.bouygues.btv.connectivity.pfsproxy.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * The answer of one proxy request: 0 and the body on success, otherwise the error code (an HTTP
 * status or a proxy error) with the text that came with it. Two results are equal when code and
 * body are; the URL that was asked is kept aside.
 */
@Getter
@Builder
@AllArgsConstructor
@ToString
@EqualsAndHashCode(exclude = "requestUrl")
public class PfsProxyResult {

    private final int errorCode;
    private final String resultBody;
    private final String requestUrl;
}
