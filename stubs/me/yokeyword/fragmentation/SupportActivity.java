// Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation library, not served by any registry).
// Own small replacement: only what the app calls.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Hosts a stack of SupportFragments in one container. Back goes first to the top visible
 * SupportFragment, then to {@link #onBackPressedSupport()}.
 */
public class SupportActivity extends FragmentActivity {

    /** Container given to loadRootFragment; start() adds the next fragments there. */
    int containerId;

    /** Adds the first fragment to the container, without a back stack entry. */
    public void loadRootFragment(int containerId, SupportFragment root) {
        this.containerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, root, root.getClass().getName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top == null || !top.onBackPressedSupport()) {
            onBackPressedSupport();
        }
    }

    /** Called when no fragment took the back press: pops the back stack, or finishes when it is empty. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /** The last added SupportFragment that is not hidden, or null. */
    SupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && !f.isRemoving()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }
}
