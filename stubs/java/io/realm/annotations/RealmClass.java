// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): @RealmClass.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Realm 3.x's @RealmClass (Realm is not served and its native core can't load on the
 * JVM). Marks a model class; the in-memory stand-in treats any RealmModel alike.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmClass {
}
