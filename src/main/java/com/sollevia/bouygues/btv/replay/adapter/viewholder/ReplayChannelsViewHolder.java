/*
 * Represents one catch-up channel tile and routes taps on its image. The adapter supplies the
 * action listener, the app-checking utility and the Leankr service at construction, and sets the
 * channel through setCatchUpChannel. A tap picks one of three listener actions: show replay
 * sections when the channel has a Leankr channel and the service reports itself active, otherwise
 * open the channel's Android app when it is installed, otherwise send the user to install it.
 * Apart from the channel, the holder keeps no state of its own.
 */
package com.sollevia.bouygues.btv.replay.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.replay.adapter.ReplayChannelsActionListener;
import com.sollevia.bouygues.btv.replay.model.CatchUpChannel;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;

public class ReplayChannelsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.replay_image_view)
    public ImageView replayImageView;
    @BindView(R.id.replay_button_layout)
    public LinearLayout replayButtonLayout;
    @BindView(R.id.replay_button_text)
    public TextView replayButtonText;

    private final ReplayChannelsActionListener replayActionListener;
    private final View itemView;
    private final ExternalAppUtils externalAppUtils;
    private LeankrService leankrService;
    /**
     * Must be set through setCatchUpChannel before the image can be clicked, because
     * replayImageViewClicked reads it directly.
     */
    CatchUpChannel catchUpChannel;

    public void setCatchUpChannel(CatchUpChannel catchUpChannel) {
        this.catchUpChannel = catchUpChannel;
    }

    public ReplayChannelsViewHolder(View itemView, ReplayChannelsActionListener replayActionListener,
                                    ExternalAppUtils externalAppUtils, LeankrService leankrService) {
        super(itemView);

        this.itemView = itemView;
        this.replayActionListener = replayActionListener;
        this.externalAppUtils = externalAppUtils;
        this.leankrService = leankrService;

        ButterKnife.bind(this, itemView);
    }


    /**
     * The branches are tried in order, so a channel with an active Leankr mapping shows its
     * sections even when its app is also installed.
     */
    @OnClick(R.id.replay_image_view)
    public void replayImageViewClicked() {
        if (catchUpChannel.getLeankrChannel() != null && leankrService.isLeankerActive()) {
            // if Leanker is configured and activated
            // show Replay Sections
            replayActionListener.showReplaySections(catchUpChannel);
        } else if (externalAppUtils.isAppInstalled(catchUpChannel.getAndroidPackage())) {
            // if app is installed
            // open app
            replayActionListener.openApp(catchUpChannel);
        } else {
            // if app is not installed
            // open install app page
            replayActionListener.installApp(catchUpChannel);
        }
    }
}
