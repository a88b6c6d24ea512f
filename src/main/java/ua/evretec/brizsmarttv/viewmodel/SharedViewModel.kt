/*
 * Holds the start channel id for screens that share this view model; each setChannelId call wraps
 * the id in a new Event and publishes it, and only the read-only LiveData is exposed to observers.
 */
package ua.evretec.brizsmarttv.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ua.evretec.brizsmarttv.utils.Event

/**
 *  Shared view model holding the start channel id event
 */
class SharedViewModel: ViewModel() {


    private val _startChannelId: MutableLiveData<Event<Int>> = MutableLiveData<Event<Int>>()
    val startChannelId: LiveData<Event<Int>> get() = _startChannelId
    fun setChannelId(startChannelId: Int) {
        // Assigning value requires the main thread.
        _startChannelId.value = Event(startChannelId)
    }

    override fun onCleared() {
        super.onCleared()
        Log.d("TAG2", ":SHARED CLEARED ")
    }


}
