package app.game

import com.live.handsomecall.bean.GameLiveBean

/**
 * A game tapped in the room's game list goes to the room that set the listener (through
 * GameSelectHelper.setListener); nothing happens while none is set.
 */
class GameClickDispatcher {

    interface OnGameClickListener {
        fun onGameClick(game: GameLiveBean.DataBean)
    }

    companion object {
        var listener: OnGameClickListener? = null
    }
}
