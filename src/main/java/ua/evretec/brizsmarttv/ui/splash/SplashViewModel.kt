/*
 * Decides whether the stored session is still valid by sending the saved refresh token through
 * AuthApiRepo. On success it stores the returned tokens and user id in AppPrefes. The outcome is
 * published to SplashFragment through three LiveData streams. A missing or empty token, or an
 * ApiError, goes to isNotSigned, and a success goes to isSigned. Any other failure sends its
 * message to error.
 */
package ua.evretec.brizsmarttv.ui.splash

import android.util.Log
import android.util.SparseBooleanArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import ua.evretec.brizsmarttv.api.network.AuthApiRepo
import ua.evretec.brizsmarttv.api.network.Result
import ua.evretec.brizsmarttv.api.network.errors.ApiError
import ua.evretec.brizsmarttv.api.request.RefreshTokenBody
import ua.evretec.brizsmarttv.api.response.AuthResponse
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.utils.AppPrefes

class SplashViewModel @Inject constructor(
    private val authApiRepo: AuthApiRepo,
    private val appPrefes: AppPrefes
) : ViewModel() {

    /**
     * Read once, when the view model is constructed, and never updated here. The !! throws if the
     * preference lookup returns null. This value picks the key of every result array.
     */
    private var appAlreadyStarted: Boolean =
        appPrefes.getBooleanData(Constants.APP_ALREADY_INSTALLED_AND_STARTED)!!

    private val _isNotSigned = MutableLiveData<SparseBooleanArray>()
    val isNotSigned: LiveData<SparseBooleanArray>
        get() = _isNotSigned

    private val _isSigned = MutableLiveData<SparseBooleanArray>()
    val isSigned: LiveData<SparseBooleanArray>
        get() = _isSigned

    private val _error = MutableLiveData<String>()
    val error: LiveData<String>
        get() = _error


    /**
     * SplashFragment calls this from a Timer thread. The no-token branch therefore posts its
     * value. The launched coroutine runs on viewModelScope's main dispatcher.
     */
    fun checkRefreshToken() {
        val refreshToken = appPrefes.getData(Constants.SP_KEY_REFRESH_TOKEN)
        if (refreshToken != null && refreshToken.isNotEmpty()) {
            viewModelScope.launch {
                val requestBody = RefreshTokenBody(refreshToken)

                when (val result = authApiRepo.authRefreshToken(requestBody)) {
                    is Result.Success -> {
                        onSuccesAuthorization(result.data)

                    }
                    is Result.Error -> {
                        if (result.exception is ApiError) {
                            // An ApiError is treated as a rejected session, so the user is routed
                            // to sign in rather than shown an error.
                            _isNotSigned.postValue(getSignDataArray(true))
                        } else {
                            // Assigned directly, which is possible because this code runs on
                            // viewModelScope's main dispatcher. The message may be null.
                            _error.value = result.exception.message
                        }
                    }
                }
            }
        } else {
            _isNotSigned.postValue(getSignDataArray(true))
        }
    }

    /**
     * Each field is saved only when it is non-null, so a null in the response leaves the
     * previously stored value in place. isSigned is posted whatever the response contained.
     */
    private fun onSuccesAuthorization(authResponse: AuthResponse) {

        val accessToken = authResponse.accessToken
        if (accessToken != null) {
            appPrefes.saveData(Constants.SP_KEY_ACCESS_TOKEN, accessToken)
        }
        val refreshToken = authResponse.refreshToken
        if (refreshToken != null) {
            appPrefes.saveData(Constants.SP_KEY_REFRESH_TOKEN, refreshToken)
        }
        val userId = authResponse.userId
        if (userId != null) {
            appPrefes.saveData(Constants.USER_ID, userId)
        }
        _isSigned.postValue(getSignDataArray(true))
    }

    /**
     * The key comes from appAlreadyStarted and the value is param, which is true at every call
     * here. For example, a first start yields {FIRST_START_APP (0): true}.
     */
    private fun getSignDataArray(param: Boolean): SparseBooleanArray {
        val dataArray = SparseBooleanArray()
        dataArray.append(
            if (appAlreadyStarted) SplashFragment.ALREADY_STARTED_APP else SplashFragment.FIRST_START_APP,
            param
        )
        return dataArray
    }

    /**
     * Clears all three streams to null when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        _isSigned.value = null
        _isNotSigned.value = null
        _error.value = null
        Log.d("TAG1", ":!!!!!!!!!!!!!!!!!!!!!      SPLASH VM CLEARED")
    }
}
