/*
 * Row holding the filter bar's title and button. On creation it styles both texts for the current
 * light or night mode, and it routes button taps to EpgListEventListener.filterClicked. The style
 * is chosen once in the constructor, so a mode change only affects holders created afterwards.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.adapter.EpgListEventListener;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

public class EpgFilterBarViewHolder extends RecyclerView.ViewHolder {

    private final EpgListEventListener epgListEventListener;

    @BindView(R.id.filter_title)
    TextView filterTitle;
    @BindView(R.id.filter_button)
    TextView filterButton;

    /**
     * themeModesUtils must be non-null. context is used only on the pre-M branch to apply the
     * style.
     */
    public EpgFilterBarViewHolder(View itemView, EpgListEventListener epgListEventListener, Context context, ThemeModesUtils themeModesUtils) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.epgListEventListener = epgListEventListener;
        if (themeModesUtils.isCurrentUsedModeLight()) {
            // TextView.setTextAppearance(int) exists only from API 23 (M). Older devices need the
            // overload that takes a Context, so each mode has both branches with the same two
            // styles.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                filterButton.setTextAppearance(R.style.EpgFilterBar_Button);
                filterTitle.setTextAppearance(R.style.EpgFilterBar_Title);
            }else {
                filterButton.setTextAppearance(context, R.style.EpgFilterBar_Button);
                filterTitle.setTextAppearance(context, R.style.EpgFilterBar_Title);
            }
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                filterButton.setTextAppearance(R.style.EpgFilterBar_Night_Button);
                filterTitle.setTextAppearance(R.style.EpgFilterBar_Night_Title);
            }else {
                filterButton.setTextAppearance(context, R.style.EpgFilterBar_Night_Button);
                filterTitle.setTextAppearance(context, R.style.EpgFilterBar_Night_Title);
            }

        }
    }

    /**
     * Called through the click listener the binding installs on filter_button.
     * epgListEventListener is not null-checked here.
     */
    @OnClick(R.id.filter_button)
    public void filterClicked() {
        epgListEventListener.filterClicked();
    }
}
