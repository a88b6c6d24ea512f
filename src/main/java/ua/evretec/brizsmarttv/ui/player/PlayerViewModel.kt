/*
 * Drives the player screen by tracking one current channel, asking ChannelsApiRepo for its stream
 * address and current programme, and publishing the results through read-only LiveData.
 * startChannelId and currentChannel are the shared state: setArgs, setCurrentGenreSettings and
 * switchNextPreviouseChannel set them, and loadCurrentChannel, the loaders and the favourite calls
 * read them. setArgs or a switch must come before loadCurrentChannel or any favourite call,
 * because those dereference currentChannel with !!. URL and EPG replies are checked against
 * startChannelId when they arrive, so a reply for a channel the user has left is dropped.
 * Favourite changes reach ChannelsManager, the UI event and the recommendation channel only after
 * the server confirms them.
 */
package ua.evretec.brizsmarttv.ui.player

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.evretec.brizsmarttv.api.network.ChannelsApiRepo
import ua.evretec.brizsmarttv.api.network.Result
import ua.evretec.brizsmarttv.api.network.errors.ApiError
import ua.evretec.brizsmarttv.api.request.ChannelFavoriteBody
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.entities.Channel
import ua.evretec.brizsmarttv.entities.ChannelsManager
import ua.evretec.brizsmarttv.entities.EpgItem
import ua.evretec.brizsmarttv.recommendation.TvUtil
import ua.evretec.brizsmarttv.utils.AppPrefes
import ua.evretec.brizsmarttv.utils.AuthFailedInterface
import ua.evretec.brizsmarttv.utils.DateTimeUtils
import ua.evretec.brizsmarttv.utils.Event

/**
 * Implements AuthFailedInterface so that loadChannelUrl can call onAuthFailed with the preferences
 * and TvUtil when the server answers with an ApiError.
 */
