package com.sollevia.bouygues.btv.rpvr.activity;

/**
 * Phone variant; it adds nothing to RecordedChannelsListActivity.
 */
public class RecordedChannelsListActivityPhone extends RecordedChannelsListActivity {
}
