// Stand-in for me.yokeyword.fragmentation.SupportFragment (Fragmentation library, not served by any registry).
// Own small replacement: only what the app calls.
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A fragment of a SupportActivity's stack: start() shows another one on top of it, a pop of the
 * back stack shows this one again.
 */
public class SupportFragment extends Fragment {

    /** The hosting activity, set in onAttach. */
    protected SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    /**
     * Adds {@code to} to the activity's container (the one given to loadRootFragment, else this
     * fragment's own) and hides this one, as one back stack entry.
     */
    public void start(SupportFragment to) {
        String tag = to.getClass().getName();
        int container = _mActivity.containerId != 0 ? _mActivity.containerId : getId();
        _mActivity.getSupportFragmentManager().beginTransaction()
                .add(container, to, tag)
                .hide(this)
                .addToBackStack(tag)
                .commit();
    }

    /** The first fragment of the given class in the activity's fragment manager, or null. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        for (Fragment f : _mActivity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(f)) {
                return fragmentClass.cast(f);
            }
        }
        return null;
    }

    /** Back press on this fragment; true when it handled it. */
    public boolean onBackPressedSupport() {
        return false;
    }
}
