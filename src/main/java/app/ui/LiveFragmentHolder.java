/*
 * Shows one live room as a swipeable page. newInstance stores the room bean in the arguments, and
 * onViewCreated reads it back to fill in the host's name, topic and cover. A tap on the cover or
 * on the watch button calls openLive, which starts the slide player with the room's fields as
 * intent extras.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.live.handsomecall.activity.LiveStreamPlaySlideActivity;
import com.live.handsomecall.bean.PlayPlayBean;

import app.binding.FragmentLiveHolderBinding;
import app.util.GlideImageLoader;

/**
 * A live room among the PlayPlay clips: the host's cover, name and topic; the button opens the
 * room with the extras the other live lists pass.
 */
public class LiveFragmentHolder extends Fragment {

    /**
     * Read from the arguments in onViewCreated; openLive reads it and can run only after it is
     * non-null, because the click listeners are set only then.
     */
    private PlayPlayBean.DataPlayPlay data;
    private FragmentLiveHolderBinding binding;

    /**
     * Only the room bean is stored, under the "data" key that onViewCreated reads back.
     */
    public static LiveFragmentHolder newInstance(PlayPlayBean.DataPlayPlay data, int position) {
        LiveFragmentHolder fragment = new LiveFragmentHolder();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLiveHolderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        data = requireArguments().getParcelable("data");
        // With no bean the views stay empty and no click listeners are set, so openLive never sees
        // a null room.
        if (data == null) return;
        binding.nameText.setText(data.getUser_name());
        binding.topicText.setText(data.getTopic_live());
        GlideImageLoader.loadFitCenterUrlOrFile(requireContext(), data.getUser_logo(), binding.coverImage);
        binding.watchButton.setOnClickListener(v -> openLive());
        binding.coverImage.setOnClickListener(v -> openLive());
    }

    private void openLive() {
        Intent intent = new Intent(requireActivity(), LiveStreamPlaySlideActivity.class);
        // If the player activity is already in the task, the activities above it are cleared
        // instead of a second player being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url_api_live", data.getUrl_api_live());
        intent.putExtra("room_id", data.getRoom_id());
        // The player receives the room's public_flv address under the "rtmp" key.
        intent.putExtra("rtmp", data.getPublic_flv());
        intent.putExtra("smallpic", data.getUser_logo());
        intent.putExtra("room_type", data.getRoom_type());
        intent.putExtra("user_id", data.getUser_id());
        startActivity(intent);
    }
}
