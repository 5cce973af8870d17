/*
 * Shows a paged list of user accounts with a search box, and lets the user grant or revoke
 * multiaccess permission per account. The presenter's user and search observables deliver pages
 * into onAccountsLoaded and onSearchResult, which fill the adapter through recyclerViewWrapper.
 * The shared searchState field is set by the text pipeline, pull-to-refresh and pagination, and it
 * decides whether a result replaces or appends. The search subscription lives while the fragment
 * is visible, the refresh subscription between onResume and onPause, and page-load subscriptions
 * in wrapperSubscriptions.
 */
package com.lorvotix.intouch.features.settings.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.fragments.base.BasePagerRecyclerViewWrapperFragment;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsTrustedAccounts;
import com.lorvotix.intouch.features.settings.ui.adapter.AdapterSettingsTrustedAccounts;
import com.lorvotix.intouch.features.settings.ui.listeners.OnAccountClickListener;
import com.lorvotix.intouch.features.settings.ui.views.ContainerSettings;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the presenter's view and as the adapter's click listener, so account clicks and
 * permission buttons come back here.
 */
public class FragmentSettingsTrustedAccounts extends BasePagerRecyclerViewWrapperFragment implements PresenterSettingsTrustedAccounts.View, OnAccountClickListener {
    /**
     * Created with the fragment, attached to the view in onViewCreated and exposed through
     * getPresenter.
     */
    @NonNull
    private final PresenterSettingsTrustedAccounts presenter = new PresenterSettingsTrustedAccounts();
    /**
     * Built once per fragment instance and reused when the view is recreated, so loaded rows
     * survive.
     */
    private AdapterSettingsTrustedAccounts adapter;
    @BindView(R.id.accounts_autocomplete)
    EditText searchAutocomplete;
    @BindView(R.id.progress_bar_update_content)
    WidgetUpdatingProgress progressBarUpdateContent;
    @BindView(R.id.text_progress_message)
    TextView textProgressMessage;

    /**
     * Progress, error and transition updates are posted here so they run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Subscription searchSubscription;
    private Subscription pullToRefreshSubscription;
    /**
     * Query that onLoadNextPage pages through when searchState is 2 or 3.
     */
    private String lastSearchQuery;
    private List<ModelUser> restoredData;
    // 1 = all users, 2 = first page of a search, 3 = next pages of a search
    private int searchState = 1;

    /**
     * Lazily cached by container().
     */
    private ContainerSettings rootContainer;

