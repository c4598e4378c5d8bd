/*
 * Non-cancelable dialog that lists contact entries parsed from JSON stored in AppPrefs and opens a
 * tapped entry's URL with an ACTION_VIEW intent. Any click that reaches onClick dismisses it, and
 * here only the close button registers for that.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.handsomecall.R;
import com.live.handsomecall.adapter.FollowUsAdapter;
import com.live.handsomecall.bean.LoadUpdateBean;

import java.util.ArrayList;
import java.util.List;

import app.log.DebugLog;

import app.config.AppPrefs;

import app.binding.FollowUsBinding;

public class FollowUsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private FollowUsAdapter adapter;
    private FollowUsBinding binding;
    /**
     * Replaced in onCreate by the list parsed from preferences.
     */
    private ArrayList<LoadUpdateBean.DataContactUS> contacts = new ArrayList<>();

    public FollowUsDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Logs the URL, then lets the system pick an app to view it.
     */
    private void openContact(LoadUpdateBean.DataContactUS item) {
        DebugLog.log(item.getUrl());
        // startActivity throws ActivityNotFoundException when no app handles the URL. The tap is then
        // ignored.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
        } catch (ActivityNotFoundException e) {
            DebugLog.log(e.toString());
        }
    }

    @Override
    public void onClick(View view) {
        // Has no specific cases, so every click that reaches it dismisses the dialog.
        switch (view.getId()) {

            default:
                dismiss();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        binding = FollowUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The TypeToken keeps the generic element type, so Gson builds DataContactUS objects
        // rather than maps.
        contacts = new Gson().fromJson(AppPrefs.getContactUs(), new TypeToken<List<LoadUpdateBean.DataContactUS>>() {
        }.getType());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new FollowUsAdapter(R.layout.item_dialog_follow_us,contacts);
        // Tapping an entry calls openContact with that entry's data.
        adapter.setOnContactClickListener(this::openContact);
        binding.recyclerView.setAdapter(adapter);

        // The close button is how the user leaves, because setCancelable(false) blocks the back
        // key and outside taps.
        binding.closeButton.setOnClickListener(this);
    }
}
