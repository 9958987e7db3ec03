/*
 * Builds the main screen in onCreate. It reads the saved favourite URLs and the bundled wallpaper
 * list with Gson, lays wallpapers and native ad slots into two parallel lists for one adapter, and
 * fills favoriteData with the wallpapers whose URL is saved. FavoritesFragment reads those
 * statics, the tab listener switches its container on and off, and banner and interstitial ads are
 * started last.
 */
package com.miralia.girlaniwp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miralia.girlaniwp.R;
import com.miralia.girlaniwp.adapter.WallpaperAdapter;
import com.miralia.girlaniwp.adsconfig.admobfacebook;
import com.miralia.girlaniwp.fragments.FavoritesFragment;
import com.miralia.girlaniwp.globals.AdapterCallback;
import com.miralia.girlaniwp.globals.SettingsClasse;
import com.miralia.girlaniwp.models.wallpaperModel.Wallpaper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs: the wallpapers of assets/wallpapers.json, with a "Native" row after every
 * nativeAdCount of them when native ads are on, and FavoritesFragment. Favorites are the URLs saved
 * as JSON under "favorites".
 */
public class MainActivity extends AppCompatActivity implements AdapterCallback {
    /**
     * Statics replaced on every onCreate, so they always belong to the newest MainActivity;
     * FavoritesFragment reads favoriteData from here.
     */
    public static ArrayList<String> listFavorites;
    public static ArrayList<Wallpaper> favoriteData;
    public static Gson gson;
    public static SharedPreferences.Editor editor;

    /**
     * Parallel to viewTypes: index i holds either a Wallpaper, or null where viewTypes holds
     * Native.
     */
    private final ArrayList<Wallpaper> wallpaperList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        gson = new Gson();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // A missing key falls back to an empty JSON array, giving an empty list.
        listFavorites = gson.fromJson(preferences.getString("favorites", "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        favoriteData = new ArrayList<>();

        ArrayList<String> viewTypes = new ArrayList<>();
        List<Wallpaper> wallpapers = new ArrayList<>();
        try {
            wallpapers = gson.fromJson(new InputStreamReader(getAssets().open("wallpapers.json"), "UTF-8"), new TypeToken<List<Wallpaper>>() {
            }.getType());
        } catch (IOException e) {
            // On a read error the list stays empty and the screen shows no rows.
            Log.e("MainActivity", "Cannot read wallpapers.json", e);
        }
        for (int i = 0; i < wallpapers.size(); i++) {
            Wallpaper wallpaper = wallpapers.get(i);
            wallpaperList.add(wallpaper);
            viewTypes.add("Wallpaper");
            // Favourites match by URL, so a saved URL marks each wallpaper that has it.
            if (listFavorites.contains(wallpaper.getWallpaperUrl())) {
                favoriteData.add(wallpaper);
            }
            // Adds a slot after every nativeAdCount wallpapers; with 5 wallpapers and a count of 2
            // the rows are W W N W W N W, seven in all. The count must be positive when native ads
            // are on, as the modulo would throw on zero.
            if (SettingsClasse.isFacebookNativeAds && (i + 1) % SettingsClasse.nativeAdCount == 0) {
                wallpaperList.add(null);
                viewTypes.add("Native");
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final WallpaperAdapter adapter = new WallpaperAdapter(this, wallpaperList, viewTypes, this);
        recyclerView.setAdapter(adapter);

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.favoritesContainer, new FavoritesFragment()).commit();
        }
        final View favoritesContainer = findViewById(R.id.favoritesContainer);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 shows the Favorites container; any other tab hides it.
                boolean favorites = tab.getPosition() == 1;
                favoritesContainer.setVisibility(favorites ? View.VISIBLE : View.GONE);
                // Hearts toggled on the Favorites tab are shown here too.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        LinearLayout bannerContainer = findViewById(R.id.bannerContainer);
        // The priority flag picks which network's banner goes into bannerContainer first.
        if (SettingsClasse.isFacebookAdPriority) {
            admobfacebook.facebookBannerCall(this, bannerContainer);
        } else {
            admobfacebook.admobBannerCall(this, bannerContainer);
        }
        admobfacebook.initialFacebookInterstitial(this);
    }

    @Override
    public void onClickCallback(View v, int position) {
        // position indexes wallpaperList directly, because native slots take their own positions
        // in it.
        shareWallpaper(this, wallpaperList.get(position));
    }

    /**
     * Shares the wallpaper's name and URL through a chooser. Both lists share through here.
     */
    public static void shareWallpaper(Context context, Wallpaper wallpaper) {
        // The text is the name, a newline and the URL, for example Ocean followed by its asset
        // URL; the chooser title comes from share_with.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, wallpaper.getWallpaperName());
        send.putExtra(Intent.EXTRA_TEXT, wallpaper.getWallpaperName() + "\n" + wallpaper.getWallpaperUrl());
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share_with)));
    }
}
