/*
 * Loads the programme guide for one day of the current channel and passes it to the UI through
 * LiveData: an adapter keyed by the position to scroll to, a date label, an empty flag and errors.
 * The selected day starts at today. loadNextDayEpg and loadPreviousDayEpg move the weekday number
 * and the Calendar together by one day, then fetch again. Each fetch asks the repository for the
 * range between the day's start and end stamps. On success it reuses one adapter and marks it as
 * past, today or future against the weekday captured at construction. The first read of
 * epgAdapterData starts the first load.
 */
package ua.evretec.brizsmarttv.ui.epg

import android.util.SparseArray
import android.util.SparseLongArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Calendar

import javax.inject.Inject

import kotlin.properties.Delegates

import kotlinx.coroutines.launch

import ua.evretec.brizsmarttv.api.network.ChannelsApiRepo
import ua.evretec.brizsmarttv.api.network.Result
import ua.evretec.brizsmarttv.api.network.errors.ApiError
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.entities.ChannelsManager
import ua.evretec.brizsmarttv.entities.EpgItem
import ua.evretec.brizsmarttv.recommendation.TvUtil
import ua.evretec.brizsmarttv.utils.AppPrefes
import ua.evretec.brizsmarttv.utils.AuthFailedInterface
import ua.evretec.brizsmarttv.utils.DateTimeUtils

