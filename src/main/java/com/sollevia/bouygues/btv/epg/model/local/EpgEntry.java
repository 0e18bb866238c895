/*
 * Holds one programme-guide event as an ORMLite-mapped row keyed by compositeId, with Lombok
 * generating the builder, all-args constructor, accessors and equality over every field. The list
 * fields go through Java serialization into single columns. The three methods derive duration,
 * on-air status and prime-time status from the stored fields.
 */
package com.sollevia.bouygues.btv.epg.model.local;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sollevia.bouygues.btv.epg.model.api.epg.Media;

import java.io.Serializable;
import java.util.LinkedList;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@DatabaseTable
@AllArgsConstructor
@Builder
@Getter
@Setter
@EqualsAndHashCode
public class EpgEntry implements Serializable {

    /**
     * Primary key of the table, so saving an entry with an existing compositeId targets that same
     * row.
     */
    @DatabaseField(id = true)
    private String compositeId;
    @DatabaseField
    private long eventId;
    @DatabaseField
    private int epgRpvrNumber;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private LinkedList<Media> media;
    @DatabaseField
    private String title;
    @DatabaseField
    private DateTime startDate;
    @DatabaseField
    private DateTime endDate;
    @DatabaseField
    private String primeTimeLevel;
    @DatabaseField
    private String channelGenre;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private LinkedList<String> genre;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private LinkedList<String> subGenre;
    @DatabaseField
    private String episodeTitle;
    @DatabaseField
    private Integer seasonNumber;
    @DatabaseField
    private Integer episodeNumber;
    @DatabaseField
    private String summary;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private LinkedList<Actor> actors;
    @DatabaseField
    private int epgChannelNumber;
    @DatabaseField
    private int epgChannelId;
    @DatabaseField
    private int zapNumberOrder;
    @DatabaseField
    private DateTime syncDate;
    @DatabaseField
    private String channelLogoUrl;
    @DatabaseField
    private boolean displayable;
    @DatabaseField
    private Integer productionDate;
    @DatabaseField
    private String countryOfOrigin;
    /**
     * Not annotated, so ORMLite never stores or loads it, though Lombok still includes it in
     * equals, hashCode and the builder.
     */
    private boolean dongleTvChromecast;

    /**
     * ORMLite needs a no-argument constructor to create instances when reading rows.
     */
    public EpgEntry() {
        // ORMLITE
    }

    public Duration getDuration() {
        // A start of 20:00 and an end of 21:30 give a 90-minute duration.
        return new Duration(startDate, endDate);
    }

    public boolean isPlayingNow() {
        // Both comparisons are strict, so at the exact start or end instant this returns false.
        return startDate != null && endDate != null && startDate.isBeforeNow() && endDate.isAfterNow();
    }

    public boolean isEvening() {
        // Comparing from the literal side means a null primeTimeLevel gives false.
        return "1".equals(primeTimeLevel);
    }

}
