/*
 * The caller fills the public fields before showing the dialog. onCreateDialog copies them into
 * the views, and from then on the views hold the state, which the OK listener reads through
 * getSoundType and mEditTextTTS. Previews use two players: RingtonePreviewKlaxon for built-in and
 * file sounds, and a TextToSpeech engine for text. The engine is created with the dialog and shut
 * down in onDestroy. Each new preview first stops both players, so previews never overlap.
 */
package com.jallevio.garakuta.alarmclock

import android.app.Dialog
import android.content.DialogInterface
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import com.jallevio.garakuta.alarmclock.databinding.DialogSelectSoundTypeBinding
import com.jallevio.garakuta.dialog.DialogMessage

/**
 * Chooses an alarm's sound: one of the four built-in sounds, a sound file of the user's, or a
 * text to be spoken. Play previews the choice; Stop, OK, cancel and closing the dialog end it.
 * The caller reads the choice in mOkClickListener.
 */
class DialogSelectSoundType : DialogFragment() {
    /**
     * Used only to find the alarm's stored sound file when no new file has been picked; may be
     * null.
     */
    var mDataAlarm: DataAlarm? = null
    /**
     * Sets the radio button checked when the dialog opens; null leaves all of them unchecked.
     * Picking a file does not change this field.
     */
    var mSoundType: DataAlarm.SoundType? = null
    /** The uri of a file picked in this dialog, or empty when none was picked. */
    var mSelectedFile: String? = null
    /**
     * Initial text only; later edits stay in the EditText.
     */
    var mTextForTTS: String? = null
    /**
     * Shown next to the file option; a file picked in the dialog replaces it.
     */
    var mSelectedTitle: String? = null
    /**
     * Called from the OK button before the dialog closes.
     */
    var mOkClickListener: DialogInterface.OnClickListener? = null
    /**
     * Set in onCreateDialog; reading it earlier throws, as with any lateinit property.
     */
    lateinit var mEditTextTTS: EditText

    private lateinit var binding: DialogSelectSoundTypeBinding
    private var mTTS: TextToSpeech? = null
    /**
     * Set by the engine's init callback, which can arrive after the dialog is shown. Until it is
     * true, a text preview shows an error instead of speaking.
     */
    private var mTTSInit = false

    /**
     * Registered in a property initializer, before the fragment is created, as the result API
     * requires.
     */
    private val mGetSoundFile =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            if (uri == null) return@registerForActivityResult
            // Kept as a string for the caller to save. Checking the radio button is what selects
            // the external type.
            mSelectedFile = uri.toString()
            // Display name of the picked document, shown in place of the prompt text.
            mSelectedTitle = UtilCommon.getFileName(requireContext(), uri)
            binding.textViewUserSound.text = mSelectedTitle
            binding.radioButtonUserSound.isChecked = true
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogSelectSoundTypeBinding.inflate(requireActivity().layoutInflater)
        mEditTextTTS = binding.textForTts

        // Uses the application context so the engine does not hold the activity. Initialisation
        // finishes asynchronously.
        mTTS = TextToSpeech(requireContext().applicationContext) { status ->
            mTTSInit = (status == TextToSpeech.SUCCESS)
        }

        when (mSoundType) {
            DataAlarm.SoundType.internal1 -> binding.radioButtonSound1.isChecked = true
            DataAlarm.SoundType.internal2 -> binding.radioButtonSound2.isChecked = true
            DataAlarm.SoundType.internal3 -> binding.radioButtonSound3.isChecked = true
            DataAlarm.SoundType.internal4 -> binding.radioButtonSound4.isChecked = true
            DataAlarm.SoundType.external -> binding.radioButtonUserSound.isChecked = true
            DataAlarm.SoundType.texttospeak -> binding.radioButtonTts.isChecked = true
            null -> {}
        }
        binding.textForTts.setText(mTextForTTS)
        if (mSelectedTitle.isNullOrEmpty()) {
            binding.textViewUserSound.setText(R.string.select_sound_file)
        } else {
            binding.textViewUserSound.text = mSelectedTitle
        }

