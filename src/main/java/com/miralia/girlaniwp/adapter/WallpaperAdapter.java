/*
 * Feeds a RecyclerView in which each position is either a wallpaper row or a native-ad row, chosen
 * by a parallel list of string tags that also sets the item count. Wallpaper rows show a
 * Glide-loaded thumbnail. Tapping one opens the detail screen or, for house ads, an external URL,
 * and the favorite toggle edits the shared favorite lists on MainActivity and saves them as JSON.
 * Every native row binds the single NativeAd that the adapter requests when it is built. Thumbnail
 * taps and favorite taps also advance the interstitial counter in admobfacebook.
 */
package com.miralia.girlaniwp.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.miralia.girlaniwp.R;
import com.miralia.girlaniwp.activities.MainActivity;
import com.miralia.girlaniwp.activities.WallpaperDetail;
import com.miralia.girlaniwp.adsconfig.admobfacebook;
import com.miralia.girlaniwp.fragments.FavoritesFragment;
import com.miralia.girlaniwp.globals.AdapterCallback;
import com.miralia.girlaniwp.globals.GlideApp;
import com.miralia.girlaniwp.globals.SettingsClasse;
import com.miralia.girlaniwp.models.wallpaperModel.Wallpaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by the same adapter positions as arrayListViewType, so an entry must exist at every
     * position tagged as a wallpaper row; binding never reads the entries at native positions.
     */
    public List<Wallpaper> wallpaperList = Collections.emptyList();
    NativeAd nativeAd;
    /**
     * One tag per adapter position; its size is the item count, and only the tag "Native" produces
     * a native-ad row.
     */
    ArrayList<String> arrayListViewType;
    /**
     * Overwritten by every wallpaper bind, so it holds whichever row was bound last; the click
     * listeners read wallpaperList instead.
     */
    Wallpaper currentWallpaper;
    private final String TAG = WallpaperAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private AdapterCallback callback;

    /**
     * Calling loadNativeAd here sends the ad request as soon as the adapter is built, before any
     * row is bound.
     */
    public WallpaperAdapter(Context c, List<Wallpaper> list, ArrayList<String> arrayListViewType, AdapterCallback callback) {
        context = c;
        inflater = LayoutInflater.from(context);
        wallpaperList = list;
        this.arrayListViewType = arrayListViewType;
        this.callback = callback;
        loadNativeAd();
    }

    @Override
    public int getItemViewType(int position) {
        // Any tag other than "Native", including unknown ones, maps to wallpaper type 0, so
        // onCreateViewHolder only ever receives 0 or 1.
        if (arrayListViewType.get(position).equals("Wallpaper")) {
            return 0;
        } else if (arrayListViewType.get(position).equals("Native")) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the two types that getItemViewType produces are handled; any other value would
        // return null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_wallpaper, parent, false);
            holder = new WallpaperViewHolder(itemView);

        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_native_layout, parent, false);
            holder = new NativeAdViewHolder(itemView);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == 0) {
            final WallpaperViewHolder myHolder = (WallpaperViewHolder) holder;

            // Every listener below captures this bind-time position and looks the item up in
            // wallpaperList again when the click happens.
            currentWallpaper = wallpaperList.get(position);
            myHolder.textView.setText(currentWallpaper.getWallpaperName());

            // Glide is given the application context, so the load is not tied to an activity
            // lifecycle; the placeholder also serves as the error image, and results are cached on
            // disk.
            GlideApp.with(context.getApplicationContext()).load(currentWallpaper.getWallpaperUrl()).error(R.drawable.ic_placeholder_wallpaper).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placeholder_wallpaper).into(myHolder.imageView);

            // Both branches set all three visibilities because a recycled holder keeps whatever
            // the previous row left; house ads hide share and favorite and show layoutAd instead.
            if (wallpaperList.get(position).isHouseAd()) {
                myHolder.imageShare.setVisibility(View.GONE);
                myHolder.imageViewFavorite.setVisibility(View.GONE);
                myHolder.layoutAd.setVisibility(View.VISIBLE);
            } else {
                myHolder.imageShare.setVisibility(View.VISIBLE);
                myHolder.imageViewFavorite.setVisibility(View.VISIBLE);
                myHolder.layoutAd.setVisibility(View.GONE);
            }

            myHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wallpaperList.get(position) != null) {
                        // A house ad opens its site URL in any app that handles ACTION_VIEW; if
                        // none exists, the ActivityNotFoundException is dropped and only the
                        // interstitial count below happens.
                        if (wallpaperList.get(position).isHouseAd()) {
                            Intent iweb = new Intent(Intent.ACTION_VIEW);
                            iweb.setData(Uri.parse(wallpaperList.get(position).getOpenSiteUrl()));
                            try {
                                context.startActivity(iweb);
                            } catch (ActivityNotFoundException ignored) {
                            }
                        } else {
                            // The whole Wallpaper goes to the detail screen as the
                            // "wallpaperObject" extra, so Wallpaper must be storable in an Intent
                            // extra.
                            Intent intent = new Intent(context, WallpaperDetail.class).putExtra("wallpaperObject", wallpaperList.get(position));

                            context.startActivity(intent);
                        }


                    }
                    // Runs on every thumbnail tap, house ad or not, and advances the shared
                    // interstitial counter.
                    admobfacebook.showFacebookInterstitial(true);
                }
            });
            try {

                // Favorite state comes from URL membership in MainActivity.listFavorites and is
                // reset on each bind, so a recycled holder never keeps the previous row's flag; if
                // an exception is thrown, the icon and flag stay as the last bind left them.
                if (MainActivity.listFavorites.contains(wallpaperList.get(position).getWallpaperUrl())) {
                    myHolder.favorite = true;
                    myHolder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_true));
                } else {
                    myHolder.favorite = false;
                    myHolder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_false));

                }

            } catch (Exception e) {

            }

            myHolder.imageShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner handles sharing through AdapterCallback, which receives the tapped
                    // view and the bind-time position.
                    callback.onClickCallback(v, position);
                }
            });

            myHolder.imageViewFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The URL list and the Wallpaper list change together so the favorites screen
                    // and the saved URLs stay in step; the holder flag then mirrors the new icon.
                    if (myHolder.favorite) {
                        MainActivity.listFavorites.remove(wallpaperList.get(position).getWallpaperUrl());
                        MainActivity.favoriteData.remove(wallpaperList.get(position));
                        myHolder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_false));
                        myHolder.favorite = false;
                    } else {
                        MainActivity.listFavorites.add(wallpaperList.get(position).getWallpaperUrl());
                        MainActivity.favoriteData.add(wallpaperList.get(position));
                        myHolder.imageViewFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_true));
                        myHolder.favorite = true;
                    }

                    // Any exception from refreshing the favorites screen is ignored, so the save
                    // below still runs.
                    try {
                        FavoritesFragment.refreshFavouriteList();
                    } catch (Exception e) {

                    }

                    // Only the URL list is saved, as JSON under the "favorites" key, and commit
                    // runs on every toggle.
                    String json = MainActivity.gson.toJson(MainActivity.listFavorites);
                    MainActivity.editor.putString("favorites", json);
                    MainActivity.editor.commit();

                    // The toast reads the flag after the toggle, so it reports the new state.
                    if (myHolder.favorite) {
                        Toast.makeText(context, "Wallpaper added Successfully", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, "Wallpaper removed Successfully", Toast.LENGTH_SHORT).show();

                    // A favorite toggle counts toward the interstitial frequency just as a
                    // thumbnail tap does.
                    admobfacebook.showFacebookInterstitial(true);

                }
            });

        } else if (holder.getItemViewType() == 1) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            configureNativeAd(nativeAdViewHolder);
        }

    }

    @Override
    public int getItemCount() {
        // Counts tags rather than wallpapers, so native rows add to the total.
        return arrayListViewType.size();
    }

    /**
     * One NativeAd is shared by every native row and is requested once, from the constructor. Rows
     * bound before the ad loads stay hidden until it loads, and are then bound again.
     */
    public void loadNativeAd() {
        nativeAd = new NativeAd(context, SettingsClasse.fbNativeAd);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.e(TAG, "Native ad is loaded and ready to be displayed!");
                // notifyDataSetChanged rebinds every visible row, wallpaper rows included, which
                // lets native rows run configureNativeAd again with the loaded ad.
                notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.e(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.e(TAG, "Native ad impression logged!");
            }
        });
        nativeAd.loadAd();
    }

    private void configureNativeAd(NativeAdViewHolder adContainer) {
        // Until the shared ad reports loaded, the row's whole ad layout is GONE, so an empty card
        // takes no space.
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            // Unregister last ad
            nativeAd.unregisterView();
            // Unregistering first detaches the single shared NativeAd from whichever row
            // registered it last, so the row bound most recently is the one registered for
            // interaction.
            adContainer.nativeAdLayout.setVisibility(View.VISIBLE);
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adContainer.nativeAdLayout);
            // Clearing first stops AdOptionsView instances from piling up when a recycled row is
            // bound again.
            adContainer.adChoicesContainer.removeAllViews();
            adContainer.adChoicesContainer.addView(adOptionsView, 0);
            // Set the Text.
            adContainer.nativeAdTitle.setText(nativeAd.getAdvertiserName());
            adContainer.nativeAdBody.setText(nativeAd.getAdBodyText());
            adContainer.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            adContainer.nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            adContainer.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            adContainer.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adContainer.nativeAdTitle);
            clickableViews.add(adContainer.nativeAdCallToAction);
            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(adContainer.nativeAdLayout, adContainer.nativeAdMedia, adContainer.nativeAdIcon, clickableViews);

        } else {
            adContainer.nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the native-ad views of single_row_native_layout; they are looked up once here and
     * filled by configureNativeAd on each bind.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {

        private NativeAdLayout nativeAdLayout;
        LinearLayout adChoicesContainer;
        AdIconView nativeAdIcon;
        TextView nativeAdTitle;
        MediaView nativeAdMedia;
        TextView nativeAdSocialContext;
        TextView nativeAdBody;
        TextView sponsoredLabel;
        Button nativeAdCallToAction;


        public NativeAdViewHolder(View itemView) {
            super(itemView);

            nativeAdLayout = itemView.findViewById(R.id.native_ad_container);

            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);

            // Look up the native ad views.
            nativeAdIcon = itemView.findViewById(R.id.native_ad_icon);
            nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            nativeAdMedia = itemView.findViewById(R.id.native_ad_media);
            nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            nativeAdBody = itemView.findViewById(R.id.native_ad_body);
            sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
        }
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, imageViewFavorite, imageShare;
        TextView textView;
        /**
         * Mirrors the icon currently shown and decides whether the next tap adds or removes the
         * wallpaper.
         */
        boolean favorite = false;
        LinearLayout layoutAd;


        public WallpaperViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.wallpaperThumb);
            imageViewFavorite = itemView.findViewById(R.id.wallpaperFavorite);
            imageShare = itemView.findViewById(R.id.wallpaperShare);
            textView = itemView.findViewById(R.id.wallpaperTitle);
            layoutAd = itemView.findViewById(R.id.layout_ad);


        }
    }


}
