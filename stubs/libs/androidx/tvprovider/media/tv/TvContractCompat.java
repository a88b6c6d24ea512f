/*
 * Stand-in for androidx.tvprovider's TvContractCompat (not served by any registry): only the
 * constants and calls TvUtil uses, handed on to the platform's android.media.tv.TvContract (API 26+).
 */
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

public final class TvContractCompat {
    private TvContractCompat() {}

    public static Uri buildPreviewProgramUri(long previewProgramId) {
        return TvContract.buildPreviewProgramUri(previewProgramId);
    }

    /**
     * Calls the platform method directly, so it needs API 26; the library's TvContractCompat skips
     * the call on older versions.
     */
    public static void requestChannelBrowsable(Context context, long channelId) {
        TvContract.requestChannelBrowsable(context, channelId);
    }

    public static final class Channels {
        private Channels() {}
        public static final Uri CONTENT_URI = TvContract.Channels.CONTENT_URI;
        public static final String _ID = TvContract.Channels._ID;
        public static final String COLUMN_TYPE = TvContract.Channels.COLUMN_TYPE;
        public static final String COLUMN_DISPLAY_NAME = TvContract.Channels.COLUMN_DISPLAY_NAME;
        public static final String COLUMN_DESCRIPTION = TvContract.Channels.COLUMN_DESCRIPTION;
        public static final String COLUMN_BROWSABLE = TvContract.Channels.COLUMN_BROWSABLE;
        public static final String COLUMN_APP_LINK_INTENT_URI = TvContract.Channels.COLUMN_APP_LINK_INTENT_URI;
        public static final String TYPE_PREVIEW = TvContract.Channels.TYPE_PREVIEW;
    }

    public static final class PreviewPrograms {
        private PreviewPrograms() {}
        public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;
        public static final String _ID = TvContract.PreviewPrograms._ID;
        public static final String COLUMN_CHANNEL_ID = TvContract.PreviewPrograms.COLUMN_CHANNEL_ID;
        public static final String COLUMN_CONTENT_ID = TvContract.PreviewPrograms.COLUMN_CONTENT_ID;
        public static final String COLUMN_TYPE = TvContract.PreviewPrograms.COLUMN_TYPE;
        public static final String COLUMN_TITLE = TvContract.PreviewPrograms.COLUMN_TITLE;
        public static final String COLUMN_POSTER_ART_URI = TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI;
        public static final String COLUMN_INTENT_URI = TvContract.PreviewPrograms.COLUMN_INTENT_URI;
        public static final int TYPE_CHANNEL = TvContract.PreviewPrograms.TYPE_CHANNEL;
    }
}
