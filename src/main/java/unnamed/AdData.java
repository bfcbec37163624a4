/*
 * Holds the parsed state of one ad: media URLs, decoded bitmaps, the local video file, tracking
 * URL lists, timing values and end card layout values. A static map indexes ads by the clickUrl
 * inherited from BaseAdData, so other code can look an ad up by that string. Selector methods
 * choose a bitmap from an orientation or state code, and predicates report which assets are
 * present.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdData extends BaseAdData {
    /**
     * Shared by every AdData; two ads with an equal clickUrl occupy one entry, and the later put
     * replaces the earlier ad.
     */
    private static Map cache = new HashMap();
    public ArrayList trackingUrls;
    public Bitmap portraitImage;
    public int mediaType;
    public Bitmap closeBitmap;
    public File videoFile;
    public int textColorR;
    public int textColorG;
    public int textColorB;
    public int textAlpha;
    public String endCardText;
    public int closeDelay;
    public String endCardLabel;
    public int requestedOrientation;
    public Bitmap logoBitmap;
    public Bitmap endCardImage;
    public double clickRate;
    public double replayRate;
    public double playRate;
    public double endCardWidth;
    public int fullscreenMode;
    public int layoutMode;
    public Bitmap replayBitmap;
    public int layoutFlag;
    public Bitmap muteIcon;
    public ArrayList impressionUrls;
    public double durationSec;
    public double endCardHeight;
    public String videoUrl;
    public Bitmap endCardBitmap;
    public Bitmap unmuteIcon;
    public int videoDurationMs;
    public String htmlUrl;
    public String portraitVideoUrl;
    public Bitmap replayImage;
    public EndCardSpec endCard;
    public int skipAfterSec;
    public AssetSpec landscapeAsset;
    public int orientation;
    public Bitmap defaultBitmap;
    public int adWidth;
    public String endCardUrl;
    public AssetSpec portraitAsset;
    public String clickUrl2;
    public Bitmap landscapeImage;
    public int impressionCount;
    public Bitmap closeImage;
    public String imageUrl2;

    public final boolean hasLandscapeAsset() {
        return this.imageUrl2 != null || this.videoUrl != null;
    }

    public static AdData findById(String string) {
        // Returns null when no ad was added under that key or it was removed.
        return (AdData) cache.get(string);
    }

    /**
     * Stores the ad under its clickUrl.
     */
    public static void addToCache(AdData adData) {
        AdData.cache.put(adData.clickUrl, adData);
    }

    public static void removeFromCache(AdData adData) {
        if (adData != null) {
            // Removal uses the ad's current clickUrl, so that value must still equal the key used
            // when the ad was added.
            AdData.cache.remove(adData.clickUrl);
        }
    }

    public final Bitmap getCloseBitmap(int n) {
        // Code 2 selects replayImage; every other value, including 0 and 1, gives closeImage.
        if (n == 2) {
            return this.replayImage;
        }
        return this.closeImage;
    }

    public final Bitmap getBitmapForOrientation(int n) {
        // Code 2 prefers portraitImage and code 1 prefers landscapeImage; a missing preferred
        // image or any other code gives defaultBitmap, which can itself be null.
        if (n == 2 && this.portraitImage != null) {
            return this.portraitImage;
        }
        if (n == 1 && this.landscapeImage != null) {
            return this.landscapeImage;
        }
        return this.defaultBitmap;
    }

    public final boolean hasPortraitVideo() {
        return this.clickUrl2 != null || this.portraitVideoUrl != null;
    }

    public final boolean hasBothImages() {
        return this.landscapeImage != null && this.portraitImage != null;
    }

    @Override
    public final String getAdUrl() {
        // ActivityFullscreenController overwrites clickUrl2 with a loaded URL before closing, so
        // this value can change after parsing.
        return this.clickUrl2;
    }
}
