/*
 * Collects a ticket link, a place and a free-tickets flag for the event being created, and reports
 * whether the input is valid to a toolbar action button. After the view is created, the presenter
 * is attached and both text fields are turned into RxJava streams that feed the presenter. The
 * presenter answers through the View methods, which set the link error, the character counter and
 * the action button state. saveTicketsData passes the trimmed texts and the checkbox state to the
 * presenter, and onDestroyView stops the streams.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.features.event_create.presenter.PresenterEnterLinkToTickets;
import com.lorvotix.intouch.features.event_create.ui.activities.ActivityCreateEventHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class FragmentEnterLinkToTickets extends BaseFragment implements PresenterEnterLinkToTickets.View {
    /**
     * 200 ms: link edits are only passed on once typing pauses for this long.
     */
    private static final long TEXT_CHANGES_DELAY = TimeUnit.MILLISECONDS.toMillis(200);
    private final PresenterEnterLinkToTickets presenter = new PresenterEnterLinkToTickets();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Static, so every instance uses the callback stored by the latest makeFragment call; it must
     * be set before the presenter calls showValidationResult.
     */
    private static ActivityCreateEventHelper.OnActionButtonStateChanged toolbarActionButtonCallback;
    @BindView(R.id.tlText_link)
    TextInputLayout tlTextLink;
    @BindView(R.id.tlText_place)
    TextInputLayout tlTextPlace;
    @BindView(R.id.checkBox_tickets_free)
    CheckBox checkBoxTicketsFree;
    @BindView(R.id.text_counter)
    TextView textCounter;

    /**
     * The callback is stored before the fragment is built. An instance created without this method
     * sees whatever callback was stored last, or null if none was.
     */
    public static FragmentEnterLinkToTickets makeFragment(ActivityCreateEventHelper.OnActionButtonStateChanged callback) {
        toolbarActionButtonCallback = callback;
        return new FragmentEnterLinkToTickets();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enter_link_tickets, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.attachView(this);
        // getEditText returns null when a TextInputLayout holds no EditText; attachValidation then
        // skips that field.
        attachValidation(tlTextLink.getEditText(), tlTextPlace.getEditText());
    }

    private void attachValidation(EditText linkEditText, EditText buyEditText) {
        // Debounced: if 'a', 'b' and 'c' are typed 50 ms apart, one value "abc" is sent 200 ms
        // after the last key. debounce emits on a computation thread, so observeOn brings the
        // result back to the main thread before the presenter sees it.
        if (linkEditText != null)
            subscriptions.add(RxTextView.textChanges(linkEditText)
                    .debounce(TEXT_CHANGES_DELAY, TimeUnit.MILLISECONDS)
                    .map(CharSequence::toString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter::onLinkTextChanges, presenter::onError));

        // Place edits are not debounced, so each change reaches onBuyTextChanges at once. Errors
        // in either stream go to presenter.onError.
        if (buyEditText != null)
            subscriptions.add(RxTextView.textChanges(buyEditText)
                    .map(CharSequence::toString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter::onBuyTextChanges, presenter::onError));
    }

    @Override
    public void hideLinkError() {
        tlTextLink.setError(null);
    }

    @Override
    public void showLinkError() {
        tlTextLink.setError(getString(R.string.error_invalid_ticket_link));
    }

    @Override
    public void showValidationResult(Boolean valid) {
        // Passes the presenter's verdict on to whichever callback makeFragment stored last.
        toolbarActionButtonCallback.onChanged(valid);
    }

    @Override
    public void onDataLoaded(String link, String place, boolean ticketsFree) {
        // Guards against the presenter delivering data after the views have been unbound.
        if (tlTextLink != null && tlTextLink.getEditText() != null) {
            tlTextLink.getEditText().setText(link);
            if (link != null) {
                // Puts the cursor after the last character. For example, a 20-character link puts
                // it at index 20, so further typing appends.
                tlTextLink.getEditText().setSelection(link.length());
            }
        }
        WidgetUtils.setText(tlTextPlace, place);
        if (checkBoxTicketsFree != null)
            checkBoxTicketsFree.setChecked(ticketsFree);
    }

    @Override
    public void updateTextCounter(int counterValue) {
        if (textCounter != null) {
            // The limit is read from an integer resource, so the counter text and the range check
            // use the same value.
            int maxLinkSize = getResources().getInteger(R.integer.event_tickets_link_max_length);
            textCounter.setText(getString(R.string.counter_enter_link, counterValue, maxLinkSize));
            // Zero gets its own appearance; below zero or above the limit gets CounterTextError; 1
            // up to the limit gets CounterText. With a limit of 100: 0 is its own case, 101 is an
            // error, 100 is normal.
            if (counterValue == 0)
                textCounter.setTextAppearance(getContext(), 2131493207);
            else if (counterValue <= 0 || counterValue > maxLinkSize)
                textCounter.setTextAppearance(getContext(), R.style.CounterTextError);
            else
                textCounter.setTextAppearance(getContext(), R.style.CounterText);
        }
    }

    public void saveTicketsData() {
        // Nothing is saved if either EditText is missing. Both strings are trimmed, so "  x " is
        // saved as "x".
        if (tlTextLink.getEditText() != null && tlTextPlace.getEditText() != null)
            presenter.saveData(tlTextLink.getEditText().getText().toString().trim(),
                    tlTextPlace.getEditText().getText().toString().trim(), checkBoxTicketsFree.isChecked());
    }

    @Override
    public void onDestroyView() {
        // clear() ends the text streams but leaves the composite usable, so a later onViewCreated
        // on this instance can add new ones. Doing it before super keeps events from reaching a
        // view that is being torn down.
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        return 41;
    }
}
