/*
 * Plain data holder with three integer fields and a serial string.
 */
package com.sollevia.bouygues.btv.configuration.model

data class EstatActiveChannelsResponse(
    val epg_channel_number: Int,
    val live_mediamat: Int,
    val tvod_mediamat: Int,
    val serial: String
)
