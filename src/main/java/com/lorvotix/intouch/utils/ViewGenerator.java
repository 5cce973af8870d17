/*
 * Builds views in code: full-screen error overlays, a heart image placed at a touch point, and a
 * circular progress bar. The three alert builders share one sequence. Each inflates a layout,
 * forces match-parent size, and passes the overlay and its message view to WidgetUtils
 * touch-interception helpers, with menuBtn given as the exception.
 */
package com.lorvotix.intouch.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatDrawableManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jpeng.progress.CircleProgress;
import com.lorvotix.intouch.R;

public final class ViewGenerator {

    public static View alertEventWasBlocked(Context context,
                                            View
                                                    menuBtn,
                                            Runnable onCancelClickListener) {
        // Inflating with a null parent gives the root no layout params, so the match-parent params
        // set next are what make the overlay fill its container.
        View v = View.inflate(context, R.layout.error_block_event_alert_view, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WidgetUtils.alwaysInterceptTouchesExcept(v, menuBtn);
        WidgetUtils.alwaysInterceptTouches(v.findViewById(R.id.block_event_message));

        // With a null callback, no click listener is set on the dismiss control.
        if(onCancelClickListener != null) {
            v.findViewById(R.id.action_dismiss).setOnClickListener(view -> onCancelClickListener.run());
        }

        return v;
    }

    public static View alertCommonError(Context context, View menuBtn, String errMessage, Runnable onCancelClickListener) {
        View v = View.inflate(context, R.layout.common_error_alert_view, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WidgetUtils.alwaysInterceptTouchesExcept(v, menuBtn);

        TextView msg = (TextView) v.findViewById(R.id.block_event_message);
        // This layout reuses the block_event_message id for its message view, which here shows the
        // caller's text.
        WidgetUtils.setText(msg, errMessage);
        WidgetUtils.alwaysInterceptTouches(v.findViewById(R.id.block_event_message));

        if(onCancelClickListener != null) {
            v.findViewById(R.id.action_dismiss).setOnClickListener(view -> onCancelClickListener.run());
        }

        return v;
    }

    public static View alertEventWasRemoved(Context context, View menuBtn, String eventTitle) {
        View v = View.inflate(context, R.layout.error_event_was_deleted_alert_view, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WidgetUtils.alwaysInterceptTouchesExcept(v, menuBtn);

        TextView msg = (TextView) v.findViewById(R.id.block_event_message);
        // An empty or null title picks the message without a title; otherwise the title is
        // formatted into the other string. This alert wires no dismiss action.
        WidgetUtils.setText(msg, TextUtils.isEmpty(eventTitle) ? context.getString(R.string.error_event_was_deleted_without_title) : context.getString(R.string.error_event_was_deleted, eventTitle));
        WidgetUtils.alwaysInterceptTouches(v.findViewById(R.id.block_event_message));

        return v;
    }

    public static ImageView like(Context ctx, int likeSize, int x, int y) {
        ImageView iv = new ImageView(ctx);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(likeSize, likeSize);
        // Offsetting the top-left margins by half the size centers the square on (x, y). Example:
        // size 40 at (100, 200) gives margins 80 and 180, so the view spans 80..120 by 180..220.
        // This holds only in a parent that applies margins.
        lp.setMargins(x - likeSize / 2, y - likeSize / 2, 0, 0);
        iv.setLayoutParams(lp);
        // Before Lollipop, the drawable is loaded through AppCompatDrawableManager rather than
        // setImageResource.
        if (CommonUtils.isLollipop()) {
            iv.setImageResource(R.drawable.ic_heart);
        } else {
            iv.setImageDrawable(AppCompatDrawableManager.get().getDrawable(ctx, R.drawable.ic_heart));
        }
        iv.setAlpha(0.6f);
        return iv;
    }

    /**
     * Creates circle progress bar
     *
     * @param ctx context
     * @return circle progress bar for using in fresco
     */
    public static CircleProgress createDraweeProgressBar(Context ctx) {
        return new CircleProgress.Builder()
                .setCircleRadius(CommonUtils.dpPx_i(32))
                .setCircleWidth(CommonUtils.dpPx_i(3))
                .setBottomWidth(CommonUtils.dpPx_i(4))
                .setTextShow(false)
                .setProgressColor(ColorUtils.getColorFromResources(ctx, R.color.brand_main))
                .setBottomColor(ColorUtils.getColorFromResources(ctx, R.color.light_gray))
                .build();
    }
}
