/*
 * A row that inflates a progress layout with a message text view into itself and binds that text
 * view. Constructors that receive attributes then read an optional message from the view's
 * styleable attributes. setText replaces the message at any time, given a string or a resource id.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;

public class WidgetProgressInfoMessage extends LinearLayout {

    @BindView(R.id.text_message)
    protected TextView textMessage;

    public WidgetProgressInfoMessage(Context context) {
        // With no attribute set, this constructor never calls init, so the layout's own text
        // stays.
        super(context);

        inflate(context, R.layout.view_widget_progress_with_text, this);
        ButterKnife.bind(this);
    }

    public WidgetProgressInfoMessage(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_widget_progress_with_text, this);
        ButterKnife.bind(this);

        init(context, attrs, 0, 0);
    }

    public WidgetProgressInfoMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_widget_progress_with_text, this);
        ButterKnife.bind(this);

        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WidgetProgressInfoMessage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflate(context, R.layout.view_widget_progress_with_text, this);
        ButterKnife.bind(this);

        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context ctx, AttributeSet atrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(atrs, R.styleable.WidgetProgressInfoMessage, defStyleAttr, defStyleRes);
        // Index 0 is the first attribute declared in the WidgetProgressInfoMessage styleable. A
        // missing or empty value leaves the inflated text in place.
        String text = a.getString(0);
        if (!TextUtils.isEmpty(text)) {
            textMessage.setText(text);
        }
        // Returns the TypedArray to the framework; it must not be used after this.
        a.recycle();
    }

    public void setText(CharSequence text) {
        textMessage.setText(text);
    }

    public void setText(int textResId) {
        // Resolves the resource to a string and defers to the CharSequence overload.
        setText(getResources().getString(textResId));
    }

}
