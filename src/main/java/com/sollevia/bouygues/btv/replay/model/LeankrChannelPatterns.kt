/*
 * Gson maps the JSON key licence_widevine onto the nullable licenseWidevine property.
 */
package com.sollevia.bouygues.btv.replay.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LeankrChannelPatterns(
    @SerializedName("licence_widevine") val licenseWidevine: String?
) : Serializable
