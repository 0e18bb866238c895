/*
 * Catch-up block of the JSON response, holding an image base url and a version.
 */
package com.sollevia.bouygues.btv.replay.model.rest;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class CatchUpInfo {

    private String imageBaseUrl;

    private String version;
}
