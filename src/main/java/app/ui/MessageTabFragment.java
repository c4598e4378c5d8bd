/*
 * Hosts a two-page message screen, with a chat list page and a call-log page in a ViewPager2 whose
 * swiping is turned off, so pages change only through the two header icons that call
 * selectHomePage. initData creates both child fragments, wires the header buttons and installs the
 * adapter. selectHomePage then sets the icon selection, the title and which header action buttons
 * show. setMoreVisible keeps the more and cancel buttons opposite to each other and remembers the
 * last choice in moreVisible, so it can be put back when the chat page returns or the chat list
 * leaves normal mode. The more menu opens a read-all confirmation dialog, the chat list's
 * multi-select mode, or the hidden-room list.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.HideMsgListActivity;
import com.live.handsomecall.base.MvpFragment;
import com.live.handsomecall.rong.MessageStatus;
import com.live.handsomecall.rong.RongMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

import app.util.ChatUtils;

import app.log.DebugLog;
import app.log.FileLogger;

import app.binding.MessageMainFragmentBinding;

import app.dialog.ChatPopupMenu;
import app.dialog.CommitDialog;

public final class MessageTabFragment extends MvpFragment<MessageMainFragmentBinding> {

    /**
     * Order matters: index 0 is the chat list and index 1 the call log. The adapter keeps this
     * same list object, and selectHomePage's page numbers assume this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ChatListFragment messageFragment;
    private CallLogFragment callLogFragment;
    private boolean refreshRequested;
    /**
     * Last value given to setMoreVisible. It starts true, so the more button is what gets restored
     * until edit mode changes it.
     */
    private boolean moreVisible = true;

    @Override
    public MessageMainFragmentBinding getViewBinding() {
        return MessageMainFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public <B> void onSuccess(String tag, B bean) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    protected void startLoad() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    /**
     * Stores the refresh flag and, when set, posts a refresh event for the message list.
     */
    public final void requestRefresh(boolean refresh) {
        refreshRequested = refresh;
        if (refresh)
            EventBus.getDefault().post(new RongMessageBean(MessageStatus.REFRESH));
    }

    @Override
    protected void initData() {

        // Both children must exist before selectHomePage(0) runs, because that method calls
        // setVisibleToUser and isTabModeNormal on messageFragment.
        messageFragment = new ChatListFragment();
        callLogFragment = new CallLogFragment();

        fragments.add(messageFragment);
        fragments.add(callLogFragment);

        selectHomePage(0);

        MessageTabFragment that = this;
        binding.imgMessageChat.setOnClickListener(v -> { that.selectHomePage(0); });
        // The chat list reports edit state here. A visibility change is mirrored into the
        // more/cancel pair. Normal list mode hides both buttons, and any other mode restores the
        // last remembered choice.
        messageFragment.setEditListener(new ChatListFragment.EditListener() {
            @Override
            public void onEditVisibilityChanged(boolean visible) {
                setMoreVisible(visible);
            }
            @Override
            public void onListModeChanged(boolean normal) {
                if (normal) {
                    binding.ivBtnMore.setVisibility(View.GONE);
                    binding.ivBtnCancel.setVisibility(View.GONE);
                } else {
                    setMoreVisible(moreVisible);
                }
            }
        });
        binding.ivBtnMore.setOnClickListener(v -> { that.showMoreMenu(); });
        // Cancel leaves multi-select: it brings back the more button first, then toggles the chat
        // list's edit mode off again.
        binding.ivBtnCancel.setOnClickListener(v -> {
            that.setMoreVisible(true);
            messageFragment.toggleEditMode();
        });
        binding.deleteCall.setOnClickListener(v-> { callLogFragment.showDeleteDialog(); });
        binding.imgMessageCall.setOnClickListener(v -> { selectHomePage(1); });

        // The child fragment manager and this fragment's own lifecycle tie the pages to this
        // fragment rather than to the host activity.
        FragmentManager manager = getChildFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        TabPagerAdapter adapter = new TabPagerAdapter(manager, lifecycle, fragments);
        binding.mainViewPager.setAdapter(adapter);
        // With user input off, the icons at the top are the only way to switch pages.
        binding.mainViewPager.setUserInputEnabled(false);
    }

    /**
     * isPage 0 is the chat page and 1 the call page. Any other value clears both icon selections,
     * leaves the header untouched and is still passed to setCurrentItem.
     */
    private void selectHomePage(final int isPage) {

        binding.imgMessageChat.setSelected(false);
        binding.imgMessageCall .setSelected(false);

        DebugLog.log("setSelectHomeButton : isPage " + isPage);

        switch (isPage) {
            case 0:
                binding.imgMessageChat.setSelected(true);
                messageFragment.setVisibleToUser(true);
                binding.titleBar.getRightText().setVisibility(View.GONE);
                binding.titleBar.settitle(getString(R.string.text_message));
                TextView messageTitle = binding.titleBar.getTvTitleView();
                if (messageTitle != null)
                    messageTitle.setTextColor(
                            ResourcesCompat.getColor(getResources(), R.color.colorApp, null));
                binding.deleteCall.setVisibility(View.GONE);
                // The more/cancel pair is restored only when the chat list reports normal mode.
                // Otherwise the buttons keep whatever visibility they already had.
                if (messageFragment.isTabModeNormal())
                    setMoreVisible(moreVisible);
                break;

            case 1:
                binding.imgMessageCall.setSelected(true);
                binding.titleBar.getRightText().setVisibility(View.GONE);
                binding.titleBar.settitle(getString(R.string.text_recent_calls));
                TextView callTitle = binding.titleBar.getTvTitleView();
                if (callTitle != null)
                    callTitle.setTextColor(
                            ResourcesCompat.getColor(getResources(), R.color.colorApp, null));
                // The call page shows its delete button and hides both more and cancel, but it
                // leaves moreVisible unchanged, so switching back to page 0 can restore the
                // earlier state.
                binding.deleteCall.setVisibility(View.VISIBLE);
                binding.ivBtnMore.setVisibility(View.GONE);
                binding.ivBtnCancel.setVisibility(View.GONE);
                break;
        }
        binding.mainViewPager.setCurrentItem(isPage);
    }

    private void showMoreMenu() {
        Context context = requireContext();
        // The popup is anchored to the more button so it opens next to it.
        ChatPopupMenu menu = new ChatPopupMenu(context, binding.ivBtnMore);
        menu.setListener(new ChatPopupMenu.OnMenuSelectListener() {
            @Override
            public void onIgnore() {
                showReadAllDialog();
            }

            @Override
            public void onMultiSelect() {
                messageFragment.toggleEditMode();
            }

            @Override
            public void onHideRoom() {
                startActivity(HideMsgListActivity.class);
            }
        });
        menu.show();
    }

    /**
     * Exactly one of the two buttons is visible after this call. The flag is stored so later page
     * or mode changes can reapply it.
     */
    private void setMoreVisible(boolean visible) {
        moreVisible = visible;
        if (visible) {
            binding.ivBtnMore.setVisibility(View.VISIBLE);
            binding.ivBtnCancel.setVisibility(View.GONE);
        } else {
            binding.ivBtnMore.setVisibility(View.GONE);
            binding.ivBtnCancel.setVisibility(View.VISIBLE);
        }
    }

    private void showReadAllDialog() {
        CommitDialog dialog = new CommitDialog(requireActivity());
        dialog.show();
        // The listener, button text and header text are set after show(). On commit, unread counts
        // are cleared in the chat list before the dialog closes and the action is logged.
        dialog.setListener(new CommitDialog.OnCommitListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onCommit() {
                messageFragment.clearUnread();
                dialog.dismiss();
                ChatUtils.logAnalyticsEvent("Chat", "ignoreAllMessages");
                FileLogger.writeLog("fm msg main : set read all msg");
            }
        });
        dialog.setRightText(getString(R.string.text_submit));
        dialog.setHeaderText(getString(R.string.text_alert_read_message_all));
    }

    /**
     * Fixed two-page adapter over the list passed in. It hands back the fragment objects it was
     * given rather than creating new ones.
     */
    public static final class TabPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> fragments;

        public TabPagerAdapter(
                @NonNull FragmentManager fragmentManager,
                @NonNull Lifecycle lifecycle,
                @NonNull List<? extends Fragment> fragment
        ) {
            super(fragmentManager, lifecycle);
            this.fragments = (List<Fragment>) fragment;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 maps to the first entry and any other position to the second, so the list
            // needs at least two fragments.
            return fragments.get(position == 0 ? 0 : 1);
        }

        @Override
        public int getItemCount() {
            // The count is fixed at two whatever the list holds.
            return 2;
        }
    }
}
