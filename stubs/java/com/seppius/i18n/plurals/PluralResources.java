// Replacement for seppius PluralResources (not served). The library reached Android's hidden
// quantity-string method by reflection to apply each language's plural rules on old Android
// versions; Resources.getQuantityString applies them itself now, so the replacement hands the
// call to it. The constructor keeps the library's checked exception, which callers catch.
package com.seppius.i18n.plurals;

import android.content.res.Resources;

public class PluralResources {
    private final Resources resources;

    public PluralResources(Resources resources) throws SecurityException, NoSuchMethodException {
        if (resources == null) {
            throw new NoSuchMethodException("no resources to read plurals from");
        }
        this.resources = resources;
    }

    public String getQuantityString(int id, int quantity, Object... formatArgs) throws Resources.NotFoundException {
        return resources.getQuantityString(id, quantity, formatArgs);
    }

    public String getQuantityString(int id, int quantity) throws Resources.NotFoundException {
        return resources.getQuantityString(id, quantity);
    }
}
