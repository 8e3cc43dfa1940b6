/*
 * Feeds a RecyclerView from a list of ArticlesCellModel rows, choosing a layout and view holder
 * for each row from its ArticlesCellType. getItemViewType encodes the type as an Int.
 * onCreateViewHolder decodes it with fromInt to inflate type.toLayout() and build the matching
 * holder. onBindViewHolder then casts the holder back to that class.
 */
package com.pelvotor.hiiker.modules.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.curatedTrailArticles.cellType.ArticlesCellType
import com.pelvotor.hiiker.modules.home.viewholders.HomeArticlesViewHolder
import com.pelvotor.hiiker.modules.home.viewholders.TitleHeaderViewHolder
import java.lang.ref.WeakReference

class ArticlesAdapter(
    private val context: Context,
    var data: ArrayList<ArticlesCellModel>,
    var delegate: WeakReference<ArticlesAdapterDelegate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = ArticlesCellType.fromInt(viewType)
        val view = LayoutInflater.from(parent.context).inflate(type.toLayout(), parent, false)
        return when (type) {
            ArticlesCellType.Articles -> HomeArticlesViewHolder(delegate, context, view)
            ArticlesCellType.TopTextView -> TitleHeaderViewHolder(context, view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // fromInt in onCreateViewHolder must map this value back to the same type, or the holder
        // casts in onBindViewHolder fail.
        return data[position].type.toInt()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(data[position].type){
            ArticlesCellType.Articles->{
               val viewHolder = holder as HomeArticlesViewHolder
                // Article rows need a non-null articles value, otherwise !! throws here.
                viewHolder.onBind(data[position].articles!!)
            }
            ArticlesCellType.TopTextView->{
                val viewHolder = holder as TitleHeaderViewHolder
                // Header rows ignore the model's articles and always show the same two string
                // resources.
                viewHolder.onBind(context.getString(R.string.hiking_stories_tips), context.getString(R.string.our_guest_writers_are_made_up_of_veteran_hikers_activists_gear_experts_and_more_check_out_some_recent_articles_from_hiiker))
            }
        }
    }
}