    /**
     * Arguments bundle is empty; the fragment needs no parameters.
     */
    public static FragmentSettingsTrustedAccounts makeFragment() {
        Bundle args = new Bundle();
        FragmentSettingsTrustedAccounts fragment = new FragmentSettingsTrustedAccounts();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_trusted_accounts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first view creation builds the adapter; later ones reattach the existing one.
        if(adapter == null) {
            adapter = new AdapterSettingsTrustedAccounts(restoredData != null ? restoredData : new ArrayList<>(), this);
        }
        WidgetUtils.hideKeyboardWhenRecyclerViewScrolled(getActivity(), recyclerViewWrapper.getRecyclerView());
        recyclerViewWrapper.setAdapter(adapter, true);
        recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
        // Attached after the adapter is set, so presenter callbacks find a ready list.
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        // Cleared before super.onStart() so that a later fragmentBecomesVisible with an empty
        // adapter starts a fresh load.
        isDataLoadingStarted = false;
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no refresh observable, pull-to-refresh gets no subscription here.
        Observable<Boolean> refreshingObservable = recyclerViewWrapper.createRefreshObservable();
        if (refreshingObservable != null) {
            // Only true refresh events pass; switchMap drops the result of an earlier refresh
            // still in flight.
            pullToRefreshSubscription = refreshingObservable
                    .filter(refreshing -> refreshing)
                    .switchMap(refreshing -> {
                        final String searchString = searchAutocomplete.getText().toString();
                        // A refresh reloads offset 0, so paging state 3 drops back to 2 and
                        // onSearchResult replaces the list instead of appending it.
                        if (searchState == 3) {
                            searchState = 2;
                        }
                        // Text such as "ab" fails shouldUseSearch, so the refresh loads all users
                        // rather than searching.
                        return (shouldUseSearch(searchString)
                                ? presenter.search(searchString, 0)
                                : presenter.getUsersObservable(0))
                                .onErrorResumeNext(error -> {
                                    // Errors become an empty stream so the outer refresh
                                    // subscription survives for later pulls.
                                    handler.post(() -> showError(error.getMessage()));
                                    return Observable.empty();
                                });
                    })
                    .subscribe(
                            usersList -> onSearchResult(usersList),
                            error -> showError(error.getMessage())
                    );
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        RxUtils.unsubscribeFrom(pullToRefreshSubscription);
    }

    @Override
    protected void fragmentBecomesVisible() {
        // The first page of all users is requested only when nothing is shown and no load has
        // begun.
        if(CommonUtils.isNullOrEmpty(adapter) && !isDataLoadingStarted) {
            presenter.getUsers(0);
            isDataLoadingStarted = true;
        }
        // skip(1) drops the event emitted on subscription, and doOnNext sets searchState before
        // the debounce. With the 500 ms debounce, typing "abc" then "abcd" within half a second
        // issues a single search for "abcd", and switchMap discards any older request.
        searchSubscription = RxTextView.afterTextChangeEvents(searchAutocomplete)
                                       .skip(1)
                                       .map(TextViewAfterTextChangeEvent::editable)
                                       .filter(FragmentSettingsTrustedAccounts::shouldUseSearch)
                                       .map(CharSequence::toString)
                                       .doOnNext(this::updateSearchStateData)
                                       .debounce(0_500L, TimeUnit.MILLISECONDS)
                                       .switchMap(s -> {
                                           final Observable<List<ModelUser>> usersObservable;
                                           switch (searchState) {
                                               // Empty text (state 1) reloads the full list instead
                                               // of searching.
                                               case 1:
                                                   usersObservable = presenter.getUsersObservable(0);
                                                   break;
                                               default:
                                                   usersObservable = presenter.search(s, 0);
                                                   break;
                                           }
                                           // Errors are swallowed into an empty stream, so one
                                           // failed request does not end the text subscription.
                                           return usersObservable.onErrorResumeNext(error -> {
                                               handler.post(() -> showError(error.getMessage()));
                                               return Observable.empty();
                                           });
                                       })
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .subscribe(
                                               this::onSearchResult,
                                               error -> showError(error.getMessage())
                                       );
    }

    /**
     * True for empty text or at least three characters: "" and "abc" pass, "ab" does not.
     */
    static boolean shouldUseSearch(@NonNull CharSequence editable) {
        return editable.length() == 0 || editable.length() >= 3;
    }

    /**
     * Runs for each accepted text event, so any paging state 3 resets to a first page: 1 for empty
     * text, 2 otherwise.
     */
    final void updateSearchStateData(@NonNull String query) {
        searchState = TextUtils.isEmpty(query)
                ? 1
                : 2;
        lastSearchQuery = query;
    }

    @Override
    protected void fragmentBecomesInvisible() {
        // Stops reacting to typing while hidden; fragmentBecomesVisible subscribes again.
        RxUtils.unsubscribeFrom(searchSubscription);
    }

    @Override
    protected void onLoadNextPage(final int currentCount) {
        if(adapter != null && recyclerViewWrapper != null) {
            switch (searchState) {
                case 1:
                    // The pagination bar appears only when getUsers returns true.
                    if(presenter.getUsers(adapter.getAccountsCount())) {
                        recyclerViewWrapper.showPaginationProgressBar();
                    }
                    break;
                case 2:
                case 3:
                    // State 3 tells onSearchResult to append this page rather than replace the
                    // list.
                    searchState = 3;
                    // Paged by accounts, as in case 1: the section headers are rows, not results.
                    // Released with the view, since onSearchResult needs recyclerViewWrapper.
                    wrapperSubscriptions.add(presenter.search(lastSearchQuery, adapter.getAccountsCount())
                             .subscribe(
                                     this::onSearchResult,
                                     error -> showError(error.getMessage())
                             ));
                    break;
            }
        }
    }

    @Override
    public void onAccountsLoaded(@NonNull final List<ModelUser> users) {
        // A page arriving during pull-to-refresh replaces the list; otherwise it is appended.
        // Refresh and pagination indicators are then reset.
        if(recyclerViewWrapper != null) {
            if(recyclerViewWrapper.isRefreshing()) {
                adapter.addNewItemsInstead(users);
            } else {
                adapter.addNextPage(users);
            }
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.setPullToRefreshEnabled(true);
            recyclerViewWrapper.adapterContentChanged();
            recyclerViewWrapper.removePaginationProgressBar();
        }
    }

    @Override
    public void onSearchResult(@Nullable List<ModelUser> users) {
        // Refresh and progress indicators are cleared first, whatever the outcome.
        recyclerViewWrapper.setRefreshing(false);
        recyclerViewWrapper.setPullToRefreshEnabled(true);
        hideProgress();
        hideSearchProgress();
        // A null or empty first page clears the list and shows the empty state; an empty later
        // page of a search leaves the list as it is.
        if(CommonUtils.isNullOrEmpty(users)) {
            if (searchState != 3) {
                adapter.clearAll();
                recyclerViewWrapper.adapterContentChanged(true);
            }
        } else {
            recyclerViewWrapper.adapterContentChanged(false);
            // States 1 and 2 replace the list with the new first page; state 3 appends a further
            // search page.
            switch (searchState) {
                case 1:
                    adapter.addNewItemsInstead(users);
                    break;
                case 2:
                    adapter.addNewItemsInstead(users);
                    break;
                case 3:
                    adapter.addNextPage(users);
                    break;
            }
        }
    }

    @Override
    public void showSearchProgress(@Nullable String message) {
        // The bar animates in only while attached and not yet visible, sliding from the top when
        // CommonUtils.isLollipop() holds and fading in otherwise.
        handler.post(() -> {
            recyclerViewWrapper.hideTextMessage();
            WidgetUtils.setText(textProgressMessage, message);
            if (progressBarUpdateContent != null && progressBarUpdateContent.getParent() != null && progressBarUpdateContent.getVisibility() != View.VISIBLE) {
                Transition transition = CommonUtils.isLollipop() ? new Slide(Gravity.TOP) : new Fade(Fade.IN);
                TransitionManager.beginDelayedTransition((ViewGroup) progressBarUpdateContent.getParent(), transition.addTarget(progressBarUpdateContent));
                progressBarUpdateContent.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideSearchProgress() {
        // Acts only while the bar is visible; the hide callback runs the exit transition if the
        // bar is still attached.
        handler.post(() -> {
            if (progressBarUpdateContent != null && progressBarUpdateContent.getParent() != null && progressBarUpdateContent.getVisibility() == View.VISIBLE) {
                progressBarUpdateContent.hide(() -> {
                    if (progressBarUpdateContent.getParent() != null) {
                        Transition transition = CommonUtils.isLollipop() ? new Slide(Gravity.TOP) : new Fade(Fade.OUT);
                        TransitionManager.beginDelayedTransition((ViewGroup) progressBarUpdateContent.getParent(), transition.addTarget(progressBarUpdateContent));
                    }
                });
            }
        });
    }

    @Override
    public void onAccountClick(View sharedView, String userUuid) {
        // Opening a profile needs the settings container; with no container the click does
        // nothing.
        if (container() != null) {
            container().showProfile(sharedView, userUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onAccountLongClick(View content, View sharedView, String userUuid) {
        // The preview needs both views and the container to be non-null.
        if (CommonUtils.allNotNull(content, sharedView, container())) {
            container().showProfilePopupPreview(content, sharedView, userUuid);
        }
    }

    @Override
    public void onButtonClicked(final ModelUser user, final boolean allow) {
        // The presenter is asked to change the permission and the adapter moves the user between
        // sections straight away, without waiting for a result. A null user is ignored.
        if (user != null) {
            if (allow) {
                presenter.grantMultiaccessPermissions(user.getUuid());
                adapter.moveToAllowedUsers(user);
            } else {
                presenter.revokeMultiaccessPermissions(user.getUuid());
                adapter.moveToNotAllowedUsers(user);
            }
        }
    }

    @OnClick(R.id.search_clear)
    void onClearButtonClicked() {
        // Clearing fires the text watcher with empty text, which sets state 1 and reloads all
        // users; already-empty text is left alone to avoid a redundant event.
        if (!TextUtils.isEmpty(searchAutocomplete.getText())) {
            searchAutocomplete.setText("");
        }
    }

    @Override
    public void showProgress() {
        // Any text message is hidden before the list progress shows.
        handler.post(() -> {
            recyclerViewWrapper.hideTextMessage();
            recyclerViewWrapper.showProgress();
        });
    }

    @Override
    public void hideProgress() {
        // Posted so that super.hideProgress() runs on the main thread.
        handler.post(() -> super.hideProgress());
    }

    @Override
    public int getFragmentNavigationId() {
        // Navigation id passed to showProfile when an account is opened.
        return 63;
    }

    @Override
    public void showError(String message) {
        if(recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.setPullToRefreshEnabled(true);
            // The message replaces the list only when it is empty, so loaded accounts stay visible
            // after an error.
            if(adapter != null && adapter.isEmpty()) {
                recyclerViewWrapper.setMessage(message);
                recyclerViewWrapper.adapterContentChanged();
            }
        }
    }

    @Nullable
    protected ContainerSettings container() {
        // Cached after the first successful cast; stays null while the activity is not a
        // ContainerSettings.
        if (rootContainer == null && getActivity() instanceof ContainerSettings) {
            rootContainer = (ContainerSettings) getActivity();
        }
        return rootContainer;
    }

    @Override
    public Presenter getPresenter() {
        // The field presenter, returned as the base Presenter type.
        return presenter;
    }
}
