/*
 * Supplies a default reaction to failed authentication: it blanks the stored access and refresh
 * tokens, then removes every programme from the favourite recommendation channel.
 */
package ua.evretec.brizsmarttv.utils

import android.util.Log
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.recommendation.TvUtil

interface AuthFailedInterface {

    // очистить токены
    fun onAuthFailed(appPrefes: AppPrefes, tvUtil: TvUtil) {
        appPrefes.saveData(Constants.SP_KEY_ACCESS_TOKEN, "")
        appPrefes.saveData(Constants.SP_KEY_REFRESH_TOKEN, "")
        //удалить все рекомендации
        tvUtil.deleteAllProgramms(Constants.RECOMMENDATION_CHANNEL_FAVORITE)
        Log.d("TAG3", ":onAuthFailed  " )
    }
}
