/*
 * Builds a two-line item view with an icon, a header and a content line, and gives callers a
 * content state that can be set, cleared and observed. The constructors inflate the layout, then
 * read styled attributes for the icon, header texts, line mode and the two icon tints. Whether the
 * content line is visible is the widget's only record of having content: setContent and clear
 * switch between an empty state (inactive tint, normal header) and a filled state (active tint,
 * optional alternate header). Clearing fades the icon from the active to the inactive tint over
 * 300 ms, and filling cancels that fade so it cannot overwrite the active tint.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;

import rx.Observable;

public class WidgetTwoLineItem extends FrameLayout {

    private ImageView icon;
    private TextView textHeader;
    private TextView textContent;
    private int activeIconColor;
    private int inactiveIconColor;
    /**
     * Header from the attributes, put back on each empty state; if the attribute is absent it is
     * null, and setText(null) shows an empty header.
     */
    private String headerNormal;
    private String headerTextFulledContent;//header text shown when the widget has content (if dynamicHeader is set).
    private boolean dynamicHeader = false;
    /**
     * Last clear animation, kept only so setStateNotEmpty can cancel it.
     */
    private ValueAnimator colorAnimator;

    public WidgetTwoLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated first, because initWithAttrs looks up its children by id.
        inflate(context, R.layout.layout_comment_header_twolines, this);
        initWithAttrs(context, attrs, 0, 0);
    }

    public WidgetTwoLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_comment_header_twolines, this);
        initWithAttrs(context, attrs, defStyleAttr, 0);
    }

    private void initWithAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        icon = (ImageView) findViewById(R.id.widget_two_line_icon);
        textHeader = (TextView) findViewById(R.id.widget_two_line_header);
        textContent = (TextView) findViewById(R.id.widget_two_line_content);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WidgetTwoLineItem, defStyleAttr, defStyleRes);
        // The -1 sentinel means no icon attribute, so the icon set in the layout stays.
        int icResId = typedArray.getResourceId(R.styleable.WidgetTwoLineItem_widget_two_line_icon, -1);
        if (icResId != -1) {
            icon.setImageResource(icResId);
        }

        headerNormal = typedArray.getString(R.styleable.WidgetTwoLineItem_widget_two_line_header);
        if (headerNormal != null) {
            textHeader.setText(headerNormal);
        }

        // Defaults to true; false lifts the content line to up to 100 lines.
        final boolean singleLinedContent = typedArray.getBoolean(R.styleable.WidgetTwoLineItem_widget_two_line_singlelined, true);
        if (!singleLinedContent) {
            textContent.setSingleLine(false);
            textContent.setMaxLines(100);
        }

        int nonAccentColor = ColorUtils.getColorFromResources(context, R.color.category_tab_text_inactive);

        inactiveIconColor = typedArray.getColor(R.styleable.WidgetTwoLineItem_widget_two_line_icon_noncolor, nonAccentColor);
        // The tint is applied here only when a custom inactive color differs from the default, so
        // a default-colored icon stays untinted until its first state change.
        if (inactiveIconColor != nonAccentColor) {
            ColorUtils.applyColorFilterWithColor(icon, inactiveIconColor);
        }

        activeIconColor = typedArray.getColor(R.styleable.WidgetTwoLineItem_widget_two_line_icon_activecolor, ColorUtils.accent(context));
        dynamicHeader = typedArray.getBoolean(R.styleable.WidgetTwoLineItem_widget_two_line_header_dynamic, false);
        headerTextFulledContent = typedArray.getString(R.styleable.WidgetTwoLineItem_widget_two_line_header_fullcontent);

        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle();
    }

    public void setHeader(CharSequence text) {
        textHeader.setText(text);
    }

    public void setContent(CharSequence text) {
        // Null and "" both take the empty path, which hides the line rather than showing blank
        // text.
        if (!TextUtils.isEmpty(text)) {
            setStateNotEmpty();
            textContent.setText(text);
        } else {
            setStateEmpty();
        }
    }

    public void clear() {
        // Clearing a widget that is already empty does nothing, so no fade starts.
        if (this.hasContent()) {
            animateColorOnClear();
            setStateEmpty();
        }
    }

    private void animateColorOnClear() {
        ValueAnimator animator;
        // ValueAnimator.ofArgb needs API 21.
        if (CommonUtils.isLollipop()) {
            animator = ValueAnimator.ofArgb(activeIconColor, inactiveIconColor);
            animator.addUpdateListener(animation -> {
                final int colorValue = (int) animation.getAnimatedValue();
                // If the icon reference is gone, the fade cancels itself instead of tinting
                // nothing.
                if (icon != null) {
                    icon.setColorFilter(colorValue);
                } else {
                    animation.cancel();
                }
            });
        } else {
            // ofArgb is unavailable before Lollipop, so interpolate the colors manually
            animator = ValueAnimator.ofFloat(0.f, 1.f);
            animator.addUpdateListener(animation -> {
                // The fraction runs from 0 to 1 over the 300 ms duration.
                final float fraction = animation.getAnimatedFraction();
                final int colorValue = ColorUtils.interpolateColors(activeIconColor, inactiveIconColor, fraction, 255);
                if (icon != null) {
                    icon.setColorFilter(colorValue);
                } else {
                    animation.cancel();
                }
            });
        }
        animator.setDuration(300);
        colorAnimator = animator;
        animator.start();
    }

    private void setStateEmpty() {
        textContent.setText("");
        // GONE is the empty marker read by hasContent and getCurrentContent.
        textContent.setVisibility(GONE);
        ColorUtils.applyColorFilterWithColor(icon, inactiveIconColor);
        textHeader.setText(headerNormal);
    }

    private void setStateNotEmpty() {
        // Without this cancel, a fade still running from an earlier clear would keep moving the
        // icon toward the inactive tint after content arrived.
        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
        ColorUtils.applyColorFilterWithColor(icon, activeIconColor);
        textContent.setVisibility(VISIBLE);
        // When dynamicHeader is off, the header is left as it is.
        if (dynamicHeader) {
            textHeader.setText(headerTextFulledContent);
        }
    }

    public Observable<TextViewAfterTextChangeEvent> getTextChangeObservable() {
        return RxTextView.afterTextChangeEvents(textContent);
    }

    public String getCurrentContent() {
        // Returns null, not "", when the widget is empty.
        return textContent.getVisibility() == VISIBLE ? textContent.getText().toString() : null;
    }

    public boolean hasContent() {
        return textContent.getVisibility() == VISIBLE;
    }

    public void setContentSingleLined(boolean singlelined) {
        textContent.setSingleLine(singlelined);
    }
}
