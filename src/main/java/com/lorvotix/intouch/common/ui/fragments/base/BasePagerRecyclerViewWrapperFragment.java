package com.lorvotix.intouch.common.ui.fragments.base;

/**
 * List fragment shown as a page of a ViewPager. Like BaseViewPagerFragment, it calls
 * fragmentBecomesVisible once the page is both resumed and shown to the user, and
 * fragmentBecomesInvisible when the first of the two ends.
 */
public abstract class BasePagerRecyclerViewWrapperFragment extends BaseRecyclerViewWrapperFragment {
    /** Set by the page once it has started its first load, so showing it again does not repeat it. */
    protected boolean isDataLoadingStarted;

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
        if (isResumed) {
            if (isVisible) {
                fragmentBecomesVisible();
            } else {
                fragmentBecomesInvisible();
            }
        }
    }
}
