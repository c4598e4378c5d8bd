/*
 * Dialog listener that cancels a created game: the Cancel button posts the game's group and id to
 * /Game/game_cancel, while Commit does nothing.
 */
package com.live.handsomecall.activity

import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.rong.call.GroupRcGameCreate
import app.dialog.CommitDialog
import io.rong.imlib.model.MessageContent
import app.util.RequestParams

class GameCancelListener(
    private val content: MessageContent,
    private val activity: VideoServiceActivity
) : CommitDialog.OnCommitListener {
    override fun onCancel() {
        val params: HashMap<String, String> = RequestParams.create()
        // content must be a GroupRcGameCreate or the cast throws.
        params["group_id"] = (content as GroupRcGameCreate).group_id
        params["game_id"] = (content as GroupRcGameCreate).game_id
        activity.getPresenter().loadNetData("/Game/game_cancel", params, BaseBean::class.java,true)
    }

    override fun onCommit() {
    }
}
