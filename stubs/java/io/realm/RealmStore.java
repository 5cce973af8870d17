// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): the in-memory store whose managed
// objects are the model instances themselves, and the change listeners on them.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Part of the stand-in for Realm 3.x (not served; its native core can't load on the JVM): the
 * in-memory store behind every Realm of one configuration name. The managed objects are the model
 * instances themselves, kept in one list per class, so a change made in a transaction is seen by
 * every holder. Models keep their values in plain fields behind realmGet$/realmSet$, so the store
 * reads and writes those fields by reflection. Field changes can't be observed as they happen:
 * a transaction takes a snapshot of every stored object's fields when it begins, and the commit
 * compares against it to find what changed (and the cancel restores it). As in Realm, results and
 * lists read on a looper thread show another thread's commit only once that looper takes it, in the
 * same step that calls its listeners (see visibleVersion).
 */
final class RealmStore {
    /** One lock for all stores: held by a write transaction from begin to commit, and by reads. */
    static final ReentrantLock LOCK = new ReentrantLock();

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** The store of each managed object; deleted objects stay managed (but invalid), as in Realm. */
    private static final Map<Object, RealmStore> OWNERS = new IdentityHashMap<>();
    private static final Set<Object> DELETED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Class<?>, Schema> SCHEMAS = new HashMap<>();

    final String name;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    /** Bumped by every write, so live results know when to evaluate again. */
    int version;
    final List<Registration> registrations = new CopyOnWriteArrayList<>();
    /** The version each looper thread's results and lists show: the last commit its looper took. */
    private final Map<Looper, Integer> taken = new WeakHashMap<>();

    private Realm writer;
    private Map<Class<?>, List<Object>> tablesBefore;
    private Map<Object, Object[]> valuesBefore;

    private RealmStore(String name) {
        this.name = name;
    }

    static RealmStore forName(String name) {
        LOCK.lock();
        try {
            RealmStore store = STORES.get(name);
            if (store == null) {
                store = new RealmStore(name);
                STORES.put(name, store);
            }
            return store;
        } finally {
            LOCK.unlock();
        }
    }

    /** The stores live as long as the process: a new process (Realm.init) starts with none. */
    static void clearAll() {
        LOCK.lock();
        try {
            STORES.clear();
            OWNERS.clear();
            DELETED.clear();
        } finally {
            LOCK.unlock();
        }
    }

    //region Object state

    static RealmStore ownerOf(Object object) {
        LOCK.lock();
        try {
            return OWNERS.get(object);
        } finally {
            LOCK.unlock();
        }
    }

    static boolean isDeleted(Object object) {
        LOCK.lock();
        try {
            return DELETED.contains(object);
        } finally {
            LOCK.unlock();
        }
    }

    //endregion

    //region Schema

