/*
 * Holds app-wide settings as public static fields: ad unit ids, links, a contact address, feature
 * switches and counts that other code reads directly.
 */
package com.miralia.girlaniwp.globals;

import android.app.Activity;

/**
 * Extends Activity but defines no behaviour; only its static fields are used.
 */
public class SettingsClasse extends Activity {

    public static String shop_url="";

    public static String admBanner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String fbBanner = "";
    public static String admInterstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String fbInterstitial = "";

    public static String fbNativeAd = "";


    public static String publisher_id = "pub-XXXXXXXXXXXXXXXX";
    public static String more_apps_link = "https://apps.example/developer";

    public static String privacy_policy_url="https://privacy.example/policy";

    public static String contactMail = "contact@mail.example";

    //Switches//
    public static boolean isFacebookNativeAds = false;
    public static boolean isFacebookAdPriority = false;
    public static boolean multipleTabsSwitch = true;
    public static boolean isCategoriesSwitch = false;
    public static boolean isShopTab = false;
    public static int interstitialFrequence=2;
    public static int nativeAdCount = 10;
}
