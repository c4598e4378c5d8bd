/*
 * A moderation dialog that sends a kick or block request for kickedId in roomId through a
 * BasePresenter and shows the server's reply in a toast. onCreate inflates the binding, attaches
 * the presenter with this dialog as its view, and then calls setupViews. setupViews wires two
 * spinners whose listeners write the chosen reason and duration into local variables that the
 * button click handlers read. ownerRoom must be set before the dialog is first shown, because
 * setupViews reads it only once to pick the string arrays, the button visibility and the
 * endpoints. Network results come back through onSuccess and onFailed, which match the request
 * path.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import app.binding.DialogKickBinding
import app.config.ServerUrls
import app.util.RequestParams
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.BaseBean

/**
 * Implementing BaseView lets the attached presenter report request results back to this dialog.
 */
class KickDialog(context: Context): Dialog(context, R.style.dialog2), BaseView {

    private var binding: DialogKickBinding?=null
    private var presenter: BasePresenter?=null
    private var lastToast: Toast?=null
    /**
     * The caller sets kickedId and roomId before showing the dialog, and every request sends both.
     */
    var kickedId: String = ""
    var roomId: String = ""
    /**
     * When true, the dialog uses the owner lists, shows the block button and sends kicks to
     * kickout_user; when false, it uses the user lists and kickout_view_user.
     */
    var ownerRoom: Boolean = false

    /**
     * Pairs the duration string sent to the server with the label shown at the same spinner
     * position.
     */
    data class DataSelectBlock(
        val duration: String,
        val name: String
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogKickBinding.inflate(layoutInflater)
        setContentView(binding?.root!!)

        presenter = BasePresenter()
        /**
         * The view must be attached here so the presenter's onSuccess and onFailed callbacks reach
         * this dialog.
         */
        presenter?.attachView(this)

        setupViews()
    }
    
    private fun setupViews() {
        // The listeners and click handlers all share these captured variables, and an empty string
        // means nothing has been chosen yet.
        var strKick = ""
        var strBlock = ""

        val res = context.resources
        val listKick = res.getStringArray(if(ownerRoom) R.array.list_kick else R.array.list_kick_user)
        binding?.btnBlock?.visibility = if(ownerRoom) View.VISIBLE else View.GONE

        val listBlock = res.getStringArray(if(ownerRoom) R.array.list_time_block else R.array.list_time_kick_user)
        // durations in minutes, paired with the labels of the time spinner
        val dataSpinner = ArrayList<DataSelectBlock>()
        // listBlock needs at least 7 entries or indexing throws, and each entry's position matches
        // the spinnerTime position, since both are built from listBlock.
        dataSpinner.add(DataSelectBlock("0", listBlock[0]))
        dataSpinner.add(DataSelectBlock("10", listBlock[1]))
        dataSpinner.add(DataSelectBlock("30", listBlock[2]))
        dataSpinner.add(DataSelectBlock("60", listBlock[3]))
        dataSpinner.add(DataSelectBlock("120", listBlock[4]))
        dataSpinner.add(DataSelectBlock("180", listBlock[5]))
        dataSpinner.add(DataSelectBlock("1440", listBlock[6]))
        // Once the array has more than 7 labels, it must have at least 10.
        if(listBlock.size>7) {
            dataSpinner.add(DataSelectBlock("4320", listBlock[7]))
            dataSpinner.add(DataSelectBlock("10080", listBlock[8]))
            dataSpinner.add(DataSelectBlock("43200", listBlock[9]))
        }

        binding?.spinnerKick?.adapter = ArrayAdapter(this.context, android.R.layout.simple_dropdown_item_1line, listKick)
        binding?.spinnerKick?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 counts as no choice, and its label doubles as the prompt shown by
                // showToast.
                strKick = if(position>0) {
                    if(ownerRoom) binding?.btnKick?.isEnabled = true
                    listKick[position]
                } else {
                    if(ownerRoom) binding?.btnKick?.isEnabled = false
                    ""
                }

                // The block button is enabled only when both a reason and a duration are chosen.
                val isOn = strBlock != "" && strKick != ""
                binding?.btnBlock?.isEnabled = isOn
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        binding?.spinnerTime?.adapter = ArrayAdapter(this.context, android.R.layout.simple_dropdown_item_1line, listBlock)
        binding?.spinnerTime?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // For example, position 3 gives "60" minutes, while position 0 leaves strBlock
                // empty.
                strBlock = if(position>0) {
                    dataSpinner[position].duration
                } else ""

                val isOn = strBlock != "" && strKick != ""
                when {
                    // A non-owner's kick also sends a duration, so for non-owners the time spinner
                    // gates the kick button.
                    ownerRoom -> binding?.btnBlock?.isEnabled = isOn
                    else -> binding?.btnKick?.isEnabled = isOn
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        binding?.btnBlock?.apply {
            setOnClickListener{
                if(strBlock == "" || strBlock == "-" ||
                        strKick == "" || strKick == "-") {
                    // The toast shows the first label of whichever list still lacks a choice.
                    showToast(if(strKick == "") listKick[0] else listBlock[0])
                    return@setOnClickListener
                }

                val paramsLogout = RequestParams.create(kickedId)
                paramsLogout.put("duration", strBlock)
                paramsLogout.put("remark", strKick)
                paramsLogout.put("room_id", roomId)
                presenter?.loadNetData(
                    ServerUrls.baseUrl + "/Live/blocked_user",
                    paramsLogout,
                    BaseBean::class.java,
                    false
                )
                binding?.btnKick?.isEnabled = false
            }
        }

        binding?.btnKick?.apply {
            setOnClickListener {
                if(strKick == "" || strKick == "-") {
                    showToast(listKick[0])
                    return@setOnClickListener
                }

                val paramsKick = RequestParams.create(kickedId)
                paramsKick.put("remark", strKick)
                paramsKick.put("room_id", roomId)

                when {
                    // The owner endpoint gets only remark and room_id, while the non-owner
                    // endpoint also gets kicked_id and duration.
                    ownerRoom -> presenter?.loadNetData(ServerUrls.baseUrl + "/Live/kickout_user", paramsKick, BaseBean::class.java, false)
                    else -> {
                        paramsKick.put("kicked_id", kickedId)
                        paramsKick.put("duration", strBlock)
                        presenter?.loadNetData(ServerUrls.baseUrl + "/Live/kickout_view_user", paramsKick, BaseBean::class.java, false)
                    }
                }

                // The button stays disabled until a spinner change enables it again, so a click
                // sends one request.
                binding?.btnKick?.isEnabled = false
            }
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun <B : Any?> onFailed(url: String?, msg: String?, data: B) {
        // compare only the path part of the request url
        when(url?.replace(ServerUrls.baseUrl, "")) {
            "/Live/blocked_user",
            "/Live/kickout_user",
            "/Live/kickout_view_user" -> showToast(msg)
        }
    }

    override fun <B : Any?> onSuccess(url: String?, data: B) {
        when(url?.replace(ServerUrls.baseUrl, "")) {
            "/Live/blocked_user",
            "/Live/kickout_user",
            "/Live/kickout_view_user" -> {
                // The cast assumes the response parsed as BaseBean, the class passed with every
                // request here, and its code field is shown before the dialog closes.
                showToast((data as BaseBean).code)
                dismiss()
            }
        }
    }

    fun showToast(str: String?) {
        // Cancelling the previous toast makes a new message replace it instead of queueing behind
        // it.
        lastToast?.cancel()
        lastToast = Toast.makeText(context, str, Toast.LENGTH_SHORT)
        lastToast?.show()
    }
}
