/*
 * Supplies pager pages from a live Realm result list, one fragment per item, chosen by media type.
 * A change listener refreshes the pager only when the result count changes. Because
 * getItemPosition answers POSITION_NONE, every refresh rebuilds all pages. The adapter tracks the
 * page shown as primary and pushes the sound and open state to it. The sound flag is also applied
 * to each page as it is created or becomes primary. ItemReadyCallback hears of each primary page
 * together with its item.
 */
package com.lorvotix.intouch.features.event_translation.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.features.event_translation.ui.fragments.FragmentTranslationImageItem;
import com.lorvotix.intouch.features.event_translation.ui.fragments.FragmentTranslationVideoItem;
import com.lorvotix.intouch.features.event_translation.ui.fragments.base.BaseEventTranslationFragment;
import com.lorvotix.intouch.features.event_translation.ui.views.WidgetTranslationCallback;

import io.realm.RealmResults;

public class AdapterEventTranslation extends FragmentStatePagerAdapter {

    private final RealmResults<ModelTranslationItemRealm> data;
    /**
     * Last size seen by the change listener, so changes that keep the count the same do not
     * rebuild pages.
     */
    private int currentSize;

    private final WidgetTranslationCallback translationCallback;
    private final ItemReadyCallback itemReadyCallback;
    @Nullable
    private BaseEventTranslationFragment currentTranslationFragment;
    private boolean contentSoundEnabled;
    private boolean translationOpened;

    public AdapterEventTranslation(FragmentManager fm, RealmResults<ModelTranslationItemRealm> data,
                                   WidgetTranslationCallback eventTranslationCallback, ItemReadyCallback itemReadyCallback) {
        super(fm);
        this.data = data;
        translationCallback = eventTranslationCallback;
        this.itemReadyCallback = itemReadyCallback;
        currentSize = data.size();
        // Any exception from the refresh is dropped, and the new size is still recorded so the
        // same change is not handled again.
        data.addChangeListener(element -> {
            if (currentSize != element.size()) {
                try {
                    notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                currentSize = element.size();
            }
        });
    }

    @Override
    public Fragment getItem(final int position) {
        // The fragment receives only the item's uuid; any type other than PHOTO gets the video
        // page.
        ModelTranslationItemRealm item = data.get(position);

        return item.getMediaType() == MediaType.PHOTO
                ? FragmentTranslationImageItem.makeFragment(item.getUuid())
                : FragmentTranslationVideoItem.makeFragment(item.getUuid());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The callback and sound flag are set here rather than in getItem because the library can
        // hand back fragments restored from saved state, which never pass through getItem. The
        // cast relies on every page being a BaseEventTranslationFragment, as getItem produces.
        BaseEventTranslationFragment fragment = (BaseEventTranslationFragment) super.instantiateItem(container, position);
        fragment.setWidgetTranslationCallback(translationCallback);
        fragment.setContentSoundEnabled(contentSoundEnabled);
        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged drops and recreates all of them.
        return POSITION_NONE;
    }

    @Nullable
    public ModelTranslationItemRealm getTranslationItem(int position) {
        // Returns null only when the list is empty; any other position goes straight to data.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    @SuppressWarnings("all")
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager can call this again for the page already primary, so onItemReady may fire more
        // than once for the same item.
        currentTranslationFragment = (BaseEventTranslationFragment) object;

        ModelTranslationItemRealm item = getTranslationItem(position);
        if (itemReadyCallback != null && currentTranslationFragment != null && item != null) {
            currentTranslationFragment.setContentSoundEnabled(contentSoundEnabled);
            itemReadyCallback.onItemReady(currentTranslationFragment, item);
        }
    }

    @Nullable
    public BaseEventTranslationFragment getCurrentTranslationFragment() {
        return currentTranslationFragment;
    }

    /**
     * Closing always mutes the content first. The fragment is told only when the state actually
     * changes. translationOpened is updated only while a current fragment exists, so a call made
     * with no current fragment is not remembered.
     */
    public void translationWasOpened(boolean opened) {
        if (!opened) {
            setContentSoundEnabled(false);
        }
        if (currentTranslationFragment != null && translationOpened != opened) {
            currentTranslationFragment.setTranslationOpen(opened);
            translationOpened = opened;
        }
    }

    /**
     * The flag is kept for pages created later, but it is applied at once only when the current
     * page is a video.
     */
    public void setContentSoundEnabled(boolean b) {
        contentSoundEnabled = b;
        if (currentTranslationFragment != null && currentTranslationFragment.getContentType() == MediaType.VIDEO) {
            currentTranslationFragment.setContentSoundEnabled(b);
        }
    }

    /**
     * Tells the owner which fragment and item have just become the primary page.
     */
    public interface ItemReadyCallback {

        void onItemReady(@NonNull BaseEventTranslationFragment itemFragment, @NonNull ModelTranslationItemRealm item);

    }
}
