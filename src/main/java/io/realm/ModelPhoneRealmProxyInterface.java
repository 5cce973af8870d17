package io.realm;

/**
 * Accessor pair for a phone number wrapper. The number is a nullable String.
 */
public interface ModelPhoneRealmProxyInterface {
    public String realmGet$phoneNumberAsString();
    public void realmSet$phoneNumberAsString(String value);
}
