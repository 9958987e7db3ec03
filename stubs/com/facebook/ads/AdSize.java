/* Stand-in for the Facebook Audience Network SDK (not runnable here): fetches nothing. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
