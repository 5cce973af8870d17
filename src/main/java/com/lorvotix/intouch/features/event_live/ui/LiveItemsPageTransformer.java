/*
 * Gives a ViewPager's pages a parallax scroll: the cover moves against the scroll while the three
 * text views move with it at rising speeds and fade out. Views are found once per page and cached
 * in a Holder on the view's tag, and pages fully off screen get their offsets cleared and text
 * hidden.
 */
package com.lorvotix.intouch.features.event_live.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvotix.intouch.R;

public class LiveItemsPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Keeping the holder in the tag avoids repeating findViewById on every scroll frame.
        Holder holder = (Holder) view.getTag();
        if (holder == null) {
            holder = new Holder(view);
            view.setTag(holder);
        }

        if (position < -1.0f) { // 页面完全在屏幕左侧之外
            holder.reset();
        } else if (position <= 1.0f) { // 页面在屏幕内
            // For example, at position 0.5 and width 400, the cover shifts -50 px while name,
            // address and attendees shift +50, +60 and +70.
            int width = view.getWidth();

            // 封面反向平移，形成视差效果
            holder.cover.setTranslationX(-position * width * 0.25f);

            // 文字与参与者按不同速度平移并渐隐
            holder.eventName.setTranslationX(position * width * 0.25f);
            // At position ±1 the name is 0.7 opaque, the address 0.6 and the attendees 0.5.
            holder.eventName.setAlpha(1.0f - Math.abs(position) * 0.3f);

            holder.eventAddress.setTranslationX(position * width * 0.3f);
            holder.eventAddress.setAlpha(1.0f - Math.abs(position) * 0.4f);

            holder.goingUsers.setTranslationX(position * width * 0.35f);
            holder.goingUsers.setAlpha(1.0f - Math.abs(position) * 0.5f);



        } else { // 页面完全在屏幕右侧之外
            holder.reset();
        }
    }

    private static class Holder {

        final View cover;
        final View eventName;
        final View eventAddress;
        final View goingUsers;

        Holder(View view) {
            // 根据 id 绑定 view
            cover = view.findViewById(R.id.user_cover);
            eventName = view.findViewById(R.id.event_name);
            eventAddress = view.findViewById(R.id.event_address);
            goingUsers = view.findViewById(R.id.going_users);
        }

        /**
         * Alpha 0 hides the text off screen until the in-range branch sets it again.
         */
        void reset() {
            if (cover != null) {
                cover.setTranslationX(0.0f);
            }
            if (eventName != null) {
                eventName.setTranslationX(0.0f);
                eventName.setAlpha(0.0f);
            }
            if (eventAddress != null) {
                eventAddress.setTranslationX(0.0f);
                eventAddress.setAlpha(0.0f);
            }
            if (goingUsers != null) {
                goingUsers.setTranslationX(0.0f);
                goingUsers.setAlpha(0.0f);
            }
        }
    }
}
