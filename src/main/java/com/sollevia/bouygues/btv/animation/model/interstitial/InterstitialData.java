/*
 * Describes one interstitial read from JSON: portrait and landscape images, a type and a data
 * string, display limits, a begin and end value, two minute counts and a customer. Lombok's
 * @Getter and @Builder supply the accessors and the builder. equals and hashCode are written by
 * hand over every field except customer. Two helpers turn the minute counts into Joda Durations.
 */
package com.sollevia.bouygues.btv.animation.model.interstitial;

import com.google.gson.annotations.SerializedName;

import org.joda.time.Duration;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class InterstitialData {

    @SerializedName("portrait_img")
    private final String portaitImage;

    @SerializedName("landscape_img")
    private final String landscapeImage;

    @SerializedName("type")
    private final String type;

    @SerializedName("data")
    private final String data;

    @SerializedName("duration")
    private final int duration;

    @SerializedName("max_number_of_displays")
    private final int maxNumberOfDisplays;

    @SerializedName("date_begin")
    private final long dateBegin;

    @SerializedName("date_end")
    private final long dateEnd;

    /**
     * Stored as a count of minutes; getMinDelayBetweenInterstitials converts it, so the JSON value
     * is read as minutes.
     */
    @SerializedName("min_delay")
    private final long minDelayMinutes;

    @SerializedName("min_background_duration")
    private final long minBackgroundDurationMinutes;

    @SerializedName("customer")
    private final String customer;

    /**
     * A subclass can override this to refuse equality with a plain InterstitialData; equals calls
     * it on the other object so the refusal holds in both directions.
     */
    public boolean canEqual(final Object other) {
        return other instanceof InterstitialData;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InterstitialData)) {
            return false;
        }
        final InterstitialData other = (InterstitialData) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final String thisPortaitImage = getPortaitImage();
        final String otherPortaitImage = other.getPortaitImage();
        if (thisPortaitImage == null ? otherPortaitImage != null : !thisPortaitImage.equals(otherPortaitImage)) {
            return false;
        }
        final String thisLandscapeImage = getLandscapeImage();
        final String otherLandscapeImage = other.getLandscapeImage();
        if (thisLandscapeImage == null ? otherLandscapeImage != null : !thisLandscapeImage.equals(otherLandscapeImage)) {
            return false;
        }
        final String thisType = getType();
        final String otherType = other.getType();
        if (thisType == null ? otherType != null : !thisType.equals(otherType)) {
            return false;
        }
        final String thisData = getData();
        final String otherData = other.getData();
        if (thisData == null ? otherData != null : !thisData.equals(otherData)) {
            return false;
        }
        // Primitive fields are compared with ==. customer is never compared, so two objects that
        // differ only in customer are equal.
        return getDuration() == other.getDuration()
                && getMaxNumberOfDisplays() == other.getMaxNumberOfDisplays()
                && getDateBegin() == other.getDateBegin()
                && getDateEnd() == other.getDateEnd()
                && getMinDelayMinutes() == other.getMinDelayMinutes()
                && getMinBackgroundDurationMinutes() == other.getMinBackgroundDurationMinutes();
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds each field in by multiplying the running result by 59, with null
        // strings adding 0; customer is left out to stay consistent with equals.
        final int prime = 59;
        int result = 1;
        final String portaitImageValue = getPortaitImage();
        result = result * prime + (portaitImageValue == null ? 0 : portaitImageValue.hashCode());
        final String landscapeImageValue = getLandscapeImage();
        result = result * prime + (landscapeImageValue == null ? 0 : landscapeImageValue.hashCode());
        final String typeValue = getType();
        result = result * prime + (typeValue == null ? 0 : typeValue.hashCode());
        final String dataValue = getData();
        result = result * prime + (dataValue == null ? 0 : dataValue.hashCode());
        result = result * prime + getDuration();
        result = result * prime + getMaxNumberOfDisplays();
        final long dateBeginValue = getDateBegin();
        // Folds the long into an int by XOR of its high and low 32 bits: for 2^32 + 5 that is 1
        // XOR (2^32 + 5), whose low half is 4.
        result = result * prime + (int) (dateBeginValue >>> 32 ^ dateBeginValue);
        final long dateEndValue = getDateEnd();
        result = result * prime + (int) (dateEndValue >>> 32 ^ dateEndValue);
        final long minDelayValue = getMinDelayMinutes();
        result = result * prime + (int) (minDelayValue >>> 32 ^ minDelayValue);
        final long minBackgroundValue = getMinBackgroundDurationMinutes();
        result = result * prime + (int) (minBackgroundValue >>> 32 ^ minBackgroundValue);
        return result;
    }

    /**
     * Joda's standardMinutes multiplies by 60,000 ms, so a min_delay of 30 gives a Duration of
     * 1,800,000 ms.
     */
    public Duration getMinDelayBetweenInterstitials() {
        return Duration.standardMinutes(minDelayMinutes);
    }

    /**
     * Same minute-to-Duration conversion applied to min_background_duration; a value of 0 yields a
     * zero-length Duration.
     */
    public Duration getMinBackgroundDuration() {
        return Duration.standardMinutes(minBackgroundDurationMinutes);
    }

}
