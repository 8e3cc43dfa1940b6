/*
 * Feeds a RecyclerView with header and stage rows from a list of cell models. Each row's cell type
 * becomes its view type, which picks both the layout to inflate and the view holder to create, and
 * binding casts the holder back to match. Both delegates are held as weak references and handed to
 * the holders, which forward taps to them.
 */
package com.pelvotor.hiiker.modules.curatedTrailStages.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.modules.curatedTrailStages.cellType.StagesCellType
import com.pelvotor.hiiker.modules.curatedTrailStages.viewHolders.StagesHeaderDelegate
import com.pelvotor.hiiker.modules.curatedTrailStages.viewHolders.StagesHeaderViewHolder
import com.pelvotor.hiiker.modules.curatedTrailStages.viewHolders.StagesViewHolder

import java.lang.ref.WeakReference

class StagesV2Adapter(
    private val context: Context,
    var data: ArrayList<StagesCellModel>,
    private var stagesHeaderDelegate: WeakReference<StagesHeaderDelegate>,
    private var stagesDelegate: WeakReference<StagesAdapterDelegate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cellType = StagesCellType.fromInt(viewType)
        val view = LayoutInflater.from(parent.context).inflate(cellType.toLayout(), parent, false)

        return when(cellType) {
            StagesCellType.TopTextView -> {
                StagesHeaderViewHolder(context, stagesHeaderDelegate, view)
            }
            StagesCellType.Stages -> {
                StagesViewHolder(stagesDelegate, context, view)
            }
        }
    }

    /**
     * Returns the enum's int code, which onCreateViewHolder turns back with fromInt, so the two
     * mappings must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type.toInt()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentType = data[position].type
        when (currentType) {
            StagesCellType.TopTextView -> {
                (holder as StagesHeaderViewHolder).onBind(data[position].name!!)
            }
            // The first flag is true only at index 1, the row after index 0, and the last flag
            // only at the final index; with 4 rows, row 1 gets first and row 3 gets last.
            StagesCellType.Stages -> {
                (holder as StagesViewHolder).onBind(data[position].stages!!, context, stagesDelegate, position == 1, position == data.size - 1)
            }
        }
    }
}
