package com.ixnetor.community.ui.widget.popupwindow;


public class ListPopupWindow extends android.widget.PopupWindow {

}
