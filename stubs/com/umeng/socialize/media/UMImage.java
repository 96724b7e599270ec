/*
 * Stand-in for Umeng share's image: the thumbnail URL of a share card.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        // The URL is only stored here, whereas Umeng's UMImage fetches the picture from it when
        // sharing.
        this.url = url;
    }
}
