/*
 * Shows a seven-slide feature carousel on the welcome flow and keeps a title and body text in step
 * with the visible slide, bolding one key phrase in each body. onCreateView must inflate the
 * binding before onViewCreated uses it to fill the texts, build the carousel and wire the buttons.
 * Each scroll callback rewrites both texts for the current position and then reapplies the bold
 * span. "Get started" reads and then clears the shared NavigateToWelcomeHelper.isUpgradeAccount
 * flag to choose between returning up the back stack and routing to the home page.
 */
package com.pelvotor.hiiker.modules.welcome.fragment

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentWelcomeV2FeaturesBinding
import com.pelvotor.hiiker.databinding.ItemWelcomeCarouselBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.CustomTypefaceSpan
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.router.Router
import com.pelvotor.hiiker.router.RouterPages
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

class WelcomeV2FeaturesFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentWelcomeV2FeaturesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWelcomeV2FeaturesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The bottom navigation is hidden again on every resume, and nothing in this fragment makes it
     * visible again.
     */
    override fun onResume() {
        super.onResume()
        val bottomNav = getTopLevelBottomNavigationView()
        bottomNav?.visibility = View.GONE
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setName()
        // At this point the body view still holds its layout text, so the position 0 phrase is
        // searched for in that text.
        setSpannableText(0)
        setCarousel()
        clickListeners()
    }
    /**
     * Maps a carousel position to a phrase resource, finds that phrase in the current body text
     * and spans it with bold Montserrat. A position outside 0 to 6 gives null from the map and
     * leaves the text unchanged.
     */
    private fun setSpannableText(position: Int) {
        val fontTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.montserrat_bold), Typeface.NORMAL)
        // The builder copies the current text so the span can be added and the result written back
        // on the final line of the block.
        val builder = SpannableStringBuilder(binding.textViewCarouselText.text)
        mapOf(
            0 to getString(R.string._100_000),
            1 to getString(R.string.in_full_3d),
            2 to getString(R.string.track_your_routes),
            3 to getString(R.string.plot_a_new_route),
            4 to getString(R.string.custom_markers),
            5 to getString(R.string.worlds_best),
            6 to getString(R.string.free)
        )[position]?.let {
            // The match ignores case. For example, if the body were "View all maps in full 3D" and
            // the phrase "in full 3D", the start would be 14 and the end 24.
            val startIndexForBoldedText = binding.textViewCarouselText.text.indexOf(it, 0, ignoreCase = true)
            val endIndexForBoldedText = startIndexForBoldedText + it.length
            // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge of the phrase would also
            // become bold.
            builder.setSpan(
                CustomTypefaceSpan("", fontTypeface),
                startIndexForBoldedText,
                endIndexForBoldedText,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.textViewCarouselText.text = builder
        }
    }

    private fun setName(){
        binding.textViewWelcome.text = getString(R.string.welcome_to_hiiker)
    }
    private fun setCarousel() {
        // The order of these items must match the positions used in onScrolled and in
        // setSpannableText's map, or titles, texts and bolding would describe the wrong image.
        val list = arrayListOf(
            CarouselItem(imageDrawable = R.drawable.onboarding_carousel_trails),
            CarouselItem(imageDrawable = R.drawable.onboarding_carousel_3d_maps),
            CarouselItem(imageDrawable = R.drawable.onboarding_carousel_record),
            CarouselItem(imageDrawable = R.drawable.onboarding_carousel_plan),
            CarouselItem(imageDrawable = R.drawable.onboarding_carousel_waypoints),
            CarouselItem(imageDrawable = R.drawable.onboarding_carousel_maps),
            CarouselItem(imageDrawable = R.drawable.onboarding_carousel_offline_maps)
        )
        binding.carousel.setData(list)
        binding.carousel.setIndicator(binding.customIndicator)
        binding.carousel.carouselPaddingStart = 20
        binding.carousel.carouselPaddingEnd = 20
        binding.carousel.setCarouselListener(object : CarouselListener {
            override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
                return ItemWelcomeCarouselBinding.inflate(layoutInflater, parent, false)
            }
            // The cast holds because onCreateViewHolder above only ever returns this binding type.
            override fun onBindViewHolder(binding: ViewBinding, item: CarouselItem, position: Int) {
                val currentBinding = binding as ItemWelcomeCarouselBinding
                // The item's drawable resource id is loaded through Glide, and the placeholder
                // shows until the image is ready.
                Glide.with(currentBinding.imageView.context).load(item.imageDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(currentBinding.imageView)
            }
        })
        binding.carousel.setOnScrollListener(object : CarouselOnScrollListener {
            // Reassigning the plain string resources drops the bold span left from the previous
            // slide.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, position: Int, carouselItem: CarouselItem?) {
                when(position){
                    0 ->{
                        binding.textViewCarouselTitle.text = getString(R.string.find_the_perfect_trail)
                        binding.textViewCarouselText.text = getString(R.string.search_for_over_60_000_hiking_trails_around_the_world)
                    }
                    1 ->{
                        binding.textViewCarouselTitle.text = getString(R.string._3d_maps)
                        binding.textViewCarouselText.text = getString(R.string.see_the_challenge_ahead_like_never_before_view_all_maps_in_full_3d)
                    }
                    2 ->{
                        binding.textViewCarouselTitle.text = getString(R.string.record_your_progress)
                        binding.textViewCarouselText.text = getString(R.string.track_your_routes_on_the_map_and_review_your_stats_when_you_re_done)
                    }
                    3 ->{
                        binding.textViewCarouselTitle.text = getString(R.string.plan_custom_routes)
                        binding.textViewCarouselText.text = getString(R.string.plot_a_new_routes_with_estimated_distance_duration_and_elevation)
                    }
                    4 ->{
                        binding.textViewCarouselTitle.text = getString(R.string.hiiker_waypoints)
                        binding.textViewCarouselText.text = getString(R.string.drop_custom_markers_to_set_a_waypoint_during_your_hike)
                    }
                    5 ->{
                        binding.textViewCarouselTitle.text = getString(R.string.the_worlds_best_hiking_maps)
                        binding.textViewCarouselText.text = getString(R.string.access_maps_from_the_worlds_best_mapping_providers_with_hiiker_pro)
                    }
                    6 ->{
                        binding.textViewCarouselTitle.text = getString(R.string.offline_maps)
                        binding.textViewCarouselText.text = getString(R.string.be_prepared_for_bad_network_connections_with_free_offline_maps)
                    }
                }
                // This must run after the texts are set, so the phrase is searched for in the new
                // body text.
                setSpannableText(position)
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int, position: Int, carouselItem: CarouselItem?) {

            }
        })
        // This repeats the initial bolding after the listeners are attached.
        setSpannableText(0)

    }
    private fun clickListeners(){
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
        // With the upgrade flag set, the back stack is popped up to and including
        // welcomeV2Fragment. Otherwise a VIEW intent carrying the home page URL is handed to
        // Router.
        binding.buttonGetStarted.clickWithDebounce {
            if (NavigateToWelcomeHelper.isUpgradeAccount){
                getTopLevelNavController()?.popBackStack(R.id.welcomeV2Fragment, true)
            }else {
                val intent = Intent(getHApplication(), MainActivity::class.java)
                intent.data = Uri.parse(RouterPages.HOME.toPageUrl())
                intent.action = Intent.ACTION_VIEW
                Router.route(intent, requireActivity())
            }
            // The flag is cleared after either branch, so a later pass through this screen routes
            // home unless the flag is set again.
            NavigateToWelcomeHelper.isUpgradeAccount = false
        }
        binding.textViewGuide.clickWithDebounce {
            // This opens the support page in a web view.
            showWebView(url = "https://support.trailguide.example/")
        }
    }
}
