/*
 * Shows suggested message strings, one per row, and reports which one the user taps. Rows inflate
 * item_recommend_message, and MessageViewHolder keeps the row's btnRecText view. Binding sets the
 * text and a click handler. The listener is optional and is set separately through setListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;

import java.util.ArrayList;

public class RecommendMessageAdapter extends RecyclerView.Adapter<RecommendMessageAdapter.MessageViewHolder> {

    private ArrayList<String> messages = new ArrayList<>();
    /**
     * Null until setListener is called; taps made while it is null are ignored.
     */
    private OnMessageClickListener listener;

    public RecommendMessageAdapter(ArrayList<String> messages) {
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        String message = messages.get(position);
        holder.messageText.setText(message);
        // A new handler is attached on each bind, so a recycled row reports its current message.
        // The handler reads the listener field at tap time, so a listener set after binding still
        // receives taps.
        holder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClick(message);
                }
            }
        });
    }
    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommend_message, parent, false);
        return new MessageViewHolder(v);
    }

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;

        public MessageViewHolder(View view) {
            super(view);
            // The row layout must contain a TextView with this id, or binding fails.
            messageText = (TextView) view.findViewById(R.id.btnRecText);
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick(String message);
    }
}
