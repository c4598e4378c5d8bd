package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Keeps the main tabs' fragments in one container: each is added once (under the tag "tab" +
 * index) and switching shows the chosen one and hides the others. After a re-creation
 * (savedInstanceState non-null) the fragments the manager restored under those tags are reused.
 */
public class FragmentTabAdapter {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Fragment> fragments;
    private int transition = FragmentTransaction.TRANSIT_NONE;
    private int currentIndex = -1;

    public FragmentTabAdapter(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId,
                              List<Fragment> fragments, int initialIndex) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment restored = fragmentManager.findFragmentByTag("tab" + i);
                if (restored != null) {
                    fragments.set(i, restored);
                }
            }
        }
        switchTo(initialIndex);
    }

    public void setTransition(int transition) {
        this.transition = transition;
    }

    public void switchTo(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(transition);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    ft.add(containerId, fragment, "tab" + i);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        currentIndex = index;
    }

    public Fragment getCurrentFragment() {
        return currentIndex < 0 ? null : fragments.get(currentIndex);
    }
}
