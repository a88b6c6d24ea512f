/*
 * Wraps channel, EPG and favorite endpoints of BrizSmartTVService in suspend functions for
 * coroutine callers. Every method switches to Dispatchers.IO, runs its service call inside
 * safeApiCall from BaseApiRepo, awaits the call there, and returns whatever safeApiCall yields.
 * Integer channel ids become strings before they reach the service. No state is held besides the
 * injected service, so the methods need no call order.
 */
package ua.evretec.brizsmarttv.api.network

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ua.evretec.brizsmarttv.api.network.retrofit.BrizSmartTVService
import ua.evretec.brizsmarttv.api.request.ChannelFavoriteBody

class ChannelsApiRepo @Inject constructor(private val apiService: BrizSmartTVService) : BaseApiRepo(){

    /**
     * The return type is inferred from safeApiCall, so every method here changes type if that
     * helper's return type changes.
     */
    suspend fun loadChannels(userId: String) = withContext(Dispatchers.IO) {

        safeApiCall { apiService.loadChannels(userId).await() }

    }

    suspend fun loadChannelUrl(
        userId: String,
        channelId: Int
    ) = withContext(Dispatchers.IO){
        safeApiCall {
            // The channel id is sent as a decimal string, so 42 becomes "42".
            apiService.loadChannelUrl(
                userId = userId,
                channelId = channelId.toString()
            ).await()
        }
    }

    suspend fun loadCurrentEpg(
        userId: String,
        channelId: Int
    ) = withContext(Dispatchers.IO){
        safeApiCall {
            apiService.loadCurrentEpg(
                userId = userId,
                channelId = channelId.toString()
            ).await()
        }
    }

    suspend fun loadTodayEpg(
        userId: String,
        channelId: Int,
        startStamp: String,
        endStamp: String
    ) = withContext(Dispatchers.IO){
        safeApiCall {
            // startStamp and endStamp pass through unchanged as timeStart and timeEnd, with no parsing
            // or range check here.
            apiService.loadTodayEpg(
                userId = userId,
                channelId = channelId.toString(),
                timeStart = startStamp,
                timeEnd = endStamp
            ).await()
        }
    }

    /**
     * Unlike the other calls, the favorite is sent as a ChannelFavoriteBody and passed on
     * positionally with no conversion.
     */
    suspend fun addFavoriteChannel(
        userId: String,
        channelFavoriteBody: ChannelFavoriteBody
    ) = withContext(Dispatchers.IO){
        safeApiCall {
            apiService.addFavoriteChannel(userId, channelFavoriteBody).await()
        }
    }

    /**
     * The id is converted the same way as in loadChannelUrl.
     */
    suspend fun deleteFavoriteChannel(
        userId: String,
        channelId: Int
    ) = withContext(Dispatchers.IO){
        safeApiCall {
            apiService.deleteFavoriteChannel(
                userId = userId,
                channelId = channelId.toString()
            ).await()
        }
    }
}
