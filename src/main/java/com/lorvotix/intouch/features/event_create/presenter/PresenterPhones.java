/*
 * Shows the phone list of the not-yet-created event draft once a view attaches, and replaces it
 * with the caller's list inside a DAO transaction, guarded by a RealmHelper validity check.
 */
package com.lorvotix.intouch.features.event_create.presenter;

import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.models.realm.event.ModelPhone;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.RealmHelper;

import java.util.List;

public class PresenterPhones extends BaseLcePresenter<PresenterPhones.View> {

	private ModelCreateEventData data;

	@Override
	public void attachView(View view) {
		super.attachView(view);
		// attachView must run before savePhones, since only it fills the data field that the save
		// reads.
		data = daoEvent.getNotCreatedEvent();
		view.showPhones(data.getPhones());
	}

	public void savePhones(List<ModelPhone> phones) {
		if (RealmHelper.isValid(data)) {
			daoEvent.inTransaction(() -> data.setPhones(phones));
		}
	}

	@Override
	public void destroy() {
		data = null;
		super.destroy();
	}

	public interface View extends BaseLceView {
		void showPhones(List<ModelPhone> phones);
	}
}
