package com.ixnetor.community.ui.widget;


public class VerticalCenterImageSpan  {

}