class PlayerViewModel @Inject constructor(
    private val channelsApiRepo: ChannelsApiRepo,
    private val appPrefes: AppPrefes,
    private val channelsManager: ChannelsManager,
    private val tvUtil: TvUtil
) : ViewModel(), AuthFailedInterface {

    private val _error = MutableLiveData<Exception>()
    private val _uri = MutableLiveData<Uri?>()
    private val _currentChannelName = MutableLiveData<String?>()
    private val _currentChannelId = MutableLiveData<Int>()
    private val _currentEpgName = MutableLiveData<String?>()
    private val _currentEpgTime = MutableLiveData<String>()
    private val _allGenresMap = MutableLiveData<LinkedHashMap<String, MutableList<Channel>>?>()
    private val _currentGenreSettings = MutableLiveData<HashMap<String, Int>?>()
    /**
     * Each event carries a one-entry map: key true means the channel was added to favourites, and
     * key false means it was removed.
     */
    private val _favoriteOperation = MutableLiveData<Event<HashMap<Boolean, Channel>>>()
    private val _isFavorite = MutableLiveData<Boolean>()

    /**
     * Id of the current channel, where 0 means none is set and makes loadCurrentChannel do
     * nothing. Every URL and EPG reply is compared with this id.
     */
    private var startChannelId: Int = 0
    /**
     * Counts reload attempts since the last successful URL load, and reloadCurrentChannel allows
     * only one.
     */
    private var reloadChannelCount = 0
    private var currentChannel: Channel? = null
    private var isFavoriteGenre = false
    /**
     * Delegates.notNull throws if the value is read before it is set, so init assigns it before
     * any request can use it.
     */
    private var userId: String by Delegates.notNull()
    private var switchChannelJob: Job? = null

    val error: LiveData<Exception>
        get() = _error

    val uri: LiveData<Uri?>
        get() = _uri

    val currentChannelName: LiveData<String?>
        get() = _currentChannelName

    val currentChannelId: LiveData<Int>
        get() = _currentChannelId

    val currentEpgName: LiveData<String?>
        get() = _currentEpgName

    val currentEpgTime: LiveData<String>
        get() = _currentEpgTime

    val allGenresMap: LiveData<LinkedHashMap<String, MutableList<Channel>>?>
        get() = _allGenresMap

    val currentGenreSettings: LiveData<HashMap<String, Int>?>
        get() = _currentGenreSettings

    val favoriteOperation: LiveData<Event<HashMap<Boolean, Channel>>>
        get() = _favoriteOperation

    val isFavorite: LiveData<Boolean>
        get() = _isFavorite

    init {
        // The string template turns whatever getData returns into text, and every repository call
        // sends this id.
        userId = "${appPrefes.getData(Constants.USER_ID)}"
    }

    /**
     * Resets the cached map, URI and channel texts when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        _allGenresMap.value = null
        _uri.value = null
        _currentEpgName.value = null
        _currentGenreSettings.value = null
        _currentChannelName.value = null
    }

    /**
     * Gives one retry at a time. The first call raises the count from 0 to 1 and reloads. Later
     * calls do nothing until loadChannelUrl succeeds and sets the count back to 0.
     */
    fun reloadCurrentChannel() {
        if (reloadChannelCount < 1) {
            reloadChannelCount++
            loadCurrentChannel()
        }
    }

    /**
     * Publishes the manager's genre settings only if they exist, so a null leaves the current
     * value in place.
     */
    fun initRealtedRowsPositionSettings() {
        val mapTmp = channelsManager.currentGenreSettings
        mapTmp?.let {
            _currentGenreSettings.value = mapTmp
        }
    }

    /**
     * Ignores a channel whose id already matches startChannelId. Otherwise it stores the channel,
     * updates the UI fields and requests the URL at once, unlike the delayed switch.
     */
    fun setCurrentGenreSettings(genreKey: String, channel: Channel) {
        if (channel.id != startChannelId) {
            isFavoriteGenre = genreKey == Constants.GENRE_ID_FAVORITES
            startChannelId = channel.id
            currentChannel = channel
            channelsManager.setCurrentGenreSettings(genreKey, channel)
            _currentChannelName.value = currentChannel!!.name
            _isFavorite.value = channelsManager.isFavorite(currentChannel!!)
            _currentChannelId.value = currentChannel!!.id
            loadChannelUrl(startChannelId)
            loadChannelEpg(startChannelId)
        }
    }

    /**
     * Fills the genre map from ChannelsManager only the first time, so a later call keeps the map
     * already published.
     */
    fun initRealtedRows() {
        if (_allGenresMap.value == null) {
            _allGenresMap.value = channelsManager.genresChannelMap
        }
    }

    /**
     * Precondition: getCurrentChannelInstance must return a channel for this id, or the !! on the
     * next lines throws.
     */
    fun setArgs(startChannelId: Int, isFavoriteGenre: Boolean) {
        this.startChannelId = startChannelId
        this.isFavoriteGenre = isFavoriteGenre
        this.currentChannel = channelsManager.getCurrentChannelInstance(startChannelId, isFavoriteGenre)
        _currentGenreSettings.value = channelsManager.currentGenreSettings
        _isFavorite.value = channelsManager.isFavorite(currentChannel!!)
    }

    /**
     * Needs both startChannelId and currentChannel set, which setArgs or a channel switch does
     * first.
     */
    fun loadCurrentChannel() {
        if (startChannelId != 0) {
            loadChannelUrl(startChannelId)
            loadChannelEpg(startChannelId)
            _currentChannelName.value = currentChannel!!.name
            _currentChannelId.value = currentChannel!!.id
        }
    }

    /**
     * The channel is added locally and to the recommendation channel only when the server returns
     * results == true. A null or false result changes nothing.
     */
    fun addChannelToFavorite() {
        viewModelScope.launch {
            when (val result = channelsApiRepo.addFavoriteChannel(userId, ChannelFavoriteBody("${currentChannel!!.id}"))) {
                is Result.Success -> {
                    result.data.results?.let {
                        if (it) {
                            channelsManager.addToFavorite(currentChannel!!)
                            val favHashMap = HashMap<Boolean, Channel>()
                            favHashMap[true] = currentChannel!!
                            _favoriteOperation.value = Event(favHashMap)
                            tvUtil.addProgramToChannel(
                                Constants.RECOMMENDATION_CHANNEL_FAVORITE,
                                ArrayList<Channel>().apply {
                                    add(currentChannel!!)
                                }
                            )
                        }
                    }
                }

                is Result.Error -> {
                    // postValue is used for the error, while the success path sets value directly
                    // on the main-thread scope.
                    _error.postValue(result.exception)
                }
            }
        }
    }

    /**
     * Mirrors addChannelToFavorite: only a results value of true removes the channel from
     * ChannelsManager, emits the false-keyed event and drops it from the recommendation channel.
     */
    fun removeChannelFromFavorite() {
        viewModelScope.launch {
            when (val result = channelsApiRepo.deleteFavoriteChannel(userId, currentChannel!!.id)) {
                is Result.Success -> {
                    result.data.results?.let {
                        if (it) {
                            channelsManager.deleteFromFavorite(currentChannel!!)
                            val favHashMap = HashMap<Boolean, Channel>()
                            favHashMap[false] = currentChannel!!
                            _favoriteOperation.value = Event(favHashMap)
                            tvUtil.deleteProgramFromChannel(Constants.RECOMMENDATION_CHANNEL_FAVORITE, currentChannel!!)
                        }
                    }
                }

                is Result.Error -> {
                    _error.postValue(result.exception)
                }
            }
        }
    }

    fun switchNextPreviouseChannel(genreKey: String, channel: Channel) {
        // Only the delayed URL request is cancelled. URL and EPG replies that arrive for an earlier
        // channel are dropped by loadChannelUrl and loadChannelEpg.
        switchChannelJob?.cancel()
        // Any genre key other than the favourites key clears the favourite-genre flag.
        isFavoriteGenre = genreKey == Constants.GENRE_ID_FAVORITES
        startChannelId = channel.id
        currentChannel = channel
        channelsManager.setCurrentGenreSettings(genreKey, channel)
        _currentChannelName.value = currentChannel!!.name
        // Clears the old programme name and time at once, so the previous channel's EPG does not
        // stay on screen while the new one loads.
        _currentEpgTime.value = ""
        _currentEpgName.value = ""
        _isFavorite.value = channelsManager.isFavorite(currentChannel!!)
        _currentChannelId.value = currentChannel!!.id
        // The EPG request is not delayed, so each channel passed through during fast switching
        // starts one. Only the reply for the channel still current is shown.
        loadChannelEpg(channel.id)

        // Short pause so a fast series of switches cancels the pending URL request
        switchChannelJob = viewModelScope.launch {
            // delay can be cancelled, so cancelling switchChannelJob during these 500 ms stops the
            // URL request from ever being sent.
            withContext(Dispatchers.Default) {
                delay(500)
            }
            // Reads startChannelId when the job fires. For example, with switches to channels 5, 6
            // and 7 within 500 ms, the first two jobs are cancelled and only channel 7's URL is
            // requested.
            loadChannelUrl(startChannelId)
        }
    }

    private fun loadChannelUrl(channelId: Int) {
        viewModelScope.launch {
            when (val result = channelsApiRepo.loadChannelUrl(userId, channelId)) {
                is Result.Success -> {
                    // A late reply for a channel that is no longer current is dropped.
                    if (channelId != startChannelId) return@launch
                    _uri.postValue(Uri.parse(result.data.channelUrl))
                    // A successful load re-enables one more retry through reloadCurrentChannel.
                    reloadChannelCount = 0
                }

                is Result.Error -> {
                    // An ApiError also triggers the auth-failure handling, and the error is still
                    // posted afterwards.
                    if (result.exception is ApiError) {
                        onAuthFailed(appPrefes, tvUtil)
                    }
                    _error.postValue(result.exception)
                }
            }
        }
    }

    private fun loadChannelEpg(channelId: Int) {
        viewModelScope.launch {
            when (val result = channelsApiRepo.loadCurrentEpg(userId, channelId)) {
                is Result.Success -> {
                    // The reply's channelId is compared with the current startChannelId, so EPG
                    // for a channel the user has left is discarded.
                    if (channelId == startChannelId) onCurrentEpgLoaded(result.data.epgList)
                }

                is Result.Error -> {
                    _error.postValue(result.exception)
                }
            }
        }
    }

    /**
     * Shows only the first item of the list, with its start and end stamps formatted as "start -
     * end". A null or empty list posts a fixed placeholder name and an empty time.
     */
    private fun onCurrentEpgLoaded(epgList: List<EpgItem>?) {
        if (!epgList.isNullOrEmpty()) {
            val epgItem = epgList[0]
            val sb = StringBuilder()
            sb.append(DateTimeUtils().getSimpleTimefromStamp(epgItem.start))
                .append(" - ")
                .append(DateTimeUtils().getSimpleTimefromStamp(epgItem.end))
            _currentEpgTime.postValue(sb.toString())
            _currentEpgName.postValue(epgItem.name)
        } else {
            _currentEpgName.postValue("Программа отсутствует")
            _currentEpgTime.postValue("")
        }
    }
}
