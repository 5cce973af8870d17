/*
 * Sends the user's notification preferences to the server. setRequestData copies the seven
 * notification flags out of ModelSettings into a request at call time, so later changes to that
 * model are not sent unless it is called again.
 */
package com.lorvotix.intouch.features.settings.interactors;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.network.api.request.RequestSaveSettings;

import rx.Observable;

public class UseCaseSaveSettings extends UseCase {

    private RequestSaveSettings request;

    public void setRequestData(ModelSettings settings) {
        this.request = new RequestSaveSettings(
                settings.notifyAboutNewInvitations(),
                settings.notifyAboutCheckIn(),
                settings.notifyAboutEventChanges(),
                settings.notifyAboutReferenceInComments(),
                settings.notifyAboutNewFollowers(),
                settings.notifyAboutLikes(),
                settings.notifyAboutNewEventsAroundMe()
        );
        hasRequestData = true;
    }

    @Override
    protected Observable<Object> buildUseCaseObservable() {
        // The raw server response is emitted as is, without being mapped to a ResponseWrapper as
        // the other settings use cases do.
        return restApiBean.saveSettings(request)
                .compose(applySchedulers());
    }
}
