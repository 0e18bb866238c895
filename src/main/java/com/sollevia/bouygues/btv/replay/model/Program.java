/*
 * Holds one programme, which is both a Gson-read JSON object (sort_key is mapped to sortKey) and
 * an OrmLite table row keyed on id. Lombok supplies its accessors, equals/hashCode and no-arg
 * constructor.
 */
package com.sollevia.bouygues.btv.replay.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A programme of a replay section (Leankr API): its art, category and country, its broadcasts and
 * its bonuses.
 */
@DatabaseTable
@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
public class Program implements Serializable {
    @DatabaseField(id = true)
    private Integer id;
    @DatabaseField
    private String title;
    @DatabaseField
    @SerializedName("sort_key")
    private String sortKey;
    /**
     * The ArrayList is stored in one column as Java-serialized bytes, which is why the field's
     * type is the concrete ArrayList.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> pics;
    @DatabaseField
    private String category;
    @DatabaseField
    private String country;
    @DatabaseField
    private String channelName;
    private List<Broadcast> broadcasts;
    private List<Bonus> bonuses;

    public boolean hasMandatoryProperties() {
        // Bonuses, category, country and channelName may be null. A programme lacking id, title,
        // sortKey, pics or broadcasts fails the check.
        return id != null && title != null && sortKey != null && pics != null && broadcasts != null;
    }
}
