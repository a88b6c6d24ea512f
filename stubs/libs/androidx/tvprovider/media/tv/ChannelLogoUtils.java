/*
 * Stand-in for androidx.tvprovider's ChannelLogoUtils (not served by any registry): writes a
 * channel logo as PNG to the platform TV provider's logo URI (TvContract.buildChannelLogoUri).
 */
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.util.Log;

import java.io.OutputStream;

public final class ChannelLogoUtils {
    private static final String TAG = "ChannelLogoUtils";

    private ChannelLogoUtils() {}

    /** Returns whether the logo was written. */
    public static boolean storeChannelLogo(Context context, long channelId, Bitmap logo) {
        try (OutputStream out = context.getContentResolver()
                .openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            return out != null && logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.i(TAG, "Failed to store the logo of channel " + channelId, e);
            return false;
        }
    }
}
