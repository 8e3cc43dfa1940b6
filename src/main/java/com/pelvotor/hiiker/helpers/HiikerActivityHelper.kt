/*
 * Reports a user action on a trackable item to the backend through a GraphQL mutation. It sends
 * the id, the item type as given by toGraphString, and the action's enum name. The result is kept
 * out of the Apollo cache, and exceptions are logged rather than rethrown.
 */
package com.pelvotor.hiiker.helpers

import android.util.Log

import androidx.annotation.Keep

import com.apollographql.apollo3.cache.normalized.doNotStore
import com.pelvotor.hiiker.CreateActivityMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.CreateActivityItemInput

@Keep
class HiikerActivityHelper {
  companion object {
    suspend fun createHiikerActivity(trackableId: String?, activityAction: HiikerActivityAction, activityItem: HiikerActivityItem) {
      // A null trackableId throws at the !! inside this try, so it is logged like any other
      // failure.
      try {
        Apollo.apolloClient(hApplication).mutation(CreateActivityMutation(CreateActivityItemInput(
          trackableId = trackableId!!,
          trackableType = activityItem.toGraphString(),
          action = activityAction.name
        ))).doNotStore(true).execute()
      } catch (e: Exception) {
        Log.e("Hiiker create activity", "createHiikerActivity: ", e)
      }
    }
  }
}
