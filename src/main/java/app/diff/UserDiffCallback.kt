package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.live.handsomecall.bean.LiveUserViewBean

/**
 * Compares two viewer lists of the live room: the same viewer is the same user id; the row is
 * unchanged while the follow state stays the same.
 */
class UserDiffCallback(
    private val oldList: List<LiveUserViewBean.DataBean>,
    private val newList: List<LiveUserViewBean.DataBean>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].user_id == newList[newItemPosition].user_id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].isfollow == newList[newItemPosition].isfollow
}
