/*
 * Shows holidays read from the alarm database in a RecyclerView list and tracks which rows are
 * selected. Each row is loaded from the holiday DAO by its list position and shown as a date with
 * its weekday. Selection state lives in one shared SparseBooleanArray keyed by adapter position,
 * which each ViewHolder reads and writes. Clicks go to the registered AdapterClickIF in normal
 * mode; after setEnableSelect(true) they toggle a row's selection instead.
 */
package com.jallevio.garakuta.alarmclock

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.jallevio.garakuta.alarmclock.data.DBAlarm
import com.jallevio.garakuta.alarmclock.data.DataHoliday
import com.jallevio.garakuta.commonlib.UtilityView

import java.util.ArrayList
import java.util.Calendar

class AdapterHoliday(val mContext: Context):
    RecyclerView.Adapter<AdapterHoliday.ViewHolder>() {
    val TAG = "AdapterHoliday"
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view,),
        View.OnClickListener {
        val mView: View = view
        var mTextHoliday: TextView? = mView.findViewById(R.id.textHoliday)
        var mViewItemRect: ImageView? = mView.findViewById(R.id.background)
        var mItem: DataHoliday? = null

        init {
            setSelect(view, mSelectedItems.get(this.adapterPosition, false))
            view.setOnClickListener(this)
        }

        /**
         * In normal mode a click does nothing unless a listener was set; UtilityView.preventInput
         * runs before the listener gets the position.
         */
        override fun onClick(v: View?) {
            if(!mIsEnableSelect) {
                mOnItemClick?.let {
                    UtilityView.preventInput(v)
                    it.onItemClicked(this.adapterPosition)
                }
            }
            else {
                setSelect(v, !mSelectedItems.get(this.adapterPosition, false))
            }
        }

        /**
         * Only selected positions are stored, because deselection deletes the key, so the array's
         * size equals the selected count.
         */
        fun setSelect(view: View?, isSelect: Boolean) {
            if(isSelect) {
                mSelectedItems.put(this.adapterPosition, true)
                view?.isSelected = true

                mViewItemRect?.clearColorFilter()
                mViewItemRect?.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.layout_list_background_selected, null)
            } else {
                mSelectedItems.delete(this.adapterPosition)
                view?.isSelected = false

                mViewItemRect?.background = null
            }
        }
    }

    var mDB: DBAlarm? = null
    private var mOnItemClick: AdapterClickIF? = null
    private var mIsEnableSelect = false // アイテム選択可能な状態ですか？
    /**
     * Holds selected adapter positions. It survives view recycling, unlike the holders' own view
     * state.
     */
    private val mSelectedItems = SparseBooleanArray()
    var fragment: Fragment? = null

    fun setOnItemClickListener(listener: AdapterClickIF) {
        mOnItemClick = listener
    }

    fun setEnableSelect(isEnable: Boolean) {
        mIsEnableSelect = isEnable
    }

    /**
     * Pass false when the caller refreshes the list itself, to avoid a full rebind here.
     */
    fun clearSelections(isNotify: Boolean) {
        mSelectedItems.clear()

        if(isNotify) {
            notifyDataSetChanged()
        }
    }

    fun getSelectedItemCount(): Int {
        return mSelectedItems.size()
    }

    /**
     * SparseBooleanArray keeps its keys sorted, so positions come back in ascending order.
     */
    fun getSelectedItems(): List<Int> {
        var list = ArrayList<Int>(mSelectedItems.size())
        for(i in 0 until mSelectedItems.size()) {
            list.add(mSelectedItems.keyAt(i))
        }

        return list
    }

    fun getItem(position: Int): DataHoliday? {
        if(mDB == null) {
            return null
        }
        return mDB?.daoHoliday()?.getByIndex(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_holiday, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are fetched by index from the DAO on every bind, so list order follows getByIndex.
        holder.mItem = mDB?.daoHoliday()?.getByIndex(position)

        // The year stays the current one from getInstance, so the weekday shown is for this year's
        // occurrence of the holiday.
        val calendar = Calendar.getInstance()
        // The stored month goes straight into Calendar.MONTH, which counts January as 0.
        calendar.set(Calendar.MONTH, holder.mItem!!.month)
        calendar.set(Calendar.DAY_OF_MONTH, holder.mItem!!.day)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        holder.mTextHoliday?.text = DateUtils.formatDateTime(mContext, calendar.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)

        // Holders are reused for other positions, so selection is reapplied from the shared array
        // on each bind.
        holder.setSelect(holder.itemView, mSelectedItems.get(position, false))
    }

    override fun getItemCount(): Int {
        // The list stays empty (0 rows) until mDB is assigned.
        return mDB?.daoHoliday()?.count() ?: 0
    }
}
