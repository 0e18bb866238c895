/*
 * Holds one zone as read from JSON: an identifier, a title, a zone type string and its list of
 * animation elements, each field bound to a JSON key by @SerializedName. Instances come from Gson
 * or from the nested builder. The builder collects values through chained setters and passes them
 * all at once to the package-private constructor in build(). The object has no setters afterwards.
 */
package com.sollevia.bouygues.btv.animation.model.home;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;

import java.util.List;

public class ZoneData {

    @SerializedName("id")
    private final String id;

    @SerializedName("title")
    private final String title;

    @SerializedName("zoneType")
    private final String zoneType;

    /**
     * The JSON key is elements while the Java name differs; the annotation value, not the field
     * name, decides which key is read or written.
     */
    @SerializedName("elements")
    private final List<AnimationElementData> animationElementData;

    ZoneData(final String id, final String title, final String zoneType, final List<AnimationElementData> animationElementData) {
        this.id = id;
        this.title = title;
        this.zoneType = zoneType;
        this.animationElementData = animationElementData;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getZoneType() {
        return this.zoneType;
    }

    /**
     * Returns the same list reference that was stored, not a copy, so changes made through it are
     * seen by every holder of this object.
     */
    public List<AnimationElementData> getAnimationElementData() {
        return this.animationElementData;
    }

    public static ZoneDataBuilder builder() {
        return new ZoneDataBuilder();
    }

    public static class ZoneDataBuilder {
        private String id;
        private String title;
        private String zoneType;
        private List<AnimationElementData> animationElementData;

        ZoneDataBuilder() {
        }

        public ZoneData.ZoneDataBuilder animationElementData(final List<AnimationElementData> animationElementData) {
            this.animationElementData = animationElementData;
            return this;
        }

        public ZoneData.ZoneDataBuilder id(final String id) {
            this.id = id;
            return this;
        }

        public ZoneData.ZoneDataBuilder title(final String title) {
            this.title = title;
            return this;
        }

        public ZoneData.ZoneDataBuilder zoneType(final String zoneType) {
            this.zoneType = zoneType;
            return this;
        }

        /**
         * Fields never set pass null. The list is handed over by reference, so later changes to
         * that list show up in the built object.
         */
        public ZoneData build() {
            return new ZoneData(this.id, this.title, this.zoneType, this.animationElementData);
        }

        @Override
        public String toString() {
            return
                    "ZoneData.ZoneDataBuilder(" +
                            "id=" + this.id +
                            ", title=" + this.title +
                            ", zoneType=" + this.zoneType +
                            ", animationElementData=" + this.animationElementData +
                            ")";
        }
    }
}
