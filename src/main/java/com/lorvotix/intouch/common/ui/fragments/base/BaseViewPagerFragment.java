/*
 * Turns pager visibility hints and resume/pause into paired visible/invisible callbacks, which
 * fire only while the fragment is both resumed and marked visible to the user.
 */
package com.lorvotix.intouch.common.ui.fragments.base;

public abstract class BaseViewPagerFragment extends BaseFragment {
    private boolean isVisible;
    private boolean isResumed;

    protected void fragmentBecomesVisible() {

    }

    protected void fragmentBecomesInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (isVisible) {
            fragmentBecomesVisible();
        }
    }

    @Override
    public void onPause() {
        isResumed = false;
        if (isVisible) {
            fragmentBecomesInvisible();
        }
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // A hint that arrives before onResume is only stored, and onResume then fires the visible
        // callback. Repeating the same hint while resumed fires the matching callback again.
        if (isResumed) {
            if (isVisible) {
                fragmentBecomesVisible();
            } else {
                fragmentBecomesInvisible();
            }
        }
    }
}
