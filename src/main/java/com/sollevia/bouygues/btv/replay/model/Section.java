/*
 * Serializable section of programs, filled by Gson or the builder and changeable through setters.
 */
package com.sollevia.bouygues.btv.replay.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@Builder
public class Section implements Serializable {

    private Integer id;

    @SerializedName("sort_key")
    private String sortKey;

    private String label;

    private List<Program> programs;
    private Integer catchUpId;
    /**
     * Transient, so Java serialization, Gson and the Lombok equals and hash code all leave it out.
     */
    private transient DateTime loadDate;

    /**
     * True only when sortKey, label and programs are all non-null; an empty programs list still
     * passes, and id and catchUpId are not checked.
     */
    public boolean hasMandatoryProperties() {
        return sortKey != null && label != null && programs != null;
    }
}
