/*
 * Shows the signed-in user's account details and routes either to the logout confirmation screen
 * or back to sign-in. onViewCreated first reads the channel count from the arguments. It then
 * obtains AccountInfoViewModel from the injected factory, registers observers, calls loadUserInfo
 * and wires the exit button. The user observer fills in the name, the tariff, a pluralised channel
 * count and an optional expiry date. The error observer shows a toast and, for ApiError only,
 * schedules a move to the first auth step through a Handler.
 */
package ua.evretec.brizsmarttv.ui.account

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import java.util.Locale
import javax.inject.Inject
import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.api.network.errors.ApiError
import ua.evretec.brizsmarttv.di.Injectable
import ua.evretec.brizsmarttv.utils.DateTimeUtils
import ua.evretec.brizsmarttv.utils.Utils

class AccountInfoFragment : Fragment(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var accountInfoViewModel: AccountInfoViewModel
    /**
     * Stays 0 unless the arguments are non-empty. It is used both to pick the plural form and as
     * the number shown.
     */
    private var commonChannelSize: Int = 0 //Related to Tariff Plan type

    // Runs the delayed move to sign-in; its callbacks are removed when the view is destroyed.
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null clears every pending runnable, including a sign-in redirect that has not
        // fired yet.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // arguments!! throws if the fragment was created without an arguments Bundle. A non-empty
        // Bundle that lacks the key also gives 0 from getInt.
        if(!arguments!!.isEmpty)
            commonChannelSize = arguments!!.getInt("commonChannelsSize")

        accountInfoViewModel = ViewModelProvider(this, viewModelFactory).get(AccountInfoViewModel::class.java)
        initObservers()
        accountInfoViewModel.loadUserInfo()

        requireView().findViewById<LinearLayout>(R.id.account_ll_exit_button)
                .setOnClickListener { processExitBtnClick() }
    }

    private fun initObservers(){
        accountInfoViewModel.getUserItem().observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.account_tv_iptv_expire_label)
                    .setText(resources.getString(R.string.account_info_expire_label))

            requireView().findViewById<TextView>(R.id.account_tv_name).text = it.fname
            requireView().findViewById<TextView>(R.id.account_tv_tarif_name).text = it.tariffPlan

            // Plurals come from Russian resources whatever the device locale is. Under Russian
            // plural rules, 21 picks the "one" form and 5 picks the "many" form.
            val ruResource = Utils.getLocalizedResources(requireContext(), Locale("ru"))
            requireView().findViewById<TextView>(R.id.account_tv_tarif_channel_size).text =
                            ruResource.getQuantityString(R.plurals.plurals_channel_hint, commonChannelSize, commonChannelSize)

            // When expireDate is null, the date view keeps its previous text.
            it.expireDate?.let{
                requireView().findViewById<TextView>(R.id.account_tv_iptv_expire_date).text =
                        DateTimeUtils().getFormattedDateFromStamp(it, requireContext())
            }
        })
        accountInfoViewModel.getError().observe(viewLifecycleOwner, Observer {
            Toast.makeText(activity!!, it.message, Toast.LENGTH_SHORT).show()
            if(it is ApiError) {
                // Other error types only show the toast. For ApiError, navigation follows 1000 ms
                // after the toast and is cancelled if the view is destroyed first.
                handler.postDelayed({
                    navController().navigate(R.id.action_global_authFragmentStep1)
                }, 1000)
            }
        })
    }

    /**
     * Only opens the logout confirmation screen; nothing is logged out here.
     */
    private fun processExitBtnClick(){
        navController().navigate(
                AccountInfoFragmentDirections.actionAccountInfoFragmentToAccountLogOutConfirmScreen()
        )
    }

    private fun navController(): NavController = findNavController()
}
