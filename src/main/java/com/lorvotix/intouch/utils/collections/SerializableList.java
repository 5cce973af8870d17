/*
 * ArrayList whose element type must be Serializable, so the list and every element it holds can go
 * through Java serialization.
 */
package com.lorvotix.intouch.utils.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class SerializableList<E extends Serializable> extends ArrayList<E> implements Serializable {
    public SerializableList() {
    }

    public SerializableList(Collection<? extends E> c) {
        super(c);
    }
}
