/*
 * Loads the signed-in user's profile and exposes it, or the failure, as LiveData for the account
 * screen to observe. A caller invokes loadUserInfo; it reads the stored user id, runs the
 * repository request in viewModelScope and publishes either the user item or the exception.
 */
package ua.evretec.brizsmarttv.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ua.evretec.brizsmarttv.api.network.Result
import ua.evretec.brizsmarttv.api.network.UserApiRepo
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.entities.UserItem
import ua.evretec.brizsmarttv.utils.AppPrefes

class AccountInfoViewModel @Inject constructor(
    val userApiRepo: UserApiRepo,
    val appPrefes: AppPrefes
) : ViewModel() {

    /**
     * A non-null value means a load has already succeeded, and loadUserInfo relies on that to skip
     * repeat requests.
     */
    private val _userItem = MutableLiveData<UserItem>()
    private val _error = MutableLiveData<Exception>()

    override fun onCleared() {
        super.onCleared()
        _userItem.value = null
    }

    fun getUserItem(): LiveData<UserItem> {
        return _userItem
    }

    fun getError(): LiveData<Exception> {
        return _error
    }

    fun loadUserInfo() {
        // The value is set only when a response arrives, so two calls made before the first
        // request finishes each start a request.
        if (_userItem.value == null) {
            getUserInfo()
        }
    }

    private fun getUserInfo() {
        val userId = appPrefes.getData(Constants.USER_ID)
        viewModelScope.launch {
            val result = userApiRepo.loadUserInfo(userId.toString())
            // Any other Result variant leaves both LiveData unchanged; viewModelScope runs on the
            // main dispatcher, so assigning value directly is allowed.
            if (result is Result.Success) {
                _userItem.value = result.data.userItem
            } else if (result is Result.Error) {
                _error.value = result.exception
            }
        }
    }
}
