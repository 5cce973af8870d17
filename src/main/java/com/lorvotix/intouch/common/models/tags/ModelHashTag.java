/*
 * Holds one hashtag record for Realm storage: display text, tag text, a numeric count with its
 * preformatted form, and the time it was added. Each field is read and written through a
 * realmGet$/realmSet$ pair, which on a plain instance touches the public field directly and which
 * a Realm proxy subclass may override.
 */
package com.lorvotix.intouch.common.models.tags;

import io.realm.ModelHashTagRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class ModelHashTag  implements ModelHashTagRealmProxyInterface, RealmModel {

    public long count;

    public String formattedTagCount;

    public String hashTagText;

    public String text;

    public long timestampAdded;

    public ModelHashTag() {
        // When the instance is a Realm proxy, its object context is injected before any field is
        // touched.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ModelHashTag(String text, String hashTagText, long count, String formattedTagCount) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values are assigned through the setters, which a proxy subclass may override;
        // timestampAdded is not set here and keeps its default of 0.
        realmSet$text(text);
        realmSet$count(count);
        realmSet$hashTagText(hashTagText);
        realmSet$formattedTagCount(formattedTagCount);
    }

    @Override
    public String toString() {
        return realmGet$text();
    }

    @Override
    public long realmGet$count() {
        return count;
    }

    @Override
    public String realmGet$formattedTagCount() {
        return formattedTagCount;
    }

    @Override
    public String realmGet$hashTagText() {
        return hashTagText;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public long realmGet$timestampAdded() {
        return timestampAdded;
    }

    @Override
    public void realmSet$count(long count) {
        this.count = count;
    }

    @Override
    public void realmSet$formattedTagCount(String formattedTagCount) {
        this.formattedTagCount = formattedTagCount;
    }

    @Override
    public void realmSet$hashTagText(String hashTagText) {
        this.hashTagText = hashTagText;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$timestampAdded(long timestampAdded) {
        this.timestampAdded = timestampAdded;
    }
}
