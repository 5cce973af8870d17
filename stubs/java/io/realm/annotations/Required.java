// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): @Required.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Realm 3.x's @Required (Realm is not served and its native core can't load on the JVM).
 * Kept at run time because the in-memory stand-in reads it by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
}
