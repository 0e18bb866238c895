package com.sollevia.bouygues.btv.guide.adapter.item;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.guide.model.DayTime;

/**
 * A row of a channel's guide page: a programme (type 1), or a loading row standing for the next
 * part of the day to load (type 2).
 */
public abstract class GuideEpgListItem<T> {

    private final int viewType;
    private final T data;

    protected GuideEpgListItem(int viewType, T data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public T getData() {
        return data;
    }

    public static class GuideEpg extends GuideEpgListItem<EpgEntry> {
        public static final int VIEW_TYPE = 1;

        public GuideEpg(EpgEntry epgEntry) {
            super(VIEW_TYPE, epgEntry);
        }
    }

    public static class ProgressPlaceHolder extends GuideEpgListItem<DayTime> {
        public static final int VIEW_TYPE = 2;

        public ProgressPlaceHolder(DayTime dayTime) {
            super(VIEW_TYPE, dayTime);
        }
    }
}
