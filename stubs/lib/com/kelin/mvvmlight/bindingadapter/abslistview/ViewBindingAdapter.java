// Stand-in for the MVVMLight library (not served by Maven Central): only what this app calls.
package com.kelin.mvvmlight.bindingadapter.abslistview;

import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Binding adapters for list and grid views.
 */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setAdapter(AbsListView view, ListAdapter adapter) {
        view.setAdapter(adapter);
    }

    public static void setOnItemClickListener(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }
}
