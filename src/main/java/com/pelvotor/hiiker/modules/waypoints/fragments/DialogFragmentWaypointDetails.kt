/*
 * Shows a waypoint's details in a bottom sheet that hosts its own navigation graph, and passes the
 * child screens' actions on to an outer delegate. newInstance sets the fields, then onViewCreated
 * builds the nav controller and picks the first screen. When the sheet is opened from a link, a
 * network lookup of the waypoint's owner picks that screen. Callbacks from the child screens
 * either move within the nested graph or call the weakly held delegate, and most of those then
 * dismiss the sheet. A chosen waypoint type is pushed to subFragmentDelegate, which is retried
 * until that field has been assigned.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.apollographql.apollo3.api.ApolloResponse
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetWaypointByClientIdQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.DialogFragmentWaypointDetailBinding
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class DialogFragmentWaypointDetails : BaseDialogBottomSheet(),
    WaypointDetailsFragmentDelegate,
    WaypointDetailsEditFragmentDelegate,
    WaypointTypesFragmentDelegate,
    WaypointDetailsGroupsFragmentDelegate,
    WaypointSharedDetailsFragmentDelegate {

    private var binding: DialogFragmentWaypointDetailBinding? = null
    private lateinit var waypointDetailsNavController: NavController
    /**
     * Held weakly, so each forwarding call is skipped without error once the receiver has been
     * collected.
     */
    lateinit var delegate : WeakReference<WaypointDetailsDialogFragmentDelegate>
    var waypointId: String? = null
    var openedViaLink = false
    /**
     * Never assigned in this class; passTypeToDelegate checks isInitialized before using it.
     */
    lateinit var subFragmentDelegate : WeakReference<WaypointDetailDialogFragmentDelegateForSubFragments>

    companion object {
        fun newInstance(
            delegate: WeakReference<WaypointDetailsDialogFragmentDelegate>,
            waypointId: String?,
            openedViaLink: Boolean
        ): DialogFragmentWaypointDetails {
            // Values go straight into fields rather than into fragment arguments.
            val frag = DialogFragmentWaypointDetails()
            frag.openedViaLink = openedViaLink
            frag.delegate = delegate
            frag.waypointId = waypointId
            return frag
        }
    }

    //region override functions

    //region life cycle functions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentWaypointDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before passWaypointId, because navigating reads the lateinit
        // waypointDetailsNavController.
        setUpNav()
        passWaypointId()

    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let {
            val params = it.attributes
            if (params != null) {
                params.dimAmount = 0.1f
                it.attributes = params
            }
        }

    }

    //endregion

    //endregion

    //region private functions

    private fun passWaypointId() {

        // For a link, the screen depends on who owns the waypoint, so the choice waits for the
        // query result.
        if (openedViaLink){
            checkIfOwnWaypoint()
            return
        }

        // With a null id and no link, nothing is navigated and the graph stays on its start
        // destination.
        if (waypointId != null) {
            waypointDetailsNavController.navigate(R.id.waypointDetailsFragment, bundleOf("waypointId" to waypointId))
        }

    }

    private fun checkIfOwnWaypoint() {

        viewLifecycleOwner.lifecycleScope.launch {

            try {

                // A null waypointId or a failed request throws inside the try and is only printed.
                // Every response the flow emits is handled, so each emission can trigger another
                // navigation.
                Apollo.apolloClient(hApplication)
                    .query(query = GetWaypointByClientIdQuery(waypointId!!)).toFlow().collect { response: ApolloResponse<GetWaypointByClientIdQuery.Data> ->

                        val user = response.data?.waypointByIdOrClientIdPublic?.user

                        if (user != null) {

                            // currentUser!! throws if nobody is signed in, which the catch below
                            // absorbs. If the owner's id matches the signed-in uid, the editable
                            // details screen opens; otherwise the shared details screen opens.
                            if (user.firebaseUserId == FirebaseAuth.getInstance().currentUser!!.uid) {
                                waypointDetailsNavController.navigate(R.id.waypointDetailsFragment, bundleOf("waypointId" to waypointId))
                            }
                            else {
                                waypointDetailsNavController.navigate(R.id.waypointSharedDetailsFragment, bundleOf("waypointId" to waypointId))
                            }

                        }
                        else {
                            // A response without an owning user, for example when the data is
                            // null, closes the sheet.
                            dismiss()
                        }

                    }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }

    }

    private fun setUpNav() {

        // Using !! after as? turns a missing or wrong host into a NullPointerException rather than
        // a ClassCastException.
        val navHostFragment = (childFragmentManager.findFragmentById(R.id.navHostFragmentWaypointDetails) as? NavHostFragment)!!
        waypointDetailsNavController = navHostFragment.navController
        waypointDetailsNavController.setGraph(R.navigation.waypoints_details_nav_graph)

    }

    //endregion

    //region WaypointDetailsFragmentDelegate

    override fun openEditWaypointDetailsFragment(waypoint: Waypoint) {
        // Destinations read the waypoint's clientId under the "waypointId" key.
        waypointDetailsNavController.navigate(R.id.waypointDetailsEditFragment, bundleOf("waypointId" to waypoint.clientId))
    }

    override fun openPlanTrailToWaypointFragment(waypoint: Waypoint) {

        // The sheet is dismissed even when the delegate is gone and no trail is planned.
        this.delegate.get()?.let { del ->

            val point = Point.fromLngLat(waypoint.longitude, waypoint.latitude)
            del.planTrailToWaypoint(point)

        }

        dismiss()

    }

    override fun waypointDeleted(waypoint: Waypoint) {
        delegate.get()?.waypointDeleted(waypoint)
        dismiss()
    }

    override fun openPrintMapFragment(waypoint: Waypoint) {

        this.delegate.get()?.let { del ->

            del.printMapForWaypoint(waypoint.toFeatureCollection())

        }

        dismiss()

    }

    override fun openPlanTrailToWaypointFragment(waypoint: GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic) {

        // Reads the public waypoint's lonlat text as WKT and turns it into a Point.
        val point = WKTParser.parse(waypoint.lonlat)

        this.delegate.get()?.let { del ->

            del.planTrailToWaypoint(point)

        }

        dismiss()
    }

    override fun openStreetView(waypoint: Waypoint) {
        delegate.get()?.openStreetView(waypoint)
    }

    //endregion

    //region WaypointTypesFragmentDelegate

    override fun waypointTypeSelected(waypointsType: MarkerType) {
        // Passing false keeps the edit screen on the stack, so the user returns to it with the
        // chosen type.
        waypointDetailsNavController.popBackStack(R.id.waypointDetailsEditFragment, false)
        passTypeToDelegate(waypointsType.prettyDescription)
    }

    private fun passTypeToDelegate(name: String) {

        viewLifecycleOwner.lifecycleScope.launch {

            // Each retry launches a new coroutine on the view lifecycle scope, so the polling
            // stops when the view is destroyed.
            if (this@DialogFragmentWaypointDetails::subFragmentDelegate.isInitialized) {
                this@DialogFragmentWaypointDetails.subFragmentDelegate.get()?.waypointTypeSelected(name)
            }
            else {
                // the sub fragment has not registered itself yet, try again in a second
                delay(1000)
                passTypeToDelegate(name)
            }

        }

    }

    //endregion

    //region WaypointDetailsGroupsFragmentDelegate

    override fun dismissDialog() {
        dismiss()
    }

    //endregion

    //region Dialog

    override fun onBackPressed() {
        // Back steps through the nested graph instead of going straight to the dialog's own
        // handling.
        waypointDetailsNavController.popBackStack()
    }

    //endregion

    //region WaypointDetailsEditFragmentDelegate forwarder

    override fun waypointUpdated(waypoint: Waypoint) {
        // Unlike a deletion, an update leaves the sheet open.
        delegate.get()?.waypointUpdated(waypoint)
    }

    //endregion

    //region WaypointSharedDetailsFragmentDelegate forwarder

    override fun selectGroup(waypoint: Waypoint) {
        waypointDetailsNavController.navigate(R.id.waypointDetailsGroupsFragment, bundleOf("waypointId" to waypoint.clientId))
    }

    override fun selectWaypointType(waypoint: Waypoint) {
        waypointDetailsNavController.navigate(R.id.waypointTypeFragment, bundleOf("waypointId" to waypoint.clientId))
    }

    //endregion

}
