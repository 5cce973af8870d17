/*
 * Builds an overlay drawable from a fixed drawable resource and places it with setBounds using two
 * dimension resources. The horizontal placement is mirrored for right-to-left layouts, and dimen_i
 * is the pixel lookup it relies on.
 */
package com.lorvotix.intouch.utils.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.v7.widget.AppCompatDrawableManager;

import com.lorvotix.intouch.utils.WidgetUtils;

@SuppressWarnings("WeakerAccess")
public class DrawableUtils {

    public static Drawable createBlockedOverlayDrawable(Context ctx) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(ctx, 2130838378);
        int listAnchorRightMargin = dimen_i(ctx.getResources(), 2131427605);
        int listViewPadding = dimen_i(ctx.getResources(), 2131427618);
        // offset is the bottom edge in both directions and, in LTR, also the right edge; a margin
        // of 40 and a padding of 8 give 32.
        int offset = listAnchorRightMargin - listViewPadding;
        if (WidgetUtils.isRtl(ctx)) {
            // In RTL the left edge sits at the padding. A 16x16 drawable with padding 8 and offset
            // 32 gets (8, 16, 24, 32) here and (16, 16, 32, 32) in the LTR branch.
            drawable.setBounds(
                    listViewPadding,
                    offset - drawable.getIntrinsicHeight(),
                    drawable.getIntrinsicWidth() + listViewPadding,
                    offset
            );
        } else {
            int anchorSize = listAnchorRightMargin - listViewPadding;
            drawable.setBounds(
                    anchorSize - drawable.getIntrinsicWidth(),
                    offset - drawable.getIntrinsicHeight(),
                    anchorSize,
                    offset
            );
        }
        return drawable;
    }

    public static int dimen_i(Resources resources, @DimenRes int resId) {
        // getDimensionPixelSize converts to whole pixels, so fractional dimensions are rounded.
        return resources.getDimensionPixelSize(resId);
    }

}
