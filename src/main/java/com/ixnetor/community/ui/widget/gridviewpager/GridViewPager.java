/*
 * Splits dataList into pages of PAGE_SIZE items and shows each page as a GridViewGroup in a
 * ViewPager; each page's adapter and click listener come from the AdapterCreator when the page is
 * built. Pages that are built are kept in pages by index so focus and countdown calls can reach
 * their adapters. The focused page and cell are remembered so a page rebuilt later gets its focus
 * back. setDataList and setAdapterCreator both rebuild every page, and no page appears until an
 * AdapterCreator is set.
 */
package com.ixnetor.community.ui.widget.gridviewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A list shown as pages of a grid (PAGE_SIZE cells, COLUMNS a row) that slide sideways. Page
 * adapters come from the AdapterCreator; one cell of the current page can be focused.
 */
public class GridViewPager<T> extends FrameLayout {

    public static final int PAGE_SIZE = 10;
    public static final int COLUMNS = 5;

    private final ViewPager viewPager;
    private final MyPagerAdapter adapter = new MyPagerAdapter();
    /**
     * Built pages by page index; an index missing here has no adapter to update.
     */
    private final SparseArray<GridViewGroup> pages = new SparseArray<>();
    private List<T> dataList = new ArrayList<>();
    private AdapterCreator<T> adapterCreator;
    private CirclePageIndicator pageIndicator;
    /**
     * The focused page and cell, -1 for none; instantiateItem applies them again when that page is
     * built.
     */
    private int focusedPage = -1;
    private int focusedItem = -1;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id gives the inner ViewPager an id that is unique in the hierarchy.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDataList(List<T> dataList) {
        // A null list becomes empty, so page counting never sees null.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        refresh();
    }

    public void setAdapterCreator(AdapterCreator<T> adapterCreator) {
        this.adapterCreator = adapterCreator;
        refresh();
    }

    private void refresh() {
        // Cleared because getItemPosition returns POSITION_NONE, so every page is destroyed and
        // built again.
        pages.clear();
        // The first refresh attaches the adapter; later ones make it recount and rebuild the
        // pages.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (pageIndicator != null) {
            pageIndicator.notifyDataSetChanged();
        }
    }

    public void setPageIndicator(CirclePageIndicator indicator) {
        pageIndicator = indicator;
        // The indicator follows the inner ViewPager; refresh tells it when the page count changes.
        indicator.setViewPager(viewPager);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public MyPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * The item at position of the page showing; null past its end.
     */
    public T getItemInCurrentPage(int position) {
        // e.g. page 2, position 3 is item 23; any index outside the list returns null.
        int index = viewPager.getCurrentItem() * PAGE_SIZE + position;
        return index >= 0 && index < dataList.size() ? dataList.get(index) : null;
    }

    /**
     * Focuses the cell at position of the page showing (the focus on other pages is cleared).
     */
    public void setFocusedItem(int position) {
        int page = viewPager.getCurrentItem();
        // When focus moves to another page, the old page's adapter drops its focus if that page is
        // still built.
        if (focusedPage != page && focusedPage >= 0) {
            FocusableAdapter old = adapterOf(focusedPage);
            if (old != null) {
                old.setFocusedId(-1);
            }
        }
        focusedPage = page;
        focusedItem = position;
        FocusableAdapter current = adapterOf(page);
        if (current != null) {
            // If the current page is not built yet, the focus is still stored, and instantiateItem
            // applies it later.
            current.setFocusedId(position);
        }
    }

    /**
     * The cell at position of the page showing counts down currentTime of totalTime ms.
     */
    public void setCDTime(int position, long currentTime, long totalTime) {
        // Only the page showing is told, and only if its adapter implements ShowCDTime; otherwise
        // the call does nothing.
        FocusableAdapter current = adapterOf(viewPager.getCurrentItem());
        if (current instanceof ShowCDTime) {
            ((ShowCDTime) current).setCDtime(position, currentTime, totalTime);
        }
    }

    private FocusableAdapter adapterOf(int page) {
        GridViewGroup group = pages.get(page);
        // Null when the page is not built or its adapter is not a FocusableAdapter.
        if (group == null || !(group.getGridView().getAdapter() instanceof FocusableAdapter)) {
            return null;
        }
        return (FocusableAdapter) group.getGridView().getAdapter();
    }

    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Ceiling division: 23 items make 3 pages, 20 make 2 and 0 make none; with no creator
            // no page is counted, since instantiateItem needs one.
            return adapterCreator == null ? 0 : (dataList.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridViewGroup group = new GridViewGroup(getContext(), COLUMNS);
            int from = position * PAGE_SIZE;
            // Copies the page's slice, e.g. page 2 of 23 items takes indices 20 to 22, so the
            // page's list does not follow later changes to dataList.
            List<T> pageData = new ArrayList<>(dataList.subList(from, Math.min(from + PAGE_SIZE, dataList.size())));
            FocusableAdapter pageAdapter = adapterCreator.createAdapter(group.getGridView(), pageData);
            // The remembered focus is set before the adapter is attached, so the first draw
            // already shows it.
            if (position == focusedPage) {
                pageAdapter.setFocusedId(focusedItem);
            }
            group.getGridView().setAdapter(pageAdapter);
            group.getGridView().setOnItemClickListener(adapterCreator.createOnItemClickListener());
            container.addView(group);
            pages.put(position, group);
            return group;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // Removes the entry only if it still holds this view, since a rebuilt page may already
            // have replaced it.
            if (pages.get(position) == object) {
                pages.remove(position);
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so notifyDataSetChanged rebuilds all live pages from
            // the current data.
            return POSITION_NONE;
        }
    }
}
