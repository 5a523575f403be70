/*
 * Inflates a layout holding a horizontal photo list bound to ZonePhotoRvAdapter and an empty-state
 * line. setPhotoRecycleViewVisiable always shows exactly one of the two, and the view starts on
 * the empty line. Setting data and switching views are separate calls: notifyRecycleViewData only
 * hands the URLs to the adapter, so callers also need the visibility call to show the photos.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.adapter.ZonePhotoRvAdapter;

import java.util.List;

/**
 * The album part of a zone page: a row of photo thumbnails, or a "no photos" line when there are
 * none.
 */
public class ZonePhotoAlbumView extends LinearLayout {

    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private final ZonePhotoRvAdapter adapter = new ZonePhotoRvAdapter();

    public ZonePhotoAlbumView(Context context) {
        this(context, null);
    }

    public ZonePhotoAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_zone_photo_album, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.rv_zone_photo);
        emptyView = (TextView) findViewById(R.id.tv_zone_photo_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Until a caller switches it, the empty line shows even after data is set.
        setPhotoRecycleViewVisiable(false);
    }

    public void setmPhotoRvItemClickListener(ZonePhotoRvAdapter.ItemClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    /**
     * True shows the photos, false the "no photos" line.
     */
    public void setPhotoRecycleViewVisiable(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void notifyRecycleViewData(List<String> photoUrls) {
        // Visibility is left as it is; an empty list does not bring back the empty line.
        adapter.setData(photoUrls);
    }
}
