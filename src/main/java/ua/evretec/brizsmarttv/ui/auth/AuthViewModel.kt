/*
 * Signs a user in with a username and password, stores the returned tokens and user id in
 * preferences, and reports the outcome through two LiveData streams. The public signIn filters out
 * empty input, and the private overload runs the repository call in viewModelScope. On success the
 * data passes through onSuccesAuthorization before isSigned turns true, and on failure error is
 * set instead.
 */
package ua.evretec.brizsmarttv.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.evretec.brizsmarttv.api.network.AuthApiRepo
import ua.evretec.brizsmarttv.api.network.Result
import ua.evretec.brizsmarttv.api.request.AuthLogPassBody
import ua.evretec.brizsmarttv.api.response.AuthResponse
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.utils.AppPrefes
import javax.inject.Inject

class AuthViewModel @Inject constructor(
    private val authApiRepo: AuthApiRepo,
    private val appPrefes: AppPrefes) : ViewModel() {

    private val _isSigned = MutableLiveData<Boolean>(false)
    private val _error = MutableLiveData<Exception>()

    val isSigned: LiveData<Boolean> get() = _isSigned
    val error: LiveData<Exception> get() = _error

    fun signIn(username: String, password: String){
        // If either field is empty, no request is sent and neither LiveData changes.
        if (username.isNotEmpty() && password.isNotEmpty()){
            // Third argument is the grant type
            val authLogPassBody = AuthLogPassBody(username, password, "password")
            signIn(authLogPassBody)
        }
    }

    private fun signIn(authLogPassBody: AuthLogPassBody) {
        viewModelScope.launch {
            val result = authApiRepo.authLoginPass(authLogPassBody)
            if( result is Result.Success){
                onSuccesAuthorization(result.data)
            }else if(result is Result.Error){
                // setValue can be used here because viewModelScope launches on the main
                // dispatcher.
                _error.value = result.exception
            }
        }
    }

    private fun onSuccesAuthorization(authResponse: AuthResponse) {

        authResponse.accessToken?.let { appPrefes.saveData(Constants.SP_KEY_ACCESS_TOKEN, it) }
        authResponse.refreshToken?.let { appPrefes.saveData(Constants.SP_KEY_REFRESH_TOKEN, it) }
        authResponse.userId?.let { appPrefes.saveData(Constants.USER_ID, it) }

        // This is posted only after the non-null fields have been saved, so observers that react
        // to true can read the new tokens from preferences.
        _isSigned.postValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        _isSigned.value = null
        _error.value = null
    }
}
