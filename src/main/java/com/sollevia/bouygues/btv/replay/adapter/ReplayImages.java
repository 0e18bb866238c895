package com.sollevia.bouygues.btv.replay.adapter;

import com.sollevia.bouygues.btv.core.ImageLoader;

/**
 * Replay art URLs carry WIDTH and HEIGHT placeholders; the grids ask for 640x360.
 */
final class ReplayImages {

    private ReplayImages() {
    }

    static String sized(String url) {
        return url.replace(ImageLoader.WIDTH, ImageLoader.WIDTH_VALUE).replace(ImageLoader.HEIGHT, ImageLoader.HEIGHT_VALUE);
    }
}
