/*
 * Holds an EPG fragment's filter state, a page number plus three string lists, and carries it
 * through Android parcels. Instances come either from the builder constructor or from CREATOR,
 * which rebuilds them with the parcel constructor. That constructor must read the fields in the
 * order writeToParcel writes them: page first, then pdsTypes, epgGenres and favourites.
 */
package com.sollevia.bouygues.btv.epg.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
public class EpgFragmentFilterState implements Parcelable {
    private int page;
    private List<String> pdsTypes;
    private List<String> epgGenres;
    private List<String> favourites;

    @Builder
    @ConstructorProperties({"page", "pdsTypes", "epgGenres", "favourites"})
    public EpgFragmentFilterState(int page, List<String> pdsTypes, List<String> epgGenres, List<String> favourites) {
        this.page = page;
        this.pdsTypes = pdsTypes;
        this.epgGenres = epgGenres;
        this.favourites = favourites;
    }

    protected EpgFragmentFilterState(Parcel in) {
        page = in.readInt();
        // Each list is read into a new ArrayList, so a list written as null (-1) comes back as an
        // empty list, not null.
        pdsTypes = new ArrayList<>();
        in.readStringList(pdsTypes);
        epgGenres = new ArrayList<>();
        in.readStringList(epgGenres);
        favourites = new ArrayList<>();
        in.readStringList(favourites);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);

        // Every list is always written (a null one as -1) so the reader stays aligned
        dest.writeStringList(pdsTypes);

        dest.writeStringList(epgGenres);

        dest.writeStringList(favourites);
    }

    public static final Parcelable.Creator<EpgFragmentFilterState> CREATOR = new Parcelable.Creator<EpgFragmentFilterState>() {
        @Override
        public EpgFragmentFilterState createFromParcel(Parcel in) {
            return new EpgFragmentFilterState(in);
        }

        @Override
        public EpgFragmentFilterState[] newArray(int size) {
            return new EpgFragmentFilterState[size];
        }
    };
}
