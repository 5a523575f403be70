// Stand-in for the MagicIndicator library (not served by Maven Central): only what this app calls.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Connects a ViewPager to a MagicIndicator.
 */
public class ViewPagerHelper {

    /**
     * Forwards the pager's page changes to the indicator and selects the pager's current page.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
