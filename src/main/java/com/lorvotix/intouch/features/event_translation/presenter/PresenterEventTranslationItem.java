/*
 * Loads one stored translation item by uuid, gives the view a detached copy, and sends the view a
 * fresh copy each time the stored object changes. setItemUuid must be called before attachView,
 * which checks the uuid with a not-null precondition. Liking and unliking each start a network use
 * case and also change the stored item's liked flag and counter inside a transaction. destroy
 * cancels both use cases and drops the live item reference.
 */
package com.lorvotix.intouch.features.event_translation.presenter;

import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.event_translation.interactors.UseCaseLikePhoto;
import com.lorvotix.intouch.features.event_translation.interactors.UseCaseUnLikePhoto;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.intouch.utils.preconditions.Precondition;

import io.realm.ObjectChangeSet;

public class PresenterEventTranslationItem extends BaseRealmContentUpdateListenerPresenter<ModelTranslationItemRealm, PresenterEventTranslationItem.View> {

    /**
     * Stays null until setItemUuid is called.
     */
    private String itemUuid;
    /**
     * Live stored object; the like and unlike writes go to it directly, and destroy sets it to
     * null.
     */
    private ModelTranslationItemRealm item;
    private ModelUser myProfile;

    private UseCaseLikePhoto useCaseLikePhoto;
    private UseCaseUnLikePhoto useCaseUnLikePhoto;

    public interface View extends BaseLceView {
        void onTranslationItemLoaded(ModelTranslationItemRealm item);

        void onTranslationItemUpdated(ModelTranslationItemRealm item);
    }

    public void setItemUuid(String itemUuid) {
        this.itemUuid = itemUuid;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        itemUuid = Precondition.checkNotNull(itemUuid, "Must set item uuid before call attachView");
        myProfile = getMyProfile();
        item = daoEvent.getTranslationItem(itemUuid);

        // Starts listening before the first copy is sent, so later changes reach
        // onRealmObjectWasChanged.
        listenForUpdates(item);

        // The view gets a detached copy, never the live object, so it can hold the data outside a
        // transaction.
        getView().onTranslationItemLoaded(daoEvent.detachedCopy(item));
    }

    public String getMyUuid() {
        // Loads the profile lazily if attachView has not run yet; returns null when there is no
        // profile.
        if (myProfile == null) {
            myProfile = getMyProfile();
        }
        return myProfile != null ? myProfile.getUuid() : null;
    }

    public void likeItem() {
        // Cancels any pending like request before the single instance is reused, so repeated taps
        // do not pile up subscriptions.
        unsubscribeFrom(useCaseLikePhoto);
        if (useCaseLikePhoto == null) {
            useCaseLikePhoto = new UseCaseLikePhoto();
        }
        // Skips both the request and the local write once the item is deleted or destroy has
        // cleared it.
        if (RealmHelper.isValid(item)) {
            useCaseLikePhoto.setRequestData(item.getEventUuid(), item.getUuid());
            useCaseLikePhoto.execute(this);
            // Local write that does not wait for the server, so the counters change at once even
            // if the request later fails.
            daoEvent.inTransaction(() -> {
                item.setLiked(true);
                item.incrementLikesCount();
            });
        }
    }

    public void unLikeItem() {
        // Same steps as likeItem, with the flag cleared and the counter decremented.
        unsubscribeFrom(useCaseUnLikePhoto);
        if (useCaseUnLikePhoto == null) {
            useCaseUnLikePhoto = new UseCaseUnLikePhoto();
        }
        if (RealmHelper.isValid(item)) {
            useCaseUnLikePhoto.setRequestData(item.getEventUuid(), item.getUuid());
            useCaseUnLikePhoto.execute(this);
            daoEvent.inTransaction(() -> {
                item.setLiked(false);
                item.decrementLikesCount();
            });
        }
    }

    @Override
    public void destroy() {
        unsubscribeFrom(useCaseLikePhoto, useCaseUnLikePhoto);
        item = null;
        super.destroy();
    }

    @Override
    protected void onRealmObjectWasChanged(ModelTranslationItemRealm realmObject, ObjectChangeSet changeSet) {
        // Ignores changes that arrive after the view detaches or after the object is deleted.
        if (hasViewAttached() && RealmHelper.isValid(realmObject)) {
            getView().onTranslationItemUpdated(daoEvent.detachedCopy(realmObject));
        }
    }
}
