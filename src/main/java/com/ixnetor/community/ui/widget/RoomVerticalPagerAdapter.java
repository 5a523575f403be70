/*
 * Shows one full-size page per room in a vertical pager, each with its room's face image, and
 * keeps one shared room content view inside the page at showingPosition. ready() stores the view,
 * presenter and model, attaches the adapter to the pager and jumps to the model's position. The
 * listener added in the constructor waits for a drag to settle on a different page. It then
 * records the new position, moves the content view into that page, and tells the view and
 * presenter. Created pages are kept by position so faces, bitmaps and the content view can be
 * reached later.
 */
package com.ixnetor.community.ui.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.presenter.ViewerPresenterImpl;
import com.ixnetor.community.util.UiTool;

import java.util.List;

/**
 * The viewer's rooms as vertical pages, one per room of the list it was entered from, each showing
 * its anchor's face. The room being watched (its content view) sits in the page showing; when the
 * user slides to another page and it settles, the content moves there and the room is switched.
 */
public class RoomVerticalPagerAdapter extends PagerAdapter {

    private final VerticalViewPager pager;
    private final View roomContent;
    /**
     * Pages the pager currently holds, by position: filled in instantiateItem and cleared in
     * destroyItem, so lookups for other positions give null.
     */
    private final SparseArray<FrameLayout> pages = new SparseArray<>();
    private ViewerContract.ViewerView viewerView;
    private ViewerContract.ViewerPresent present;
    private ViewerContract.ViewerModel model;
    /**
     * Position of the room being shown; it changes only in ready() and switchTo(), and
     * attachContent() uses it to pick the page that gets the content view.
     */
    private int showingPosition;

    public RoomVerticalPagerAdapter(VerticalViewPager pager, View roomContent) {
        this.pager = pager;
        this.roomContent = roomContent;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Acting only once scrolling is idle means no room switch happens mid-drag; the
                // comparison skips a drag released back onto the same page.
                if (state == ViewPager.SCROLL_STATE_IDLE && pager.getCurrentItem() != showingPosition) {
                    switchTo(pager.getCurrentItem());
                }
            }
        });
    }

    /**
     * The room's view, presenter and model; the pager starts on the model's room.
     */
    public void ready(ViewerContract.ViewerView view, ViewerContract.ViewerPresent present, ViewerContract.ViewerModel model) {
        this.viewerView = view;
        this.present = present;
        this.model = model;
        // Set before setAdapter so that instantiateItem for this position already attaches the
        // content view.
        showingPosition = model.getLivePositionInList();
        pager.setAdapter(this);
        pager.setCurrentItem(showingPosition, false);
    }

    private void switchTo(int position) {
        // The old position is kept before it is overwritten so the view gets both ends of the
        // move.
        int from = showingPosition;
        showingPosition = position;
        attachContent();
        viewerView.setOnLoadingBitmap(from, position);
        // Only a ViewerPresenterImpl is asked to switch rooms; with any other presenter only the
        // page move and the loading bitmap call happen.
        if (present instanceof ViewerPresenterImpl) {
            ((ViewerPresenterImpl) present).switchToRoom(position);
        }
    }

    private List<RoomLiveEntity> rooms() {
        return model.getRoomList();
    }

    @Override
    public int getCount() {
        // Zero until ready() supplies the model; afterwards at least one, so an empty room list
        // still gives one page, without a face, to hold the content view.
        return model == null ? 0 : Math.max(1, rooms().size());
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(container.getContext());
        ImageView face = new ImageView(container.getContext());
        face.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(face, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Needed for the single page reported for an empty list: position 0 then gets no face
        // load.
        if (position < rooms().size()) {
            ImageLoaderHelper.getInstance().showMiddleImage(UiTool.getSrcPic(rooms().get(position).getFace()), face, 0);
        }
        container.addView(page);
        pages.put(position, page);
        // The showing page may be created after ready() or switchTo() ran, when attachContent()
        // found no page, so the content is attached here.
        if (position == showingPosition) {
            attachContent();
        }
        return page;
    }

    private void attachContent() {
        FrameLayout page = pages.get(showingPosition);
        // Returns early when the showing page does not exist yet (instantiateItem attaches later)
        // or already holds the content.
        if (page == null || roomContent.getParent() == page) {
            return;
        }
        // A view can have only one parent; adding it to the new page while still attached
        // elsewhere would throw IllegalStateException.
        if (roomContent.getParent() != null) {
            ((ViewGroup) roomContent.getParent()).removeView(roomContent);
        }
        page.addView(roomContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // The entry is dropped only if it still maps to this page, so a newer page stored for the
        // same position is kept.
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
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // which is how listChange() rebuilds them.
        return POSITION_NONE;
    }

    /**
     * Loads the faces of the rooms above and below (the pages next to the one showing).
     */
    public void preloadOffscreenAnchorAvatar(String preFaceUrl, String nextFaceUrl) {
        loadFace(showingPosition - 1, preFaceUrl);
        loadFace(showingPosition + 1, nextFaceUrl);
    }

    private void loadFace(int position, String url) {
        FrameLayout page = pages.get(position);
        // Positions whose page is not held are skipped; a null URL leaves the current image.
        if (page != null && url != null) {
            // Child 0 is the face ImageView added first in instantiateItem; the content view, when
            // present, comes after it.
            ImageLoaderHelper.getInstance().showMiddleImage(UiTool.getSrcPic(url), (ImageView) page.getChildAt(0), 0);
        }
    }

    public Bitmap getPreOneBitmap() {
        return faceBitmap(showingPosition - 1);
    }

    public Bitmap getNextOneBitmap() {
        return faceBitmap(showingPosition + 1);
    }

    private Bitmap faceBitmap(int position) {
        FrameLayout page = pages.get(position);
        if (page == null) {
            return null;
        }
        Drawable drawable = ((ImageView) page.getChildAt(0)).getDrawable();
        // Null when the face has no bitmap drawable yet, for example before its image has loaded.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * The page the room shows in.
     */
    public ViewGroup getShowingContainer() {
        return (ViewGroup) roomContent;
    }

    public void setScrollable(boolean scrollable) {
        pager.setScrollable(scrollable);
    }

    /**
     * The list changed: the pages are made again.
     */
    public void listChange() {
        notifyDataSetChanged();
        // Puts the content into whatever page is now stored for the showing position; it does
        // nothing if that page is missing or already holds it.
        attachContent();
    }
}
