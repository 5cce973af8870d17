/*
 * Background job that reports viewed content ids to the server once and ignores the outcome. onRun
 * skips a null or empty list. Otherwise it hands the list to UseCaseSendViewedContentIds and
 * subscribes with handlers that drop both the result and any error. A throwable that escapes onRun
 * is never retried, because shouldReRunOnThrowable always returns CANCEL.
 */
package com.lorvotix.intouch.features.event_translation.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.service.jobs.BaseJob;
import com.lorvotix.intouch.features.event_translation.interactors.UseCaseSendViewedContentIds;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.collections.SerializableList;

public class JobSendViewedContent extends BaseJob {
  private final SerializableList<String> countedViews;

  public JobSendViewedContent(final Params params, final SerializableList<String> countedViews) {
    super(params);
    this.countedViews = countedViews;
  }

  @Override public void onRun() throws Throwable {
    // An empty batch makes no request and ends the run normally.
    if (CommonUtils.isNullOrEmpty(countedViews)) {
      return;
    }

    UseCaseSendViewedContentIds useCase = new UseCaseSendViewedContentIds();
    useCase.setRequestData(countedViews);
    useCase.execute(new DefaultSubscriber<Void>() {
      @Override public void onError(final Throwable e) {
        // swallow error
      }

      @Override public void onNext(final Void result) {
        // swallow response
      }
    });
  }

  @Override protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
    return RetryConstraint.CANCEL;
  }
}
