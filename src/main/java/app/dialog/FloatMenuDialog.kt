package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.live.handsomecall.R

/**
 * The live room's float-window menu, opened from the room's more menu. It names the float window;
 * a tap closes it.
 */
class FloatMenuDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val text = TextView(requireContext())
        text.setPadding(40, 40, 40, 40)
        text.setText(R.string.text_float_window)
        text.setOnClickListener { dismiss() }
        val dialog = Dialog(requireContext())
        dialog.setContentView(text)
        return dialog
    }
}
