package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.ui.biz.zone.adapter.ZoneVideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The video part of a zone page: a row of video covers, with an "add" tile in front on the
 * user's own page.
 */
public class ViewZoneVideo extends LinearLayout {

    private final RecyclerView recyclerView;
    private final View addVideoIcon;
    private final ZoneVideoAdapter adapter = new ZoneVideoAdapter();

    public ViewZoneVideo(Context context) {
        this(context, null);
    }

    public ViewZoneVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_zone_video, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.rv_zone_video);
        addVideoIcon = findViewById(R.id.iv_zone_add_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * View.VISIBLE, INVISIBLE or GONE for the "add" tile.
     */
    public void setAddVideoIconVisiable(int visibility) {
        addVideoIcon.setVisibility(visibility);
    }

    public void setOnAddVideoClickListener(View.OnClickListener listener) {
        addVideoIcon.setOnClickListener(listener);
    }

    public void setOnVideoClickListener(ZoneVideoAdapter.OnVideoClickListener listener) {
        adapter.setOnVideoClickListener(listener);
    }

    /**
     * Shows the videos. Visitors (isOwner false) see only the videos that passed the check
     * (status other than 0); the owner sees all, the unchecked ones marked.
     */
    public void notifyDataChange(List<RespVideoAudioEntity.VideosBean> videos, boolean isOwner) {
        List<RespVideoAudioEntity.VideosBean> shown = new ArrayList<>();
        if (videos != null) {
            for (RespVideoAudioEntity.VideosBean video : videos) {
                if (isOwner || video.getStatus() != 0) {
                    shown.add(video);
                }
            }
        }
        adapter.setData(shown);
        setVisibility(shown.isEmpty() && addVideoIcon.getVisibility() != VISIBLE ? GONE : VISIBLE);
    }
}
