/*
 * Holds one filter from the configuration. Gson fills the name and genre list from the JSON keys
 * genre_name and genre_list, and Parcelable lets the object be passed between Android components.
 */
package com.sollevia.bouygues.btv.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A channel filter of the configuration: its name and the genres it gathers.
 */
@Getter
@AllArgsConstructor
public class FilterDataResponse implements Parcelable {

    @SerializedName("genre_name")
    private final String genreName;

    @SerializedName("genre_list")
    private final List<String> genreList;

    /**
     * Reads the fields in the same order writeToParcel writes them, name first and then genre
     * list; changing one order without the other mixes the values up.
     */
    protected FilterDataResponse(Parcel in) {
        genreName = in.readString();
        genreList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(genreName);
        dest.writeStringList(genreList);
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<FilterDataResponse> CREATOR = new Parcelable.Creator<FilterDataResponse>() {
        @Override
        public FilterDataResponse createFromParcel(Parcel in) {
            return new FilterDataResponse(in);
        }

        @Override
        public FilterDataResponse[] newArray(int size) {
            return new FilterDataResponse[size];
        }
    };
}
