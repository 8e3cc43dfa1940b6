/*
 * Wraps either a trail or a country as one search entry tagged by SearchType, and builds, filters
 * and ranks lists of such entries. The builders derive countries from trails through Trail and
 * Country helpers, then merge trail and country entries into one list. fromTrailsSync puts trails
 * first, while getSearchModelsSync puts countries first. fromTrailsAsync runs the sync builder on
 * a background dispatcher and passes the result to its callback on the main thread. getAllTrails
 * and filterSearchModels throw on a Trail entry that holds no trail.
 */
package com.pelvotor.hiiker.model

import android.app.Activity
import android.app.Application

import com.pelvotor.hiiker.model.trail.Trail

import app.core.shared.data.AppServices

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a data class, equality and hashing cover type, trail and country. All three are mutable, so
 * changing one alters the hash of an entry already held in a hash-based set or map.
 */
data class SearchModel(var type:SearchType, var trail:Trail?=null, var country: Country?=null)
{
    /**
     * Returns the name of whichever object the type selects. Any other SearchType throws, as does
     * a missing trail or country for its type.
     */
    fun toName() : String
    {
        return when(type)
        {
            SearchType.Trail -> { trail!!.name }
            SearchType.Country -> { country!!.name }
            else -> { throw Exception("Not yet implemented") }
        }
    }



