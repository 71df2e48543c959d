/*
 * Lists the stored alarms with a banner ad below, and lets the user add alarms, delete selected
 * ones and pick a picture for an alarm. The add button checks the phone-state permission, then
 * opens a time picker whose listener inserts a DataAlarm through the activity's database and
 * notifies AdapterAlarm. The edit menu item starts an action mode that turns on selection in the
 * adapter. Delete asks for confirmation, removes the selected rows, notifies the adapter,
 * reschedules the next alarm and ends the mode. The view binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.jallevio.garakuta.alarmclock

import android.Manifest
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ActionMode
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import com.jallevio.garakuta.alarmclock.databinding.FragmentAlarmListBinding
import com.jallevio.garakuta.commonlib.FragmentBase
import com.jallevio.garakuta.dialog.DialogMessage
import com.jallevio.garakuta.dialog.DialogQuestion
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

import java.util.Calendar

class FragmentAlarmList : FragmentBase() {
    /**
     * Replaced by a new view on every loadBanner call.
     */
    private var mAdView: AdView? = null
    private var _binding: FragmentAlarmListBinding? = null
    /**
     * Created in onViewCreated and given the activity's database, so adapter and fragment read and
     * write the same alarm rows.
     */
    var mAdapter: AdapterAlarm? = null
    /**
     * Non-null only while the edit action mode is open; onPause and a confirmed delete finish it
     * and set it back to null.
     */
    var mActionMode: ActionMode? = null
    /**
     * Adapter position of the alarm whose picture is being picked; the getAlarmWallpaper result
     * callback reads it, so it has to be set before that launcher is started.
     */
    var mTargetWallpaperAlarmIndex = -1

    /**
     * Only onGranted is overridden, so the time picker opens only once the permission has been
     * granted.
     */
    private val mOnClickListenerAdd: View.OnClickListener = View.OnClickListener { v: View? ->
        Permissions.check(
            context, Manifest.permission.READ_PHONE_STATE, null,
            object : PermissionHandler() {
                override fun onGranted() {
                    val now = Calendar.getInstance()
                    // The picker starts at the current hour and minute, and false selects the
                    // 12-hour display.
                    val timePickerDialog = TimePickerDialog(
                        context,
                        mOnTimeSetListener,
                        now[Calendar.HOUR_OF_DAY],
                        now[Calendar.MINUTE],
                        false
                    )
                    timePickerDialog.show()
                }
            })
    }


    /**
     * Registered as a field initializer so registration happens while the fragment is created, as
     * the Activity Result API requires. A null uri means the user picked nothing, and the alarm is
     * left unchanged.
     */
    val getAlarmWallpaper: ActivityResultLauncher<String> =
        registerForActivityResult<String, Uri>(ActivityResultContracts.GetContent()){ uri ->
            if( uri == null ){ return@registerForActivityResult }

            val dataAlarm = mAdapter?.getItem(mTargetWallpaperAlarmIndex)

            if ( dataAlarm != null) {
                // The image path comes from the alarm id, so each alarm keeps its own picture
                // file.
                val pictureFile = UtilAlarm.getImageFilePath(requireContext(),dataAlarm.getId())
                UtilCommon.CopyFile(requireContext(),
                    uri,
                    pictureFile.absolutePath)

                dataAlarm.setPicture(true)

                // The picked content's display name is stored as the picture title.
                val mediaName = UtilCommon.getFileName(activity, uri)
                dataAlarm.setPictureTitle(mediaName)

                // The row is saved before notifying, so the redrawn item shows the new picture.
                mAdapter?.mDB?.daoAlarm()?.update(dataAlarm)

                mAdapter?.notifyItemChanged(mTargetWallpaperAlarmIndex)
            }
        }


    private val mAdapterClickIF: AdapterClickIF = object : AdapterClickIF {
        override fun onItemClicked(position: Int) {

        }

        override fun onItemLongClicked(position: Int) {

        }
    }

    /**
     * hour arrives as 0–23 whatever the picker's display mode is.
     */
    val mOnTimeSetListener = TimePickerDialog.OnTimeSetListener { timePicker, hour, minute ->

        val newAlarm = DataAlarm()
        newAlarm.setHour(hour)
        newAlarm.setMinute(minute)
        (activity as MainActivity).mDB?.daoAlarm()?.insertAll(newAlarm)
        // Rows are in id order, so the new one is the last.
        mAdapter?.notifyItemInserted( (activity as MainActivity).mDB?.daoAlarm()?.count()!! - 1);

        // Hides the empty-list placeholder once the first alarm exists.
        updateInformation()
    }

    val mEditActionMode: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val activity = activity ?: return false
            mode.setTitle(R.string.note_list_title_mode_delete)
            val inflater = activity.menuInflater
            inflater.inflate(R.menu.menu_alarm_list_edit_mode, menu)
            // The add button stays hidden while items are being selected.
            binding.buttonAddNote.visibility = View.GONE
            return true
        }

        // Returning false tells the framework the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.getItemId() == R.id.menu_delete) {
                onMenuDelete()
                return true
            }
            return false
        }

        // Runs however the mode ends: the back action, onPause, a confirmed delete or a cancelled
        // one. It clears the selection and restores the add button.
        override fun onDestroyActionMode(mode: ActionMode) {
            mAdapter!!.clearSelections(true)
            mAdapter!!.setEnableSelect(false)
            binding.buttonAddNote.visibility = View.VISIBLE
            updateInformation()
        }
    }



    /**
     * Does nothing before onViewCreated has created the adapter. It reads binding, so it may only
     * be called while the view exists.
     */
    fun updateInformation() {
        if (mAdapter != null) {
            if (mAdapter!!.itemCount > 0) {
                binding.imageNoNote.visibility = View.GONE
                binding.textNoNote.visibility = View.GONE
            } else {
                binding.imageNoNote.visibility = View.VISIBLE
                binding.textNoNote.visibility = View.VISIBLE
            }
        }
    }


    /** Load an ad into the AdMob banner view.  */
    private fun loadBanner() {
        // removeAllViews below keeps a repeated call from stacking a second banner in the
        // container.
        mAdView = AdView(activityBase)
        mAdView?.adUnitId = getString(R.string.admob_banner_id)
        binding.adContainerView.removeAllViews()
        binding.adContainerView.addView(mAdView)
        mAdView?.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        mAdView?.loadAd(adRequest)
    }

    /**
     * Converts the available width to dp for an anchored adaptive banner. For example, 1080 px at
     * density 2.75 gives 392 dp.
     */
    private val adSize: AdSize
        get() {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = activityBase.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = binding.adContainerView.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            val adWidth = (adWidthPixels / density).toInt()
            // We can also get the adaptive size for the device's current orientation.

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activityBase, adWidth)
        }




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAlarmListBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as MainActivity

        binding.buttonAddNote.setOnClickListener(mOnClickListenerAdd)

        binding.list.layoutManager = LinearLayoutManager(requireActivity())
        mAdapter = AdapterAlarm(requireContext())
        mAdapter!!.fragment = this
        mAdapter!!.mDB = activity.mDB
        mAdapter!!.setOnItemClickListener(mAdapterClickIF)
        binding.list.adapter = mAdapter
        updateInformation()


        setHasOptionsMenu(true)

        // Posting delays loadBanner until after layout, so adSize can read the container's real
        // width.
        binding.adContainerView.post { loadBanner() }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views; after this, the binding getter throws.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends selection mode, so it is never left open behind another screen.
        if (mActionMode != null) {
            mActionMode!!.finish()
            mActionMode = null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_alarm_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.menu_setting -> onMenuSetting()
            R.id.edit -> onMenuEdit()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun onMenuSetting() {
        // Navigate to settings screen.

        val navDirections: NavDirections =
            FragmentAlarmListDirections.actionFragmentAlarmListToFragmentSettings()
        val view = view
        // view is null once the view is destroyed, and then no navigation happens.
        if (view != null) {
            Navigation.findNavController(view).navigate(navDirections)
        }
    }

    private fun onMenuEdit() {
        mActionMode = (activity as MainActivity).startSupportActionMode(mEditActionMode)
        mAdapter!!.setEnableSelect(true)
    }

    fun onMenuDelete() {
        // With nothing selected, a message is shown and the action mode stays open.
        if (mAdapter!!.selectedItemCount == 0) {
            val d = DialogMessage()
            d.mMessage = getString(R.string.note_list_message_select_file)
            d.show(childFragmentManager, "")
            return
        }
        val dConf = DialogQuestion()
        dConf.mMessage = getString(R.string.note_list_message_confirm_delete)
        dConf.mOkClickListener = DialogInterface.OnClickListener { dialog, which ->
            val selectedPositions: List<Int> = mAdapter!!.selectedItems.filterNotNull()

            // The DataAlarm objects are collected before any row is deleted, so every position
            // still refers to the list as it was when the user selected.
            val deleteItems = ArrayList<DataAlarm?>()
            for (selectedPosition in selectedPositions) {
                val dataAlarm = mAdapter?.getItem(selectedPosition)
                if (dataAlarm != null) {
                    deleteItems.add(dataAlarm)
                }
            }

            val daoAlarm = mAdapter?.mDB?.daoAlarm()
            val size = selectedPositions.size
            for (i in 0 until size) {
                val deleteItem = deleteItems[i]

                // Rows are deleted by id, so the row removed does not depend on positions changing
                // during the loop.
                daoAlarm?.delete(deleteItem!!.id)


                // Each earlier removal shifts later rows up by one, so the i-th removed row sits i
                // places higher than its original position. With selectedPositions in ascending
                // order, selecting 2 and 5 notifies 2, then 4.
                mAdapter!!.notifyItemRemoved(selectedPositions[i] - i)
            }

            // The next alarm is recomputed after the deletions, since a removed alarm may have
            // been the one scheduled.
            UtilAlarm.setNextAlarm(requireContext(), mAdapter?.mDB!!, true)
            mActionMode!!.finish()
            mActionMode = null
        }
        dConf.mCancelClickListener =
            DialogInterface.OnClickListener { dialog, which -> mActionMode!!.finish() }
        dConf.show(childFragmentManager, "")
    }

    /**
     * Throws if accessed before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

}
