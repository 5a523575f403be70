/*
 * Holds the integer ids of data binding variables, which binding classes receive in setVariable to
 * tell which variable is being set.
 */
package com.ixnetor.community;

/**
 * What the data binding compiler generates for the app: the binding variable ids, the same as
 * com.ixnetor.common.BR. Id 0 ({@code _all}) stands for every property.
 */
public class BR {

    /**
     * Passing 0 to a property-change notification means that every property changed.
     */
    public final static int _all = 0;
    /**
     * Ids run from 1 to 30 in the alphabetical order of the variable names, and each must stay
     * distinct from the others.
     */
    public final static int account = 1;
    public final static int adapter = 2;
    public final static int albumAdapter = 3;
    public final static int baseView = 4;
    public final static int bitmap = 5;
    public final static int bmpAd = 6;
    public final static int cityBean = 7;
    public final static int clickListener = 8;
    public final static int data = 9;
    public final static int fragment = 10;
    public final static int friend = 11;
    public final static int isOwnZuojia = 12;
    public final static int item_name = 13;
    public final static int listAdapter = 14;
    public final static int listEntity = 15;
    public final static int message = 16;
    public final static int onClickListener = 17;
    public final static int password = 18;
    public final static int photosAdapter = 19;
    public final static int photosAdapters = 20;
    public final static int position = 21;
    public final static int presenter = 22;
    public final static int result = 23;
    public final static int room = 24;
    public final static int testStr = 25;
    public final static int user = 26;
    public final static int video_face_url = 27;
    public final static int viewModel = 28;
    public final static int zuojiaBean = 29;
    public final static int zuojiaWarehousePresenter = 30;

}
