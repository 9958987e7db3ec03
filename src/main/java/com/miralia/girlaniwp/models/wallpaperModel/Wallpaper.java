package com.miralia.girlaniwp.models.wallpaperModel;

import java.io.Serializable;

/**
 * One entry of assets/wallpapers.json, read by Gson. A house ad opens openSiteUrl instead of the
 * wallpaper screen.
 */
public class Wallpaper implements Serializable {
    private String wallpaperName;
    private String wallpaperUrl;
    private boolean houseAd;
    private String openSiteUrl;

    public String getWallpaperName() {
        return wallpaperName;
    }

    public String getWallpaperUrl() {
        return wallpaperUrl;
    }

    public boolean isHouseAd() {
        return houseAd;
    }

    public String getOpenSiteUrl() {
        return openSiteUrl;
    }
}
