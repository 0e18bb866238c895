/*
 * Describes one media link with its width, height, aspect ratio and a numeric type code, read from
 * JSON by Gson or built with builder(). It is Serializable and, unlike the other model classes
 * here, defines value equality. equals and hashCode both cover all five fields, nulls included, so
 * two Media with the same values match in sets and maps.
 */
package com.sollevia.bouygues.btv.epg.model.api.epg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Media implements Serializable {

    @SerializedName("url")
    private final String url;
    /**
     * Width, height and aspect ratio are strings, so equals treats "100" and "100.0" as different
     * values.
     */
    @SerializedName("width")
    private final String width;
    @SerializedName("height")
    private final String height;
    @SerializedName("aspectRatio")
    private final String aspectRatio;
    @SerializedName("mediaTypeCode")
    private final Integer mediaTypeCode;

    Media(final String url, final String width, final String height, final String aspectRatio, final Integer mediaTypeCode) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
        this.mediaTypeCode = mediaTypeCode;
    }

    /**
     * A subclass that adds state can override this to reject plain Media, which keeps equals
     * symmetric because each side must accept the other's type.
     */
    public boolean canEqual(final Object other) {
        return other instanceof Media;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Media)) {
            return false;
        }
        final Media other = (Media) o;
        // Called on the other object with this as the argument, so a subclass that narrows
        // canEqual refuses the comparison from both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each field is compared with equals after a null test, and two nulls count as equal.
        // mediaTypeCode is an Integer, so equals matches values such as 1000 that == on boxed
        // Integers would not.
        return (getUrl() == null ? other.getUrl() == null : getUrl().equals(other.getUrl()))
                && (getWidth() == null ? other.getWidth() == null : getWidth().equals(other.getWidth()))
                && (getHeight() == null ? other.getHeight() == null : getHeight().equals(other.getHeight()))
                && (getAspectRatio() == null ? other.getAspectRatio() == null : getAspectRatio().equals(other.getAspectRatio()))
                && (getMediaTypeCode() == null ? other.getMediaTypeCode() == null : getMediaTypeCode().equals(other.getMediaTypeCode()));
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each field as result*59 + hash, with 0 for null, in the same
        // field order that equals uses. With every field null the result is 59^5 = 714924299, and
        // larger hashes simply wrap around in int arithmetic.
        int result = 1;
        result = result * 59 + (getUrl() == null ? 0 : getUrl().hashCode());
        result = result * 59 + (getWidth() == null ? 0 : getWidth().hashCode());
        result = result * 59 + (getHeight() == null ? 0 : getHeight().hashCode());
        result = result * 59 + (getAspectRatio() == null ? 0 : getAspectRatio().hashCode());
        result = result * 59 + (getMediaTypeCode() == null ? 0 : getMediaTypeCode().hashCode());
        return result;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public Integer getMediaTypeCode() {
        return mediaTypeCode;
    }

    public static MediaBuilder builder() {
        return new MediaBuilder();
    }

    public static class MediaBuilder {
        private String url;
        private String width;
        private String height;
        private String aspectRatio;
        private Integer mediaTypeCode;

        MediaBuilder() {
        }

        public MediaBuilder aspectRatio(final String aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public MediaBuilder height(final String height) {
            this.height = height;
            return this;
        }

        public MediaBuilder mediaTypeCode(final Integer mediaTypeCode) {
            this.mediaTypeCode = mediaTypeCode;
            return this;
        }

        public String toString() {
            return "Media.MediaBuilder(url=" + this.url + ", width=" + this.width + ", height=" + this.height + ", aspectRatio=" + this.aspectRatio + ", mediaTypeCode=" + this.mediaTypeCode + ")";
        }

        public MediaBuilder url(final String url) {
            this.url = url;
            return this;
        }

        public MediaBuilder width(final String width) {
            this.width = width;
            return this;
        }

        public Media build() {
            return new Media(url, width, height, aspectRatio, mediaTypeCode);
        }
    }
}
