/*
 * Stores and reads string, int and boolean values in one private SharedPreferences file named at
 * construction. Reads return an empty string, 0 or false for absent keys. Every save reuses a
 * single shared editor and applies the change asynchronously, while deleteAll swaps in a fresh
 * editor before clearing all keys.
 */
package ua.evretec.brizsmarttv.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class AppPrefes {

    private val appSharedPrefs: SharedPreferences
    private var prefsEditor: SharedPreferences.Editor? = null


    constructor(context: Context, preferncename: String) {
        this.appSharedPrefs = context.getSharedPreferences(preferncename, Context.MODE_PRIVATE)
        this.prefsEditor = appSharedPrefs.edit()
    }

    fun getData(key: String): String? {
        Log.d("TAG", ":  GET DATA APPPREFES")

        return appSharedPrefs.getString(key, "")
    }


    fun getIntData(key: String): Int? {
        return appSharedPrefs.getInt(key, 0)
    }

    fun getBooleanData(key: String): Boolean? {
        return appSharedPrefs.getBoolean(key, false)
    }

    fun saveData(key: String, text: String) {
        prefsEditor!!.putString(key, text)
        prefsEditor!!.apply()
    }

    fun saveIntData(key: String, value: Int) {
        prefsEditor!!.putInt(key, value)
        prefsEditor!!.apply()
    }


    fun saveBooleanData(key: String, value: Boolean?) {
        // A null value throws here, so callers must pass a non-null Boolean.
        prefsEditor!!.putBoolean(key, value!!)
        prefsEditor!!.apply()
    }


    fun deleteAll(){
        prefsEditor = appSharedPrefs.edit()
        prefsEditor!!.clear()
        prefsEditor!!.apply()
    }
}
