/*
 * IOException subtype whose message is supplied through the constructor.
 */
package ua.evretec.brizsmarttv.api.network.errors

import java.io.IOException

class ApiError(
        override val message: String

) : IOException() {
    private var throwable: Throwable? = null

}
