/*
 * Loads the event draft that daoEvent reports as not yet created, hands its size to the view on
 * attach, and stores a chosen EventSize back into that draft within a DAO transaction.
 */
package com.lorvotix.intouch.features.event_create.presenter;

import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.RealmHelper;

public class PresenterEventSize extends BaseLcePresenter<PresenterEventSize.View> {

	private ModelCreateEventData data;

	@Override
	public void attachView(View view) {
		super.attachView(view);
		data = daoEvent.getNotCreatedEvent();
		view.onEventSizeReceived(data.getEventSize());
	}

	public void saveSize(EventSize size) {
		if (RealmHelper.isValid(data)) {
			daoEvent.inTransaction(() -> data.setEventSize(size));
		}
	}

	@Override
	public void destroy() {
		// Dropping the draft reference here means a later saveSize no longer holds the record
		// fetched in attachView.
		data = null;
		super.destroy();
	}

	public interface View extends BaseLceView {
		void onEventSizeReceived(EventSize size);
	}
}
