/*
 * Composite view with an editable text field, a count of typed characters and a displayed maximum,
 * inflated from a layout and bound by ButterKnife. setMaxTextLength both shows the limit and
 * enforces it with an input filter. While attached to a window, the widget shows the soft keyboard
 * and keeps the count in step with the text through an Rx subscription. Detaching cancels that
 * subscription and hides the keyboard.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.KeyboardHelper;

import rx.Observable;
import rx.Subscription;

@SuppressLint("SetTextI18n")
public class WidgetAboutInfo extends FrameLayout {

    @BindView(R.id.widget_about_edit_text_content)
    EditText textContent;
    @BindView(R.id.widget_about_text_entered_symbols_count)
    TextView enteredSymbolsCount;
    @BindView(R.id.widget_about_text_max_symbols_count)
    TextView maxSymbolsCount;

    private Subscription textChangeSubscription;

    public WidgetAboutInfo(Context context) {
        super(context);
        setup(context);
    }

    public WidgetAboutInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public WidgetAboutInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WidgetAboutInfo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context);
    }

    /**
     * Every constructor calls this, so the bound fields are set before any other method runs.
     */
    public void setup(Context context) {
        inflate(context, R.layout.view_widget_about_info, this);
        ButterKnife.bind(this);
    }

    public void setMaxTextLength(int maxTextLength) {
        maxSymbolsCount.setText(Integer.toString(maxTextLength));
        // Replaces all existing filters, including any set in the layout, with a single length
        // limit.
        textContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLength)});
    }

    public String getEnteredText() {
        return textContent.getText().toString();
    }

    public Observable<CharSequence> getTextChangeObservable() {
        // Each call returns a new observable over the same field; RxBinding emits the current text
        // on subscription, then each change.
        return RxTextView.textChanges(textContent);
    }

    public EditText getEditText() {
        return textContent;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped when rendered in the layout editor.
        if (!isInEditMode()) {
            KeyboardHelper.showSoftKeyboard(textContent);

            // Because textChanges emits the current text first, the count fills in at once rather
            // than only after the first edit.
            textChangeSubscription = RxTextView.textChanges(textContent)
                    .map(charSequence -> charSequence.length())
                    .map(charsCount -> charsCount.toString())
                    .subscribe(enteredSymbolsCount::setText);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        KeyboardHelper.hideSoftKeyboard(textContent);
        super.onDetachedFromWindow();
        if (!isInEditMode() && textChangeSubscription != null) {
            textChangeSubscription.unsubscribe();
            // Cleared so a later attach starts a new subscription without holding the old one.
            textChangeSubscription = null;
        }
    }

}
