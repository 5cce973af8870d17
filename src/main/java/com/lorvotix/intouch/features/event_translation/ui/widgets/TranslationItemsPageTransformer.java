/*
 * Adds a parallax effect to pager pages: while a page is within one page width of centre, its
 * content shifts against the scroll and its bottom buttons shift with it and fade. The looked-up
 * views are cached in a Holder stored as the page's tag. Pages further away are reset to zero
 * offset with the buttons fully transparent.
 */
package com.lorvotix.intouch.features.event_translation.ui.widgets;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvotix.intouch.R;

public class TranslationItemsPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Assumes the page's tag is either unset or a Holder; any other tag object would fail this
        // cast.
        Holder holder = (Holder) page.getTag();
        if (holder == null) {
            holder = new Holder(page);
            page.setTag(holder);
        }

        if (position < -1) { // [-Infinity,-1)
            holder.reset();
        } else if (position <= 1) { // [-1,1]
            int w = page.getWidth();
            // Example: width 1000, position 0.5 gives content -125 px, buttons +125 px and alpha 1
            // - 0.15 = 0.85.
            holder.content.setTranslationX(-position * w * 0.25F);
            holder.bottomButtons.setTranslationX(position * w * 0.25F);

            float alpha = 1 - 0.3F * Math.abs(position);
            holder.bottomButtons.setAlpha(alpha);
        } else { // (1,+Infinity]
            holder.reset();
        }
    }

    private static class Holder {
        final View bottomButtons;
        final View content;

        Holder(View page) {
            // Pages show either an image or a video, so the video container is the fallback;
            // either lookup may return null.
            View content = page.findViewById(R.id.image_view);
            if (content == null) {
                content = page.findViewById(R.id.video_container);
            }
            this.content = content;
            this.bottomButtons = page.findViewById(R.id.event_translation_bottom_buttons_holder);
        }

        void reset() {
            if (content != null) {
                content.setTranslationX(0);
            }
            if (bottomButtons != null) {
                bottomButtons.setTranslationX(0);
                bottomButtons.setAlpha(0);
            }
        }
    }
}
