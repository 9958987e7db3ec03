package com.miralia.girlaniwp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Test helper: runs the main looper while Glide decodes on its own threads. */
public final class Rows {
    private Rows() {
    }

    public static void settle() {
        for (int round = 0; round < 10; round++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Scrolls the row at this adapter position into view and returns it once bound. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
