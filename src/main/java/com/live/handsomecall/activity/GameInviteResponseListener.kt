/*
 * Answers a game invitation from a dialog: Commit posts the group and game id to
 * /Game/game_accept, and Cancel posts the same pair to /Game/game_reject. The last loadNetData
 * flag is false on both. Neither method closes the dialog.
 */
package com.live.handsomecall.activity

import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.rong.call.GroupRcGameCreate
import app.dialog.CommitDialog
import io.rong.imlib.model.MessageContent
import app.util.RequestParams

class GameInviteResponseListener(
    private val content: MessageContent,
    private val activity: VideoServiceActivity
) : CommitDialog.OnCommitListener {
    override fun onCancel() {
        val params: HashMap<String, String> = RequestParams.create()
        // Both ids come from the GroupRcGameCreate message; any other content type fails the cast.
        params["group_id"] = (content as GroupRcGameCreate).group_id
        params["game_id"] = (content as GroupRcGameCreate).game_id
        activity.getPresenter().loadNetData("/Game/game_reject", params, BaseBean::class.java, false)
    }

    override fun onCommit() {
        val params: HashMap<String, String> = RequestParams.create()
        params["group_id"] = (content as GroupRcGameCreate).group_id
        params["game_id"] = (content as GroupRcGameCreate).game_id
        activity.getPresenter().loadNetData("/Game/game_accept", params, BaseBean::class.java, false)
    }
}
