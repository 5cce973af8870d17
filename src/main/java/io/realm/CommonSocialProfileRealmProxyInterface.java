/*
 * Declares a Realm getter and setter for each persisted field of a social profile: name parts,
 * email, picture, link, description, location, birthday, id and gender.
 */
package io.realm;

import java.util.Date;

public interface CommonSocialProfileRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$middleName();
    public void realmSet$middleName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$picture();
    public void realmSet$picture(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    /**
     * Birthday is the only Date field here. As an object reference it can hold null when no
     * birthday is stored.
     */
    public Date realmGet$birthday();
    public void realmSet$birthday(Date value);
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * Gender is kept as a primitive int code, so unlike the String and Date fields it can never be
     * null.
     */
    public int realmGet$gender();
    public void realmSet$gender(int value);
}
