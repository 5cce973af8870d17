// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): the changed fields of one object.
package io.realm;

/**
 * Stand-in for Realm 3.x's ObjectChangeSet (Realm is not served and its native core can't load on
 * the JVM): which fields of one object a commit changed, or that it deleted the object.
 */
public interface ObjectChangeSet {
    boolean isDeleted();

    String[] getChangedFields();

    boolean isFieldChanged(String fieldName);
}
