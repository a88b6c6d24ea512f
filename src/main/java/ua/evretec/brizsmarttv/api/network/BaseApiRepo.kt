/*
 * Wraps a suspending Retrofit call into Result. A non-successful status or a null body is turned
 * into an IOException. IOException and JsonParseException are returned as Result.Error, while any
 * other exception propagates.
 */
package ua.evretec.brizsmarttv.api.network

import com.google.gson.JsonParseException

import java.io.IOException

import retrofit2.Response

open class BaseApiRepo {

    suspend fun <T> safeApiCall(call: suspend () -> Response<T>) : Result<T> {
        return try {
            val response = call()
            if (!response.isSuccessful) {
                throw IOException("Ошибка сети")
            }
            return Result.Success(response.body() ?: throw IOException("Ошибка сети"))
        } catch (e: IOException) {
            Result.Error(e)
        } catch (e: JsonParseException) {
            Result.Error(e)
        }
    }
}
