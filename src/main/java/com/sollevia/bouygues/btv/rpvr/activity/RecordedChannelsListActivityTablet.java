package com.sollevia.bouygues.btv.rpvr.activity;

/**
 * Tablet variant; it adds nothing to RecordedChannelsListActivity.
 */
public class RecordedChannelsListActivityTablet extends RecordedChannelsListActivity {
}
