/*
 * Shows one discovered remote device row with its name, a type label and an icon chosen by device
 * type. ButterKnife fills the four views in the constructor; populateViews is then called for each
 * bound item and sets text, image and the row click handler together.
 */
package com.sollevia.bouygues.btv.remote.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.remote.adapter.OnRemoteDeviceSelectListener;
import com.sollevia.bouygues.btv.remote.adapter.item.RemoteDeviceItem;

public class RemoteItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.remote_name)
    TextView title;
    @BindView(R.id.remote_type)
    TextView type;
    @BindView(R.id.remote_image)
    ImageView image;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * May be null; the click handler checks before calling it.
     */
    private final OnRemoteDeviceSelectListener listener;

    public RemoteItemViewHolder(View itemView, OnRemoteDeviceSelectListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void populateViews(RemoteDeviceItem remoteDevice) {
        title.setText(remoteDevice.getName());

        // Only MIAMI gets the MIAMI label and icon; any other type, which in practice is
        // SENSATION, gets the SENSATION resources.
        type.setText(remoteDevice.getType() == RemoteDeviceItem.Type.MIAMI ? R.string.remote_miami_type : R.string.remote_sensation_type);
        image.setImageResource(remoteDevice.getType() == RemoteDeviceItem.Type.MIAMI ? R.drawable.ic_box_android_tv : R.drawable.ic_box_sensation);

        // Reattached on every populate so a reused row reports its current item.
        rootView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRemoteDeviceSelected(remoteDevice);
            }
        });
    }
}
