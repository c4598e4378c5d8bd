package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.model.ChatMessageModel

/**
 * Compares two chat lists of the live room. A message is the same item when it is the same object
 * (messages carry no id of their own); its contents are unchanged when it is equal.
 */
class ChatDiffCallback(
    private val oldList: List<ChatMessageModel>,
    private val newList: List<ChatMessageModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] === newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
