/*
 * Deletes the account photo through the API and passes the server response on inside a
 * ResponseWrapper tagged 208. It takes no input, so the constructor marks request data as present.
 */
package com.lorvotix.intouch.features.profile_edit.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;

import rx.Observable;

/**
 * Deletes photo from current account.
 */
public class UseCaseDeletePhoto extends UseCase {
	public UseCaseDeletePhoto() {
		super();
		hasRequestData = true;
	}

	@Override
	protected Observable<ResponseWrapper> buildUseCaseObservable() {
		return restApiBean.deletePhoto()
			.compose(applySchedulers())
			.map(v -> new ResponseWrapper(v, 208));
	}
}
