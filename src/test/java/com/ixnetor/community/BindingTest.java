package com.ixnetor.community;

import static org.junit.Assert.*;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixnetor.community.databinding.FragmentTestBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void layoutInflatesIntoItsBindingAndShowsItsVariable() {
        FragmentTestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.fragment_test, null, false);
        binding.setTestStr("你好");
        binding.executePendingBindings();
        assertEquals("你好", binding.test.getText().toString());
        try {
            FragmentTestBinding.bind(new FrameLayout(RuntimeEnvironment.getApplication()), null);
            fail("a view of another layout was bound");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("view tag isn't correct"));
        }
    }
}
