/*
 * Shows the rank-list areas in a grid and reports the chosen one. setData fills areas and marks
 * the entry whose province equals the given name. AreaAdapter reads that same list to draw each
 * name in the colour its entity gives. A tap passes the area's pid and province to the listener
 * and dismisses, and the close text dismisses as well.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas of the charm and rich lists (nationwide is pid -1), the one shown now marked; tapping
 * one reports its pid and name and closes the chooser.
 */
public class RankListAreaChooseDialogFragment extends DialogFragment {

    public interface OnAreaSelectedListener {
        void onAreaSelected(int areaId, String areaName);
    }

    /**
     * AreaAdapter is built on this very list, so entries given by setData are what the grid draws;
     * setData itself does not notify the grid.
     */
    private final List<RankListAreaBean.RankListEntity> areas = new ArrayList<>();
    /**
     * May be null, in which case a tap only dismisses.
     */
    private OnAreaSelectedListener listener;

    public static RankListAreaChooseDialogFragment newInstance(String uid) {
        RankListAreaChooseDialogFragment fragment = new RankListAreaChooseDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.style_guiren_activity_dialog_bg_darken);
    }

    /**
     * The areas to offer; the one named selectedAreaName is marked.
     */
    public void setData(RankListAreaBean bean, String selectedAreaName) {
        areas.clear();
        if (bean != null && bean.list != null) {
            for (RankListAreaBean.RankListEntity area : bean.list) {
                // Every entry is reset, so only an exact, non-null province match is marked; with
                // a null selectedAreaName none is marked.
                area.Selected = area.province != null && area.province.equals(selectedAreaName);
                areas.add(area);
            }
        }
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_rank_list_area_choose, container, false);
        GridView grid = (GridView) root.findViewById(R.id.gv_rank_area);
        grid.setAdapter(new AreaAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid's position indexes areas directly, since the adapter shows the same
                // list in the same order.
                RankListAreaBean.RankListEntity area = areas.get(position);
                if (listener != null) {
                    listener.onAreaSelected(area.pid, area.province);
                }
                dismiss();
            }
        });
        root.findViewById(R.id.tv_rank_area_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    private class AreaAdapter extends ListBaseAdapter<RankListAreaBean.RankListEntity> {

        AreaAdapter() {
            super(areas);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the area's pid, for example -1 for nationwide.
            return getItem(position).pid;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_list_area, parent, false));
            RankListAreaBean.RankListEntity area = getItem(position);
            item.setText(area.province);
            // The text colour comes from the entity's getColor, for the context of the grid.
            item.setTextColor(area.getColor(parent.getContext()));
            return item;
        }
    }
}
