/*
 * Holds the shared key strings, genre ids and one splash timing value that other code reads by
 * name. Each member is a var with a private setter, so code outside this object can read it but
 * not reassign it, and nothing here changes any of them.
 */
package ua.evretec.brizsmarttv.common

object Constants {
    /**
     * Storage keys for the two tokens; code that writes a token and code that reads it must use
     * the same key, or the lookup finds nothing.
     */
    var SP_KEY_ACCESS_TOKEN = "sp_key_access_token"
        private set
    var SP_KEY_REFRESH_TOKEN = "sp_key_refresh_token"
        private set

    /**
     * These are vars rather than const vals, so none of them can be used where a compile-time
     * constant is required, such as an annotation argument.
     */
    var SPLASH_TIME = 2000
        private set

    var AUTHORIZATION_HEADER = "Authorization"
        private set
    var APP_ALREADY_INSTALLED_AND_STARTED = "appAlreadyStarted"
        private set
    var CHANNEL_ID_KEY = "channel_id"
        private set
    var IS_FAVORITE_GENRE = "favoriteOperation"
        private set
    var USER_ID = "userId"
        private set
    var USER_AUTH_CONFIG = "userAuthConfig"
        private set
    var USER_CONFIG = "userConfig"
        private set
    var USER_CONFIG_APPLE_HLS = "userConfigAppleHls"
        private set
    var SAVED_CREDENTIALS = "savedCredentials"
        private set
    var LOGIN = "login"
        private set
    var PASSWORD = "password"
        private set
    var TOKEN_EXPIRED = "token_expired"
        private set

    /**
     * Genre ids are plain strings, so they match only an exactly equal, case-sensitive value.
     */
    var GENRE_ID_FAVORITES = "favorites"
        private set
    var GENRE_ID_NEWS = "news"
        private set
    var GENRE_ID_MOVIES = "movies"
        private set
    var GENRE_ID_SHOWS = "shows"
        private set
    var GENRE_ID_SPORTS = "sports"
        private set
    var GENRE_ID_CHILDRENS = "childrens"
        private set
    var GENRE_ID_EDUCATIONS = "educations"
        private set
    var GENRE_ID_MUSICS = "musics"
        private set
    var GENRE_ID_RUSSIA = "russia"
        private set
    var GENRE_ID_UKRAINE = "ukraine"
        private set
    var GENRE_ID_ODESSA = "odessa"
        private set
    var GENRE_ID_HDTV = "hdtv"
        private set
    var GENRE_ID_RADIO = "radio"
        private set

    var RECOMMENDATION_CHANNEL_FAVORITE = "recommendation_channel_favorite"
        private set
    var RECOMMENDATION_CHANNEL_INITED = "recommendation_channel_inited"
        private set

    var START_CHANNEL_ID = "startChannelId"
        private set
}