    /** The persisted fields of a model class, found by reflection. */
    static final class Schema {
        final Constructor<?> constructor;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        Schema(Class<?> type) {
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type.getName() + " needs a public no-arg constructor", e);
            }
            // Realm persists the fields that have generated accessors; where a class has none
            // (a plain RealmObject subclass), every field that isn't static, transient or @Ignore.
            Set<String> accessors = new HashSet<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().startsWith("realmGet$")) {
                        accessors.add(m.getName().substring("realmGet$".length()));
                    }
                }
            }
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || byName.containsKey(f.getName())
                            || (!accessors.isEmpty() && !accessors.contains(f.getName()))) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create " + constructor.getDeclaringClass().getName(), e);
            }
        }
    }

    static Schema schema(Class<?> type) {
        synchronized (SCHEMAS) {
            Schema schema = SCHEMAS.get(type);
            if (schema == null) {
                schema = new Schema(type);
                SCHEMAS.put(type, schema);
            }
            return schema;
        }
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The values at a field path such as "user.uuid". A RealmList on the way yields the values of
     * each of its elements, as Realm's link queries match when any linked object does.
     */
    static List<Object> values(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    next.add(null);
                    continue;
                }
                Field field = schema(o.getClass()).byName.get(parts[i]);
                if (field == null) {
                    throw new IllegalArgumentException("Invalid field name: '" + parts[i] + "' in " + o.getClass().getSimpleName());
                }
                Object value = get(field, o);
                if (value instanceof RealmList && i < parts.length - 1) {
                    next.addAll(((RealmList<?>) value).items);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    //endregion

    //region Reads

    /** A copy of the stored objects of one class, in insertion order. */
    List<Object> table(Class<?> type) {
        LOCK.lock();
        try {
            List<Object> table = tables.get(type);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        } finally {
            LOCK.unlock();
        }
    }

    Object findByPrimaryKey(Class<?> type, Object key) {
        Field pk = schema(type).primaryKey;
        List<Object> table = tables.get(type);
        if (pk == null || table == null) {
            return null;
        }
        for (Object o : table) {
            if (Objects.equals(get(pk, o), key)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Called under the lock: the version whose data this thread's results and lists show. A looper
     * thread outside a transaction keeps the version its looper last took; the writer and threads
     * without a looper read the latest.
     */
    int visibleVersion() {
        Looper looper = Looper.myLooper();
        if (looper == null || isWriting()) {
            return version;
        }
        Integer seen = taken.get(looper);
        if (seen == null) {
            taken.put(looper, version);
            return version;
        }
        return seen;
    }

    //endregion

    //region Transactions

    boolean isInTransaction(Realm realm) {
        return writer == realm && LOCK.isHeldByCurrentThread();
    }

    /** Whether any thread is inside a write transaction on this store. */
    boolean isWriting() {
        return writer != null;
    }

    void checkInTransaction() {
        if (writer == null || !LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin(Realm realm) {
        LOCK.lock();
        if (writer != null) {
            LOCK.unlock();
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        writer = realm;
        tablesBefore = new HashMap<>();
        valuesBefore = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            tablesBefore.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (Object o : e.getValue()) {
                valuesBefore.put(o, snapshot(o));
            }
        }
    }

    /**
     * Ends the transaction and posts to every looper a step that takes this commit and calls the
     * listeners there whose target it touched.
     */
    void commit() {
        Map<Looper, List<Runnable>> deliveries = new HashMap<>();
        int committed;
        try {
            Changes changes = new Changes();
            for (List<Object> table : tables.values()) {
                for (Object o : table) {
                    Object[] before = valuesBefore.remove(o);
                    Set<String> fields = new HashSet<>();
                    List<Field> schemaFields = schema(o.getClass()).fields;
                    Object[] now = snapshot(o);
                    for (int i = 0; i < schemaFields.size(); i++) {
                        if (before == null || !same(before[i], now[i])) {
                            fields.add(schemaFields.get(i).getName());
                        }
                    }
                    if (!fields.isEmpty()) {
                        changes.changed.put(o, fields);
                    }
                }
            }
            // What is left in the snapshot was removed from the tables: deleted.
            changes.deleted.addAll(valuesBefore.keySet());
            committed = ++version;
            for (Looper looper : taken.keySet()) {
                deliveries.put(looper, new ArrayList<>());
            }
            if (!changes.changed.isEmpty() || !changes.deleted.isEmpty()) {
                for (Registration registration : registrations) {
                    Runnable delivery = registration.check(changes);
                    if (delivery != null) {
                        deliveries.computeIfAbsent(registration.handler.getLooper(), l -> new ArrayList<>()).add(delivery);
                    }
                }
            }
        } finally {
            endTransaction();
        }
        for (Map.Entry<Looper, List<Runnable>> e : deliveries.entrySet()) {
            new Handler(e.getKey()).post(() -> {
                LOCK.lock();
                try {
                    taken.merge(e.getKey(), committed, Math::max);
                } finally {
                    LOCK.unlock();
                }
                for (Runnable delivery : e.getValue()) {
                    delivery.run();
                }
            });
        }
    }

    /** Puts back every table and every field value as they were when the transaction began. */
    void cancel() {
        try {
            for (List<Object> table : tables.values()) {
                for (Object o : table) {
                    if (!valuesBefore.containsKey(o)) {
                        OWNERS.remove(o);
                    }
                }
            }
            tables.clear();
            tables.putAll(tablesBefore);
            for (Map.Entry<Object, Object[]> e : valuesBefore.entrySet()) {
                Object o = e.getKey();
                DELETED.remove(o);
                OWNERS.put(o, this);
                List<Field> fields = schema(o.getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    Object value = e.getValue()[i];
                    if (value instanceof ListSnapshot) {
                        ListSnapshot snapshot = (ListSnapshot) value;
                        set(fields.get(i), o, snapshot.list);
                        snapshot.list.items.clear();
                        Collections.addAll(snapshot.list.rawItems(), snapshot.elements);
                    } else {
                        set(fields.get(i), o, value);
                    }
                }
            }
            version++;
        } finally {
            endTransaction();
        }
    }

    /** The writing thread sees its own writes, and all before them, at once. */
    private void endTransaction() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            taken.put(looper, version);
        }
        writer = null;
        tablesBefore = null;
        valuesBefore = null;
        LOCK.unlock();
    }

    /** A RealmList field's value as it was: the list instance and its elements. */
    private static final class ListSnapshot {
        final RealmList<?> list;
        final Object[] elements;

        ListSnapshot(RealmList<?> list) {
            this.list = list;
            this.elements = list.items.toArray();
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ListSnapshot) || ((ListSnapshot) o).list != list) {
                return false;
            }
            Object[] other = ((ListSnapshot) o).elements;
            if (other.length != elements.length) {
                return false;
            }
            for (int i = 0; i < elements.length; i++) {
                if (other[i] != elements[i]) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(list);
        }
    }

    private static Object[] snapshot(Object o) {
        List<Field> fields = schema(o.getClass()).fields;
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = get(fields.get(i), o);
            values[i] = value instanceof RealmList ? new ListSnapshot((RealmList<?>) value) : value;
        }
        return values;
    }

    private static boolean same(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a instanceof RealmModel || b instanceof RealmModel) {
            return false;
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return Objects.equals(a, b);
    }

    //endregion

    //region Writes (inside a transaction)

    /** A new stored object of the class, its lists empty and managed, as createObject gives. */
    Object create(Class<?> type, Object primaryKeyValue, boolean withPrimaryKey) {
        checkInTransaction();
        Schema schema = schema(type);
        Object object = schema.newInstance();
        if (withPrimaryKey) {
            if (schema.primaryKey == null) {
                throw new IllegalStateException(type.getSimpleName() + " does not have a primary key.");
            }
            if (findByPrimaryKey(type, primaryKeyValue) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            set(schema.primaryKey, object, primaryKeyValue);
        }
        adopt(object);
        for (Field f : schema.fields) {
            if (RealmList.class.isAssignableFrom(f.getType())) {
                RealmList<?> list = (RealmList<?>) get(f, object);
                if (list == null) {
                    list = new RealmList<>();
                    set(f, object, list);
                }
                list.store = this;
                list.owner = object;
            } else if (RealmModel.class.isAssignableFrom(f.getType())) {
                // A fresh row links nothing, whatever the constructor put there.
                set(f, object, null);
            }
        }
        version++;
        return object;
    }

    private void adopt(Object object) {
        List<Object> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
        OWNERS.put(object, this);
    }

    /**
     * The stored counterpart of an object, as copyToRealm(OrUpdate) gives it: a stored object is
     * itself; an object whose primary key is already stored updates that stored object in place
     * (or fails without update); any other is copied into a new stored instance. Linked objects
     * and lists are handled the same way, recursively.
     */
    Object copyOrUpdate(Object source, boolean update, Map<Object, Object> seen) {
        if (source == null) {
            return null;
        }
        Object done = seen.get(source);
        if (done != null) {
            return done;
        }
        if (OWNERS.get(source) == this && !DELETED.contains(source)) {
            seen.put(source, source);
            return source;
        }
        checkInTransaction();
        Schema schema = schema(source.getClass());
        Object target = null;
        if (schema.primaryKey != null) {
            target = findByPrimaryKey(source.getClass(), get(schema.primaryKey, source));
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + get(schema.primaryKey, source));
            }
        }
        if (target == null) {
            target = schema.newInstance();
            adopt(target);
        }
        seen.put(source, target);
        for (Field f : schema.fields) {
            Object value = get(f, source);
            if (value instanceof RealmList) {
                RealmList<?> list = (RealmList<?>) get(f, target);
                if (list == null || list == value) {
                    list = new RealmList<>();
                }
                List<Object> elements = new ArrayList<>();
                for (Object element : ((RealmList<?>) value).items) {
                    elements.add(copyOrUpdate(element, update, seen));
                }
                list.items.clear();
                list.rawItems().addAll(elements);
                list.store = this;
                list.owner = target;
                set(f, target, list);
            } else if (RealmList.class.isAssignableFrom(f.getType())) {
                RealmList<?> list = (RealmList<?>) get(f, target);
                if (list == null) {
                    list = new RealmList<>();
                    set(f, target, list);
                }
                list.items.clear();
                list.store = this;
                list.owner = target;
            } else if (value instanceof RealmModel) {
                set(f, target, copyOrUpdate(value, update, seen));
            } else {
                set(f, target, value);
            }
        }
        version++;
        return target;
    }

    /** Removes objects from the store, and every link and list entry that points at them. */
    void delete(Collection<?> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object o : objects) {
            if (o != null && OWNERS.get(o) == this && !DELETED.contains(o)) {
                gone.add(o);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<Object> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        DELETED.addAll(gone);
        for (List<Object> table : tables.values()) {
            for (Object o : table) {
                for (Field f : schema(o.getClass()).fields) {
                    Object value = get(f, o);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).items.removeIf(gone::contains);
                    } else if (value != null && gone.contains(value)) {
                        set(f, o, null);
                    }
                }
            }
        }
        version++;
    }

    void deleteAll(Class<?> type) {
        List<Object> table = tables.get(type);
        delete(table == null ? Collections.emptyList() : new ArrayList<>(table));
    }

    void deleteAll() {
        checkInTransaction();
        for (List<Object> table : tables.values()) {
            DELETED.addAll(table);
            table.clear();
        }
        version++;
    }

    //endregion

    //region Detached copies

    static Object detach(Object object, Map<Object, Object> seen) {
        if (object == null) {
            return null;
        }
        Object done = seen.get(object);
        if (done != null) {
            return done;
        }
        Schema schema = schema(object.getClass());
        Object copy = schema.newInstance();
        seen.put(object, copy);
        for (Field f : schema.fields) {
            Object value = get(f, object);
            if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object element : ((RealmList<?>) value).items) {
                    list.items.add((RealmModel) detach(element, seen));
                }
                set(f, copy, list);
            } else if (value instanceof RealmModel) {
                set(f, copy, detach(value, seen));
            } else {
                set(f, copy, value);
            }
        }
        return copy;
    }

    //endregion

    //region Listeners

    /** What one commit changed: the changed fields of each new or changed object, and deletions. */
    static final class Changes {
        final Map<Object, Set<String>> changed = new IdentityHashMap<>();
        final Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
        private final Map<Object, Boolean> touched = new IdentityHashMap<>();

        /** Whether the object or anything it links to (through objects and lists) changed. */
        boolean touched(Object object) {
            return touched(object, Collections.newSetFromMap(new IdentityHashMap<>()));
        }

        private boolean touched(Object object, Set<Object> visiting) {
            if (object == null || !visiting.add(object)) {
                return false;
            }
            Boolean known = touched.get(object);
            if (known != null) {
                return known;
            }
            boolean result = changed.containsKey(object) || deleted.contains(object);
            if (!result) {
                for (Field f : schema(object.getClass()).fields) {
                    if (linkTouched(get(f, object), visiting)) {
                        result = true;
                        break;
                    }
                }
            }
            touched.put(object, result);
            return result;
        }

        boolean linkTouched(Object value, Set<Object> visiting) {
            if (value instanceof RealmList) {
                for (Object element : ((RealmList<?>) value).items) {
                    if (touched(element, visiting)) {
                        return true;
                    }
                }
            } else if (value instanceof RealmModel) {
                return touched(value, visiting);
            }
            return false;
        }

        /** The object's own changed fields plus the link fields whose targets changed. */
        String[] changedFields(Object object) {
            Set<String> fields = new HashSet<>();
            Set<String> own = changed.get(object);
            if (own != null) {
                fields.addAll(own);
            }
            for (Field f : schema(object.getClass()).fields) {
                Set<Object> visiting = Collections.newSetFromMap(new IdentityHashMap<>());
                visiting.add(object);
                if (linkTouched(get(f, object), visiting)) {
                    fields.add(f.getName());
                }
            }
            return fields.toArray(new String[0]);
        }
    }

    /** A listener on an object, a RealmResults or a RealmList, and the looper it is called on. */
    static final class Registration {
        final Object target;
        final Object listener;
        /** The Realm whose close drops this registration, or null. */
        final Realm realm;
        final Handler handler;
        private List<Object> lastRows;

        Registration(Object target, Object listener, Realm realm) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
            }
            this.target = target;
            this.listener = listener;
            this.realm = realm;
            this.handler = new Handler(looper);
            this.lastRows = target instanceof RealmModel ? null : new ArrayList<>((List<?>) target);
        }

        /** The target's rows as they are now, whatever the registering thread shows. */
        private List<Object> rows() {
            if (target instanceof RealmResults) {
                return new ArrayList<>(((RealmResults<?>) target).evaluate());
            }
            return new ArrayList<>(((RealmList<?>) target).items);
        }

        /** Called under the lock at commit: the delivery to post, or null if not touched. */
        Runnable check(Changes changes) {
            if (target instanceof RealmModel) {
                boolean deleted = changes.deleted.contains(target);
                if (!deleted && !changes.touched(target)) {
                    return null;
                }
                String[] fields = deleted ? new String[0] : changes.changedFields(target);
                ObjectChangeSet changeSet = new ObjectChangeSet() {
                    @Override
                    public boolean isDeleted() {
                        return deleted;
                    }

                    @Override
                    public String[] getChangedFields() {
                        return fields.clone();
                    }

                    @Override
                    public boolean isFieldChanged(String fieldName) {
                        return Arrays.asList(fields).contains(fieldName);
                    }
                };
                return () -> deliver(changeSet);
            }
            List<Object> rows = rows();
            boolean changed = rows.size() != lastRows.size();
            for (int i = 0; !changed && i < rows.size(); i++) {
                changed = rows.get(i) != lastRows.get(i) || changes.touched(rows.get(i));
            }
            lastRows = rows;
            return changed ? () -> deliver(null) : null;
        }

        /** Runs on the registering thread's looper; a listener removed meanwhile is skipped. */
        @SuppressWarnings("unchecked")
        void deliver(ObjectChangeSet changeSet) {
            RealmStore store = target instanceof RealmResults ? ((RealmResults<?>) target).store
                    : target instanceof RealmList ? ((RealmList<?>) target).store : ownerOf(target);
            if (store == null || !store.registrations.contains(this)) {
                return;
            }
            if (listener instanceof RealmObjectChangeListener) {
                ((RealmObjectChangeListener<RealmModel>) listener).onChange((RealmModel) target, changeSet);
            } else if (listener instanceof OrderedRealmCollectionChangeListener) {
                ((OrderedRealmCollectionChangeListener<Object>) listener).onChange(target, new OrderedCollectionChangeSet() {
                });
            } else {
                ((RealmChangeListener<Object>) listener).onChange(target);
            }
        }
    }

    void addListener(Object target, Object listener, Realm realm) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        LOCK.lock();
        try {
            registrations.add(new Registration(target, listener, realm));
        } finally {
            LOCK.unlock();
        }
    }

    void removeListener(Object target, Object listener) {
        for (Registration r : registrations) {
            if (r.target == target && (listener == null || r.listener == listener)) {
                registrations.remove(r);
            }
        }
    }

    void removeListeners(Realm realm) {
        for (Registration r : registrations) {
            if (r.realm == realm) {
                registrations.remove(r);
            }
        }
    }

    /** Calls every listener now registered on the target once, on its own looper. */
    void notifyNow(Object target) {
        for (Registration r : registrations) {
            if (r.target == target) {
                r.handler.post(() -> r.deliver(null));
            }
        }
    }

    //endregion
}
