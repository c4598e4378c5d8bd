/*
 * Shows a bottom sheet of actions for one comment. onViewCreated reads the post owner id, comment
 * author id, comment text and image id from the fragment arguments. The signed-in user id then
 * decides which of the edit, delete and report rows are shown. Edit opens a CommentEditDialog
 * whose confirm and cancel go to the CommentActionListener. Delete asks for confirmation before
 * passing the image id to onDelete, copy puts the text on the clipboard, and report opens
 * ReportActivity for the comment author. The listener must be set through setListener before any
 * edit or delete callback runs, because each one dereferences it with !!.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.ClipboardManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.binding.CommentSheetBinding
import app.config.UserSession
import app.dialog.CommentEditDialog
import app.util.DialogUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.handsomecall.R
import com.live.handsomecall.activity.ReportActivity

class CommentOptionsSheet: BottomSheetDialogFragment() {

    companion object

    /**
     * Receives the outcome of the sheet's actions; onDelete is given the comment's image id, not
     * its text.
     */
    interface CommentActionListener {
        fun onEdit(comment:String?)

        fun onEditCancel()

        fun onDelete(imgId:String?)
    }

    private var listener: CommentActionListener? = null
    private var binding: CommentSheetBinding? = null

    private val emptyText = ""
    private var postUserId: String? = emptyText
    private var commentUserId: String? = emptyText
    private var commentText: String? = emptyText
    private var commentImgId: String? = emptyText

    fun setListener(listener2: CommentActionListener?) {
        this.listener = listener2
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = CommentSheetBinding.inflate(inflater, container, false)
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.postUserId = arguments!!.getString("user_id_post")
        this.commentUserId = arguments!!.getString("user_id_comment")
        this.commentText = arguments!!.getString("comment")
        this.commentImgId = arguments!!.getString("id_img_comment")

        // Rows not touched here keep their layout visibility. Owning both the post and the comment
        // shows edit and delete and hides report, owning only the post shows delete, and owning
        // only the comment shows edit and delete and hides report. For example, with post owner A,
        // comment author B and signed-in user A, only the delete row is switched on.
        val mine = TextUtils.equals(this.postUserId, UserSession.getUserId())
        if (mine && TextUtils.equals(this.commentUserId, UserSession.getUserId())) {
            this.binding?.deleteRow?.visibility = View.VISIBLE
            this.binding?.editRow?.visibility = View.VISIBLE
            this.binding?.reportRow?.visibility = View.GONE
        } else if (TextUtils.equals(this.postUserId, UserSession.getUserId())) {
            this.binding?.deleteRow?.visibility = View.VISIBLE
        } else if (TextUtils.equals(this.commentUserId, UserSession.getUserId())) {
            this.binding?.editRow?.visibility = View.VISIBLE
            this.binding?.deleteRow?.visibility = View.VISIBLE
            this.binding?.reportRow?.visibility = View.GONE
        }

        // Built once per view creation and reused by every edit click; onEditClicked fills it with
        // the current comment text each time before showing it.
        this.editDialog = CommentEditDialog(requireActivity(), "edit comment")
        this.editDialog!!.setCallback(object : CommentEditDialog.EditCallback {
            override fun onCancel() {
                this@CommentOptionsSheet.listener!!.onEditCancel()
            }

            override fun onConfirm(input: String) {
                this@CommentOptionsSheet.listener!!.onEdit(input)
            }
        })
        this.binding?.editRow?.setOnClickListener(this::onEditClicked)
        this.binding?.deleteRow?.setOnClickListener(this::onDeleteClicked)
        this.binding?.copyRow?.setOnClickListener(this::onCopyClicked)
        this.binding?.reportRow?.setOnClickListener(this::onReportClicked)
    }

    private fun onEditClicked(view:View) {
        this.editDialog?.setContent(this.commentText)
        DialogUtil.showCenter(this.editDialog)
    }

    private var editDialog: CommentEditDialog? = null

    /**
     * Builds a new confirmation dialog on the activity for each delete click; the positive button
     * passes the image id to the listener, and both buttons dismiss the dialog.
     */
    private fun createDeleteDialog(): AlertDialog {
        val builder2 = AlertDialog.Builder(requireActivity())
        builder2.setMessage(requireActivity().getString(R.string.text_Are_you_sure_delete_comment))
        builder2.setPositiveButton(requireActivity().getString(R.string.text_delete)) { dialog, i ->
            this@CommentOptionsSheet.onDeleteConfirmed(dialog, i)
        }
        builder2.setNegativeButton(requireActivity().getString(R.string.text_cancel)) { dialog, i ->
            this@CommentOptionsSheet.onDeleteCancelled(dialog, i)
        }
        val adb = builder2.create()
        return adb
    }

    private fun onDeleteConfirmed(di: DialogInterface, which: Int) {
        this.listener!!.onDelete(this.commentImgId)
        di.dismiss()
    }

    private fun onDeleteCancelled(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onDeleteClicked(view: View) {
        // The confirmation is built on the activity rather than on the sheet, so the sheet can be
        // dismissed before the confirmation is shown.
        dismiss()
        val deleteAsk = createDeleteDialog()
        deleteAsk.show()
    }

    private fun onCopyClicked(view: View) {
        dismiss()
        // Uses the text-only ClipboardManager from android.text, so the comment is copied as plain
        // text with no label.
        @Suppress("DEPRECATION") val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.text = commentText
        Toast.makeText(activity, "Copied ", Toast.LENGTH_SHORT).show()
    }

    private fun onReportClicked(view: View) {
        // The report targets the comment's author, not the post owner, and the sheet itself stays
        // open.
        val i = Intent(this.activity, ReportActivity::class.java)
        i.addFlags(67108864)
        i.putExtra("uid", this.commentUserId)
        startActivity(i)
    }
}
