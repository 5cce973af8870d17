/*
 * Declares Realm accessors for a hash tag: the tag text, a usage count, a second text field, the
 * time it was added, and a preformatted count string.
 */
package io.realm;

public interface ModelHashTagRealmProxyInterface {
    public String realmGet$hashTagText();
    public void realmSet$hashTagText(String value);
    public long realmGet$count();
    public void realmSet$count(long value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public long realmGet$timestampAdded();
    public void realmSet$timestampAdded(long value);
    /**
     * The formatted count is kept as a String beside the numeric count, so the two must be updated
     * together to stay consistent.
     */
    public String realmGet$formattedTagCount();
    public void realmSet$formattedTagCount(String value);
}
