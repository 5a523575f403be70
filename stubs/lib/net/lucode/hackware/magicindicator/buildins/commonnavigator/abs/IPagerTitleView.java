// Stand-in for the MagicIndicator library (not served by Maven Central): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of a CommonNavigator.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The page of this title is going out of view while the pager scrolls; leavePercent runs from 0
     * (fully shown) to 1 (gone).
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * The page of this title is coming into view; enterPercent runs from 0 to 1 (fully shown).
     */
    void onEnter(int index, int totalCount, float enterPercent);
}
