package com.sollevia.bouygues.btv.epgDetails.service;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The programmes with a reminder set, stored as JSON in EpgDetailsPreferences.
 */
public class ReminderList {

    private List<EpgEntry> epgEntryList = new ArrayList<>();

    public List<EpgEntry> getEpgEntryList() {
        return epgEntryList;
    }
}
