/*
 * Holds two sets of three parallel int arrays, where index i of the strings, drawables and ids
 * arrays describes one item. The three arrays in a set must keep the same length and order.
 */
package com.ixnetor.community.constant;

public class SingleChatConstants {

    public static final int[] itemStrings = {2131296978,
            2131297680,
            2131297866,
            2131297841,
            2131297126,
            2131297055,
            2131297057};
    public static final int[] itemdrawables = {
            2130903446,
            2130903432,
            2130903431,
            2130903430,
            2130903445,
            2130903433,
            2130903434
    };
    /**
     * Seven entries, matching the seven in each of the two arrays above. Ids do not follow array
     * order, so an item's position and its id differ; position 0 has id 12.
     */
    public static final int[] itemIds = {12,
            11,
            14,
            15,
            13,
            16,
            17,
    };

    /**
     * The _close set is the full set with positions 2 and 3 (ids 14 and 15) removed, leaving five
     * entries per array in the same relative order.
     */
    public static final int[] itemStrings_close = {2131296978,
            2131297680,
            2131297126,
            2131297055,
            2131297057};
    public static final int[] itemdrawables_close = {
            2130903446,
            2130903432,
            2130903445,
            2130903433,
            2130903434
    };
    public static final int[] itemIds_close = {12,
            11,
            13,
            16,
            17,
    };

}
