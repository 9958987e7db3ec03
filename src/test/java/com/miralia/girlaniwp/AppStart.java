/*
 * Walks every adapter position of the main list through Rows.row, which scrolls to it and settles
 * so the row is bound and Glide has decoded its thumbnail. It then prints one line per row and one
 * for the banner.
 */
package com.miralia.girlaniwp;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miralia.girlaniwp.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity as Android does, waits for the thumbnails and prints the
 * list's rows. Run by name (see README); it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Rows.row(list, i);
            TextView title = row.findViewById(R.id.wallpaperTitle);
            // Only wallpaper rows have a title view, so its absence marks a native ad slot.
            if (title == null) {
                System.out.println("row " + i + ": native ad row, " + (row.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
                continue;
            }
            ImageView thumb = row.findViewById(R.id.wallpaperThumb);
            // By now the placeholder has been replaced by the loaded bitmap, whose size is
            // printed.
            BitmapDrawable image = (BitmapDrawable) thumb.getDrawable();
            System.out.println("row " + i + ": " + title.getText()
                    + ", thumbnail " + image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight()
                    + (row.findViewById(R.id.layout_ad).getVisibility() == View.VISIBLE ? ", ad label" : ", share and favourite"));
        }
        System.out.println("banner " + (activity.findViewById(R.id.bannerContainer).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }
}