        // Tapping the file row, or the file radio button, opens the picker every time. Cancelling
        // the picker keeps any earlier choice.
        binding.textViewUserSound.setOnClickListener { mGetSoundFile.launch(arrayOf("audio/*")) }
        binding.radioButtonUserSound.setOnClickListener { mGetSoundFile.launch(arrayOf("audio/*")) }
        binding.buttonPlay.setOnClickListener { play() }
        binding.buttonStop.setOnClickListener { stopPreview() }

        // Both buttons close the dialog, and onDismiss ends the preview.
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .setPositiveButton(com.jallevio.garakuta.commonlib.R.string.dialog_ok) { dialog, which ->
                mOkClickListener?.onClick(dialog, which)
            }
            .setNegativeButton(com.jallevio.garakuta.commonlib.R.string.dialog_cancel, null)
            .create()
    }

    /**
     * The sound type whose radio button is checked, or null when none is.
     */
    fun getSoundType(): DataAlarm.SoundType? {
        // Maps view ids to types, so any new radio button also needs a case here.
        return when (binding.radioGroup.checkedRadioButtonId) {
            R.id.radioButton_sound1 -> DataAlarm.SoundType.internal1
            R.id.radioButton_sound2 -> DataAlarm.SoundType.internal2
            R.id.radioButton_sound3 -> DataAlarm.SoundType.internal3
            R.id.radioButton_sound4 -> DataAlarm.SoundType.internal4
            R.id.radioButton_user_sound -> DataAlarm.SoundType.external
            R.id.radioButton_tts -> DataAlarm.SoundType.texttospeak
            else -> null
        }
    }

    private fun play() {
        // Clears any running preview first, whatever its kind.
        stopPreview()
        val context = requireContext()
        when (val type = getSoundType()) {
            DataAlarm.SoundType.internal1, DataAlarm.SoundType.internal2,
            DataAlarm.SoundType.internal3, DataAlarm.SoundType.internal4 -> {
                // The same built-in sound the alarm itself plays.
                val sound = DataAlarm()
                sound.soundType = type
                // A throwaway DataAlarm carries only the sound type, which is all getAudioFileUri
                // needs for a built-in sound. The !! throws if no uri comes back.
                RingtonePreviewKlaxon.start(context, UtilAlarm.getAudioFileUri(context, sound)!!)
            }
            DataAlarm.SoundType.external -> {
                // A file just picked plays from its uri; otherwise the alarm's stored copy plays.
                val stored = mDataAlarm?.let { UtilAlarm.getAlarmFilePath(context, it.getId()) }
                if (!mSelectedFile.isNullOrEmpty()) {
                    RingtonePreviewKlaxon.start(context, Uri.parse(mSelectedFile))
                } else if (stored != null && stored.exists()) {
                    RingtonePreviewKlaxon.start(context, Uri.fromFile(stored))
                } else {
                    showMessage(R.string.dialog_msg_error_cant_play_file)
                }
            }
            DataAlarm.SoundType.texttospeak -> {
                // Reads the field's current text, so edits can be previewed before OK is pressed.
                val text = binding.textForTts.text.toString()
                if (text.isEmpty()) {
                    showMessage(R.string.no_text_for_tts)
                } else if (!mTTSInit) {
                    showMessage(R.string.dialog_msg_error_not_init_tts)
                } else {
                    // On the alarm stream, as the alarm itself speaks.
                    val params = Bundle()
                    params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_ALARM)
                    // QUEUE_FLUSH drops any speech still queued, so pressing Play again restarts
                    // the preview.
                    mTTS?.speak(text, TextToSpeech.QUEUE_FLUSH, params, TTS_PREVIEW_ID)
                }
            }
            null -> {}
        }
    }

    private fun stopPreview() {
        // context is null once the fragment is detached; then only the speech is stopped.
        context?.let { RingtonePreviewKlaxon.stop(it) }
        mTTS?.stop()
    }

    private fun showMessage(resId: Int) {
        val dlg = DialogMessage()
        dlg.mMessage = getString(resId)
        // Shown through childFragmentManager, so the message belongs to this dialog.
        dlg.show(childFragmentManager, "")
    }

    /**
     * Runs for OK, Cancel, back and outside taps, so no preview outlives the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        stopPreview()
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        // Releases the engine. The field is cleared so stopPreview does nothing afterwards.
        mTTS?.shutdown()
        mTTS = null
        super.onDestroy()
    }

    companion object {
        private const val TTS_PREVIEW_ID = "SOUND_TYPE_PREVIEW"
    }
}
