/*
 * Holds the REST path segments, server base URLs and default timeouts used to build network
 * requests. The URL properties have private setters, so only code inside this object can change
 * them.
 */
package ua.evretec.brizsmarttv.api

object NetworkConstants {

    const val AUTH_ENDPOINT                             = "auth"
    const val USERS_ENDPOINT                            = "users/"
    const val CHANNELS_ENDPOINT                         = "/tv-channels"
    const val CHANNELS_FAVORITE_ENDPOINT                = "/tv-favorites"
    const val CHANNEL_EPG_ENDPOINT                      = "/epg"

    var SERVER_PROD                                     = "http://tv.isp.example/api/"
        private set
    var SERVER_TEST                                     = "https://api.isp.example/server.php/support/"
        private set
    /**
     * SERVER_URL takes SERVER_PROD's value when the object initializes. This depends on
     * SERVER_PROD being declared above it, because object properties are initialized in
     * declaration order.
     */
    var SERVER_URL                                      = SERVER_PROD
        private set
    var SERVER_LOGO_IMAGE                               = "http://tv.isp.example/logo/"
        private set
    var CHECK_USER_NETWORK_URL                          = "https://api.isp.example/server.php/support/isCompanyUser"
        private set

    const val DEFAULT_SERVER_CONNECT_TIMEOUT            = 15L
    const val DEFAULT_SERVER_READ_TIMEOUT               = 10L

}
