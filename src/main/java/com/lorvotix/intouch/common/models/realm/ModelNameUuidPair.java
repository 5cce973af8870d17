/*
 * Realm record pairing a name with a UUID. It is also Serializable, so it can pass through Java
 * serialization. Its public fields are mirrored by realmGet$/realmSet$ accessors that read and
 * write them directly.
 */
package com.lorvotix.intouch.common.models.realm;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class ModelNameUuidPair implements RealmModel, Serializable {
    public String name;
    public String uuid;

    public ModelNameUuidPair() {
    }

    /**
     * The name comes first and the UUID second; swapping the arguments silently swaps the fields.
     */
    public ModelNameUuidPair(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public String toString(){
        return "uuid='" + uuid + ", name='" + name;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$uuid() {
        return uuid;
    }

    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
