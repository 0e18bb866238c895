/*
 * Pairs a PFS proxy result with the delivery protocol string for one stream URL request. Lombok
 * supplies accessors, equals, hashCode, toString and a builder.
 */
package com.sollevia.bouygues.btv.player.model;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class StreamUrlRequestResult {

    private PfsProxyResult pfsProxyResult;
    private String deliveryProtocol;

}
