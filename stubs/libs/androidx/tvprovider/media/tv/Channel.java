/*
 * Stand-in for androidx.tvprovider's Channel (not served by any registry): a row of the platform's
 * TvContract.Channels table held as ContentValues, with only what TvUtil calls.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import androidx.tvprovider.media.tv.TvContractCompat.Channels;

public final class Channel {
    private final ContentValues values;

    private Channel(ContentValues values) {
        this.values = values;
    }

    /** Reads every column present in the cursor's current row, by name. */
    public static Channel fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new Channel(values);
    }

    /** The provider's row id, or -1 when the row has none. */
    public long getId() {
        Long id = values.getAsLong(Channels._ID);
        return id == null ? -1 : id;
    }

    public String getDisplayName() {
        return values.getAsString(Channels.COLUMN_DISPLAY_NAME);
    }

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder setType(String type) {
            values.put(Channels.COLUMN_TYPE, type);
            return this;
        }

        public Builder setDisplayName(String displayName) {
            values.put(Channels.COLUMN_DISPLAY_NAME, displayName);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(Channels.COLUMN_DESCRIPTION, description);
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            values.put(Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Channel build() {
            return new Channel(new ContentValues(values));
        }
    }
}
