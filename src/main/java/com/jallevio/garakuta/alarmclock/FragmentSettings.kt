/*
 * Each of three preferences starts its own flow when clicked: a theme list, a wallpaper choice, or
 * navigation to the holiday list. A choice is written through AppPreference and then pushed to the
 * activity, by recreate for a theme and by setWallPaper for the wallpaper. The cast means this
 * fragment must be hosted by MainActivity. The image picker is registered as a property, so it
 * exists before the fragment is created.
 */
package com.jallevio.garakuta.alarmclock

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.jallevio.garakuta.dialog.DialogSelectItems
import com.jallevio.garakuta.theme.MaterialTheme
import java.io.File

/**
 * Settings screen (R.xml.preferences): the theme, the main screen's wallpaper and the way to the
 * custom holidays.
 */
class FragmentSettings : PreferenceFragmentCompat() {

    /**
     * The picked image is copied to filesDir/wallpaper, the file MainActivity.setWallPaper reads.
     */
    private val getWallpaper: ActivityResultLauncher<String> =
        registerForActivityResult<String, Uri>(ActivityResultContracts.GetContent()) { uri ->
            if (uri == null) { return@registerForActivityResult }

            // A fixed name, so each new pick overwrites the earlier picture.
            val file = File(requireContext().filesDir, "wallpaper")
            // The setting is turned on only when the copy succeeds; a failed copy leaves the
            // previous wallpaper state unchanged.
            if (UtilCommon.CopyFile(requireContext(), uri, file.absolutePath)) {
                AppPreference.setUseWallpaper(requireContext(), true)
                (activity as MainActivity).setWallPaper()
            }
        }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The keys looked up below must match those in R.xml.preferences. A key that is missing
        // gives null, and its click handler is skipped.
        setPreferencesFromResource(R.xml.preferences, rootKey)

        findPreference<Preference>("current_theme")?.setOnPreferenceClickListener {
            onTheme()
            // Returning true marks the click as handled.
            true
        }
        findPreference<Preference>("wallpaper")?.setOnPreferenceClickListener {
            onWallpaper()
            true
        }
        findPreference<Preference>("custom_holiday")?.setOnPreferenceClickListener {
            findNavController().navigate(R.id.action_fragmentSettings_to_FragmentHolidayList)
            true
        }
    }

    /**
     * The chosen theme is stored and the activity recreated, so MainActivity.onCreate applies it.
     */
    private fun onTheme() {
        // The list follows the enum's order, so the dialog's which is an index into themes.
        val themes = MaterialTheme.values()
        val dialog = DialogSelectItems()
        dialog.mItems = Array(themes.size) { getString(themes[it].nameResId) }
        dialog.mOkClickListener = DialogInterface.OnClickListener { _, which ->
            AppPreference.setCurrentTheme(requireContext(), themes[which].name)
            requireActivity().recreate()
        }
        dialog.show(childFragmentManager, "")
    }

    private fun onWallpaper() {
        val dialog = DialogSelectItems()
        dialog.mItems = arrayOf(getString(R.string.label_wallpaper_option_file),
                getString(R.string.label_wallpaper_option_no))
        dialog.mOkClickListener = DialogInterface.OnClickListener { _, which ->
            if (which == 0) {
                // Only launches the picker; the setting changes once a picture has been copied.
                getWallpaper.launch("image/*")
            } else {
                AppPreference.setUseWallpaper(requireContext(), false)
                (activity as MainActivity).setWallPaper()
            }
        }
        dialog.show(childFragmentManager, "")
    }
}
