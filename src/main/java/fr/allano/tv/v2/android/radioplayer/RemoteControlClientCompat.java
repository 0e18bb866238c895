/*
 * Wraps one platform RemoteControlClient, built from the media-button PendingIntent, and forwards
 * playback state, transport flags and metadata to it. Metadata goes through editMetadata, whose
 * MetadataEditorCompat calls chain and take effect only once apply() is called.
 */
package fr.allano.tv.v2.android.radioplayer;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.RemoteControlClient;

/**
 * The lock-screen remote control: playback state, transport buttons and metadata (title, artwork).
 */
public class RemoteControlClientCompat {

    private final RemoteControlClient mActualRemoteControlClient;

    public RemoteControlClientCompat(PendingIntent mediaButtonIntent) {
        mActualRemoteControlClient = new RemoteControlClient(mediaButtonIntent);
    }

    public RemoteControlClient getActualRemoteControlClient() {
        return mActualRemoteControlClient;
    }

    public void setPlaybackState(int state) {
        mActualRemoteControlClient.setPlaybackState(state);
    }

    public void setTransportControlFlags(int transportControlFlags) {
        mActualRemoteControlClient.setTransportControlFlags(transportControlFlags);
    }

    /**
     * With startEmpty true, the metadata set before is dropped; with false, it is kept and only
     * the keys put now change.
     */
    public MetadataEditorCompat editMetadata(boolean startEmpty) {
        return new MetadataEditorCompat(mActualRemoteControlClient.editMetadata(startEmpty));
    }

    public static class MetadataEditorCompat {

        /**
         * The key under which putBitmap stores the cover art.
         */
        public static final int METADATA_KEY_ARTWORK = RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK;

        private final RemoteControlClient.MetadataEditor mActualMetadataEditor;

        MetadataEditorCompat(RemoteControlClient.MetadataEditor editor) {
            mActualMetadataEditor = editor;
        }

        /**
         * Returns this editor so that puts can be chained before apply().
         */
        public MetadataEditorCompat putString(int key, String value) {
            mActualMetadataEditor.putString(key, value);
            return this;
        }

        public MetadataEditorCompat putBitmap(int key, Bitmap bitmap) {
            mActualMetadataEditor.putBitmap(key, bitmap);
            return this;
        }

        /**
         * Nothing put on this editor reaches the remote control until this call.
         */
        public void apply() {
            mActualMetadataEditor.apply();
        }
    }
}
