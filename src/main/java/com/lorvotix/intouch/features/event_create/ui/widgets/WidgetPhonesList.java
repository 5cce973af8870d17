/*
 * A vertical list of phone-number fields that keeps at least one field on screen. Each field is
 * inflated with a formatting watcher and a validation subscription on its text changes. That
 * subscription is stored in a composite, so all of them can be cancelled when the view leaves the
 * window, and in a per-field map, so a single one can be dropped when that field's clear button
 * removes it. addNewPhone and setPhones add fields and focus the last one. getValidPhones reads
 * back only the numbers that the validator accepts.
 */
package com.lorvotix.intouch.features.event_create.ui.widgets;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelPhone;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontEditText;
import com.lorvotix.intouch.features.localization.LocaleHelper;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.Validator;
import com.lorvotix.intouch.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class WidgetPhonesList extends LinearLayout {

    /**
     * Maps each field's TextInputLayout to its validation subscription, so the clear button can
     * cancel just that field's subscription.
     */
    private final Map<View, Subscription> subsMap = new HashMap<>();
    /**
     * Holds the validation subscription of every field, so onDetachedFromWindow can cancel them
     * all at once.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    public WidgetPhonesList(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // A newly built layout has no children, so the widget starts with exactly one empty field.
        // addNewPhone and setPhones rely on child 0 existing.
        if (getPhonesCount() == 0) {
            final TextInputLayout tl = createPhoneField();

            addView(tl);
            tl.setError(null);
        }
    }

    private TextInputLayout createPhoneField() {
        // Inflated with a null parent, so the caller must add the returned layout itself.
        TextInputLayout tl = (TextInputLayout) LayoutInflater.from(getContext())
            .inflate(R.layout.widget_event_phone, null);
        String currentLocaleCountryCode = LocaleHelper.getPreferredCountryCode(getContext());

        // The country-code constructor of PhoneNumberFormattingTextWatcher exists only from API
        // 21. Older devices fall back to formatting for the default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tl.getEditText().addTextChangedListener(
                new PhoneNumberFormattingTextWatcher(currentLocaleCountryCode));
        } else {
            tl.getEditText().addTextChangedListener(
                new PhoneNumberFormattingTextWatcher());
        }

        //listen for remove item
        ((CustomFontEditText) tl.getEditText()).setClearButtonClickListener(oldText -> {
            // Clearing the only remaining field empties its text instead of removing it, so the
            // list never drops below one field.
            if (getPhonesCount() > 1) {
                Subscription s = subsMap.get(tl);

                if (subscription != null) {
                    subscription.remove(s);
                }
                removeView(tl);
            } else {
                WidgetUtils.setText(tl, null);
            }
        });
        Subscription s = RxTextView.textChangeEvents(tl.getEditText())
            .map(event -> event.text().toString())
            .skip(1).distinctUntilChanged().subscribe(phoneNumber -> {

                // An empty field is not an error; it is only validated once text is typed.
                if (TextUtils.isEmpty(phoneNumber)) {
                    tl.setError(null);
                } else {
                    int validationResult =
                        Validator.validatePhone(phoneNumber);

                    // A result of 0 is also what getValidPhones treats as valid. Result 3 sets its
                    // message only when no error is showing, so it never replaces an existing
                    // message. Results other than 0, 2 and 3 leave the current error unchanged.
                    if (validationResult == 0) {
                        tl.setError(null);
                    } else if (validationResult == 3 &&
                        TextUtils.isEmpty(tl.getError())) {
                        tl.setError(getResources().getString(R.string.phone_number_is_not_valid));
                    } else if (validationResult == 2) {
                        tl.setError(getResources().getString(R.string.phone_number_invalid));
                    }
                }
            }, error -> {
            });
        subscription.add(s);
        subsMap.put(tl, s);

        return tl;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // clear() keeps the composite usable, so a field added after the widget is attached
        // again is still validated.
        if (subscription != null) {
            subscription.clear();
        }
        subsMap.clear();
    }

    /**
     * Adds a field only when there are fewer than five and the last field is not empty, and
     * returns whether it did. Once the new field is measured it gets focus and the soft keyboard.
     * If its EditText refuses focus, the layout itself is tried instead.
     */
    public boolean addNewPhone() {
        boolean result = false;

        if (getPhonesCount() < 5) {
            // Reads the last child, which relies on at least one field being present.
            final TextInputLayout lastCreatedTl = (TextInputLayout) getChildAt(getChildCount() - 1);

            if (!TextUtils.isEmpty(lastCreatedTl.getEditText().getText())) {
                final TextInputLayout tl = createPhoneField();
                addView(tl);
                WidgetUtils.waitForMeasuring(tl, () -> {
                    if (tl.getEditText().requestFocus()) {
                        KeyboardHelper.showSoftKeyboard(tl.getEditText());
                    } else if (tl.requestFocus()) {
                        KeyboardHelper.showSoftKeyboard(tl.getEditText());
                    }
                });
                result = true;
            }
        }

        return result;
    }

    /**
     * Puts the first phone into child 0 and appends a new field for each of phones 1 to 4, then
     * focuses the last field filled. For example, six phones fill the reused field plus four new
     * ones, and the sixth is dropped. A null or empty list removes every field except the first
     * and clears it.
     */
    public void setPhones(List<ModelPhone> phones) {
        if (phones != null && !phones.isEmpty()) {
            TextInputLayout tl = (TextInputLayout) getChildAt(0);

            WidgetUtils.setText(tl, phones.get(0).getPhoneNumberAsString());

            for (int i = 1; i < Math.min(5, phones.size()); i++) {
                tl = createPhoneField();
                WidgetUtils.setText(tl, phones.get(i).getPhoneNumberAsString());
                addView(tl);
            }

            // Copied to a final local because tl is reassigned in the loop, and a lambda can only
            // capture an effectively final variable.
            final TextInputLayout finalTl = tl;
            WidgetUtils.waitForMeasuring(tl, () -> {
                if (finalTl.getEditText().requestFocus()) {
                    KeyboardHelper.showSoftKeyboard(finalTl.getEditText());
                } else if (finalTl.requestFocus()) {
                    KeyboardHelper.showSoftKeyboard(finalTl.getEditText());
                }
            });
        } else {
            // Counts down and stops at 1, so each removal does not shift the indices still to
            // visit, and child 0 is kept.
            for (int i = getChildCount() - 1; i > 0; i--) {
                removeViewAt(i);
            }
            WidgetUtils.setText((TextInputLayout) getChildAt(0), null);
        }
    }

    /**
     * Every child is a phone field, so the child count is the field count.
     */
    public int getPhonesCount() {
        return getChildCount();
    }

    /**
     * Builds a new list of ModelPhone, in field order, from the fields whose text validatePhone
     * scores 0. Empty and invalid fields are skipped, so the list may be empty but is never null.
     */
    public List<ModelPhone> getValidPhones() {
        List<ModelPhone> result;
        int phonesCount = getPhonesCount();

        if (phonesCount == 0) {
            result = new ArrayList<>(1);
        } else {
            result = new ArrayList<>(phonesCount);

            for (int i = 0; i < phonesCount; i++) {
                TextInputLayout tl = (TextInputLayout) getChildAt(i);
                String phone = tl.getEditText().getText().toString();

                if (Validator.validatePhone(phone) == 0) {
                    ModelPhone modelPhone = new ModelPhone(phone);
                    result.add(modelPhone);
                }
            }
        }

        return result;
    }

}
