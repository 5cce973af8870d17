/*
 * Adds Realm change listening to the network-aware presenter. A subclass registers either a query
 * result or a single object, and the listener routes each valid change to one of the empty hook
 * methods by kind. Both listeners share one skip counter that ignoreNextContentUpdate raises and
 * each skipped change lowers. destroy removes the registered listeners before the parent teardown
 * runs.
 */
package com.lorvotix.intouch.common.presenter.base;

import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.RealmHelper;

import io.realm.ObjectChangeSet;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmResults;

public abstract class BaseRealmContentUpdateListenerPresenter<T extends RealmModel, VIEW extends BaseLceView> extends
        BaseNetworkStateObserverPresenter<VIEW> {

    private RealmResults<T> realmResults;
    private RealmChangeListener<RealmResults<T>> resultUpdateListener;
    private RealmObjectChangeListener<T> modelGranularUpdateListener;
    private T realmModel;
    /**
     * Count of pending changes to skip, shared by both listener kinds.
     */
    private int ignoreNextContentUpdate;

    protected void listenForUpdates(RealmResults<T> item) {
        realmResults = item;
        resultUpdateListener = new RealmChangeListener<RealmResults<T>>() {

            // Last size seen, starting at 0, so the first non-empty change is always reported as a
            // size change.
            private int size;

            @Override
            public void onChange(RealmResults<T> element) {
                // Empty results report onContentEmpty without resetting size; e.g. 3 items, then
                // empty, then 3 again goes to the same-size branch.
                if (element.isValid()) {
                    if (element.isEmpty()) {
                        onContentEmpty();
                    } else {
                        if (size != element.size()) {
                            onContentSizeChanged(element, size = element.size());
                        } else if (ignoreNextContentUpdate == 0) {
                            onContentChanged(element);
                        } else {
                            --ignoreNextContentUpdate;
                        }
                    }
                }
            }
        };
        realmResults.addChangeListener(resultUpdateListener);
    }

    protected void listenForUpdates(T item) {
        realmModel = item;
        // The object listener has no size check: each valid change is either delivered or consumed
        // by the counter.
        modelGranularUpdateListener = (object, changeSet) -> {
            if (RealmHelper.isValid(object)) {
                if (ignoreNextContentUpdate == 0) {
                    onRealmObjectWasChanged(((T) object), changeSet);
                } else {
                    ignoreNextContentUpdate--;
                }
            }
        };
        RealmObject.addChangeListener(item, modelGranularUpdateListener);
    }

    protected void onContentEmpty() {

    }

    protected void onContentChanged(RealmResults<T> content) {

    }

    protected void onContentSizeChanged(RealmResults<T> content, int newSize) {

    }

    protected void onRealmObjectWasChanged(T realmObject, ObjectChangeSet changeSet) {

    }

    /**
     * e.g. two calls make the next two same-size or object changes be skipped.
     */
    protected void ignoreNextContentUpdate() {
        ignoreNextContentUpdate++;
    }

    @Override
    public void destroy() {
        // Listeners are removed only while their target is still valid; super.destroy runs
        // afterwards.
        if (resultUpdateListener != null) {
            if (RealmHelper.isValid(realmResults)) {
                realmResults.removeChangeListener(resultUpdateListener);
            }
        }
        if (modelGranularUpdateListener != null) {
            if (RealmHelper.isValid(realmModel)) {
                RealmObject.removeChangeListener(realmModel, modelGranularUpdateListener);
            }
        }
        super.destroy();
    }
}
