// Stand-in for the MagicIndicator library (not served by Maven Central): only what this app calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: a view that follows the pager's page changes.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
