/*
 * Turns a Retrofit Response or a thrown error into one of three ApiResponse cases: empty, success
 * with body and link header, or error with a message.
 */
package ua.evretec.brizsmarttv.api

import retrofit2.Response

/**
 * Common class used by API responses.
 * @param <T> the type of the response object
 */
sealed class ApiResponse<T> {

    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        /**
         * Example: a 204, or a success with no body, gives ApiEmptyResponse; a 404 with an empty
         * error body falls back to the status message.
         */
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(
                        body = body,
                        links = response.headers()["link"]
                    )
                }
            } else {
                // string() reads the error body once.
                val msg = response.errorBody()?.string()
                val errorMsg = if (msg.isNullOrEmpty()) {
                    response.message()
                } else {
                    msg
                }
                ApiErrorResponse(errorMsg ?: "unknown error")
            }
        }
    }
}
