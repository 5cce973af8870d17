package com.lorvotix.intouch.features.settings.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BasePagerRecyclerViewWrapperFragment;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsAllowedAccounts;
import com.lorvotix.intouch.features.settings.ui.adapter.AdapterSettingsAllowedAccounts;
import com.lorvotix.intouch.features.settings.ui.listeners.OnAccountClickListener;
import com.lorvotix.intouch.features.settings.ui.views.ContainerSettings;
import com.lorvotix.intouch.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * First page of the accounts pager: the accounts whose owners allowed me to act for them. Its
 * button logs in as that account (the choice is stored as the guest, whose uuid then goes with
 * every request) or, on the account already chosen, back to my own.
 */
public class FragmentSettingsAllowedAccounts extends BasePagerRecyclerViewWrapperFragment
        implements PresenterSettingsAllowedAccounts.View, OnAccountClickListener {

    @NonNull
    private final PresenterSettingsAllowedAccounts presenter = new PresenterSettingsAllowedAccounts();

    private AdapterSettingsAllowedAccounts adapter;

    private ContainerSettings rootContainer;

    /**
     * True from a request of the first page until its answer, which then replaces the list
     * instead of being appended to it.
     */
    private boolean firstPageRequested;

    public static FragmentSettingsAllowedAccounts makeFragment() {
        FragmentSettingsAllowedAccounts fragment = new FragmentSettingsAllowedAccounts();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_allowed_accounts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerViewWrapper.setMessage(R.string.settings_accounts_allowed_empty);
        // The adapter outlives the view, so the accounts already loaded survive its recreation.
        if (adapter != null) {
            recyclerViewWrapper.setAdapter(adapter, true);
        }
        presenter.attachView(this);
    }

    @Override
    protected void fragmentBecomesVisible() {
        // The list is loaded the first time the page is shown.
        if (adapter == null && !firstPageRequested) {
            loadFirstPage();
        }
    }

    private void loadFirstPage() {
        firstPageRequested = presenter.getAccounts(0);
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // No next page while the first one is on its way; the presenter refuses offsets that
        // don't end a full page.
        if (adapter != null && recyclerViewWrapper != null && !firstPageRequested
                && presenter.getAccounts(adapter.getItemCount())) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    @Override
    public void onAccountsLoaded(List<ModelUser> allowedAccounts) {
        if (recyclerViewWrapper == null) {
            return;
        }
        final List<ModelUser> accounts = allowedAccounts != null ? allowedAccounts : new ArrayList<>();
        if (adapter == null) {
            // The row of the account I act as now shows the button that logs back out of it.
            adapter = new AdapterSettingsAllowedAccounts(appContext(), new ArrayList<>(accounts),
                    prefsUtils.getGuestUuid(), this);
            recyclerViewWrapper.setAdapter(adapter, true);
        } else if (firstPageRequested) {
            if (accounts.isEmpty()) {
                adapter.clearAll();
            } else {
                adapter.addNewItemsInstead(accounts);
            }
        } else {
            adapter.addNewItemsAfter(accounts);
        }
        firstPageRequested = false;
        recyclerViewWrapper.removePaginationProgressBar();
        recyclerViewWrapper.adapterContentChanged(true);
    }

    @Override
    public void onButtonClicked(ModelUser user, boolean allow) {
        if (user != null) {
            presenter.onLoginAsAnotherUserButtonClicked(user);
        } else {
            // Back to my own account: the list of every allowed account comes again, with no row
            // marked.
            if (adapter != null) {
                adapter.removeGuestInfo();
            }
            firstPageRequested = true;
            presenter.logOutFromOtherUserAccount();
        }
    }

    @Override
    public void onAccountClick(View sharedView, String userUuid) {
        if (container() != null) {
            container().showProfile(sharedView, userUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onAccountLongClick(View content, View sharedView, String userUuid) {
        if (CommonUtils.allNotNull(content, sharedView, container())) {
            container().showProfilePopupPreview(content, sharedView, userUuid);
        }
    }

    @Override
    public void showError(String message) {
        firstPageRequested = false;
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();
            // Over accounts already shown the error is dropped; over an empty list it shows and
            // a tap on it retries once.
            if (adapter == null || adapter.isEmpty()) {
                recyclerViewWrapper.showError(message);
                recyclerViewWrapper.setOnMessageClickListener(view -> {
                    if (view.getVisibility() == View.VISIBLE) {
                        recyclerViewWrapper.setOnMessageClickListener(null);
                        removeError();
                        if (adapter == null) {
                            loadFirstPage();
                        } else if (presenter.retryLastOperation()) {
                            recyclerViewWrapper.showProgress();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void hideError() {
        removeError();
    }

    @Nullable
    protected ContainerSettings container() {
        if (rootContainer == null && getActivity() instanceof ContainerSettings) {
            rootContainer = (ContainerSettings) getActivity();
        }
        return rootContainer;
    }

    @Override
    public int getFragmentNavigationId() {
        // The trusted-accounts page beside it is 63.
        return 62;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