class EpgViewModel @Inject constructor(
    private val channelsApiRepo: ChannelsApiRepo,
    private val appPrefes: AppPrefes,
    private val channelsManager: ChannelsManager,
    private val tvUtil: TvUtil
) : ViewModel(), AuthFailedInterface {

    // ****** vars ******
    private var epgRecyclerAdapter: EpgRecyclerAdapter? = null

    /**
     * Set once in init from the stored user id; notNull throws if read before that assignment.
     */
    private var userId by Delegates.notNull<String>()

    private var dateTimeUtils: DateTimeUtils? = null

    private var selectedDayOFWeek: Int? = null

    private var selectedDate: Calendar? = null

    private var currentDayOFWeek: Int? = null

    // ****** exceptions ******
    private val _error = MutableLiveData<Exception>()
    val error: LiveData<Exception>
        get() = _error

    // ****** api data ******
    private val _epgAdapterData = MutableLiveData<SparseArray<EpgRecyclerAdapter>>()
    val epgAdapterData: LiveData<SparseArray<EpgRecyclerAdapter>>
        get() {
            // The first read with no data yet starts the load and sets the same today label that
            // getFormattedEpgName returns.
            if (_epgAdapterData.value == null) {
                loadTodayEpg()
                _epgDateText.value = "Сегодня"
            }
            return _epgAdapterData
        }

    private val _epgDateText = MutableLiveData<String>()
    val epgDateText: LiveData<String>
        get() = _epgDateText

    private val _epgEmpty = MutableLiveData<Boolean>()
    val epgEmpty: LiveData<Boolean>
        get() = _epgEmpty

    // ********************* public methods *********************
    init {
        userId = appPrefes.getData(Constants.USER_ID).toString()
        dateTimeUtils = DateTimeUtils()

        // The selected and current weekday start equal, so the first load is treated as today.
        selectedDayOFWeek = dateTimeUtils!!.getCurrentDayOfTheWeek()
        selectedDate = Calendar.getInstance()
        currentDayOFWeek = dateTimeUtils!!.getCurrentDayOfTheWeek()
    }

    fun loadNextDayEpg() {
        // Keeps the selected weekday within 1 to 7, so paging stops at the week's edge; with the
        // weekday at 7 this call does nothing.
        if (selectedDayOFWeek!! < 7) {
            selectedDayOFWeek = selectedDayOFWeek!! + 1
            // The Calendar moves in step with the weekday number, because the fetch stamps come
            // from selectedDate while the past, today or future choice comes from the weekday.
            selectedDate!!.add(Calendar.DAY_OF_YEAR, 1)
            _epgDateText.value = getFormattedEpgName()
            loadTodayEpg()
        }
    }

    fun loadPreviousDayEpg() {
        if (selectedDayOFWeek!! > 1) {
            selectedDayOFWeek = selectedDayOFWeek!! - 1
            selectedDate!!.add(Calendar.DAY_OF_YEAR, -1)
            _epgDateText.value = getFormattedEpgName()
            loadTodayEpg()
        }
    }

    // ****** api data ******
    private fun loadTodayEpg() {
        viewModelScope.launch {
            val startStamp = dateTimeUtils!!.getCalendarStartStamp(selectedDate!!)
            val endStamp = dateTimeUtils!!.getCalendarEndStamp(selectedDate!!)
            val currentChannel = channelsManager.currentChannel
            // The current channel must be set, or the !! throws inside the coroutine.
            val result =
                channelsApiRepo.loadTodayEpg(
                    userId,
                    currentChannel!!.id,
                    startStamp,
                    endStamp
                )
            if (result is Result.Success) {
                val epgList = result.data.epgList
                if (!epgList.isNullOrEmpty()) {
                    _epgEmpty.value = false
                    initEpgAdapter(epgList)
                } else {
                    _epgEmpty.value = true
                }
            } else if (result is Result.Error) {
                // An ApiError also runs the auth-failure handling before the error is posted.
                if (result.exception is ApiError) {
                    onAuthFailed(appPrefes, tvUtil)
                }
                _error.postValue(result.exception)
            }
        }
    }

    /**
     * Returns one entry: the key counts items that started before now, and the value is the start
     * of the last such item in list order. With starts 100, 200 and 300 and now at 250, the result
     * is key 2 and value 200. If no item has started, the result is key 0 and value 0.
     */
    private fun initClosestEpgData(epgList: List<EpgItem>): SparseLongArray {
        val closestEpgDataArrayTmp = SparseLongArray(1)
        // The value is in seconds despite its name, so item starts are compared as seconds.
        val millisNow = System.currentTimeMillis() / 1000
        var closestEpgMillisTmp: Long = 0
        var positionTmp = 0
        for (epgItem in epgList) {
            if (epgItem.start < millisNow) {
                closestEpgMillisTmp = epgItem.start
                positionTmp++
            }
        }

        closestEpgDataArrayTmp.append(positionTmp, closestEpgMillisTmp)
        return closestEpgDataArrayTmp
    }

    private fun initEpgAdapter(epgList: List<EpgItem>) {
        val closestEpgDataArray = initClosestEpgData(epgList)
        if (epgRecyclerAdapter != null) {
            // The existing adapter is refreshed instead of replaced, so observers keep the same
            // instance.
            epgRecyclerAdapter!!.updateList(epgList, closestEpgDataArray.valueAt(0))
        } else {
            epgRecyclerAdapter =
                EpgRecyclerAdapter(epgList as MutableList<EpgItem>, closestEpgDataArray.valueAt(0))
        }

        val arrayTmp = SparseArray<EpgRecyclerAdapter>()

        // The SparseArray key is the scroll position. Past and future days use 0. Today uses the
        // started-item count from initClosestEpgData, for example 2 in the case above.
        if (selectedDayOFWeek!! < currentDayOFWeek!!) {                              // position: past
            epgRecyclerAdapter!!.todayFlag = EpgRecyclerAdapter.BEFORE
            arrayTmp.append(0, epgRecyclerAdapter)
        } else if (selectedDayOFWeek == currentDayOFWeek) {        // position: today
            epgRecyclerAdapter!!.todayFlag = EpgRecyclerAdapter.NOW
            arrayTmp.append(closestEpgDataArray.keyAt(0), epgRecyclerAdapter)
        } else {                                             // position: next
            // NEXT time shows
            epgRecyclerAdapter!!.todayFlag = EpgRecyclerAdapter.AFTER
            arrayTmp.append(0, epgRecyclerAdapter)
        }

        _epgAdapterData.postValue(arrayTmp)
    }


    // ********************* private methods *********************
    private fun getFormattedEpgName(): String {
        // Compares weekday numbers only, not full dates.
        return if (currentDayOFWeek == selectedDayOFWeek) {
            "Сегодня"
        } else {
            dateTimeUtils!!.formatEpgDate(selectedDate!!)
        }
    }
}
