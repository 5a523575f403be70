package com.ixnetor.community.ui.widget.gridviewpager;

/**
 * A page that can show a cooldown on one of its cells.
 */
public interface ShowCDTime {
    /**
     * The cell at position counts down currentTime of totalTime milliseconds.
     */
    void setCDtime(int position, long currentTime, long totalTime);
}
