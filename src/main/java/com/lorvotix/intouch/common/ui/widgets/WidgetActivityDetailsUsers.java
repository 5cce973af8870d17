/*
 * Shows a row of small user avatars in the child views inflated from layout XML. onFinishInflate
 * counts those children once. setUsers fills the first min(users, children) slots and hides the
 * rest, so child i always stands for user i. The click and long-click setters attach a listener to
 * each counted child, so call them after inflation. The long-click listener looks up the user's
 * UUID by child index at the moment of the press. Avatars load through Fresco, with the first
 * letter of the nickname as the placeholder.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetailsUser;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;

import java.util.List;

/**
 * Shows small avatars of users, one child view per user.
 */
public class WidgetActivityDetailsUsers extends LinearLayout {
    /**
     * Holds the current list, or null after setUsers gets null or an empty list; the listeners
     * check it and ignore presses while it is null.
     */
    private List<ModelActivityDetailsUser> users;
    /**
     * Pixel size used for both the width and the height of each avatar image request.
     */
    private final int imageSize;
    /**
     * Number of inflated children, set in onFinishInflate; it stays 0 until then, so the listener
     * setters and setUsers touch no child before inflation finishes.
     */
    private int childCount;

    public WidgetActivityDetailsUsers(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        imageSize = getResources().getDimensionPixelSize(R.dimen.user_avatar_size_small);
    }

    /**
     * Gives the listener the pressed view rather than a user; callers that need the user can map
     * the view back through getViewForUser.
     */
    public void setUserClickListener(final UserClickListener listener) {
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            getChildAt(childIndex).setOnClickListener(view -> {
                if (users != null) {
                    listener.onClick(view);
                }
            });
        }
    }

    public void setUserLongClickListener(final UserLongClickListener listener) {
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            // The index is captured per child so that the press resolves users.get(index) from
            // whatever list is current at that moment.
            final int index = childIndex;
            getChildAt(childIndex).setOnLongClickListener(view -> {
                if (users != null) {
                    final ModelActivityDetailsUser user = users.get(index);
                    listener.onLongClick(view, user.getUuid());
                    // Returning true consumes the long press; returning false when no users are
                    // set lets the press fall through.
                    return true;
                }
                return false;
            });
        }
    }

    public void setUsers(List<ModelActivityDetailsUser> users) {
        // Hides every slot first so that slots past the new list stay hidden; for example, 5
        // children and 3 users leaves children 3 and 4 invisible.
        for (int childIndex = 0, count = childCount; childIndex < count; childIndex++) {
            getChildAt(childIndex).setVisibility(INVISIBLE);
        }

        if (users == null || users.isEmpty()) {
            this.users = null;
            return;
        }

        this.users = users;

        // Only min(size, childCount) users get a slot; any further users stay in the list but are
        // not drawn.
        for (int i = 0, childCount = Math.min(this.users.size(), this.childCount); i < childCount; i++) {
            loadUserAvatar((SimpleDraweeView) getChildAt(i), this.users.get(i));
        }
    }

    public List<ModelActivityDetailsUser> getUsers() {
        return users;
    }

    /**
     * Searches the displayed slots for a matching UUID and returns null when none matches or no
     * users are set; TextUtils.equals treats two nulls as equal.
     */
    public View getViewForUser(final String userUuid) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (int i = 0, childCount = Math.min(this.users.size(), getChildCount()); i < childCount; i++) {
            if (TextUtils.equals(users.get(i).getUuid(), userUuid)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        childCount = getChildCount();
    }

    private void loadUserAvatar(SimpleDraweeView sdv, ModelActivityDetailsUser user) {
        // Dropping the old controller stops a reused slot from showing the previous user's image;
        // when the avatar path is null, only the letter placeholder shows.
        sdv.setController(null);
        sdv.setVisibility(VISIBLE);

        final Drawable placeholder = TextDrawableProvider.getRoundedSmall(
                TextHelper.getFirstLetter(user.getNickName()));
        sdv.getHierarchy().setPlaceholderImage(placeholder);
        // The same letter drawable is used as the failure image, so a failed load looks the same
        // as having no avatar.
        sdv.getHierarchy().setFailureImage(placeholder);

        if (user.getAvatarPath() != null) {
            final ImageRequest request = DraweeUtils.simpleRequest(
                    user.getAvatarPath(), imageSize, imageSize);
            sdv.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build());
        }
    }

    public interface UserClickListener {
        void onClick(View view);
    }

    public interface UserLongClickListener {
        void onLongClick(View view, String userUuid);
    }
}
