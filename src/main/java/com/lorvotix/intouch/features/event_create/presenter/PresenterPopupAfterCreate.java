/*
 * Fills the popup shown after an event is created. attachView looks up the event by the uuid set
 * through setEventUuid, which must be called first, and shows its title. It then shows profile
 * prompts built from the current user, one per line.
 */
package com.lorvotix.intouch.features.event_create.presenter;

import com.drew.lang.StringUtil;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;

import java.util.ArrayList;
import java.util.List;

public class PresenterPopupAfterCreate extends BaseLcePresenter<PresenterPopupAfterCreate.View> {

	private String uuid;

	@Override
	public void attachView(View view) {
		super.attachView(view);
		final ModelEvent event = daoEvent.getEvent(uuid);
		// A missing event still reaches the view, as a null title.
		String title = event == null ? null : event.getTitle();
		getView().showEventTitle(title);

		List<String> list = getShouldFillField(getMyProfile());
		// Prompts are skipped for a null profile and when none apply.
		if (list != null && !list.isEmpty()) {
			getView().showMotivateText(StringUtil.join(list, "\n"));
		}
	}

	protected ArrayList<String> getShouldFillField(ModelUser user) {
		if (user == null) {
			onError(new NullPointerException("Profile is null"));
			return null;
		}
		ArrayList<String> list = new ArrayList<>();
		if (!user.hasAvatar()) {
			list.add(getString(R.string.pattern_field_photo));
		}
		// A count exactly at the limit adds no friends prompt.
		if (user.getSubscribersCount() < getInteger(R.integer.motivate_friend_limit)) {
			list.add(getString(R.string.pattern_field_friends));
		}
		return list;
	}

	public void setEventUuid(String uuid) {
		this.uuid = uuid;
	}

	public interface View extends BaseLceView {
		void showEventTitle(String title);

		void showMotivateText(String text);
	}
}
