/*
 * Lists the user's drug interactions taken from the fragment arguments and lets the user return
 * with a cancel or save choice. onCreateView reads the UserInteractionResponse under
 * "USER_INTERACTIONS", then attaches the lazily built adapter and sets the localized labels and
 * colours. Cancel and save write 0 or 1 into the shared Constants.DRUG_INTERACTION_STATUS and then
 * navigate up. clickItem is the GenericItemListener callback, and it opens a full-screen bottom
 * sheet for the chosen interaction.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrUserInteractionBinding
import com.jalmeren.jalmeren.utils.Constants
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrUserDrugInteractionAdapter
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.models.UserDrugInteractions
import com.jalmeren.jalmeren.views.phr.models.UserInteractionResponse
import com.jalmeren.jalmeren.views.phr.utils.FullScreenBottomSheet
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment

class PhrUserDrugInteractionFragment : PhrBaseFragment(), GenericItemListener<UserDrugInteractions> {
    private lateinit var binding: FragmentPhrUserInteractionBinding
    /**
     * Stays null when there are no arguments or the parcelable is missing or of another type.
     */
    private var userInteraction: UserInteractionResponse? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentPhrUserInteractionBinding.inflate(inflater, container, false)
        userInteraction = arguments?.let {
            // From API 33 the typed getParcelable overload is used, and older versions fall back
            // to an untyped read with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                "USER_INTERACTIONS", UserInteractionResponse::class.java
            )
            else it.getParcelable<Parcelable>("USER_INTERACTIONS") as? UserInteractionResponse
        }
        // The first read of adapter happens here, after userInteraction is set, because the lazy
        // value is cached and an earlier read would keep it null.
        binding.rvDrugInteractions.adapter = adapter
        binding.lifecycleOwner = this
        setLocalizedLabel()
        return binding.root
    }

    /**
     * Null when userDrugInteractionsList is null, and then the RecyclerView gets no adapter.
     */
    private val adapter: PhrUserDrugInteractionAdapter? by lazy {
        userInteraction?.userDrugInteractionsList?.let {
            PhrUserDrugInteractionAdapter(
                this,
                it,
                this
            )
        }
    }

    private fun setLocalizedLabel() {
        // Title, save and cancel share one colour, the custom colour when setCustomColor is "true"
        // and white otherwise.
        val webServiceColor =
            if (resources.getString(R.string.setCustomColor) == "true") {
                R.color.custom_txt_color
            } else {
                R.color.white
            }
        binding.tvCancel.text = Utils.localizedString("kCancel")
        binding.tvSave.text = Utils.localizedString("kTextSaveDrug")
        binding.tvTitle.text = Utils.localizedString("kDrugInteractions")
        binding.tvDrugWithTitle.text = Utils.localizedString("kDrugDrugInteractions")
        binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), webServiceColor))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), webServiceColor))
        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), webServiceColor))
    }

    override fun setOnClickListener() {
        binding.tvCancel.setOnClickListener {
            // The status is written before navigateUp, so the screen being returned to can already
            // read it.
            Constants.DRUG_INTERACTION_STATUS = 0
            findNavController().navigateUp()
        }
        binding.tvSave.setOnClickListener {
            Constants.DRUG_INTERACTION_STATUS = 1
            findNavController().navigateUp()
        }
    }

    override fun clickItem(item: UserDrugInteractions?, position: Int?) {
        // A null item is ignored, and the bottom sheet is shown on the child fragment manager with
        // an empty tag.
        if (item != null) FullScreenBottomSheet.instance(item).show(
            childFragmentManager,
            ""
        )
    }
}
