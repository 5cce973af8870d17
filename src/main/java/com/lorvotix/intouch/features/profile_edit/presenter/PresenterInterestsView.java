/*
 * Provides interest hashtag search as an Observable: each observe call sets the query, with the
 * arguments 0 and 4, on one shared use case and returns that use case's observable, and destroy
 * unsubscribes it.
 */
package com.lorvotix.intouch.features.profile_edit.presenter;

import com.lorvotix.intouch.common.models.tags.ModelHashTag;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseSearchInterests;

import java.util.List;

import rx.Observable;

public class PresenterInterestsView extends BaseLcePresenter {

    private final UseCaseSearchInterests useCaseSearchInterests = new UseCaseSearchInterests();

    public Observable<List<ModelHashTag>> observe(String query) {
        // The single use case is reconfigured on every call, so it always holds the latest query.
        useCaseSearchInterests.setRequestData(query, 0, 4);
        return useCaseSearchInterests.observe();
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseSearchInterests);
    }
}
