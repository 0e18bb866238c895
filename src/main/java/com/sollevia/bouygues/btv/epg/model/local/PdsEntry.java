/*
 * Stores one channel entry as an ORMLite table row, with its titles, genre, zap numbers, redirect
 * URLs, flags and a list of physical channels. Rows are keyed by compositeId, but Java equality
 * looks only at epgChannelNumber. The channels list goes into a single column through Java
 * serialization. isHd derives an HD flag from genre.
 */
package com.sollevia.bouygues.btv.epg.model.local;

import com.google.common.base.Strings;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sollevia.bouygues.btv.epg.model.api.pds.PhysicalChannel;

import java.io.Serializable;
import java.util.LinkedList;

import org.joda.time.DateTime;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode(of = "epgChannelNumber")
@DatabaseTable
public class PdsEntry implements Serializable {

    public static final String HD = "hd";

    /**
     * The primary key is not generated, so the caller must set it before the row is stored.
     */
    @DatabaseField(id = true)
    private String compositeId;

    @DatabaseField()
    private Integer epgChannelNumber;

    @DatabaseField()
    private Integer epgRpvrNumber;

    @DatabaseField()
    private String title;

    @DatabaseField()
    private String description;

    @DatabaseField()
    private String shortTitle;

    @DatabaseField()
    private String type;

    @DatabaseField()
    private String genre;

    @DatabaseField()
    private boolean editorial;

    @DatabaseField()
    private int zapNumberOrder;

    @DatabaseField()
    private String logoUrl;

    @DatabaseField()
    private boolean dongleTvChromecast;

    @DatabaseField()
    private int adslZapNumber;

    @DatabaseField()
    private int cableZapNumber;

    @DatabaseField()
    private int ftthZapNumber;

    @DatabaseField()
    private int dttZapNumber;

    @DatabaseField()
    private DateTime syncedDate;

    @DatabaseField()
    private String mobileRedirectUrl;

    @DatabaseField()
    private String fixRedirectUrl;

    @DatabaseField
    private boolean displayable;

    @DatabaseField()
    private boolean soTvRight;

    @DatabaseField()
    private String trickModeOption;

    @DatabaseField()
    private String liveNumber;

    /**
     * ORMLite writes the whole LinkedList as one serialized blob, so every element must be
     * Serializable and the list cannot be queried by column.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private LinkedList<PhysicalChannel> channels;

    /**
     * ORMLite needs this no-argument constructor to create rows when reading them back.
     */
    public PdsEntry() {
    }

    /**
     * Parameter order differs from field order: channels comes before liveNumber, which matters
     * for callers that pass arguments by position.
     */
    @Builder
    public PdsEntry(String compositeId, Integer epgChannelNumber, Integer epgRpvrNumber, String title, String description,
                    String shortTitle, String type, String genre, boolean editorial, int zapNumberOrder, String logoUrl, boolean dongleTvChromecast,
                    int adslZapNumber, int cableZapNumber, int ftthZapNumber, int dttZapNumber, DateTime syncedDate, String mobileRedirectUrl,
                    String fixRedirectUrl, boolean displayable, boolean soTvRight, String trickModeOption, LinkedList<PhysicalChannel> channels, String liveNumber) {
        this.compositeId = compositeId;
        this.epgChannelNumber = epgChannelNumber;
        this.epgRpvrNumber = epgRpvrNumber;
        this.title = title;
        this.description = description;
        this.shortTitle = shortTitle;
        this.type = type;
        this.genre = genre;
        this.editorial = editorial;
        this.zapNumberOrder = zapNumberOrder;
        this.logoUrl = logoUrl;
        this.dongleTvChromecast = dongleTvChromecast;
        this.adslZapNumber = adslZapNumber;
        this.cableZapNumber = cableZapNumber;
        this.ftthZapNumber = ftthZapNumber;
        this.dttZapNumber = dttZapNumber;
        this.syncedDate = syncedDate;
        this.mobileRedirectUrl = mobileRedirectUrl;
        this.fixRedirectUrl = fixRedirectUrl;
        this.displayable = displayable;
        this.soTvRight = soTvRight;
        this.trickModeOption = trickModeOption;
        this.channels = channels;
        this.liveNumber = liveNumber;
    }


    public boolean isHd() {
        // The comparison ignores case, so a genre of "HD" or "Hd" gives true, while null, an empty
        // string or "hd " with a trailing space gives false.
        return Strings.isNullOrEmpty(genre) ? false : HD.equals(genre.toLowerCase());
    }
}
