/*
 * Exposes the credential login and token-refresh calls, each returning Result<AuthResponse>. Each
 * call switches to Dispatchers.IO, awaits the service call, and passes it through safeApiCall.
 * Non-successful responses, null bodies and network or JSON parse failures therefore come back as
 * Result.Error rather than exceptions.
 */
package ua.evretec.brizsmarttv.api.network

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ua.evretec.brizsmarttv.api.network.retrofit.BrizSmartTVService
import ua.evretec.brizsmarttv.api.request.AuthLogPassBody
import ua.evretec.brizsmarttv.api.request.RefreshTokenBody
import ua.evretec.brizsmarttv.api.response.AuthResponse

/**
 * Singleton scope gives one shared instance per injector.
 */
@Singleton
class AuthApiRepo @Inject constructor(private val apiService: BrizSmartTVService) : BaseApiRepo() {

    suspend fun authLoginPass(authLogPassBody: AuthLogPassBody): Result<AuthResponse> = withContext(Dispatchers.IO) {
        safeApiCall { apiService.authLoginPassAsync(authLogPassBody).await() }
    }

    suspend fun authRefreshToken(refreshTokenBody: RefreshTokenBody): Result<AuthResponse> = withContext(Dispatchers.IO) {
        safeApiCall { apiService.refreshTokenAsync(refreshTokenBody).await() }
    }

}
