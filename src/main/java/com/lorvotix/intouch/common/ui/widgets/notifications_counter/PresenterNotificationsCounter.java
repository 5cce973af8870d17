/*
 * Keeps an attached view's invitation counter up to date. A fetch runs when the view attaches and
 * again whenever the local new-invitation broadcast arrives, and the result reaches the view
 * through onNext. The use case tags its count with operation code 143, the only code onNext
 * forwards. The receiver is registered in attachView and unregistered only in destroy, so destroy
 * must run to stop the updates.
 */
package com.lorvotix.intouch.common.ui.widgets.notifications_counter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.LocalBroadcastHelper;

public class PresenterNotificationsCounter extends BaseLcePresenter<PresenterNotificationsCounter.View> {

    private final UseCaseGetInvitationsCount useCaseGetInvitationsCount = new UseCaseGetInvitationsCount();

    private final BroadcastReceiver newInvitationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.lorvotix.intouch.ACTION_NEW_INVITATION_RECEIVED".equals(intent.getAction())) {
                updateInvitationsCount();
            }
        }
    };

    private void updateInvitationsCount() {
        // Calls unsubscribeFrom on the shared use case before executing it again, so each
        // broadcast restarts the fetch on the same instance.
        unsubscribeFrom(useCaseGetInvitationsCount);
        useCaseGetInvitationsCount.execute(this);
    }

    public void attachView(View view) {
        super.attachView(view);
        updateInvitationsCount();
        LocalBroadcastManager.getInstance(appContext).registerReceiver(newInvitationReceiver,
                new IntentFilter("com.lorvotix.intouch.ACTION_NEW_INVITATION_RECEIVED"));
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(ResponseWrapper resp) {
        super.onNext(resp);
        // Results that arrive after the view detached are dropped. A zero count is still
        // forwarded, so the widget can hide itself.
        if (hasViewAttached()) {
            switch (resp.operationCode) {
                case 143:
                    getView().onNotificationsCountChanged((Integer) resp.response);
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        LocalBroadcastHelper.unregisterLocalBroadcastReceivers(appContext, newInvitationReceiver);
        super.destroy();
    }

    public interface View extends BaseLceView {
        void onNotificationsCountChanged(int value);
    }
}
