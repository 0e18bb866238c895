/*
 * Describes a Leankr replay channel mapped by Gson, with external ids, highlights, section URL and
 * FreeWheel ad settings, plus a check that required fields are present.
 */
package com.sollevia.bouygues.btv.replay.model;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.freewheel.model.FreeWheel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@Builder
public class LeankrChannel implements Serializable {

    private Integer id;

    @SerializedName("external_ids")
    private ExternalIds externalIds;

    private String name;

    private List<Highlight> highlights = null;

    @SerializedName("url_sections")
    private String urlSections;

    /**
     * The channel's ad settings, which FreeWheelService reads before a replay.
     */
    private FreeWheel freewheel;

    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * True only when id, name and urlSections are all non-null; id 5 with a name but no
     * url_sections gives false.
     */
    public boolean hasMandatoryProperties() {
        return id != null && name != null && urlSections != null;
    }

}
