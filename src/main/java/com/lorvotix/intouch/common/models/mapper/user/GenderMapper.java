package com.lorvotix.intouch.common.models.mapper.user;

import com.lorvotix.intouch.common.models.enums.Gender;

/**
 * Converts the gender codes of CommonSocialProfile (1 male, 2 female, anything else unknown).
 */
public final class GenderMapper {

    private GenderMapper() {
    }

    public static Gender fromSocial(int socialGender) {
        switch (socialGender) {
            case 1:
                return Gender.MALE;
            case 2:
                return Gender.FEMALE;
            default:
                return Gender.OTHER;
        }
    }
}
