/*
 * Turns Validator's numeric result codes and the city inputs into a pass/fail boolean. When a
 * check fails, it also pushes a localized error string to the profile view. Every method is static
 * and keeps no state, so callers can run the checks in any order and combine the results.
 */
package com.lorvotix.intouch.features.profile_edit;

import android.content.Context;
import android.text.TextUtils;

import com.lorvotix.intouch.features.profile_edit.presenter.PresenterEnterProfileInfoView;
import com.lorvotix.intouch.utils.Validator;

public class ProfileValidationHelper {
    public static boolean validateNickname(Context context, PresenterEnterProfileInfoView.View view, String s) {
        int result = Validator.validateNickName(s);
        // Only a result of 0 counts as valid. Any other code returns false, but only the codes
        // matched below put an error on the view.
        boolean valid = result == 0;
        switch (result) {
            case 1:
                view.showNicknameError(context.getString(2131231120));
                break;
            case 2:
                view.showNicknameError(context.getString(2131231161));
                break;
            case 3:
                view.showNicknameError(context.getString(2131231162));
                break;
            default:
                break;
        }

        return valid;
    }

    public static boolean validateUsername(Context context, PresenterEnterProfileInfoView.View view, String s) {
        int result = Validator.validateUsername(s);
        boolean valid = result == 0;
        switch (result) {
            case 3:
                view.showUsernameError(context.getString(2131231121));
                break;
            default:
                break;
        }

        return valid;
    }

    public static boolean validateCity(Context context, PresenterEnterProfileInfoView.View view, String city, long geoId) {
        boolean valid = true;
        if (TextUtils.isEmpty(city)) {
            valid = false;
            view.showEmptyCityError(context.getString(2131231120));
        } else if (geoId == 0) {
            valid = false;
            view.showEmptyCityError(context.getString(2131231478));
        }
        return valid;
    }
}
