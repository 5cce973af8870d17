/*
 * Declares accessors for a calendar entry: a primitive long id, a display name and an enabled
 * flag.
 */
package io.realm;

public interface UserCalendarRealmProxyInterface {
    public boolean realmGet$enabled();
    public long realmGet$id();
    public String realmGet$displayName();
    public void realmSet$enabled(boolean value);
    public void realmSet$id(long value);
    public void realmSet$displayName(String value);
}
