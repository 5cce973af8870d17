/*
 * Turns touches on a TextView's text into taps and long presses on LongClickableSpan objects, and
 * leaves every other touch to LinkMovementMethod. A down on such a span selects its range and
 * posts a delayed long-click runnable on the main-thread handler. The matching up either swallows
 * itself after a long click or calls the span's onClick. The pending runnable and the longClicked
 * flag live on the single shared instance, so each down resets them and each up or cancel clears
 * the runnable.
 */
package com.lorvotix.intouch.common.ui.widgets.text.spans;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Movement method that delivers taps to the clickable spans under the finger, like
 * LinkMovementMethod, and long presses to LongClickableSpan.onLongClick. A press held for the
 * system long-press time is a long click, and the release that follows does not click.
 */
public class LongClickMovementMethod extends LinkMovementMethod {

    /**
     * Created lazily by getInstance and then reused, so every TextView that uses it shares one
     * handler, one pending runnable and one flag.
     */
    private static LongClickMovementMethod instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingLongClick;
    /**
     * Set by the runnable when the long-press timeout passes before release; the next up reads it
     * and resets it.
     */
    private boolean longClicked;

    public static LongClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new LongClickMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture drops the posted long click so it cannot fire after the finger
            // is gone.
            cancelLongClick();
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        final LongClickableSpan[] spans = spansAt(widget, buffer, event);
        if (action == MotionEvent.ACTION_DOWN) {
            cancelLongClick();
            longClicked = false;
            if (spans.length > 0) {
                final LongClickableSpan span = spans[0];
                // Selecting the span's range highlights it while it is held; the up removes the
                // selection again.
                Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
                pendingLongClick = () -> {
                    longClicked = true;
                    span.onLongClick(widget);
                };
                handler.postDelayed(pendingLongClick, ViewConfiguration.getLongPressTimeout());
                return true;
            }
        } else {
            cancelLongClick();
            if (longClicked) {
                // The press was a long click; its release clicks nothing.
                longClicked = false;
                Selection.removeSelection(buffer);
                return true;
            }
            if (spans.length > 0) {
                spans[0].onClick(widget);
                Selection.removeSelection(buffer);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void cancelLongClick() {
        if (pendingLongClick != null) {
            handler.removeCallbacks(pendingLongClick);
            pendingLongClick = null;
        }
    }

    private static LongClickableSpan[] spansAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Touch coordinates are shifted into layout space: for example, x 120 with 16 px of total
        // left padding and no scroll gives 104.
        final int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        final int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        final Layout layout = widget.getLayout();
        if (layout == null) {
            return new LongClickableSpan[0];
        }
        final int line = layout.getLineForVertical(y);
        final int offset = layout.getOffsetForHorizontal(line, x);
        return buffer.getSpans(offset, offset, LongClickableSpan.class);
    }
}
