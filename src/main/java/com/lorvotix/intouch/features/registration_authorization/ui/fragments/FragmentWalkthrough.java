/*
 * One walkthrough page that shows a single string resource chosen when the page is created.
 * makeFragment stores the resource id in the arguments bundle. onViewCreated reads it back after
 * the text view is bound and sets it as the text. The page has no presenter.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseViewPagerFragment;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;

public class FragmentWalkthrough extends BaseViewPagerFragment {
    private static final String KEY_STRING_RES_ID = "STRING_RES_ID";

    public static FragmentWalkthrough makeFragment(@StringRes int resId) {
        // Sized for its single entry.
        Bundle args = new Bundle(1);
        args.putInt(KEY_STRING_RES_ID, resId);

        FragmentWalkthrough fragment = new FragmentWalkthrough();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_walkthrough)
    CustomFontTextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_walkthrough, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getInt returns 0 when the key is missing, and 0 is never a valid resource id. In that
        // case the layout's own text is left in place.
        int res = getArguments().getInt(KEY_STRING_RES_ID);
        if (res != 0) {
            textView.setText(res);
        }
    }

    @Override
    public int getFragmentNavigationId() {
        return 110;
    }

    @Override
    public Presenter getPresenter() {
        // No presenter backs this page.
        return null;
    }
}
