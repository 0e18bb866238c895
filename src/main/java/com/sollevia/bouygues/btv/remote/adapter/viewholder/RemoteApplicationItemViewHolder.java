/*
 * Shows one application tile as a logo image that reports its package and component when tapped.
 * The adapter creates the holder with the shared listener, and ButterKnife fills the image field
 * in the constructor; bind is then called on every reuse to attach the current element.
 */
package com.sollevia.bouygues.btv.remote.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.animation.model.remote.RemoteElementData;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.remote.adapter.OnRemoteApplicationSelectListener;

public class RemoteApplicationItemViewHolder extends RecyclerView.ViewHolder {

    private OnRemoteApplicationSelectListener onRemoteApplicationSelectListener;
    @BindView(R.id.remote_application_image)
    ImageView image;

    public RemoteApplicationItemViewHolder(View itemView, OnRemoteApplicationSelectListener onRemoteApplicationSelectListener) {
        super(itemView);
        this.onRemoteApplicationSelectListener = onRemoteApplicationSelectListener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(RemoteElementData remoteDevice, ImageLoader imageLoader) {
        // The click handler is replaced on each bind, so a recycled holder reports the element now
        // shown, not an earlier one.
        image.setOnClickListener(view -> onRemoteApplicationSelectListener.onApplicationClick(remoteDevice.getMiamiAppPackageName(), remoteDevice.getMiamiComponent()));
        imageLoader.loadFitCenterCropImage(remoteDevice.getMiamiAppLogo(), image);
    }
}
