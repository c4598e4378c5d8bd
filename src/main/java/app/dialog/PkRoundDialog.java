/*
 * Lets the user pick a PK round from a horizontal list and reports it through RoundSelectListener
 * on confirm. The constructor stores the round strings and the default round. onCreate turns the
 * rounds into TimeData items with the default flagged. The adapter callback records each tap in
 * selectedRound, and onClick reads that value when confirm is pressed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;
import com.live.handsomecall.adapter.PKSelectTimeAdapter;
import com.live.handsomecall.bean.PKLiveBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.binding.PkRoundBinding;

public final class PkRoundDialog extends Dialog implements View.OnClickListener {
    private RoundSelectListener listener;
    private PkRoundBinding binding;
    private final List<String> rounds;
    private final String defaultRound;
    /**
     * Empty until a round is tapped in the list; an empty value suppresses the callback.
     */
    private String selectedRound;
    private List<PKLiveBean.TimeData> timeData;

    public final void setListener(RoundSelectListener onClickListener) {
        this.listener = onClickListener;
    }

    public final void setSelectedRound(String s) {
        this.selectedRound = s;
    }

    @Override
    public void onClick(View v) {
        Integer closeId = null;
        Integer clickedId = v == null ? null : Integer.valueOf(v.getId());
        PkRoundBinding pkRoundBinding = this.binding;
        if (Objects.equals(clickedId, pkRoundBinding == null || pkRoundBinding.confirmButton == null ? null : Integer.valueOf(pkRoundBinding.confirmButton.getId()))) {
            // If no round has been tapped, confirm closes the dialog without a callback. The
            // default round's highlight does not set selectedRound.
            if (!Objects.equals(this.selectedRound, "")) {
                RoundSelectListener roundSelectListener = this.listener;
                if (roundSelectListener != null) {
                    roundSelectListener.onRoundSelected(this.selectedRound);
                }
            }
        } else {
            Integer id = v == null ? null : Integer.valueOf(v.getId());
            PkRoundBinding pkRoundBinding2 = this.binding;
            if (pkRoundBinding2 != null && pkRoundBinding2.closeLayout != null) {
                closeId = Integer.valueOf(pkRoundBinding2.closeLayout.getId());
            }
            // Clicks on anything other than confirm or the close area, or a null view, return
            // without dismissing.
            if (!Objects.equals(id, closeId)) {
                return;
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FrameLayout root;
        super.onCreate(savedInstanceState);
        this.binding = PkRoundBinding.inflate(getLayoutInflater());
        PkRoundBinding pkRoundBinding = this.binding;
        if (pkRoundBinding == null) {
            root = null;
        } else {
            root = pkRoundBinding.getRoot();
        }
        Objects.requireNonNull(root);
        setContentView(root);
        int size = this.rounds.size();
        int i = 0;
        while (i < size) {
            // For rounds ["3", "5", "10"] and default "5", this builds items flagged false, true,
            // false. With no match every item is unflagged, and a default that appears twice is
            // flagged both times.
            if (Objects.equals(this.defaultRound, this.rounds.get(i))) {
                this.timeData.add(new PKLiveBean.TimeData(this.rounds.get(i), true));
            } else {
                this.timeData.add(new PKLiveBean.TimeData(this.rounds.get(i), false));
            }
            i++;
        }
        PkRoundBinding pkRoundBinding2 = this.binding;
        if (pkRoundBinding2 != null) {
            RecyclerView recyclerView = pkRoundBinding2.roundList;
            if (recyclerView != null) {
                // Orientation 0 lays the rounds out horizontally.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                recyclerView.setAdapter(new PKSelectTimeAdapter(R.layout.item_profile_selcet, this.timeData,
                        new PKSelectTimeAdapter.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        // Null times from the adapter are ignored, which keeps the previous
                        // selection.
                        if (time != null) {
                            setSelectedRound(time);
                        }
                    }
                }));
            }
        }
        PkRoundBinding pkRoundBinding3 = this.binding;
        Button confirmButton;
        // Assigns confirmButton inside the condition, so the listener is set only when both the
        // binding and the button exist.
        if (!(pkRoundBinding3 == null || (confirmButton = pkRoundBinding3.confirmButton) == null)) {
            confirmButton.setOnClickListener(this);
        }
        PkRoundBinding pkRoundBinding4 = this.binding;
        if (pkRoundBinding4 == null) {
            return;
        }
        FrameLayout frameLayout = pkRoundBinding4.closeLayout;
        if (frameLayout != null) {
            frameLayout.setOnClickListener(this);
        }
    }

    public interface RoundSelectListener {
        void onRoundSelected(String round);
    }

    public PkRoundDialog(Context context, List<String> data, String round_def) {
        super(context, R.style.dialog);
        this.rounds = data;
        this.defaultRound = round_def;
        this.selectedRound = "";
        this.timeData = new ArrayList<>();
    }
}
