/*
 * Callback that turns an activity's result code and returned Intent into an Observable of T.
 */
package prinevio.activity_result;

import android.content.Intent;

import rx.Observable;

public interface OnPreResult<T> {
    Observable<T> response(int resultCode, Intent data);
}
