/*
 * Loads the current user's channel list once, groups it into genre rows through ChannelsManager
 * and exposes the results to the home screen as LiveData. initRowsPositionSettings is the entry
 * point: it first restores any saved genre row settings, then starts the network load. On a
 * successful response the total channel count and the genre map are posted. On the first such load
 * on Android O or later, the favorites genre is also pushed into a recommendation channel.
 * onCleared resets the shared ChannelsManager and the LiveData values.
 */
package ua.evretec.brizsmarttv.ui.home

import android.os.Build
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import okhttp3.internal.toImmutableList

import ua.evretec.brizsmarttv.api.network.ChannelsApiRepo
import ua.evretec.brizsmarttv.api.network.Result
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.entities.Channel
import ua.evretec.brizsmarttv.entities.ChannelsManager
import ua.evretec.brizsmarttv.recommendation.TvUtil
import ua.evretec.brizsmarttv.utils.AppPrefes
import ua.evretec.brizsmarttv.utils.AuthFailedInterface

class HomeViewModel @Inject constructor(private val channelsApiRepo: ChannelsApiRepo, private val appPrefes: AppPrefes,
                                        private val channelsManager: ChannelsManager, private val tvUtil: TvUtil) : ViewModel(),
        AuthFailedInterface {

    private val _loggedOut = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<String>()
    private val _genresMap = MutableLiveData<LinkedHashMap<String, MutableList<Channel>>>()
    private val _currentGenreSettings = MutableLiveData<HashMap<String, Int>>()
    private val _commonChannelsSize = MutableLiveData<Int>()

    val loggedOut: LiveData<Boolean> = _loggedOut
    val error: LiveData<String> = _error
    val genresMap: LiveData<LinkedHashMap<String, MutableList<Channel>>> = _genresMap
    val currentGenreSettings: LiveData<HashMap<String, Int>> = _currentGenreSettings
    val commonChannelsSize: LiveData<Int> = _commonChannelsSize

    private fun loadChannels() {
        // Fetching only while no genre map has been posted means repeated calls from the screen
        // reuse the existing rows instead of reloading them.
        if (_genresMap.value == null) {
            val userId = appPrefes.getData(Constants.USER_ID)
            viewModelScope.launch {
                // Requires a stored user id; the !! throws if none is saved.
                when (val result = channelsApiRepo.loadChannels(userId!!)) {
                    is Result.Success -> {
                        //check if response OK with expected data
                        if (result.data.channels != null) {
                            // This is the size of the full list before it is split into genres.
                            _commonChannelsSize.postValue(result.data.channels!!.size) //GENERAL CHANNELS SIZE
                            initGenres(result.data.channels!!)
                        }
                    }
                    is Result.Error -> _error.postValue(result.exception.message)
                }
            }
        }
    }

    /**
     * Uses value rather than postValue, so it must be called on the main thread; a null or empty
     * saved map leaves the current settings unchanged.
     */
    fun initRowsPositionSettings() {
        val mapTmp = channelsManager.currentGenreSettings
        if (mapTmp != null && mapTmp.isNotEmpty()) {
            _currentGenreSettings.value = mapTmp
        }
        loadChannels()
    }

    private suspend fun initGenres(channels: List<Channel>) {
        val genresMap = channelsManager.getGenresTags(channels)
        _genresMap.postValue(genresMap)
        //recommendation feed
        if (!appPrefes.getBooleanData(Constants.RECOMMENDATION_CHANNEL_INITED)!!) {
            // The program-channel path is only taken on API 26 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (genresMap.containsKey(Constants.GENRE_ID_FAVORITES)) {
                    tvUtil.addProgramToChannel(Constants.RECOMMENDATION_CHANNEL_FAVORITE, genresMap[Constants.GENRE_ID_FAVORITES]!!.toImmutableList())
                    appPrefes.saveBooleanData(Constants.RECOMMENDATION_CHANNEL_INITED, true)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        Log.d("TAG", ": HOME VM CLEARED")
        // ChannelsManager is injected and may outlive this model, so its cached genre data is
        // cleared here.
        channelsManager.clear()
        _genresMap.value = null
        _currentGenreSettings.value = null
        // The channel count is reset to 0 rather than null.
        _commonChannelsSize.value = 0
    }
}
