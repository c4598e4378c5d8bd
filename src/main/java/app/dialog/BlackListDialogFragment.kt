/*
 * Shows the blocked-user list as a bottom sheet by putting a BlackListFragment2 inside this
 * sheet's own layout. onCreateView inflates the binding, and onViewCreated then adds the child
 * fragment and wires both close controls to dismiss. Separately, onCreateDialog adds a show
 * listener that opens the sheet fully expanded. The binding must be set in onCreateView before
 * onViewCreated reads it.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BlackListFragment2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.handsomecall.R
import app.binding.BlackListChatBinding

@SuppressLint("ValidFragment")
class BlackListDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and nulled nowhere here; setupViews reaches views through it.
     */
    private var binding: BlackListChatBinding? = null
    private fun setupViews(root: ConstraintLayout) {
        val fragment = BlackListFragment2(R.color.white, R.color.a79eaa)
        childFragmentManager.beginTransaction().run {
            // replace swaps out whatever fragment already sits in frameFragmentView1, so running
            // setup again does not stack copies, and commit only schedules the transaction.
            replace(R.id.frameFragmentView1, fragment, "BlackList")
            commit()
        }
        // Tapping the content root and pressing the back button both just dismiss the sheet.
        binding?.contentRoot?.setOnClickListener(this::onCloseClick)
        binding?.backButton?.setOnClickListener(this::onCancelClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        expandBottomSheet((dialogInterface as BottomSheetDialog))
    }

    private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // The cast throws if the dialog has no FrameLayout with the design_bottom_sheet id.
        val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        BottomSheetBehavior.from(sheet).run {
            val layoutParams = sheet.layoutParams
            val height = sheet.height
            // Pins the sheet's layout height to the pixel height it has at show time, then sets
            // the expanded state.
            layoutParams?.height = height
            sheet.layoutParams = layoutParams
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener is added before the dialog is returned, so it is in place for the first
        // show.
        dialog.setOnShowListener(this::onDialogShow)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = BlackListChatBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if onCreateView left binding null; the root argument is not read by setupViews.
        setupViews(binding?.root!!)
    }

}
