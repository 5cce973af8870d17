/*
 * Shows two account lists as tabs in a ViewPager: allowed accounts on the first page and trusted
 * contacts on the second. The TabLayout takes its tab count and labels from the nested adapter.
 * The adapter creates each page fragment when needed and keeps it until the pager destroys that
 * page. A tap on the main menu button is passed to the host activity when it implements
 * ContainerSettings. No presenter backs this screen.
 */
package com.lorvotix.intouch.features.settings.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.fragments.base.BasePagerRecyclerViewWrapperFragment;
import com.lorvotix.intouch.features.settings.ui.views.ContainerSettings;

public class FragmentSettingsAccounts extends BaseFragment {
    @BindView(R.id.settings_pager) ViewPager viewPager;
    private ContainerSettings rootContainer;
    /**
     * The adapter is created once for each fragment and reused when the view is rebuilt, with each
     * new ViewPager attached to the same instance.
     */
    private AdapterAccounts adapter;

    public static FragmentSettingsAccounts makeFragment() {
        return new FragmentSettingsAccounts();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_settings_accounts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPager(view);
    }

    @OnClick(R.id.btn_main_menu)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.ga_settings_accounts_screen_name);
    }

    private void initPager(View v) {
        TabLayout tabs = (TabLayout) v.findViewById(R.id.pager_tabs);
        // If either the pager or the tab strip is missing from the layout, no pages are set up.
        if (viewPager != null && tabs != null) {
            if (adapter == null) {
                // The child fragment manager keeps the page fragments nested inside this fragment.
                // The application context is used only to look up the tab titles.
                adapter = new AdapterAccounts(appContext(), getChildFragmentManager());
            }
            viewPager.setAdapter(adapter);
            // The tabs are built from the adapter's getCount and getPageTitle, and they stay in
            // sync with swipes.
            tabs.setupWithViewPager(viewPager);
        }
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    protected ContainerSettings container() {
        // Returns the cached host, or casts the activity once it turns out to implement
        // ContainerSettings. Otherwise it returns null, and the next call checks again.
        if (rootContainer != null) return rootContainer;

        if (getActivity() instanceof ContainerSettings) {
            rootContainer = (ContainerSettings) getActivity();
            return rootContainer;
        }
        return null;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        return 61;
    }

    /**
     * The adapter holds the page fragment currently alive for each position, so getItem returns
     * the same instance until destroyItem clears it. After that, the next getItem creates a new
     * one.
     */
    static final class AdapterAccounts extends FragmentStatePagerAdapter {
        private final Context appContext;
        private FragmentSettingsTrustedAccounts fragmentSettingsTrustedAccounts;
        private FragmentSettingsAllowedAccounts fragmentSettingsAllowedAccounts;

        private AdapterAccounts(Context appContext, FragmentManager fm) {
            super(fm);
            this.appContext = appContext;
        }

        @Override
        public Fragment getItem(int position) {
            BasePagerRecyclerViewWrapperFragment fragment;
            // Position 0 maps to allowed accounts, and any other position maps to trusted
            // accounts.
            switch (position) {
                case 0:
                    if (fragmentSettingsAllowedAccounts == null) {
                        fragmentSettingsAllowedAccounts =
                                FragmentSettingsAllowedAccounts.makeFragment();
                    }
                    fragment = fragmentSettingsAllowedAccounts;
                    break;
                default:
                    if (fragmentSettingsTrustedAccounts == null) {
                        fragmentSettingsTrustedAccounts =
                                FragmentSettingsTrustedAccounts.makeFragment();
                    }
                    fragment = fragmentSettingsTrustedAccounts;
            }
            return  fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clearing the cache by position mirrors getItem. The page count of 2 limits positions
            // to 0 and 1.
            if (position == 0) {
                fragmentSettingsAllowedAccounts = null;
            } else if (position == 1) {
                fragmentSettingsTrustedAccounts = null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0:
                    // toUpperCase() with no arguments uses the device's default locale.
                    title = appContext.getString(R.string.pager_tab_allow_accounts).toUpperCase();
                    break;
                default:
                    title = appContext.getString(R.string.pager_tab_trusted_contacts).toUpperCase();
            }
            return title;
        }
    }
}
