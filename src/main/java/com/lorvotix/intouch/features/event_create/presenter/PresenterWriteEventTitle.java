/*
 * Loads the not-yet-created event draft when a view attaches, shows its title, and writes a new
 * title into that draft through a DAO transaction.
 */
package com.lorvotix.intouch.features.event_create.presenter;

import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;

public class PresenterWriteEventTitle extends BaseLcePresenter<PresenterWriteEventTitle.View> {

	private ModelCreateEventData data;

	@Override
	public void attachView(View view) {
		super.attachView(view);
		data = daoEvent.getNotCreatedEvent();
		view.onTitleLoaded(data.getTitle());
	}

	public void saveTitle(String title) {
		// Uses the draft from attachView, so saveTitle must come after attach and before destroy.
		daoEvent.inTransaction(() -> data.setTitle(title));
	}

	@Override
	public void destroy() {
		data = null;
		super.destroy();
	}

	public interface View extends BaseLceView {
		void onTitleLoaded(String title);
	}
}
