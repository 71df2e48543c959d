/*
 * Shows a list of stored month and day entries from the activity's database and lets the user add
 * one with a date picker, change one by tapping it, or delete a selection through a contextual
 * action mode. Every change is written through the holiday DAO, the adapter is notified of the
 * affected row, and UtilAlarm.setNextAlarm then recomputes the next alarm. The adapter is created
 * in onViewCreated and is used with non-null assertions by the click handlers and menu actions, so
 * those must not run before it exists. mActionMode is set by onMenuEdit and cleared when a delete
 * finishes or the fragment pauses.
 */
package com.jallevio.garakuta.alarmclock

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallevio.garakuta.alarmclock.data.DataHoliday
import com.jallevio.garakuta.alarmclock.databinding.FragmentHolidayListBinding
import com.jallevio.garakuta.commonlib.FragmentBase
import com.jallevio.garakuta.dialog.DialogMessage
import com.jallevio.garakuta.dialog.DialogQuestion
import java.util.Calendar

class FragmentHolidayList : FragmentBase() {
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is nulled in
     * onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentHolidayListBinding? = null

    var mAdapter: AdapterHoliday? = null
    var mActionMode: ActionMode? = null

    private val mOnClickListenerAdd = View.OnClickListener {
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            requireActivity(),
            { _, year, month, day ->
                val data = DataHoliday()
                // Only month and day are stored and the picked year is dropped; month is
                // zero-based as the picker delivers it, so January is 0.
                data.month = month
                data.day = day
                val activity = activity as MainActivity
                activity.mDB.daoHoliday().insertAll(data)
                mAdapter?.notifyItemInserted(mAdapter!!.itemCount)
                updateInformation()
                // The next alarm is recomputed after each insert, so the new entry is taken into
                // account at once.
                UtilAlarm.setNextAlarm(requireContext(), mAdapter?.mDB!!, false)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
        ).show()
    }

    private val mAdapterClickIF = object : AdapterClickIF {
        override fun onItemClicked(position: Int) {
            val data = mAdapter?.getItem(position)
            if (data != null){
                // The picker opens on the entry's stored month and day with the current year,
                // since no year is kept.
                DatePickerDialog(
                    requireActivity(),
                    { _, year, month, day ->
                        data.month = month
                        data.day = day
                        val activity = activity as MainActivity
                        activity.mDB.daoHoliday().update(data)
                        mAdapter?.notifyItemChanged(position)
                        UtilAlarm.setNextAlarm(requireContext(), mAdapter?.mDB!!, false)
                    },
                    Calendar.getInstance()[Calendar.YEAR],
                    data.month,
                    data.day,
                ).show()
            }
        }

        override fun onItemLongClicked(position: Int) {
        }
    }

    val mEditActionMode: ActionMode.Callback = object : ActionMode.Callback {
        // ActionModeが作られた時に呼ばれる
        override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
            // Returning false when the fragment is detached aborts the action mode instead of
            // showing it.
            val activity = activity ?: return false
            mode.setTitle(R.string.note_list_title_mode_delete)
            activity.menuInflater.inflate(R.menu.menu_holiday_list_edit_mode, menu)
            // Hides the add button while rows are being selected, so no insert can happen during
            // selection.
            binding.buttonAddNote.visibility = View.GONE
            return true
        }

        // アクションメニューをクリックされた時に呼ばれる
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.menu_delete -> {
                    onMenuDelete()
                    true
                }
                else -> {
                    false
                }
            }

        // ActionModeが破棄された時に呼ばれる
        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs both when the user dismisses the mode and when finish() is called, so it is the
            // one place that restores normal list state.
            mAdapter!!.clearSelections(true)
            mAdapter!!.setEnableSelect(false)
            binding.buttonAddNote.visibility = View.VISIBLE
            updateInformation()
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false tells the framework the menu was not changed.
            return false
        }
    }

   /**
    * Shows the empty placeholder when the adapter has zero items and hides it otherwise; does
    * nothing before the adapter is created.
    */
   fun updateInformation(){
        mAdapter?.let {
            if (it.itemCount > 0) {
                binding.imageNoNote.visibility = View.GONE
                binding.textNoNote.visibility = View.GONE
            }
            else {
                binding.imageNoNote.visibility = View.VISIBLE
                binding.textNoNote.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHolidayListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: MainActivity = activity as MainActivity

        binding.buttonAddNote.setOnClickListener(mOnClickListenerAdd)

        binding.list.layoutManager = LinearLayoutManager(requireActivity())
        mAdapter = AdapterHoliday(requireContext()).let { adapter ->
            adapter.fragment = this
            adapter.mDB = activity.mDB
            adapter.setOnItemClickListener(mAdapterClickIF)
            adapter
        }
        binding.list.adapter = mAdapter
        updateInformation()

        // Without this, onCreateOptionsMenu is never called and the edit item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Finishing the mode here also triggers onDestroyActionMode, so the selection does not
        // survive a pause.
        if (mActionMode != null) {
            mActionMode!!.finish()
            mActionMode = null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_holiday_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.edit -> {
                onMenuEdit()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun onMenuEdit() {
        val activity = activity as MainActivity
        // startSupportActionMode calls onCreateActionMode first; selection is then enabled on the
        // adapter.
        mActionMode = activity.startSupportActionMode(mEditActionMode)
        mAdapter!!.setEnableSelect(true)
    }

    fun onMenuDelete() {
        // With nothing selected, only a message is shown and the action mode stays open.
        if (mAdapter!!.getSelectedItemCount() == 0) {
            val dialog = DialogMessage()
            dialog.mMessage = getString(R.string.note_list_message_select_file)
            dialog.show(childFragmentManager, "")
            return
        }

        val dialog = DialogQuestion()
        dialog.mMessage = getString(R.string.note_list_message_confirm_delete)
        dialog.mOkClickListener = DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
            val selectedItems: List<Int> = mAdapter!!.getSelectedItems()
            val selectedItemDatas = mutableListOf<DataHoliday>()
            // Looks up every selected item before any deletion, so the indexes still match the
            // unchanged list.
            for (index: Int in selectedItems) {
                val data = mAdapter?.getItem(index)
                if (data != null) {
                    selectedItemDatas.add(data)
                }
            }
            val dao = mAdapter?.mDB?.daoHoliday()
            for (i in 0 until selectedItems.count()) {
                val data = selectedItemDatas[i]
                dao?.delete(data.id)
                // Each earlier removal moves later rows up one place, so the i-th removal
                // subtracts i. For example, with selected items [2, 5], row 2 is removed first and
                // the original row 5 is then at 5 - 1 = 4. This requires selectedItems to be in
                // ascending order.
                mAdapter!!.notifyItemRemoved(selectedItems[i] - i)
            }
            UtilAlarm.setNextAlarm(requireContext(), mAdapter?.mDB!!, true)
            // Finishing the mode runs onDestroyActionMode, which clears the selection and
            // refreshes the empty placeholder.
            mActionMode!!.finish()
            mActionMode = null
        }
        // Cancelling also ends the action mode, which is unlike the nothing-selected case above.
        dialog.mCancelClickListener = DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
            mActionMode!!.finish()
        }
        dialog.show(childFragmentManager, "")
    }

    /**
     * Pops the navigation back stack and always returns true.
     */
    override fun onBack(): Boolean {
        Navigation.findNavController(requireView()).popBackStack()
        return true
    }
}
