package com.lorvotix.intouch.common.models.mapper.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps a network entity E to a model M. Subclasses map one entity; the collection form is shared.
 *
 * @param <M> model type produced
 * @param <E> entity type consumed
 */
public abstract class BaseMapper<M, E> {

    public abstract M mapTo(E entity);

    /**
     * A null collection gives an empty list. Entities a subclass maps to null (for example a
     * comment without a body) are left out, so the result keeps the input order but may be
     * shorter.
     */
    public List<M> mapTo(Collection<E> entities) {
        if (entities == null) {
            return new ArrayList<>();
        }
        List<M> models = new ArrayList<>(entities.size());
        for (E entity : entities) {
            M model = mapTo(entity);
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }
}
