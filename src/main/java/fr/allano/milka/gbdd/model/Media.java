package fr.allano.milka.gbdd.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Data holder for one media item. Every typed field starts null, and only additionalProperties
 * starts non-null.
 */
public class Media {
    private String aspectRatio;
    private Object comment;
    /**
     * Boxed, so a missing height reads as null rather than 0. Unboxing it unset throws
     * NullPointerException.
     */
    private Long height;
    private String mediaTypeCode;
    private Object metadata;
    /**
     * mimeType, subType and type are Object, not String. They hold whatever was assigned, so check
     * the runtime type before casting.
     */
    private Object mimeType;
    private Object subType;
    private Object type;
    /**
     * Stored exactly as given. The URL form is not checked here.
     */
    private String url;
    /**
     * Boxed like height. Null until set, so check before arithmetic such as computing a ratio with
     * height.
     */
    private Long width;
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor
     *
     */
    public Media() {
    }

    /**
     *
     * @return
     * The aspectRatio
     */
    public String getAspectRatio() {
        return aspectRatio;
    }

    /**
     *
     * @param aspectRatio (Aspect ratio)
     */
    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     *
     * @return
     * The comment
     */
    public Object getComment() {
        return comment;
    }

    /**
     *
     * @param comment (Comment)
     */
    public void setComment(Object comment) {
        this.comment = comment;
    }

    /**
     *
     * @return
     * The height
     */
    public Long getHeight() {
        return height;
    }

    /**
     *
     * @param height (Picture height to define the size of a picture)
     */
    public void setHeight(Long height) {
        this.height = height;
    }

    /**
     *
     * @return
     * The mediaTypeCode
     */
    public String getMediaTypeCode() {
        return mediaTypeCode;
    }

    /**
     *
     * @param mediaTypeCode (Media type code)
     */
    public void setMediaTypeCode(String mediaTypeCode) {
        this.mediaTypeCode = mediaTypeCode;
    }

    /**
     *
     * @return
     * The metadata
     */
    public Object getMetadata() {
        return metadata;
    }

    /**
     *
     * @param metadata (List of metadata)
     */
    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }

    /**
     *
     * @return
     * The mimeType
     */
    public Object getMimeType() {
        return mimeType;
    }

    /**
     *
     * @param mimeType (MIME type)
     */
    public void setMimeType(Object mimeType) {
        this.mimeType = mimeType;
    }

    /**
     *
     * @return
     * The subType
     */
    public Object getSubType() {
        return subType;
    }

    /**
     *
     * @param subType (Media sub type)
     */
    public void setSubType(Object subType) {
        this.subType = subType;
    }

    /**
     *
     * @return
     * The type
     */
    public Object getType() {
        return type;
    }

    /**
     *
     * @param type (Media type)
     */
    public void setType(Object type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The url
     */
    public String getUrl() {
        return url;
    }

    /**
     *
     * @param url (Media URL)
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     *
     * @return
     * The width
     */
    public Long getWidth() {
        return width;
    }

    /**
     *
     * @param width (Picture width to define the size of a picture)
     */
    public void setWidth(Long width) {
        this.width = width;
    }

    /**
     *
     * @return
     * The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, which is never replaced and never null.
        return additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        // A repeated name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }
}
