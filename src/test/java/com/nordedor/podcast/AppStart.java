/*
 * Runs the launch chain once under Robolectric and prints the tag of the fragment in
 * fragment_layout, or no_data when the untagged launch fragment remains. It then prints the text
 * of each visible TextView.
 */
package com.nordedor.podcast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordedor.podcast.fragment.LounchFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = LounchFragmentTest.launch();
        String tag = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getTag();
        System.out.println("Screen: " + (tag == null ? "no_data" : tag));
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first; a view that is not a ViewGroup runs the loop zero times.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown())
            System.out.println("  " + ((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
