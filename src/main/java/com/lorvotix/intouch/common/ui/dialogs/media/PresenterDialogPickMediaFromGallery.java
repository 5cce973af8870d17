/*
 * Loads gallery previews for the dialog and reports them through its View. loadItemsFromGallery
 * shows progress and runs the use case with this presenter as subscriber. onNext hides progress
 * and error, then delivers the list. destroy unsubscribes from any running load.
 */
package com.lorvotix.intouch.common.ui.dialogs.media;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.cameramodule.camera.interactors.UseCaseLoadItemsFromGallery;
import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;

import java.util.List;

public class PresenterDialogPickMediaFromGallery extends BaseLcePresenter<PresenterDialogPickMediaFromGallery.View> {

    public interface View extends BaseLceView {

        void onMediaLoaded(List<PreviewItem> options);
    }

    private UseCaseLoadItemsFromGallery useCaseLoadItemsFromGallery;

    public void loadItemsFromGallery(int mediaRestriction, int mediaAge) {
        if(hasViewAttached()) {
            getView().showProgress();
        }
        // The use case is created on the first load and reused for later ones, so repeated calls
        // share one instance.
        if(useCaseLoadItemsFromGallery == null) {
            useCaseLoadItemsFromGallery = new UseCaseLoadItemsFromGallery();
        }
        // Request data must be set before execute, because execute runs with whatever values were
        // last set.
        useCaseLoadItemsFromGallery.setRequestData(mediaRestriction, mediaAge);
        useCaseLoadItemsFromGallery.execute(this);
    }

    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);
        if(hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            view.hideError();
            // Only operation code 209 delivers items; any other code just hides progress and
            // error. The unchecked cast assumes that code always carries a List of PreviewItem.
            switch (response.operationCode) {
                case 209:
                    view.onMediaLoaded((List<PreviewItem>)response.response);
                    break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Errors go to the base class's default handling, which uses getCommonErrorString below.
        handleErrorDefault(e);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        // The same load-failure message is returned whatever the error is; e is not inspected.
        return appContext.getString(R.string.error_failed_load_media_preview);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the base teardown and ends any gallery load still in progress.
        unsubscribeFrom(useCaseLoadItemsFromGallery);
    }
}
