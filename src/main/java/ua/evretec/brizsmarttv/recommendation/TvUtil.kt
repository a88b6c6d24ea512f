/*
 * Keeps a TV provider preview channel and its preview programs in step with a JSON copy stored in
 * AppPrefes under a caller-given key. createChannel finds a provider channel by display name, or
 * else inserts one with a logo and asks for it to be made browsable. addProgramToChannel calls it
 * first, inserts one preview program per entity and records each returned program ID in the stored
 * list. deleteProgramFromChannel and deleteAllProgramms read that stored list back to find which
 * provider rows to delete, so only programs added through this class are removed. The add and
 * delete methods return at once below Android O or outside television UI mode.
 */
package ua.evretec.brizsmarttv.recommendation

import android.app.UiModeManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Singleton

import ua.evretec.brizsmarttv.MainActivityTV
import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.api.NetworkConstants
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.utils.AppPrefes


@Singleton
class TvUtil @Inject constructor(private val appPrefes:AppPrefes, private val context: Context) {
    private val SCHEMA_URI_PREFIX = "brizsmarttv://app/"

    val PLAYBACK = "playback"

    private val URI_PLAY = SCHEMA_URI_PREFIX + PLAYBACK
    private val TAG = "TvUtil"

    private val CHANNEL_JOB_ID_OFFSET = 1000L

    /**
     * createChannel reads rows through these columns, and its name match relies on
     * COLUMN_DISPLAY_NAME being among them.
     */
    private val CHANNELS_PROJECTION = arrayOf(
        TvContractCompat.Channels._ID,
        TvContractCompat.Channels.COLUMN_DISPLAY_NAME,
        TvContractCompat.Channels.COLUMN_BROWSABLE)

    private fun getChannelFromPrefs(recommendationChannelKey:String):RecommendationChannel{
     // Gson yields null for null or empty JSON, and that case falls back to a fresh record whose
     // program list is empty, so callers can always append to it.
     val channel = Gson().fromJson(appPrefes.getData(recommendationChannelKey),RecommendationChannel::class.java)
        if (channel!=null) {
            return channel
        }else{
            return RecommendationChannel()
        }
    }



    private fun getRecommendationChannelName(recommendationChannelKey: String): String {
        var channelName = ""
        // Only the favorite key gets a name. Any other key yields an empty display name, so such
        // keys would all match the same provider channel.
        if (recommendationChannelKey == Constants.RECOMMENDATION_CHANNEL_FAVORITE) {
            channelName = "Избранное"
        }
        return channelName
    }


