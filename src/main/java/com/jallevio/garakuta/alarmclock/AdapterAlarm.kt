/*
 * Shows the alarms stored in DBAlarm as RecyclerView rows, reading each row's DataAlarm by its
 * position through daoAlarm().getByIndex. Each ViewHolder edits its alarm in place: dialogs, the
 * enable switch and the checkboxes change fields on mItem and write them back with update. Edits
 * that can move the next ring time then call UtilAlarm.setNextAlarm, and notifyItemChanged redraws
 * the row. In selection mode every row shows mDisableView, and clicks toggle the row's position in
 * mSelectedItems instead of reaching the click listener. mDB must be set before rows appear.
 * fragment must be set before any dialog opens, and for the wallpaper option it must be a
 * FragmentAlarmList.
 */
package com.jallevio.garakuta.alarmclock

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jallevio.garakuta.alarmclock.data.DBAlarm
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import com.jallevio.garakuta.commonlib.UtilityView
import com.jallevio.garakuta.dialog.DialogSelectItems

class AdapterAlarm(
    val mContext: Context
) : RecyclerView.Adapter<AdapterAlarm.ViewHolder>() {

    val TAG = "AdapterAlarm"
    /**
     * Receives the adapter position of a clicked row, but only when selection mode is off.
     */
    private var mOnItemClick: AdapterClickIF? = null
    /**
     * Selected rows keyed by adapter position; only true entries are stored, because setSelect
     * deletes the key when a row is deselected.
     */
    private val mSelectedItems = SparseBooleanArray()
    /**
     * When true, rows show mDisableView and clicks toggle selection; onBindViewHolder passes its
     * negation to setEnable.
     */
    private var mIsEnableSelect = false

    fun setOnItemClickListener(listener: AdapterClickIF?) {
        mOnItemClick = listener
    }

    /**
     * Source of every row; while null, getItemCount is 0 and getItem returns null.
     */
    var mDB: DBAlarm? = null
    /**
     * Hosts the dialogs through its childFragmentManager; the wallpaper option also casts it to
     * FragmentAlarmList.
     */
    var fragment: Fragment? = null

    fun setEnableSelect(isEnable: Boolean) {
        mIsEnableSelect = isEnable
        // Every bound row must rebind so setEnable shows or hides its mDisableView.
        notifyDataSetChanged()
    }

    /**
     * Passing false clears the selection without a redraw, leaving the refresh to the caller.
     */
    fun clearSelections(isNotify: Boolean) {
        mSelectedItems.clear()
        if (isNotify)
            notifyDataSetChanged()
    }

    val selectedItemCount: Int
        get() = mSelectedItems.size()

    /**
     * SparseBooleanArray keeps keys sorted, so the list is ascending; for example, selecting
     * positions 4 and then 1 gives [1, 4].
     */
    val selectedItems: List<Int?>
        get() {
            val items: MutableList<Int?> = ArrayList(mSelectedItems.size())
            for (i in 0 until mSelectedItems.size()) {
                items.add(mSelectedItems.keyAt(i))
            }
            return items
        }

    /**
     * The row position is used directly as the DAO index, so rows follow whatever order getByIndex
     * uses.
     */
    fun getItem(position: Int) : DataAlarm? {
        if (mDB == null) {
            return null
        }
        return mDB?.daoAlarm()?.getByIndex(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_alarm, parent, false).let {
            ViewHolder(it)
        }
    }

    /**
     * Fetches the alarm again from the DAO on every bind and assigns mItem before setting any
     * view, so listeners fired below already see this row's alarm.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setEnable(!mIsEnableSelect)
        holder.mItem = mDB?.daoAlarm()?.getByIndex(position)

        // Zero-padded time, for example hour 7 and minute 5 give "07 : 05".
        holder.mTextTime?.setText(String.format("%02d : %02d", holder.mItem?.hour, holder.mItem?.minute))
        when (holder.mItem?.alarmType) {
            DataAlarm.AlarmType.everyday -> holder.mTextAlarmType?.setText(mContext.resources.getString(R.string.alarm_type_everyday))
            DataAlarm.AlarmType.one_time -> holder.mTextAlarmType?.setText(mContext.resources.getString(R.string.alarm_type_onetime))
            DataAlarm.AlarmType.weekday -> holder.mTextAlarmType?.setText(mContext.resources.getString(R.string.alarm_type_weekday))
            DataAlarm.AlarmType.holiday -> holder.mTextAlarmType?.setText(mContext.resources.getString(R.string.alarm_type_holiday))
            // Builds the label, then Sunday (bit 0x40) followed by Monday to Saturday (bits 0x01
            // to 0x20), with "-" for unset days. For example, 0x41 gives label + " (Sun Mon - - -
            // - -)", using the localized day strings.
            DataAlarm.AlarmType.dayOfTheWeek -> {
                val days = StringBuilder()
                days.append(mContext.resources.getString(R.string.alarm_type_date_of_the_week))
                if ((holder.mItem!!.dayOfTheWeek and 0x40) != 0) {
                    days.append(" (")
                    days.append(mContext.resources.getString(R.string.sunday))
                } else {
                    days.append(" (-")
                }

                if ((holder.mItem!!.dayOfTheWeek and 0x01) != 0) {
                    days.append(" ")
                    days.append(mContext.resources.getString(R.string.monday))
                } else {
                    days.append(" -")
                }

                if ((holder.mItem!!.dayOfTheWeek and 0x02) != 0) {
                    days.append(" ")
                    days.append(mContext.resources.getString(R.string.tuesday))
                } else {
                    days.append(" -")
                }

                if ((holder.mItem!!.dayOfTheWeek and 0x04) != 0) {
                    days.append(" ")
                    days.append(mContext.resources.getString(R.string.wednesday))
                } else {
                    days.append(" -")
                }

                if ((holder.mItem!!.dayOfTheWeek and 0x08) != 0) {
                    days.append(" ")
                    days.append(mContext.resources.getString(R.string.thursday))
                } else {
                    days.append(" -")
                }

                if ((holder.mItem!!.dayOfTheWeek and 0x10) != 0) {
                    days.append(" ")
                    days.append(mContext.resources.getString(R.string.friday))
                } else {
                    days.append(" -")
                }

                if ((holder.mItem!!.dayOfTheWeek and 0x20) != 0) {
                    days.append(" ")
                    days.append(mContext.resources.getString(R.string.saturday))
                    days.append(")")
                } else {
                    days.append(" -)")
                }

                holder.mTextAlarmType?.setText(days.toString())
            }
            null -> TODO()
        }
        // The row of day checkboxes is visible only for the day-of-week type, but its boxes are
        // set for every type.
        if (holder.mItem?.alarmType == DataAlarm.AlarmType.dayOfTheWeek) {
            holder.mLayoutDayOfWeek!!.visibility = View.VISIBLE
        } else {
            holder.mLayoutDayOfWeek!!.visibility = View.GONE
        }
        // Setting isChecked fires mOnDateCheckedChangeListener only when the state changes. That
        // listener then finds the mask unchanged, because the box now matches its bit, so binding
        // causes no database write.
        holder.mView.findViewById<CheckBox>(R.id.checkbox_mon).isChecked = ((holder.mItem?.dayOfTheWeek!! and 0x01) != 0)
        holder.mView.findViewById<CheckBox>(R.id.checkbox_tue).isChecked = ((holder.mItem?.dayOfTheWeek!! and 0x02) != 0)
        holder.mView.findViewById<CheckBox>(R.id.checkbox_wed).isChecked = ((holder.mItem?.dayOfTheWeek!! and 0x04) != 0)
        holder.mView.findViewById<CheckBox>(R.id.checkbox_thu).isChecked = ((holder.mItem?.dayOfTheWeek!! and 0x08) != 0)
        holder.mView.findViewById<CheckBox>(R.id.checkbox_fri).isChecked = ((holder.mItem?.dayOfTheWeek!! and 0x10) != 0)
        holder.mView.findViewById<CheckBox>(R.id.checkbox_sat).isChecked = ((holder.mItem?.dayOfTheWeek!! and 0x20) != 0)
        holder.mView.findViewById<CheckBox>(R.id.checkbox_sun).isChecked = ((holder.mItem?.dayOfTheWeek!! and 0x40) != 0)

        when (holder.mItem?.soundType) {
            DataAlarm.SoundType.internal1 -> holder.mTextSound?.setText(mContext.resources.getString(R.string.sound_type_1))
            DataAlarm.SoundType.internal2 -> holder.mTextSound?.setText(mContext.resources.getString(R.string.sound_type_2))
            DataAlarm.SoundType.internal3 -> holder.mTextSound?.setText(mContext.resources.getString(R.string.sound_type_3))
            DataAlarm.SoundType.internal4 -> holder.mTextSound?.setText(mContext.resources.getString(R.string.sound_type_4))
            // Uses the stored title when it is non-null and non-empty, otherwise the generic
            // external label.
            DataAlarm.SoundType.external -> {
                if (holder.mItem?.soundTitle != null &&
                        !holder.mItem?.soundTitle.equals("")) {
                    holder.mTextSound?.setText(holder.mItem?.soundTitle)
                } else {
                    holder.mTextSound?.setText(mContext.resources.getString(R.string.sound_type_external))
                }
            }
            // For example, shows the TTS label followed by the text in parentheses.
            DataAlarm.SoundType.texttospeak -> {
                holder.mTextSound?.setText(mContext.resources.getString(R.string.sound_type_tts) + '(' +
                        holder.mItem?.ttsString + ')'
                )
            }
            null -> TODO()
        }
        // This can fire mOnCheckedChangeListener, but mItem.isEnable already equals the new value,
        // so no update runs.
        holder.mSwitchEnable?.setChecked(holder.mItem?.isEnable!!)
        holder.mCheckVibration?.setChecked(holder.mItem?.isVibration!!)
        if (holder.mItem?.isPicture!!) {
            holder.mTextWallPaper?.setText(mContext.getString(R.string.alarm_wallpaper_exist, holder.mItem?.pictureTitle!!))
        } else {
            holder.mTextWallPaper?.setText(R.string.alarm_wallpaper_none)
        }

        // Restores the highlight; setSelect also writes the result back into mSelectedItems under
        // adapterPosition.
        holder.setSelect(holder.itemView, mSelectedItems.get(position, false))
    }

    override fun getItemCount() : Int {
        // Asks the DAO on every call; 0 while mDB is unset.
        return mDB?.daoAlarm()?.count()?:0
    }

    /**
     * Inner so that listeners can reach mDB, fragment, mContext, mSelectedItems and the notify
     * methods.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView), View.OnClickListener {
        var mViewItemRect: ImageView? = null
        var mSwitchEnable: SwitchCompat? = null
        var mDisableView: View? = null
        var mCheckVibration: CheckBox? = null
        var mLayoutDayOfWeek: View? = null
        var mItem: DataAlarm? = null
        var mTextWallPaper: TextView? = null
        var mTextTime: TextView? = null
        var mTextAlarmType: TextView? = null
        var mTextSound: TextView? = null

        /**
         * Keeps mSelectedItems and the row's look in step, keyed by this holder's adapterPosition
         * rather than a passed position. Selected rows get the selected background drawable;
         * deselected rows have no background.
         */
        fun setSelect(view: View?, isSelect: Boolean) {
            if (isSelect) {
                mSelectedItems.put(adapterPosition, true)
                view?.isSelected = true

                mViewItemRect?.clearColorFilter()
                mViewItemRect?.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.layout_list_background_selected, null)
            } else {
                mSelectedItems.delete(adapterPosition)
                view?.isSelected = false
                mViewItemRect?.background = null
            }
        }

        /**
         * false shows mDisableView, and its clicks go to onClick.
         */
        fun setEnable(isEnable: Boolean) {
            if (isEnable) {
                mDisableView?.visibility = View.GONE
            } else {
                mDisableView?.visibility = View.VISIBLE
            }
        }

        override fun toString() : String {
            return super.toString() + " " + "'" + mTextTime?.text + "'"
        }

        /**
         * Opens the picker at the alarm's time, or 0:00 when mItem is null, in 12-hour mode
         * (is24HourView false). On set it saves, reschedules and redraws the row.
         */
        private val mOnClickTime = View.OnClickListener {
            TimePickerDialog(mContext,
                TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                    mItem?.hour = hour
                    mItem?.minute = minute
                    mDB?.daoAlarm()?.update(mItem)
                    // Throws if mDB is null, although the update above tolerates a null mDB.
                    UtilAlarm.setNextAlarm(mContext, mDB!!, false)

                    notifyItemChanged(adapterPosition)
                },
                mItem?.hour?:0,
                mItem?.minute?:0,
                false
            ).show()
        }

        private val mOnClickAlarmType = View.OnClickListener {
            val dialog = DialogSelectItems()
            // The item order sets the meaning of which below: index 2 is holiday and 3 is weekday,
            // unlike the order of the when in onBindViewHolder.
            dialog.mItems = arrayOf(
                mContext.getString(R.string.alarm_type_everyday),
                mContext.getString(R.string.alarm_type_onetime),
                mContext.getString(R.string.alarm_type_holiday),
                mContext.getString(R.string.alarm_type_weekday),
                mContext.getString(R.string.alarm_type_date_of_the_week))
            dialog.mOkClickListener = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    0 -> mItem?.alarmType = DataAlarm.AlarmType.everyday
                    1 -> mItem?.alarmType = DataAlarm.AlarmType.one_time
                    2 -> mItem?.alarmType = DataAlarm.AlarmType.holiday
                    3 -> mItem?.alarmType = DataAlarm.AlarmType.weekday
                    4 -> mItem?.alarmType = DataAlarm.AlarmType.dayOfTheWeek
                }
                mDB?.daoAlarm()?.update(mItem)
                UtilAlarm.setNextAlarm(mContext, mDB!!, false)

                notifyItemChanged(adapterPosition)
            }
            // Throws if fragment is null.
            dialog.show(fragment?.childFragmentManager!!, "")
        }

        /**
         * mSelectedFile starts as "", so the permission and copy steps run only when a file was
         * picked inside this dialog.
         */
        private val mOnClickSoundType = View.OnClickListener {
            val dialog = DialogSelectSoundType()
            dialog.mDataAlarm = mItem
            dialog.mSoundType = mItem?.soundType
            dialog.mSelectedFile = ""
            dialog.mTextForTTS = mItem?.ttsString
            dialog.mSelectedTitle = mItem?.soundTitle
            dialog.mOkClickListener = DialogInterface.OnClickListener { _, _ ->
                mItem?.soundType = dialog.getSoundType()
                mItem?.soundTitle = dialog.mSelectedTitle
                if (dialog.mSelectedFile != null && dialog.mSelectedFile != "") {
                    val fileUri = Uri.parse(dialog.mSelectedFile)
                    val takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // A persistable read grant keeps the content URI readable later. The file is
                    // then copied to the path getAlarmFilePath gives for this alarm's id.
                    mContext.contentResolver.takePersistableUriPermission(fileUri, takeFlags)

                    UtilCommon.CopyFile(mContext, fileUri, UtilAlarm.getAlarmFilePath(mContext, mItem?.id!!).absolutePath)
                }
                // TTS text is taken from the dialog's edit field whatever sound type was chosen.
                mItem?.ttsString = dialog.mEditTextTTS.text.toString()
                // Sound changes are saved without calling setNextAlarm.
                mDB?.daoAlarm()?.update(mItem)
                notifyItemChanged(adapterPosition)
            }
            dialog.show(fragment!!.childFragmentManager, "")
        }

        /**
         * Writes and reschedules only when the switch differs from the stored flag, which skips
         * the calls triggered by setChecked during bind.
         */
        private val mOnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            val db = mDB
            if (db != null) {
                if (mItem?.isEnable != isChecked) {
                    mItem?.isEnable = isChecked
                    db.daoAlarm().update(mItem)
                    UtilAlarm.setNextAlarm(mContext, db, false)
                }
            }
        }
        
        /**
         * Vibration changes are saved without rescheduling.
         */
        private val mOnVibrationCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            val db = mDB
            if (db != null) {
                if (mItem?.isVibration != isChecked) {
                    mItem?.isVibration = isChecked
                    db.daoAlarm().update(mItem)
                }
            }
        }
        
        private val mOnDateCheckedChangeListener = CompoundButton.OnCheckedChangeListener { it, isChecked ->
            val db = mDB
            if (db != null) {
                val oldDOW = mItem?.dayOfTheWeek
                // One bit per day: Mon=0x01 ... Sat=0x20, Sun=0x40
                var newDOW = 0
                // Maps the checkbox to its day bit; an unknown id leaves 0, so the mask and the
                // stored alarm stay unchanged.
                when (it.id) {
                    R.id.checkbox_mon -> newDOW = 0x01
                    R.id.checkbox_tue -> newDOW = 0x02
                    R.id.checkbox_wed -> newDOW = 0x04
                    R.id.checkbox_thu -> newDOW = 0x08
                    R.id.checkbox_fri -> newDOW = 0x10
                    R.id.checkbox_sat -> newDOW = 0x20
                    R.id.checkbox_sun -> newDOW = 0x40
                }
                if (isChecked) {
                    // Sets the day's bit, for example 0x01 with Sunday checked gives 0x41.
                    mItem?.dayOfTheWeek = newDOW or mItem?.dayOfTheWeek!!
                } else {
                    // Clears the day's bit and keeps only the seven day bits; for example,
                    // unchecking Sunday on 0x41 gives 0x40.inv() and 0x41 and 0x7f = 0x01.
                    mItem?.dayOfTheWeek = newDOW.inv() and mItem?.dayOfTheWeek!! and 0x7f
                }

                // Saves, reschedules and redraws only on a real change, so boxes set during bind
                // write nothing.
                if (oldDOW != mItem?.dayOfTheWeek) {
                    db.daoAlarm().update(mItem)
                    UtilAlarm.setNextAlarm(mContext, db, false)
                    notifyItemChanged(adapterPosition)
                }
            }
        }

        private val mOnClickListenerWallPaper = View.OnClickListener {
            val dialog = DialogSelectItems()
            val items = arrayOf(mContext.getString(R.string.label_wallpaper_option_file),
                    mContext.getString(R.string.label_wallpaper_option_no))
            dialog.mItems = items
            dialog.mOkClickListener = DialogInterface.OnClickListener { _, which ->
                if (which == 0) {
                    // Throws ClassCastException if fragment is not a FragmentAlarmList.
                    val list = fragment as FragmentAlarmList
                    list.mTargetWallpaperAlarmIndex = adapterPosition
                    list.getAlarmWallpaper?.launch("image/*")
                } else {
                    mItem?.isPicture = false
                    mDB?.daoAlarm()?.update(mItem)
                    notifyItemChanged(adapterPosition)
                }
            }
            dialog.show(fragment!!.childFragmentManager, "tag")
        }

        /**
         * Runs once per holder, so views are found and listeners attached only once; rebinding
         * reuses them with a new mItem.
         */
        init {
            mTextTime = mView.findViewById(R.id.textview_time1)
            mTextAlarmType = mView.findViewById(R.id.textview_alarm_type1)
            mTextSound = mView.findViewById(R.id.textview_sound1)
            mSwitchEnable = mView.findViewById(R.id.switch_is_enable1)
            mViewItemRect = mView.findViewById(R.id.background)
            mCheckVibration = mView.findViewById(R.id.checkbox_vibration)
            mLayoutDayOfWeek = mView.findViewById(R.id.layout_day_of_week)
            mTextWallPaper = mView.findViewById(R.id.textview_wallpaper)
            mDisableView = mView.findViewById(R.id.disable_view)

            mTextTime?.setOnClickListener(mOnClickTime)
            mTextAlarmType?.setOnClickListener(mOnClickAlarmType)
            mTextSound?.setOnClickListener(mOnClickSoundType)
            mSwitchEnable?.setOnCheckedChangeListener(mOnCheckedChangeListener)
            mCheckVibration?.setOnCheckedChangeListener(mOnVibrationCheckedChangeListener)
            mTextWallPaper?.setOnClickListener(mOnClickListenerWallPaper)

            // Only mDisableView sends clicks to onClick, and it is visible only in selection mode.
            mDisableView?.setOnClickListener(this)

            mView.findViewById<CheckBox>(R.id.checkbox_mon)?.setOnCheckedChangeListener(mOnDateCheckedChangeListener)
            mView.findViewById<CheckBox>(R.id.checkbox_tue)?.setOnCheckedChangeListener(mOnDateCheckedChangeListener)
            mView.findViewById<CheckBox>(R.id.checkbox_wed)?.setOnCheckedChangeListener(mOnDateCheckedChangeListener)
            mView.findViewById<CheckBox>(R.id.checkbox_thu)?.setOnCheckedChangeListener(mOnDateCheckedChangeListener)
            mView.findViewById<CheckBox>(R.id.checkbox_fri)?.setOnCheckedChangeListener(mOnDateCheckedChangeListener)
            mView.findViewById<CheckBox>(R.id.checkbox_sat)?.setOnCheckedChangeListener(mOnDateCheckedChangeListener)
            mView.findViewById<CheckBox>(R.id.checkbox_sun)?.setOnCheckedChangeListener(mOnDateCheckedChangeListener)

            // A new holder is not yet bound, so adapterPosition is RecyclerView.NO_POSITION (-1).
            // The lookup gives false, which deletes key -1 and clears the background.
            setSelect(mView, mSelectedItems.get(adapterPosition, false))
        }

        /**
         * Outside selection mode it blocks further input on the view through preventInput and then
         * reports the position. In selection mode it flips the row's stored state.
         */
        override fun onClick(view: View?) {
            if (!mIsEnableSelect) {
                if (mOnItemClick != null) {
                    UtilityView.preventInput(view)
                    mOnItemClick!!.onItemClicked(adapterPosition)
                }
            } else {
                setSelect(view, !mSelectedItems.get(adapterPosition, false))
            }
        }
    }
}
