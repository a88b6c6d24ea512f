/*
 * Outcome of an API call: Success holding data, or Error holding the exception.
 */
package ua.evretec.brizsmarttv.api.network

sealed class Result<out T> {
    data class Success<out T : Any> (val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
