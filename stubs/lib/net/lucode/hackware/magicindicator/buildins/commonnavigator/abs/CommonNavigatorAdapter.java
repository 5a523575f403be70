// Stand-in for the MagicIndicator library (not served by Maven Central): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Makes the titles and the indicator of a CommonNavigator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /**
     * @return a View implementing IPagerTitleView
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * @return a View implementing IPagerIndicator, or null for none
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
