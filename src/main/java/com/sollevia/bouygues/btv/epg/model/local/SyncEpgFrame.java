/*
 * Stores a start and end DateTime pair, tagged with a pdsCompositeId string, as an ORMLite table
 * row whose id the database generates.
 */
package com.sollevia.bouygues.btv.epg.model.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.beans.ConstructorProperties;

import org.joda.time.DateTime;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode(of = "id")
@DatabaseTable
public class SyncEpgFrame {

    /**
     * The id stays null until the row is inserted, and equality uses only this id, so all unsaved
     * frames compare equal to one another.
     */
    @DatabaseField(generatedId = true)
    private Long id;

    @DatabaseField()
    private DateTime start;

    @DatabaseField()
    private DateTime end;

    @DatabaseField()
    private String pdsCompositeId;

    public SyncEpgFrame() {
    }

    @Builder
    @ConstructorProperties({"id", "start", "end", "pdsCompositeId"})
    public SyncEpgFrame(Long id, DateTime start, DateTime end, String pdsCompositeId) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.pdsCompositeId = pdsCompositeId;
    }
}
