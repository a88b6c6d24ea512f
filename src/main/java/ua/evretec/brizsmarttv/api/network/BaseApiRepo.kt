package ua.evretec.brizsmarttv.api.network

import java.io.IOException

import retrofit2.Response

open class BaseApiRepo {

    suspend fun <T> safeApiCall(call: suspend () -> Response<T>) : Result<T> {
        return try {
            val response = call()
            if (!response.isSuccessful) {
                throw IOException("Ошибка сети")
            }
            return Result.Success(response.body()!!)
        } catch (e: IOException) {
            Result.Error(e)
        }
    }
}
