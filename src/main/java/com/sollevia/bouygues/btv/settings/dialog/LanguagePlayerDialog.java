/*
 * Bottom sheet dialog that lets the user pick an audio track and a subtitle track for the player.
 * The caller sets the track array and the two callbacks. initLayout asks the presenter to turn the
 * array into an audio list and a subtitle list, and shows each list in its own
 * LanguageSettingAdapter. On dismiss, the track chosen in each list is passed to the presenter as
 * a temporary track and then handed to the matching callback.
 */
package com.sollevia.bouygues.btv.settings.dialog;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cytavex.player.LgyTrack;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.settings.adapter.LanguageSettingAdapter;
import com.sollevia.bouygues.btv.settings.model.AvailableLanguageTrack;

import java.util.List;

public class LanguagePlayerDialog extends BaseLanguageDialog {

    public static final String TAG = LanguagePlayerDialog.class.getSimpleName();

    @BindView(R.id.audio_list)
    RecyclerView audioList;
    @BindView(R.id.subtitles_list)
    RecyclerView subtitlesList;

    private LanguageSettingAdapter audioAdapter;
    private LanguageSettingAdapter subtitlesAdapter;
    /**
     * Set by the caller through setTracks, and read only in initLayout.
     */
    private LgyTrack[] tracks;
    private OnAudioPicked onAudioPicked;
    private OnSubtitlePicked onSubtitlePicked;

    public static LanguagePlayerDialog newInstance() {
        return new LanguagePlayerDialog();
    }

    public void setTracks(LgyTrack[] tracks) {
        this.tracks = tracks;
    }

    public void setOnAudioPicked(OnAudioPicked onAudioPicked) {
        this.onAudioPicked = onAudioPicked;
    }

    public void setOnSubtitlePicked(OnSubtitlePicked onSubtitlePicked) {
        this.onSubtitlePicked = onSubtitlePicked;
    }

    @Override
    protected void initLayout() {
        // Both adapters are created even without tracks, so onDismiss can always query them.
        audioAdapter = new LanguageSettingAdapter();
        subtitlesAdapter = new LanguageSettingAdapter();

        // With null tracks, neither list gets a layout manager or an adapter, and no track is
        // reported on dismiss.
        if (tracks != null) {
            // The presenter splits the same track array into audio entries here and subtitle
            // entries just below, and each adapter then records the entry that arrives already
            // selected.
            List<AvailableLanguageTrack> availableAudioTracks = languageSettingPresenter.getAvailableAudioTracks(getContext(), tracks);
            audioAdapter.setAvailableLanguageTracks(availableAudioTracks);
            audioList.setLayoutManager(new LinearLayoutManager(getContext()));
            audioList.setAdapter(audioAdapter);

            List<AvailableLanguageTrack> availableSubtitleTracks = languageSettingPresenter.getAvailableSubtitleTracks(getContext(), tracks);
            subtitlesAdapter.setAvailableLanguageTracks(availableSubtitleTracks);
            subtitlesList.setLayoutManager(new LinearLayoutManager(getContext()));
            subtitlesList.setAdapter(subtitlesAdapter);
        }
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_language_player;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Because the adapter remembers the track that was selected beforehand, a dismiss without
        // any click still reports that track.
        AvailableLanguageTrack audioTrack = audioAdapter.getSelectedAvailableLanguageTrack();
        // The presenter is updated before the callback, and only when a callback is set and a
        // track is chosen. The subtitle branch below follows the same rule on its own.
        if (onAudioPicked != null && audioTrack != null) {
            languageSettingPresenter.setTemporaryAudioTrack(audioTrack.getTrack());
            onAudioPicked.onAudioPicked(audioTrack.getTrack());
        }
        AvailableLanguageTrack subtitlesTrack = subtitlesAdapter.getSelectedAvailableLanguageTrack();
        if (onSubtitlePicked != null && subtitlesTrack != null) {
            languageSettingPresenter.setTemporarySubtitleTrack(subtitlesTrack.getTrack());
            onSubtitlePicked.onSubtitlePicked(subtitlesTrack.getTrack());
        }
        // The parent's dismiss handling runs last, after both choices have been reported.
        super.onDismiss(dialog);
    }

    public interface OnAudioPicked {
        void onAudioPicked(LgyTrack track);
    }

    public interface OnSubtitlePicked {
        void onSubtitlePicked(LgyTrack track);
    }

}
