/*
 * Declares Realm accessors for an email address together with an int key named innerPrimaryKey.
 */
package io.realm;

public interface ModelEmailRealmProxyInterface {
    public int realmGet$innerPrimaryKey();
    public void realmSet$innerPrimaryKey(int value);
    public String realmGet$email();
    public void realmSet$email(String value);
}
