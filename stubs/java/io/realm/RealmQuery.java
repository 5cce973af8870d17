// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): queries that read model fields by name.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Stand-in for Realm 3.x's RealmQuery (Realm is not served; its native core can't load on the
 * JVM). Conditions read the model fields by name (dotted paths follow links; a list on the way
 * matches when any element does) and combine as in Realm: AND by default, or() between terms,
 * not() on the next term, beginGroup()/endGroup() for parentheses. Results are live: they run the
 * query again when the store has changed since they last did.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final RealmStore store;
    private final Class<E> clazz;
    /** Queries on a RealmResults or RealmList start from its rows; others from the class's table. */
    private final OrderedRealmCollection<E> source;
    private final Deque<Group> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, RealmStore store, Class<E> clazz, OrderedRealmCollection<E> source) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group());
    }

    /** A parenthesised run of terms: a disjunction of conjunctions. */
    private static final class Group {
        final List<List<Predicate<Object>>> any = new ArrayList<>(Collections.singletonList(new ArrayList<>()));
        boolean negateNext;

        void add(Predicate<Object> term) {
            any.get(any.size() - 1).add(negateNext ? term.negate() : term);
            negateNext = false;
        }

        Predicate<Object> predicate() {
            List<List<Predicate<Object>>> terms = new ArrayList<>(any);
            return object -> {
                for (List<Predicate<Object>> all : terms) {
                    boolean match = true;
                    for (Predicate<Object> term : all) {
                        if (!term.test(object)) {
                            match = false;
                            break;
                        }
                    }
                    if (match) {
                        return true;
                    }
                }
                return false;
            };
        }
    }

    private RealmQuery<E> field(String fieldName, Predicate<Object> valueTest) {
        groups.peek().add(object -> {
            for (Object value : RealmStore.values(object, fieldName)) {
                if (valueTest.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    //region Values

    static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        // Realm sorts null before any value.
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            @SuppressWarnings("unchecked")
            Comparable<Object> comparable = (Comparable<Object>) a;
            return comparable.compareTo(b);
        }
        throw new IllegalArgumentException("Can't compare " + a.getClass().getSimpleName());
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    private static boolean equal(Object fieldValue, Object value) {
        if (fieldValue instanceof Number && value instanceof Number) {
            return compare(fieldValue, value) == 0;
        }
        return Objects.equals(fieldValue, value);
    }

    //endregion

    //region Conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return field(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return field(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return field(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return field(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return field(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return field(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return field(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        not();
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        not();
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        not();
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        not();
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values);
    }

    private RealmQuery<E> inValues(String fieldName, Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        List<Object> list = Arrays.asList(values);
        return field(fieldName, v -> {
            for (Object candidate : list) {
                if (equal(v, candidate)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return field(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return field(fieldName, v -> v != null);
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        // Here only an empty RealmList or empty String counts as empty, so an empty byte array
        // never matches and a field of any other type quietly matches nothing; Realm treats a
        // zero-length byte array as empty too and throws IllegalArgumentException for a field that
        // is not a list, String or byte array.
        return field(fieldName, v -> v instanceof RealmList ? ((RealmList<?>) v).isEmpty()
                : v instanceof String && ((String) v).isEmpty());
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return field(fieldName, v -> v instanceof String && value != null && ((String) v).contains(value));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return field(fieldName, v -> v instanceof String && value != null && ((String) v).startsWith(value));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return field(fieldName, v -> v instanceof String && value != null && ((String) v).endsWith(value));
    }

    /** '*' stands for any run of characters and '?' for one, as in Realm. */
    public RealmQuery<E> like(String fieldName, String value) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
        return field(fieldName, v -> v instanceof String && pattern.matcher((String) v).matches());
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return field(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return field(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return field(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return field(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> or() {
        groups.peek().any.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        groups.peek().negateNext = true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without beginGroup()");
        }
        Group group = groups.pop();
        groups.peek().add(group.predicate());
        return this;
    }

    //endregion

    //region Results

    private Predicate<Object> predicate() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        return groups.peek().predicate();
    }

    /** The rows the query starts from: the source collection's, or the class's table. */
    List<Object> base() {
        if (source instanceof RealmResults) {
            return new ArrayList<>(((RealmResults<E>) source).evaluate());
        }
        if (source instanceof RealmList) {
            return new ArrayList<>(((RealmList<E>) source).items);
        }
        return store.table(clazz);
    }

    boolean isSourceValid() {
        return source == null || source.isValid();
    }

    private RealmResults<E> results(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        return new RealmResults<>(realm, store, this, predicate(), fieldNames, sortOrders);
    }

    public RealmResults<E> findAll() {
        return results(new String[0], new Sort[0]);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return results(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> findAllSorted(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return results(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        return results(fieldNames, sortOrders);
    }

    /**
     * The query runs at once; like Realm's async results, these call the change listeners added
     * to them once after they "load", which is on the next turn of the caller's looper.
     */
    public RealmResults<E> findAllAsync() {
        return findAll().loadedAsync();
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        return findAllSorted(fieldName, sortOrder).loadedAsync();
    }

    public RealmResults<E> findAllSortedAsync(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return findAllSorted(fieldName1, sortOrder1, fieldName2, sortOrder2).loadedAsync();
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        Predicate<Object> predicate = predicate();
        RealmStore.LOCK.lock();
        try {
            for (Object object : base()) {
                if (predicate.test(object)) {
                    return (E) object;
                }
            }
            return null;
        } finally {
            RealmStore.LOCK.unlock();
        }
    }

    public long count() {
        return findAll().size();
    }

    public Number min(String fieldName) {
        return findAll().min(fieldName);
    }

    public Number max(String fieldName) {
        return findAll().max(fieldName);
    }

    //endregion
}
