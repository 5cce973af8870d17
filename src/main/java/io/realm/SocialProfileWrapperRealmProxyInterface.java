/*
 * Declares accessors for a linked CommonSocialProfile, an int type stored beside it, and a long
 * lastUpdateTimestamp for that record.
 */
package io.realm;

import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;

public interface SocialProfileWrapperRealmProxyInterface {
    public int realmGet$type();
    public CommonSocialProfile realmGet$profile();
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$type(int value);
    public void realmSet$profile(CommonSocialProfile value);
    public void realmSet$lastUpdateTimestamp(long value);
}
