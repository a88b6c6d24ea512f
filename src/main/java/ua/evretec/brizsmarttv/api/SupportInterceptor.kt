/*
 * Works as an OkHttp interceptor. It attaches the stored access token, forwards the request, then
 * inspects JSON response bodies without consuming them. A JSON object that carries an "error" key
 * is mapped to a status-like code and a prefixed message. The response is then closed and an
 * exception is thrown instead of returning it.
 */
package ua.evretec.brizsmarttv.api

import android.util.Log

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.nio.charset.Charset

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import ua.evretec.brizsmarttv.api.network.errors.ApiError
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.utils.AppPrefes

import java.io.IOException

/**
 * Добавляет токен доступа к запросу и превращает JSON-ответы с полем "error" в исключения.
 */
class SupportInterceptor @Inject constructor(val appPrefes: AppPrefes) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original: Request = chain.request()
        val builder: Request.Builder = original.newBuilder()
        val token = appPrefes.getData(Constants.SP_KEY_ACCESS_TOKEN)
        // A null or empty token sends the request without an Authorization header.
        if (!token.isNullOrEmpty()) {
            builder.addHeader(Constants.AUTHORIZATION_HEADER, "Bearer $token")
        }
        val request: Request = builder.build()
        val response = chain.proceed(request)

        response.body?.let {
            val contentType = it.contentType()
            // Only bodies whose media subtype is json are inspected. Other bodies, and responses
            // with no body, pass through untouched.
            if (contentType?.subtype?.toLowerCase() == "json") {

                var isError = false
                var errorCode = 0
                var errorMessage = ""

                try {
                    val source = it.source()
                    // Requesting Long.MAX_VALUE makes the source buffer the whole body. Reading
                    // from a clone of that buffer leaves the original unread for downstream
                    // converters.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    // Falls back to UTF-8 when the Content-Type header has no charset parameter.
                    val charset = contentType.charset(Charset.forName("UTF-8"))
                    buffer.clone().readString(charset!!).also { jsonAnswer ->

                        val parse = JsonParser().parse(jsonAnswer)
                        // Arrays, primitives, and objects without "error" leave isError false, so
                        // the response is returned as is.
                        if (parse is JsonObject) {
                            if (parse.has("error")) {
                                isError = true
                                errorMessage = parse.get("error").asString
                                // Example: "invalid_client" yields code 403 and message "403
                                // Ошибка авторизации". Any unlisted text such as "x" yields 404
                                // and "404 x".
                                when (errorMessage) {
                                    "Access token wrong or expired" -> {
                                        errorCode = 401
                                        errorMessage = "401 Ошибка авторизации"
                                    }
                                    "Unsupported authentication type" -> {
                                        errorCode = 401
                                        errorMessage = "401 Ошибка типа авторизации"
                                    }
                                    "invalid_client" -> {
                                        errorCode = 403
                                        errorMessage = "403 Ошибка авторизации"
                                    }
                                    else -> {
                                        errorCode = 404
                                        errorMessage = "404 $errorMessage"
                                    }
                                }

                            }
                        }
                    }
                } catch (e: Exception) {
                    // If reading or parsing fails before the error key is found, the response is
                    // returned unchanged. If "error" exists but is not a string, isError is
                    // already true, so an IOException with an empty message follows.
                    Log.e("TAG", "Error: ${e.message}")
                }

                if (isError) {
                    // Closing releases the connection, because the caller never receives this
                    // response.
                    response.close()
                    // Codes 401 and 403 surface as ApiError. Code 404, and 0 when the message was
                    // unreadable, surface as IOException.
                    when (errorCode) {
                        401 -> throw ApiError(errorMessage)
                        403 -> throw ApiError(errorMessage)
                        else -> throw IOException(errorMessage)
                    }
                }
            }
        }

        return response

    }
}
