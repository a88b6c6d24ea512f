/*
 * Retrofit interface for the TV backend: each call returns a Deferred of a Retrofit Response, so
 * callers await it inside a coroutine, as UserApiRepo does, and inspect the Response for
 * non-success codes themselves. User-scoped endpoints put the user id into the URL path, and
 * channel endpoints add the channel id as a further path segment.
 */
package ua.evretec.brizsmarttv.api.network.retrofit

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ua.evretec.brizsmarttv.api.request.AuthLogPassBody
import ua.evretec.brizsmarttv.api.request.ChannelFavoriteBody
import ua.evretec.brizsmarttv.api.request.RefreshTokenBody
import ua.evretec.brizsmarttv.api.response.AuthResponse
import ua.evretec.brizsmarttv.api.response.ChannelFavoriteResponse
import ua.evretec.brizsmarttv.api.response.ChannelUrlResponse
import ua.evretec.brizsmarttv.api.response.ChannelsListResponse
import ua.evretec.brizsmarttv.api.response.EpgResponse
import ua.evretec.brizsmarttv.api.response.UserItemResponse

interface BrizSmartTVService {
    @GET("users/{userId}/tv-channels")
    fun loadChannels(
            @Path("userId") userId: String
    ): Deferred<Response<ChannelsListResponse>>

    @GET("users/{userId}/tv-channels/{channelId}/link")
    fun loadChannelUrl(
            @Path("userId") userId: String,
            @Path("channelId") channelId: String
    ): Deferred<Response<ChannelUrlResponse>>

    /**
     * The next=1 query is fixed in the path, so this request always carries it; loadTodayEpg hits
     * the same endpoint without it.
     */
    @GET("users/{userId}/tv-channels/{channelId}/epg?next=1")
    fun loadCurrentEpg(
            @Path("userId") userId: String,
            @Path("channelId") channelId: String
    ): Deferred<Response<EpgResponse>>

    /**
     * The from and to bounds go out verbatim as query strings, with no formatting applied here.
     */
    @GET("users/{userId}/tv-channels/{channelId}/epg")
    fun loadTodayEpg(
            @Path("userId") userId: String,
            @Path("channelId") channelId: String,
            @Query("from") timeStart: String,
            @Query("to") timeEnd: String
    ): Deferred<Response<EpgResponse>>

    @GET("users/{userId}")
    fun loadUserInfoAsync(
            @Path("userId") userId: String
    ): Deferred<Response<UserItemResponse>>

    @POST("users/{userId}/tv-favorites")
    fun addFavoriteChannel(
            @Path("userId") userId: String,
            @Body channelFavoriteBody: ChannelFavoriteBody
    ): Deferred<Response<ChannelFavoriteResponse>>

    @DELETE("users/{userId}/tv-favorites/{channelId}")
    fun deleteFavoriteChannel(
            @Path("userId") userId: String,
            @Path("channelId") channelId: String
    ): Deferred<Response<ChannelFavoriteResponse>>

    /**
     * Login and token refresh both POST to auth and differ only in their body, whose grant_type
     * field tells them apart.
     */
    @POST("auth")
    fun authLoginPassAsync(
            @Body authLogPassBody: AuthLogPassBody
    ): Deferred<Response<AuthResponse>>

    @POST("auth")
    fun refreshTokenAsync(
            @Body refreshTokenBody: RefreshTokenBody
    ): Deferred<Response<AuthResponse>>

}
