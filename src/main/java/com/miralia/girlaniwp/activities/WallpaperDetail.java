/*
 * Reads the Wallpaper from the launching intent, shows its name, and loads its URL as a Bitmap
 * through GlideApp into a CustomTarget. The button's click listener is set only in
 * onResourceReady, so the dialog always receives the decoded bitmap.
 */
package com.miralia.girlaniwp.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miralia.girlaniwp.R;
import com.miralia.girlaniwp.fragments.WallpaperSelectDialog;
import com.miralia.girlaniwp.globals.GlideApp;
import com.miralia.girlaniwp.models.wallpaperModel.Wallpaper;

/**
 * Shows the wallpaper passed as "wallpaperObject". Once its bitmap has loaded, the button offers
 * to set it as the home, lock or both wallpapers.
 */
public class WallpaperDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        // Callers must put a Wallpaper under this key; without it the next line fails on null.
        Wallpaper wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaperObject");
        ((TextView) findViewById(R.id.wallpaperName)).setText(wallpaper.getWallpaperName());
        final ImageView imageView = findViewById(R.id.wallpaperImage);
        final View setWallpaper = findViewById(R.id.setWallpaper);

        // A CustomTarget built with no size asks Glide for the image at its original size, not the
        // ImageView's.
        GlideApp.with(this).asBitmap().load(wallpaper.getWallpaperUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                setWallpaper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the framework fragment manager; the tag is what lets the dialog be
                        // found again by name.
                        new WallpaperSelectDialog(WallpaperDetail.this, resource, v).show(getFragmentManager(), "set_wallpaper");
                    }
                });
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide clears the load when this activity's requests stop, after which the bitmap
                // may be reused, so the view drops it for the placeholder.
                imageView.setImageDrawable(placeholder);
            }
        });
    }
}
