/*
 * Shows a Leanback guided-step dialog that asks the user to confirm signing out, with two actions.
 * Choosing "No" pops back to the previous screen. Choosing "Yes" blanks the stored access and
 * refresh tokens, on Android O and later empties the favorite recommendation channel, and then
 * opens the first login step. appPrefes and tvUtil are injected through the Injectable marker, so
 * they must be set before any action is clicked.
 */
package ua.evretec.brizsmarttv.ui.account

import android.os.Build
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.di.Injectable
import ua.evretec.brizsmarttv.recommendation.TvUtil
import ua.evretec.brizsmarttv.utils.AppPrefes

class AccountLogOutConfirmScreen : GuidedStepSupportFragment(), Injectable {

    @Inject
    lateinit var appPrefes: AppPrefes

    @Inject
    lateinit var tvUtil: TvUtil
    override fun onProvideTheme(): Int {
        return R.style.AuthGuidedStepTheme
    }
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {

        return GuidanceStylist.Guidance("Внимание",
            "Вы действительно желаете выйти из своего аккаунта?",
            "", null
        )

    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)
        // Each action uses the same constant as its id and click action; onGuidedActionClicked
        // dispatches only on the id. "No" is added before "Yes", so it appears first in the list.
        val action: GuidedAction = GuidedAction.Builder(getContext())
            .id(NO)
            .focusable(true)
            .title("Нет")
            .enabled(true)
            .clickAction(NO)
            .build()
        actions.add(action)
        val action2: GuidedAction = GuidedAction.Builder(getContext())
            .id(YES)
            .enabled(true)
            .focusable(true)
            .title("Да")
            .clickAction(YES)
            .build()
        actions.add(action2)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        super.onGuidedActionClicked(action)

        // An id other than YES or NO matches no branch, so nothing happens.
        when (action!!.id){
            YES -> {
                processBtnYesClick()
            }
            NO -> {
                navController().popBackStack()
            }
        }

    }

    /**
     * The tokens are overwritten with empty strings rather than removed, and this happens before
     * navigating away.
     */
    fun processBtnYesClick(){
        this.appPrefes.saveData(Constants.SP_KEY_ACCESS_TOKEN, "")
        this.appPrefes.saveData(Constants.SP_KEY_REFRESH_TOKEN, "")
        // The call runs only on API 26 and above, because TV recommendation channels exist only
        // from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            tvUtil.deleteAllProgramms(Constants.RECOMMENDATION_CHANNEL_FAVORITE)
        }
        navController().navigate(
            AccountLogOutConfirmScreenDirections.actionAccountLogOutConfirmScreenToAuthFragmentStep1()
        )

    }


    /**
     * These values are the action ids matched in onGuidedActionClicked, so each must stay unique.
     */
    companion object {

        const val NO: Long = 0L
        const val YES: Long = 1L

    }
    private fun navController() = findNavController()
}
