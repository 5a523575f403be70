// Stand-in for the Android data binding adapters library (com.android.databinding:adapters, served by
// Google's Maven only, not by Maven Central): only what this app calls.
package android.databinding.adapters;

import android.view.View;

/** Static binding adapters for plain View attributes. */
public class ViewBindingAdapter {

    /** Sets the click listener, then whether the view is clickable (setOnClickListener makes it so). */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
