/*
 * Edits the draft event's ticket link, ticket info and free-ticket flag. Text change callbacks
 * push link validity and info length validity into two subjects, whose latest values are combined
 * into one overall result for the view. saveData writes all three values into the stored draft
 * together in one transaction.
 */
package com.lorvotix.intouch.features.event_create.presenter;

import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.event_create.util.UrlUtil;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class PresenterEnterLinkToTickets extends BaseLcePresenter<PresenterEnterLinkToTickets.View> {

    private ModelCreateEventData data;

    /**
     * Holds the validation subscription so destroy can end it.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    private PublishSubject<Boolean> oLinkError = PublishSubject.create();
    private PublishSubject<Boolean> oTextPlace = PublishSubject.create();

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // combineLatest emits nothing until both link and info have reported at least once; after
        // that, distinctUntilChanged only passes changes, so the view hears true/false
        // transitions, not every keystroke.
        subscription.add(Observable.combineLatest(
                oLinkError.asObservable(),
                oTextPlace.asObservable(),
                (validLink, validPlace) -> validLink && validPlace)
                .distinctUntilChanged()
                .subscribe(valid -> {
                    if (hasViewAttached()) {
                        getView().showValidationResult(valid);
                    }
                })
        );

        data = daoEvent.getNotCreatedEvent();
        // The view gets the stored values; validation starts only once its text callbacks run.
        view.onDataLoaded(data.getLinkToTickets(), data.getTicketInfo(), data.isTicketsFree());
    }

    /**
     * All three values are written in one transaction; the stored draft is used directly, so other
     * screens reading it see the change.
     */
    public void saveData(String link, String ticketInfo, boolean freeTickets) {
        daoEvent.inTransaction(() -> {
            this.data.setLinkToTickets(link);
            this.data.setTicketsInfo(ticketInfo);
            this.data.setTicketsFree(freeTickets);
        });
    }

    @Override
    public void destroy() {
        data = null;
        subscription.unsubscribe();
        super.destroy();
    }

    public void onLinkTextChanges(String textLink) {
        if (hasViewAttached()) {
            // The subject emits only while a view is attached; text changes after detach leave the
            // validation result as it was.
            if (UrlUtil.isValid(textLink)) {
                oLinkError.onNext(true);
                getView().hideLinkError();
            } else {
                oLinkError.onNext(false);
                getView().showLinkError();
            }
        }
    }

    public void onBuyTextChanges(String text) {
        // integer resource holding the maximum ticket info length
        int maxLength = getInteger(2131623946);
        if (hasViewAttached()) {
            getView().updateTextCounter(text.length());
            // A length equal to the maximum is still valid; for example, with a limit of 100, 100
            // characters pass and 101 fail.
            if (text.length() > maxLength) {
                oTextPlace.onNext(false);
            } else {
                oTextPlace.onNext(true);
            }
        }
    }

    public interface View extends BaseLceView {
        void onDataLoaded(String ticketLink, String aboutTicket, boolean ticketsByInvite);

        void updateTextCounter(int length);
        void showLinkError();
        void hideLinkError();

        void showValidationResult(Boolean isValid);
    }
}