    /**
     * Create a channel in TV provider
     *
     * @return channel ID
     */
    fun createChannel(recommendationChannelKey:String): Long {
        val channelDisplayName = getRecommendationChannelName(recommendationChannelKey)
        // Scans every channel row the query returns. The first row whose display name equals the
        // wanted one ends the method without touching prefs.
        val cursor = context.contentResolver
            .query(TvContractCompat.Channels.CONTENT_URI, CHANNELS_PROJECTION, null, null, null)

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val channel = Channel.fromCursor(cursor)
                if (channelDisplayName == channel.displayName) {
                    Log.d(TAG, "Channel already exists. Returning channel " + channel.id
                            + " from TV Provider.")
                    cursor.close()
                    return channel.id
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()

        // The app link opens MainActivityTV, serialized as an intent-scheme URI.
        val appLinkIntentUri = Uri.parse(
            Intent(context, MainActivityTV::class.java).toUri(Intent.URI_INTENT_SCHEME)
        )

        val builder = Channel.Builder()
        builder.setType(TvContractCompat.Channels.TYPE_PREVIEW)
            .setDisplayName(channelDisplayName)
            .setDescription("")
            .setAppLinkIntentUri(appLinkIntentUri)

        Log.d(TAG, "Creating channel: $channelDisplayName")

        val channelUri = context.contentResolver
            .insert(TvContractCompat.Channels.CONTENT_URI, builder.build().toContentValues())

        Log.d(TAG, "channel insert at $channelUri")

        // The inserted row's URI ends in its ID, which parseId reads.
        val channelId = ContentUris.parseId(channelUri!!)

        Log.d(TAG, "channel id $channelId")

        val bitmap = convertToBitmap(
            context, R.drawable.rec_channel_logo
        )
        // The logo is stored only after the insert, because it is keyed by the new channel ID.
        ChannelLogoUtils.storeChannelLogo(context, channelId, bitmap)

        // Asks the system to make the new channel browsable on the home screen.
        TvContractCompat.requestChannelBrowsable(context, channelId)

        // Saves a fresh record, replacing any program list stored under this key. This happens
        // only when a new channel was inserted.
        val recChannel = RecommendationChannel()
        recChannel.name = channelDisplayName
        recChannel.channelId = channelId
        appPrefes.saveData(recommendationChannelKey,Gson().toJson(recChannel))

        return channelId
    }


    fun addProgramToChannel(recommendationChannelKey:String,channels:List<ua.evretec.brizsmarttv.entities.Channel>){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isTVDevice()) return
            // Runs on every call, but it returns the existing channel's ID when one with the same
            // name exists, so repeated adds reuse one channel.
            val favChannelId = createChannel(recommendationChannelKey)
            val reccChannel = getChannelFromPrefs(recommendationChannelKey)
            for (channel in channels) {
                // Each program launches MainActivityTV with the entity ID under the programId
                // extra.
                val intent = Intent(context, MainActivityTV::class.java)
                intent.putExtra("programId", channel.id)
                val programBuilder = PreviewProgram.Builder()
                programBuilder.setChannelId(favChannelId)
                    .setContentId(channel.id.toString())
                    .setType(TvContractCompat.PreviewPrograms.TYPE_CHANNEL)
                    .setTitle(channel.name)
                    .setPosterArtUri(Uri.parse(NetworkConstants.SERVER_LOGO_IMAGE + channel.id + ".png"))
                    .setIntentUri(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
                val programUri = context.contentResolver
                    .insert(TvContractCompat.PreviewPrograms.CONTENT_URI, programBuilder.build().toContentValues())
                val programId = ContentUris.parseId(programUri!!)

                // The provider's program ID is written onto the entity and kept in the stored
                // list, because the delete methods need it to build the program URI.
                channel.recommendationId = programId
                reccChannel.programmList!!.add(channel)
            }
            // The updated list is saved once, after every program has been inserted.
            appPrefes.saveData(recommendationChannelKey,Gson().toJson(reccChannel))
    }


    fun deleteProgramFromChannel(recommendationChannelKey:String,channel:ua.evretec.brizsmarttv.entities.Channel){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isTVDevice()) return
        val reccChannel = getChannelFromPrefs(recommendationChannelKey)
        // indexOf compares by equals against the copies read back from JSON. A result of -1 means
        // no match, and then nothing is deleted or saved.
        val channelPosition = reccChannel.programmList!!.indexOf(channel)
        if (channelPosition!=-1) {
            // The stored copy supplies the recommendation ID that was recorded when the program
            // was added.
            val channelTmp = reccChannel.programmList!!.removeAt(channelPosition)
                    context.contentResolver.delete(
                        TvContractCompat.buildPreviewProgramUri(channelTmp.recommendationId!!),
                        null,
                        null
                    )
                    appPrefes.saveData(recommendationChannelKey,Gson().toJson(reccChannel))
        }
    }


    /**
     * Counts every channel row the query returns, and a null cursor counts as 0. It uses the
     * passed context, not the injected one.
     */
    fun getNumberOfChannels(context: Context): Int {
        val cursor = context.contentResolver
            .query(TvContractCompat.Channels.CONTENT_URI, CHANNELS_PROJECTION, null, null, null)
        val count = cursor?.count ?: 0
        cursor?.close()
        return count
    }

    /**
     * Convert resource icon into Bitmap
     */
    private fun convertToBitmap(context: Context, resourceId: Int): Bitmap {
        val drawable = context.getDrawable(resourceId)

        // A vector drawable has no pixel data to decode, so it is drawn at its intrinsic size onto
        // an ARGB_8888 canvas. Other resources are decoded by BitmapFactory.
        if (drawable is VectorDrawable) {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } else {
            return BitmapFactory.decodeResource(context.resources, resourceId)
        }
    }

    private fun getJobIdForChannelId(channelId: Long): Int {
        // Adds the offset and narrows the result to Int, so channel ID 5 gives job ID 1005.
        return (CHANNEL_JOB_ID_OFFSET + channelId).toInt()
    }

    fun deleteAllProgramms(recommendationChannelKey:String){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isTVDevice()) return
        val reccChannel = getChannelFromPrefs(recommendationChannelKey)
        // Deletes each provider program by its stored recommendation ID. Programs never recorded
        // in prefs stay in the provider.
        for (programm in reccChannel.programmList!!) {
            context.contentResolver.delete(
                TvContractCompat.buildPreviewProgramUri(programm.recommendationId!!),
                null,
                null
            )
        }
        // The stored list is emptied too, so later adds and deletes see only live programs.
        reccChannel.programmList!!.clear()
        appPrefes.saveData(recommendationChannelKey,Gson().toJson(reccChannel))
        appPrefes.saveBooleanData(Constants.RECOMMENDATION_CHANNEL_INITED, false)
    }

    private fun isTVDevice() : Boolean{
        val uiModeManager = ContextCompat.getSystemService(context, UiModeManager::class.java)
        // True only when the current UI mode type is television, which lets the add and delete
        // methods skip other devices.
        return uiModeManager!!.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
