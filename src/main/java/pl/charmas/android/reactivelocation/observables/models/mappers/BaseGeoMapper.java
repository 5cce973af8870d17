package pl.charmas.android.reactivelocation.observables.models.mappers;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps web service entities (E) to models (M). The list form returns a new ArrayList, which
 * callers may change in place (LocationBeanImpl puts the selected place first); a null list maps
 * to an empty one.
 */
public abstract class BaseGeoMapper<M, E> {

    public abstract M mapTo(E entity);

    public List<M> mapTo(List<E> entities) {
        List<M> models = new ArrayList<>(entities != null ? entities.size() : 0);
        if (entities != null) {
            for (E entity : entities) {
                models.add(mapTo(entity));
            }
        }
        return models;
    }
}