    companion object
    {

        fun fromTrailsAsync(application: Application, trails: List<Trail>, completion:(searchModels: List<SearchModel>) -> Unit)
        {
            // Computes on Dispatchers.Default, then switches to Dispatchers.Main so that
            // completion is called on the main thread.
            CoroutineScope(Dispatchers.Default).launch {
                val searchModels = fromTrailsSync(application, trails)

                withContext(Dispatchers.Main)
                {
                    completion(searchModels)
                }

            }


        }

        fun fromTrailsSync(
            application: Application,
            trails: List<Trail>
        ): ArrayList<SearchModel>
        {

            val countries = Trail.getCountriesFromTrails(ArrayList(trails))

            val sortedCountries = Country.getCountriesFromList(countries, application)
            // Trail entries keep input order, and country entries are appended after all of them
            // in the order getCountriesFromList returns.
            val searchModels = ArrayList<SearchModel>(trails.map { SearchModel(SearchType.Trail, it, null) })
            val searchModelsCountries = sortedCountries.map { SearchModel(SearchType.Country, null, it) }

            searchModels.addAll(searchModelsCountries)

            return searchModels


        }

        // Suspends while AppServices fetches trails for the given strings, then builds country
        // entries ahead of trail entries, the reverse of fromTrailsSync.
        suspend fun getSearchModelsSync(list: List<String>, activity: Activity) : ArrayList<SearchModel>
        {
            val trails =  AppServices.getInstance(activity.application).getTrails(list)

            val countries = Trail.getCountriesFromTrails(trails)

            val sortedCountries = Country.getCountriesFromList(countries, activity.application)
            val searchModels = ArrayList<SearchModel>(sortedCountries.map { SearchModel(SearchType.Country, null, it) })
            val searchModelsTrails = trails.map { SearchModel(SearchType.Trail, it, null) }

            searchModels.addAll(searchModelsTrails)

            return searchModels

        }


        fun trailsToSearchModel(trails: List<Trail>) : List<SearchModel>
        {
            return trails.map { SearchModel(SearchType.Trail, it) }
        }

        fun getAllTrails(searchModels : List<SearchModel>) : List<Trail>
        {
            // Keeps only Trail entries in their original order. The !! throws if one of them lacks
            // its trail.
            return searchModels.filter { it.type == SearchType.Trail }.map { it.trail!! }
        }
        // Keeps Trail entries whose country_slug or region_slug equals the country's name ignoring
        // case, e.g. a name "Ireland" matches a slug "ireland". Country entries are dropped, and a
        // Trail entry with no trail throws.
        fun filterSearchModels(country: Country, searchModels: List<SearchModel>) : List<SearchModel>
        {
            //Only filtering for trails by this country
            val filtered = ArrayList<SearchModel>()
            val trailSearchModels = searchModels.filter { searchModel: SearchModel -> searchModel.type == SearchType.Trail }
            trailSearchModels.forEach { searchModel ->
                val trail = searchModel.trail ?: throw Exception("Should only be trails")
                if(trail.country_slug.equals(country.name, ignoreCase = true) || trail.region_slug.equals(country.name, ignoreCase = true))
                {
                    filtered.add(searchModel)
                }
            }
            return filtered
        }

        // Sorts matches into two buckets and returns prioritized matches followed by ranked ones.
        // Entries matching nothing are dropped, and country entries are skipped when trailsOnly is
        // true. Every comparison is a whole-string, case-insensitive equality, not a substring
        // match.
        fun filterSearchModelTextSearch(searchModels: List<SearchModel>, textToSearch: String, trailsOnly: Boolean = false) : ArrayList<SearchModel>
        {
            val prioritizedList = ArrayList<SearchModel>() //names and keywords
            val rankedList = ArrayList<SearchModel>() //other
            searchModels.forEach { searchModel ->
                if(searchModel.trail != null)
                {
                    val trail = searchModel.trail!!
                    // Add to different lists bases on how distanced from a name or keyword based match.
                    // So instead of simply checking for the string as keywords, check other things that might be worse hits
                    // For example, matching name or keywords gets strongest priority, match (like start dist and end dist) get stronger ranking,
                    // single ranking for match for country and state etc. Basically try to get most relevant trails at top of list,
                    // most is determined by how precise a match there is.
                    if(trail.name.equals(textToSearch, ignoreCase = true) || trail.keywords?.equals(textToSearch, ignoreCase = true) == true)
                    {
                        // Exact name or keyword hits with a searchBoost of at least 1 jump to the
                        // front, so among several boosted hits the last one seen ends up first.
                        // Unboosted hits follow them in input order.
                        if(trail.searchBoost >= 1)
                            prioritizedList.add(0, searchModel)
                        else
                            prioritizedList.add(searchModel)
                    }
                    else
                    {
                        val isStartDistanceEqual = trail.startAddress.display_name?.equals(textToSearch, ignoreCase = true) == true
                        val isEndDistanceEqual = trail.endAddress.display_name?.equals(textToSearch, ignoreCase = true) == true
                        // A trail whose start and end display names both match goes to the front
                        // of the ranked bucket. The later country and state checks each append,
                        // and the else-if chain adds a trail at most once.
                        if(isStartDistanceEqual && isEndDistanceEqual)
                            rankedList.add(0, searchModel)
                        else if(isStartDistanceEqual || isEndDistanceEqual)
                            rankedList.add(searchModel)
                        else if(trail.startAddress.address.country.equals(textToSearch, ignoreCase = true))
                            rankedList.add(searchModel)
                        else if(trail.endAddress.address.country.equals(textToSearch, ignoreCase = true))
                            rankedList.add(searchModel)
                        else if(trail.startAddress.address.state?.equals(textToSearch, ignoreCase = true) == true)
                            rankedList.add(searchModel)
                        else if(trail.endAddress.address.state?.equals(textToSearch, ignoreCase = true) == true)
                            rankedList.add(searchModel)

                    }

                }
                else if(searchModel.country != null && !trailsOnly)
                {
                    val country = searchModel.country!!
                    // An exact country name or alts match goes to the very front of prioritized,
                    // even ahead of boosted trails seen earlier. A country code match is appended
                    // instead.
                    if(country.name.equals(textToSearch, ignoreCase = true) || (country.alts != null && country.alts!!.equals(textToSearch, ignoreCase = true)))
                    {
                        prioritizedList.add(0, searchModel)
                    }
                    else if(country.code.equals(textToSearch, ignoreCase = true))
                    {
                        prioritizedList.add(searchModel)
                    }
                }
            }
            // For example, input [A matching only a state, B matching by name without boost]
            // returns [B, A].
            prioritizedList.addAll(rankedList)
            return prioritizedList

        }

    }

}
