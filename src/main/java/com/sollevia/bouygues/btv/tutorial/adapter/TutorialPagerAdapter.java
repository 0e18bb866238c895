/*
 * Feeds a ViewPager one ImageView per stored image path. setPageImageUrls replaces the list and
 * tells the pager to refresh. instantiateItem builds and adds the view for a position, and
 * destroyItem removes it. isViewFromObject matches the two by identity, because the page view is
 * itself the key.
 */
package com.sollevia.bouygues.btv.tutorial.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollevia.bouygues.btv.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One full-size image a tutorial page, loaded from the app's assets.
 */
public class TutorialPagerAdapter extends PagerAdapter {

    private final ImageLoader imageLoader;
    private final List<String> pageImageUrls = new ArrayList<>();

    @Inject
    public TutorialPagerAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setPageImageUrls(List<String> urls) {
        // The paths are copied into this adapter's own list, so later changes to the caller's list
        // are not seen; a null list throws.
        pageImageUrls.clear();
        pageImageUrls.addAll(urls);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With three paths the pager asks for positions 0 to 2.
        return pageImageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // position indexes pageImageUrls directly; the ImageLoader fills the view from that asset
        // path.
        imageLoader.loadImageFromAssets(pageImageUrls.get(position), page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view must be removed here, or it stays in the container after its page is dropped.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
