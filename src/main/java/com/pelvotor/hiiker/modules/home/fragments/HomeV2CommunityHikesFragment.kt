/*
 * Shows a Compose list of community hikes fed by the view model's flow, and sends taps on it to
 * other screens through the top-level nav controller. onCreateView builds the ComposeView, which
 * treats a null flow value as still loading. onViewCreated marks the shared parent tab, starts the
 * observers in the view's lifecycle scope, then asks the view model to load. Errors and throwables
 * reported by the view model become toasts. A tapped hike has its type mapped to a shared trail
 * type, which is passed with its slug to the public trail screen; a tapped user's id goes to the
 * public user screen.
 */
package com.pelvotor.hiiker.modules.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.SharedTrailType
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.home.enums.CommunityHikesType
import com.pelvotor.hiiker.modules.home.enums.HomeTabs
import com.pelvotor.hiiker.modules.home.ui.HomeV2CommunityHikesScreen
import com.pelvotor.hiiker.modules.home.viewModels.CommunityHikesViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeV2ParentTabViewModel
import com.pelvotor.hiiker.modules.home.viewholders.CommunityHikesDelegate
import com.pelvotor.hiiker.GetCommunityHikesQuery
import kotlinx.coroutines.launch

class HomeV2CommunityHikesFragment : BaseFragment(), CommunityHikesDelegate {

    //region ViewModel
    private val communityHikesViewModel by viewModels<CommunityHikesViewModel>()
    /**
     * Scoped to the activity, so the parent tab host reads the same instance and the homeTab value
     * set below.
     */
    private val homeV2ParentTabViewModel by activityViewModels<HomeV2ParentTabViewModel>()
    //endregion

    //region Lifecycle Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // With initial null, the first frames show loading until the flow emits; each later
            // emission recomposes the screen.
            val communityHikes = communityHikesViewModel.communityHikesFlow.collectAsState(initial = null)
            HomeV2CommunityHikesScreen(
                list = communityHikes.value,
                isLoading = communityHikes.value == null,
                onRecord = {
                    topLevelNavController?.let{
                        it.navigate(R.id.recordFragment)
                    }
                },
                onCommunityHikeTapped = {
                    communityHikesTapped(it)
                },
                onPublicUserTapped = {
                    publicUserTapped(it)
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isAnalytical = true
        homeV2ParentTabViewModel.homeTab.value = HomeTabs.CommunityHikes
        // setObservers suspends in collect, so it runs in the view's scope and is cancelled when
        // the view is destroyed; the main-immediate dispatcher registers both observe calls before
        // the load below starts.
        viewLifecycleOwner.lifecycleScope.launch {
            setObservers()
        }
        getCommunityHikes()
    }

    //endregion

    //region Action Methods
    private fun getCommunityHikes(){ communityHikesViewModel.getCommunityHikes() }
    //endregion

    //region Setup Methods
    private suspend fun setObservers() {
        //region Common
        communityHikesViewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it.message)
        }
        communityHikesViewModel.throwable.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it)
        }
        communityHikesViewModel.communityHikesFlow.collect {

        }
        //endregion
    }
    //endregion

    //region Delegate Methods
    override fun communityHikesTapped(communityHike: GetCommunityHikesQuery.NearbyShareablePublicResource) {
        // A null type throws here; the when covers both enum values, so it needs no else branch.
        val type = when (CommunityHikesType.fromString(communityHike.type!!)) {
            CommunityHikesType.PlannedTrail -> {
                SharedTrailType.PlannedTrails.toString()
            }

            CommunityHikesType.Recording -> {
                SharedTrailType.Recordings.toString()
            }
        }

        val slug = communityHike.obfuscatedSlug
        topLevelNavController?.let {
            // isCommunityHike is always true from this screen.
            val args = bundleOf("type" to type, "slug" to slug, "isCommunityHike" to true)
            it.navigate(R.id.publicTrailFragment, args)
        }
    }

    override fun publicUserTapped(userId: String) {
        topLevelNavController?.let {
            // The user id is passed under the key "id".
            it.navigate(R.id.publicUserFragment, bundleOf("id" to userId))
        }
    }
    //endregion

    //region Overridden Methods
    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
