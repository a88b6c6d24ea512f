/*
 * Binds a list of guide items to rows that show each item's start time and name, and colours the
 * rows by how they relate to the current program. todayFlag selects the colouring mode, and
 * closestEpgMillis marks the current program's start. updateList replaces the items and the
 * reference time, then redraws every row. The adapter also serves as each row's focus listener and
 * tints the focused row.
 */
package ua.evretec.brizsmarttv.ui.epg

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.entities.EpgItem
import ua.evretec.brizsmarttv.utils.DateTimeUtils

/**
 * updateList clears and refills epgItemList in place, so the list object passed in by the caller
 * is changed too.
 */
class EpgRecyclerAdapter(private val epgItemList: MutableList<EpgItem>, private var closestEpgMillis: Long) : RecyclerView.Adapter<EpgRecyclerAdapter.ViewHolder>(), View.OnFocusChangeListener {

    /**
     * Compared against the companion values; any other value leaves a recycled row with the
     * colours from its last binding.
     */
    var todayFlag: Int = NOW
    private val dateTimeUtils: DateTimeUtils = DateTimeUtils()

    companion object {
        // BEFORE is fixed; NOW and AFTER can be reassigned only from inside this class.
        val BEFORE = 0
        var NOW = 1
            private set
        var AFTER = 2
            private set
    }

    /**
     * Focus gets the highlight colour, and losing focus restores a transparent background.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            v.setBackgroundColor(ContextCompat.getColor(v.context, R.color.colorFocusBackground))
        } else {
            v.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun updateList(epgList: List<EpgItem>, closestEpg: Long) {
        // The reference time is stored before notifyDataSetChanged, so the rebinding compares
        // against the new value.
        this.closestEpgMillis = closestEpg
        this.epgItemList.clear()
        this.epgItemList.addAll(epgList)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_epg_list, parent, false)
        // All rows share this adapter as their focus listener.
        view.onFocusChangeListener = this
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val epgItem = epgItemList[position]
        val context = holder.tvEpgName!!.context

        holder.tvEpgTime!!.text = dateTimeUtils.getSimpleTimefromStamp(epgItem.start)
        holder.tvEpgName!!.text = epgItemList[position].name

        if(todayFlag == NOW){
            // Example with closestEpgMillis = 1000: a start of 900 is dimmed, 1000 gets the accent
            // colour, and 1100 gets the icon colour; only an exact match is highlighted.
            if (epgItem.start < closestEpgMillis) {
                holder.tvEpgTime!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.textSecondaryColor))
                holder.tvEpgName!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.textSecondaryColor))
            } else if (epgItem.start == closestEpgMillis) {
                holder.tvEpgTime!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.colorAccent))
                holder.tvEpgName!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.colorAccent))
                // Focus is requested at bind time, so it lands on the current program whenever its
                // row is bound.
                holder.itemView.requestFocus()
            } else {
                holder.tvEpgTime!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.colorIcons))
                holder.tvEpgName!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.colorIcons))
            }
        } else if(todayFlag == AFTER){
            holder.tvEpgTime!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.colorIcons))
            holder.tvEpgName!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.colorIcons))
        } else if(todayFlag == BEFORE){
            holder.tvEpgTime!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.textSecondaryColor))
            holder.tvEpgName!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.textSecondaryColor))
        }

    }

    override fun getItemCount(): Int {
        return epgItemList.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable lookups, but onBindViewHolder dereferences both with !!, so item_epg_list must
         * contain both ids.
         */
        internal var tvEpgTime: TextView? = itemView.findViewById(R.id.tv_epg_time)
        internal var tvEpgName: TextView? = itemView.findViewById(R.id.tv_epg_name)
    }
}
