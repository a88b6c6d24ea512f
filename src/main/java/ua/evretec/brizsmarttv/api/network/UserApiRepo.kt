/*
 * Fetches one user's info from the BrizSmartTV service and hands the awaited Retrofit response to
 * safeApiCall from BaseApiRepo, so callers get a Result.
 */
package ua.evretec.brizsmarttv.api.network

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ua.evretec.brizsmarttv.api.network.retrofit.BrizSmartTVService
import ua.evretec.brizsmarttv.api.response.UserItemResponse

class UserApiRepo @Inject constructor(private val apiService: BrizSmartTVService) : BaseApiRepo() {
    suspend fun loadUserInfo(userId: String): Result<UserItemResponse> {
        // Dispatchers.IO moves the network await off the caller's thread.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                apiService.loadUserInfoAsync(
                        userId = userId
                ).await()
            }
        }
    }
}
