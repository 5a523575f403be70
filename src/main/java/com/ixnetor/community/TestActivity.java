package com.ixnetor.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnetor.community.ui.biz.main.activity.MainActivity;

/**
 * Debug page for leak checks: the left menu (debug builds) finishes the main activity and opens
 * this one; back starts the main activity again, so a leaked main screen shows up in the heap.
 */
public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.test_activity_tips);
        setContentView(text);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
