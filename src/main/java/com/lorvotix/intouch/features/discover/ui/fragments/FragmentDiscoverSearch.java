/*
 * Hosts the discover search screen. The front face holds a three-page tabbed pager of event, user
 * and tag results, and the back face holds a map fragment that the open-map button flips to with
 * animator sets. mapVisible records which face is shown and changes only when a flip animation
 * ends, so the entry points first check isMapSwitchInProgress. While the map face is up, the map
 * fragment listens to the shared search field, and the back button flips back to the list before
 * letting the host handle it. The adapter, map fragment and animators are created lazily and kept
 * on the instance.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.fragments.base.BasePagerRecyclerViewWrapperFragment;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;
import com.lorvotix.intouch.features.discover.ui.views.ContainerDiscoverSearch;
import com.lorvotix.intouch.features.discover.ui.views.SearchProvider;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

public class FragmentDiscoverSearch extends BaseFragment implements SearchProvider {
  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.pager_content) FixedPager pagerContent;

  @BindView(R.id.et_search) EditText etSearch;
  @BindView(R.id.fake_toolbar) View fakeToolbar;

  @BindView(R.id.content_front) View contentFront;
  @BindView(R.id.content_back) FrameLayout contentBack;

  /**
   * True while the back (map) face shows; it is set at the end of the show and hide animations, so
   * it keeps the old value during a flip.
   */
  private boolean mapVisible;

  @Nullable private FragmentDiscoverClusteredEventsOnMapRefactored fragmentWithMap;
  @Nullable private AnimatorSet animatorShowMapForTopContent;
  @Nullable private AnimatorSet animatorShowMapForBottomContent;
  @Nullable private AnimatorSet animatorHideMapForTopContent;
  @Nullable private AnimatorSet animatorHideMapForBottomContent;
  @Nullable private ContainerDiscoverSearch rootContainer;

  private AdapterSearchPager adapter;

  public static FragmentDiscoverSearch makeFragment() {
    FragmentDiscoverSearch fragment = new FragmentDiscoverSearch();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_search, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initSearchFieldToIgnoreEnterButtonClicked();
    configureAnalytics();
    changeCameraDistance();

    initTabs();

    // When the view is rebuilt while the map face was showing, the map is restored without
    // animation: front hidden, back shown, map fragment re-attached and listening to the new
    // search field.
    if (mapVisible) {
      addMapFragment();
      WidgetUtils.gone(contentFront);
      WidgetUtils.visible(contentBack);
      fragmentWithMap.startListeningForSearch(etSearch);
    }
  }

  private void addMapFragment() {
    if (fragmentWithMap == null) {
      fragmentWithMap = FragmentDiscoverClusteredEventsOnMapRefactored.makeFragment();
    }
    getChildFragmentManager().beginTransaction().replace(R.id.content_back, fragmentWithMap).commit();
  }

  private void initSearchFieldToIgnoreEnterButtonClicked() {
    // Only the IME search action is consumed, by hiding the keyboard; returning false for other
    // actions leaves their default handling in place.
    etSearch.setOnEditorActionListener((view, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        KeyboardHelper.hideSoftKeyboard(etSearch);
        return true;
      }
      return false;
    });
  }

  private void initTabs() {
    if (adapter == null) {
      adapter = new AdapterSearchPager(appContext(), getChildFragmentManager());
    }

    // With three pages the limit is 2, so every page stays alive off screen while another is
    // shown.
    pagerContent.setOffscreenPageLimit(adapter.getCount() - 1);
    pagerContent.setAdapter(adapter);
    tabs.setupWithViewPager(pagerContent);
  }

  @OnClick(R.id.button_main_menu)
  void onMainMenuButtonClicked() {
    // container() is null when the activity does not implement ContainerDiscoverSearch, and then
    // the click is ignored.
    if (container() != null) {
      container().onMenuButtonClicked();
    }
  }

  @OnClick(R.id.button_open_map)
  void onOpenMapButtonClicked() {
    // Clicks during a running flip are dropped, so a second flip cannot start over the first.
    if (isMapSwitchInProgress()) {
      return;
    }
    analytics.reportSearchOnMapTap();
    // The animators are loaded before flipContent because it uses all four without null checks.
    loadAnimations();
    flipContent();

    if (CommonUtils.isLollipop()) {
      // mapVisible still holds the pre-flip state here, so opening the map gives the toolbar the
      // standard elevation and closing it gives 0.
      float elevation = mapVisible ? 0.0f : dimen_i(R.dimen.standard_elevation);
      WidgetUtils.elevate(elevation, fakeToolbar);
    }
  }

  private void changeCameraDistance() {
    // Camera distance is in pixels, so it is scaled by density: at density 2.0 each view gets 8000
    // × 2.0 = 16000, the same value for both faces.
    int distance = 8000;
    float scale = getResources().getDisplayMetrics().density * distance;
    contentFront.setCameraDistance(scale);
    contentBack.setCameraDistance(scale);
  }

  private void loadAnimations() {
    // Each set is inflated once and then reused; the casts require these animator resources to be
    // sets.
    if (animatorShowMapForTopContent == null) {
      animatorShowMapForTopContent = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.show_map_for_top_view);
    }

    if (animatorShowMapForBottomContent == null) {
      animatorShowMapForBottomContent = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.show_map_for_bottom_view);
    }

    if (animatorHideMapForTopContent == null) {
      animatorHideMapForTopContent = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.hide_map_for_top_view);
    }

    if (animatorHideMapForBottomContent == null) {
      animatorHideMapForBottomContent = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.hide_map_for_bottom_view);
    }
  }

  private void flipContent() {
    if (mapVisible) {
      animatorHideMapForBottomContent.setTarget(contentBack);
      // Listeners are cleared before new ones are added, since the sets are reused and would
      // otherwise also fire the callbacks of every earlier flip.
      animatorHideMapForBottomContent.removeAllListeners();
      animatorHideMapForBottomContent.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          // When the hide starts, the map stops reacting to the search field and the current list
          // page is told it is visible again.
          if (fragmentWithMap != null) {
            fragmentWithMap.finishListeningForSearchQueries();
          }
          if (adapter.currentFragment != null) {
            adapter.currentFragment.setUserVisibleHint(true);
          }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          WidgetUtils.gone(contentBack);
          mapVisible = false;
        }
      });

      animatorHideMapForTopContent.removeAllListeners();
      animatorHideMapForTopContent.setTarget(contentFront);
      animatorHideMapForTopContent.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          WidgetUtils.visible(contentFront);
        }
      });
      animatorHideMapForTopContent.start();
      animatorHideMapForBottomContent.start();

      ViewCompat.setElevation(fakeToolbar, 0);
    } else {
      // Showing the map: the list face is removed when its animation ends, and the back face is
      // made visible when its animation starts.
      animatorShowMapForTopContent.setTarget(contentFront);
      animatorShowMapForTopContent.removeAllListeners();
      animatorShowMapForTopContent.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          WidgetUtils.gone(contentFront);
        }
      });

      animatorShowMapForBottomContent.removeAllListeners();
      animatorShowMapForBottomContent.setTarget(contentBack);
      animatorShowMapForBottomContent.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          WidgetUtils.visible(contentBack);
          // The current list page is told it is not visible while the map covers it.
          if (adapter.currentFragment != null) {
            adapter.currentFragment.setUserVisibleHint(false);
          }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // Once the map face is fully shown, the map fragment starts listening to the search
          // field; if it does not exist yet, it is added first and then hooked up.
          if (etSearch != null && fragmentWithMap != null) {
            fragmentWithMap.startListeningForSearch(etSearch);
          }
          if (fragmentWithMap == null) {
            addMapFragment();
            fragmentWithMap.startListeningForSearch(etSearch);
          }
          mapVisible = true;
        }
      });

      animatorShowMapForBottomContent.start();
      animatorShowMapForTopContent.start();

      // The toolbar takes the elevation of the tabs while the map is shown.
      ViewCompat.setElevation(fakeToolbar, ViewCompat.getElevation(tabs));
    }
  }

  @Override
  public EditText getSearchField() {
    return etSearch;
  }

  /**
   * Returns true only when the list face shows and no flip runs, so the caller handles back. With
   * the map showing it starts the flip back and returns false, and during a flip it does nothing
   * and returns false.
   */
  @Override
  public boolean shouldHandleHardwareBackButtonPressed(Runnable onSuccess) {
    boolean shouldHandleHardwareBackButtonPressed = false;

    if (mapVisible && !isMapSwitchInProgress()) {
      flipContent();
    } else {
      if (!isMapSwitchInProgress()) {
        shouldHandleHardwareBackButtonPressed = true;
      }
    }

    return shouldHandleHardwareBackButtonPressed;
  }

  /**
   * Checks all four sets through AnimatorHelper; before the first open-map click they are all
   * still null.
   */
  private boolean isMapSwitchInProgress() {
    return AnimatorHelper.isRunning(animatorShowMapForTopContent, animatorShowMapForBottomContent, animatorHideMapForTopContent, animatorHideMapForBottomContent);
  }

  @Override
  public Presenter getPresenter() {
    return null;
  }

  /**
   * Forwards the popup-hidden event to the page the pager currently shows, if there is one.
   */
  @Override
  public void onProfilePreviewPopupWasHidden() {
    if (adapter != null) {
      BaseFragment currentVisible = adapter.getCurrentVisibleFragment();
      if (currentVisible != null) {
        currentVisible.onProfilePreviewPopupWasHidden();
      }
    }
  }

  /**
   * The activity cast is cached after the first successful lookup.
   */
  @Nullable
  protected ContainerDiscoverSearch container() {
    if (rootContainer == null && getActivity() instanceof ContainerDiscoverSearch) {
      rootContainer = (ContainerDiscoverSearch) getActivity();
    }
    return rootContainer;
  }

  @Override
  public int getFragmentNavigationId() {
    return 11;
  }

  private void configureAnalytics() {
    // Tab positions 0, 1 and 2 map to events, users and tags, the same order the pager adapter
    // uses.
    tabs.addOnTabSelectedListener(getAnalyticsTabListener());
    // Reports each time the search field gains focus, not each typed character.
    etSearch.setOnFocusChangeListener((view, hasFocus) -> {
      if (hasFocus) {
        analytics.reportSearchFieldEnterText();
      }
    });
  }

  private TabLayout.OnTabSelectedListener getAnalyticsTabListener() {
    return new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
          case 0:
            analytics.reportSearchEventsSelected();
            break;
          case 1:
            analytics.reportSearchUsersSelected();
            break;
          case 2:
            analytics.reportSearchTagsSelected();
            break;
          default:
            break;
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    };
  }

  /**
   * Pager adapter that keeps one instance per page, hands it back from getItem until destroyItem
   * drops it, and tracks the page set as primary.
   */
  static final class AdapterSearchPager extends FragmentStatePagerAdapter {
    private FragmentDiscoverSearchUsers fragmentDiscoverSearchUsers;
    private FragmentDiscoverSearchTags fragmentDiscoverSearchHashtags;
    private FragmentDiscoverSearchEvents fragmentDiscoverSearchEvents;

    private final Context appContext;
    private BaseFragment currentFragment;

    AdapterSearchPager(Context appContext, FragmentManager fm) {
      super(fm);
      this.appContext = appContext;
    }

    @Override
    public Fragment getItem(int position) {
      BasePagerRecyclerViewWrapperFragment fragment;
      // Position 0 is events and 1 is users; any other position, including 2, gets tags.
      switch (position) {
        case 0:
          if (fragmentDiscoverSearchEvents == null) {
            fragmentDiscoverSearchEvents = FragmentDiscoverSearchEvents.makeFragment();
          }
          fragment = fragmentDiscoverSearchEvents;
          break;
        case 1:
          if (fragmentDiscoverSearchUsers == null) {
            fragmentDiscoverSearchUsers = FragmentDiscoverSearchUsers.makeFragment();
          }
          fragment = fragmentDiscoverSearchUsers;
          break;
        default:
          if (fragmentDiscoverSearchHashtags == null) {
            fragmentDiscoverSearchHashtags = FragmentDiscoverSearchTags.makeFragment();
          }
          fragment = fragmentDiscoverSearchHashtags;
      }

      return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      super.setPrimaryItem(container, position, object);

      // The pager passes the current page's object here; flipContent reads this field to toggle
      // that page's visibility hint.
      currentFragment = (BaseFragment) object;
    }

    /**
     * Clearing the cached instance makes the next getItem for that position build a new fragment.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);

      switch (position) {
        case 0:
          fragmentDiscoverSearchEvents = null;
          break;
        case 1:
          fragmentDiscoverSearchUsers = null;
          break;
        case 2:
          fragmentDiscoverSearchHashtags = null;
          break;
        default:
      }
    }

    @Override
    public int getCount() {
      return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      String title;
      // Titles are upper-cased using the device's default locale.
      switch (position) {
        case 0:
          title = appContext.getResources().getString(R.string.discover_search_toolbar_events).toUpperCase();
          break;
        case 1:
          title = appContext.getResources().getString(R.string.discover_search_toolbar_users).toUpperCase();
          break;
        default:
          title = appContext.getResources().getString(R.string.discover_search_toolbar_hashtags).toUpperCase();
      }

      return title;
    }

    BaseFragment getCurrentVisibleFragment() {
      return currentFragment;
    }
  }
}
