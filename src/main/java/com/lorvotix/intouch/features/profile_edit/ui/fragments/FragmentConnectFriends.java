/*
 * For one social network passed as an argument, shows a two-tab pager: the first tab picks friends
 * available on that network, the second picks top users. The heading text is chosen per network.
 * Both tabs report their selection count to the hosting activity, which switches its action button
 * label between send and continue. Create instances through makeFragment, because onViewCreated
 * reads the network type from the arguments.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.fragments.base.BaseSocialNetworkFragment;
import com.lorvotix.intouch.common.ui.listeners.OnFollowUserButtonClickListener;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;
import com.lorvotix.intouch.features.profile_edit.ui.views.ContainerCreateProfile;
import com.lorvotix.sdk.social.base.SocialType;

public class FragmentConnectFriends extends BaseSocialNetworkFragment {

    @BindView(R.id.text_social_message)
    protected TextView textSocialMessage;

    @BindView(R.id.connect_friends_pager)
    protected FixedPager viewPager;

    /**
     * Set only when the activity implements ContainerCreateProfile. The tab listeners call it
     * directly.
     */
    private ContainerCreateProfile rootContainer;

    public static FragmentConnectFriends makeFragment(SocialType socialType) {
        Bundle args = new Bundle();
        // The same key is read back in onViewCreated.
        args.putSerializable("ARG_SOCIAL_TYPE", socialType);

        FragmentConnectFriends fragment = new FragmentConnectFriends();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect_friends, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof ContainerCreateProfile) {
            rootContainer = (ContainerCreateProfile) getActivity();
        }

        SocialType socialType = (SocialType) getArguments().getSerializable("ARG_SOCIAL_TYPE");

        // A SocialType other than the three handled cases leaves the heading text as it was in the
        // layout.
        setHeader(socialType);

        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        viewPager.setAdapter(new FriendsPagerAdapter(getChildFragmentManager(), socialType));

        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
        // The tab labels come from the adapter's getPageTitle.
        tabs.setupWithViewPager(viewPager);
    }

    private void setHeader(SocialType socialType) {
        switch (socialType) {
            case FACEBOOK:
                textSocialMessage.setText(R.string.connect_friends_facebook_heading);
                break;
            case TWITTER:
                textSocialMessage.setText(R.string.connect_friends_twitter_heading);
                break;
            case VK:
                textSocialMessage.setText(R.string.connect_friends_vk_heading);
                break;
        }
    }

    @Override
    public Presenter getPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public int getFragmentNavigationId() {
        // Fixed navigation id for this screen.
        return 64;
    }

    /**
     * A non-static inner class, so it can reach rootContainer and getString on the outer fragment.
     */
    class FriendsPagerAdapter extends FragmentStatePagerAdapter {
        private final SocialType socialType;

        private FriendsPagerAdapter(FragmentManager fm, SocialType socialType) {
            super(fm);
            this.socialType = socialType;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // Position 0 gives available friends; every other position, which in practice is only
            // 1 since getCount is 2, gives top users.
            switch (position) {
                case 0:
                    // Example: a selection count of 3 sets the send label, and a count of 0 sets
                    // continue.
                    OnFollowUserButtonClickListener onSelectedListener = newSelectedCount ->
                            rootContainer.updateActionButtonLabel(newSelectedCount > 0 ? R.string.common_label_send : R.string.common_label_continue);
                    fragment = FragmentSelectAvailableFriends.makeFragment(socialType, onSelectedListener);
                    break;

                default:
                    OnFollowUserButtonClickListener topUsersListener = newSelectedCount ->
                            rootContainer.updateActionButtonLabel(newSelectedCount > 0 ? R.string.common_label_send : R.string.common_label_continue);
                    fragment = FragmentSelectTopUsers.makeFragment(topUsersListener);
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title;

            switch (position) {
                case 0:
                    // Titles are upper-cased for display in the tabs.
                    title = getString(R.string.action_titles_make_friends_tabs_my_friends).toUpperCase();
                    break;
                case 1:
                    title = getString(R.string.action_titles_make_friends_tabs_top_friends).toUpperCase();
                    break;
                default:
                    // Unreachable with two pages. The base PagerAdapter would return null here.
                    title = super.getPageTitle(position);
            }
            return title;
        }
    }
}
