package com.ixnetor.community.ui.widget.rank_list;


public class CrownView extends android.widget.RelativeLayout {
public CrownView(android.content.Context c) { super(c); } public CrownView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
