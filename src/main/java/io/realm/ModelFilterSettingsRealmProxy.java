/*
 * Maps the ModelFilterSettings entity onto rows of the Realm table class_ModelFilterSettings. Each
 * of the eight realmGet$/realmSet$ accessor pairs reads or writes one column of the proxy's bound
 * row, using column indexes that ModelFilterSettingsColumnInfo resolves by name. Static helpers
 * define the schema and check an existing table against it. Others turn JSON objects and streams
 * into managed objects, copy or insert unmanaged objects as new rows, and copy managed rows back
 * into plain objects. Every accessor depends on columnInfo and proxyState, and only
 * realm$injectObjectContext assigns them, so injection has to happen before the constructor body
 * and before any field access.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.lorvotix.intouch.common.models.ModelFilterSettings;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass whose accessors go straight to the bound row instead of the superclass fields.
 * The columns timestampFrom, timestampTo, lastEnteredLocation and the two coordinates accept null,
 * while useMyLocation, sortBy and enabled do not. validateTable, the JSON readers and the insert
 * methods all keep that same split.
 */
public class ModelFilterSettingsRealmProxy extends ModelFilterSettings
    implements RealmObjectProxy, ModelFilterSettingsRealmProxyInterface {

    /**
     * Holds the column index of each field in the bound table, so accessors address columns by
     * position rather than by name. Instances can be copied with a chosen mutability through the
     * two copy methods below.
     */
    static final class ModelFilterSettingsColumnInfo extends ColumnInfo {
        /**
         * Each index field is the value addColumnDetails returned for the same-named column; a
         * wrong index would make an accessor read or write another field's column.
         */
        long timestampFromIndex;
        long timestampToIndex;
        long lastEnteredLocationIndex;
        long selectedLocationLatitudeIndex;
        long selectedLocationLongitudeIndex;
        long useMyLocationIndex;
        long sortByIndex;
        long enabledIndex;

        /**
         * Resolves all eight indexes against the given table. validateTable builds this right
         * after its column-count check and before its per-field presence, type and nullability
         * checks.
         */
        ModelFilterSettingsColumnInfo(SharedRealm realm, Table table) {
            // The 8 passed to the superclass matches the number of addColumnDetails calls below
            // and the column count validateTable requires, so adding a field means raising all
            // three together.
            super(8);
            this.timestampFromIndex = addColumnDetails(table, "timestampFrom", RealmFieldType.INTEGER);
            this.timestampToIndex = addColumnDetails(table, "timestampTo", RealmFieldType.INTEGER);
            this.lastEnteredLocationIndex = addColumnDetails(table, "lastEnteredLocation", RealmFieldType.STRING);
            this.selectedLocationLatitudeIndex = addColumnDetails(table, "selectedLocationLatitude", RealmFieldType.DOUBLE);
            this.selectedLocationLongitudeIndex = addColumnDetails(table, "selectedLocationLongitude", RealmFieldType.DOUBLE);
            this.useMyLocationIndex = addColumnDetails(table, "useMyLocation", RealmFieldType.BOOLEAN);
            this.sortByIndex = addColumnDetails(table, "sortBy", RealmFieldType.INTEGER);
            this.enabledIndex = addColumnDetails(table, "enabled", RealmFieldType.BOOLEAN);
        }

        /**
         * Copy constructor: the superclass copies its own state along with the mutable flag, then
         * copy(src, this) fills in the eight index fields, which the superclass has no access to.
         */
        ModelFilterSettingsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a duplicate of this instance with the requested mutability, by way of the copy
         * constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ModelFilterSettingsColumnInfo(this, mutable);
        }

        /**
         * Copies every index from one column info to another. Both arguments must be
         * ModelFilterSettingsColumnInfo or the casts throw ClassCastException, and a field added
         * to the class must be added here too, or copies keep a stale index for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ModelFilterSettingsColumnInfo src = (ModelFilterSettingsColumnInfo) rawSrc;
            final ModelFilterSettingsColumnInfo dst = (ModelFilterSettingsColumnInfo) rawDst;
            dst.timestampFromIndex = src.timestampFromIndex;
            dst.timestampToIndex = src.timestampToIndex;
            dst.lastEnteredLocationIndex = src.lastEnteredLocationIndex;
            dst.selectedLocationLatitudeIndex = src.selectedLocationLatitudeIndex;
            dst.selectedLocationLongitudeIndex = src.selectedLocationLongitudeIndex;
            dst.useMyLocationIndex = src.useMyLocationIndex;
            dst.sortByIndex = src.sortByIndex;
            dst.enabledIndex = src.enabledIndex;
        }
    }

    /**
     * Index table for the bound row; null until realm$injectObjectContext runs, and read by every
     * accessor.
     */
    private ModelFilterSettingsColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value policy and excluded fields for this proxy. A non-null
     * value is also what tells realm$injectObjectContext that injection has already happened.
     */
    private ProxyState<ModelFilterSettings> proxyState;
    /**
     * Field names in schema order, the same order used by the column info and by
     * createRealmObjectSchema; exposed through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("timestampFrom");
        fieldNames.add("timestampTo");
        fieldNames.add("lastEnteredLocation");
        fieldNames.add("selectedLocationLatitude");
        fieldNames.add("selectedLocationLongitude");
        fieldNames.add("useMyLocation");
        fieldNames.add("sortBy");
        fieldNames.add("enabled");
        // Wrapped as unmodifiable so callers of getFieldNames cannot alter the shared list; add or
        // remove attempts throw UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body dereferences proxyState, so the object context must already have been injected when
     * this runs. Marking construction finished is what the setters test through
     * isUnderConstruction to choose between a default write and a normal write.
     */
    ModelFilterSettingsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info and default-value setting held in
     * BaseRealm.objectContext. It returns early once proxyState is set, so repeated calls keep the
     * first binding.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState  != null) {
            return;
        }
        // The context must carry a ModelFilterSettingsColumnInfo, or the cast on the next line
        // throws ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ModelFilterSettingsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ModelFilterSettings>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides what every setter does while the object is still under construction;
        // see realmSet$timestampFrom.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the boxed value, or null when the column holds null. checkIfValid runs first, so a
     * closed realm or a call from the wrong thread fails before the row is read.
     */
    @SuppressWarnings("cast")
    public Long realmGet$timestampFrom() {
        proxyState.getRealm$realm().checkIfValid();
        // The null test has to come before getLong, because a plain long result cannot signal a
        // stored null.
        if (proxyState.getRow$realm().isNull(columnInfo.timestampFromIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.timestampFromIndex);
    }

    /**
     * Works in two modes. While the object is under construction, a write is a default value and
     * is applied only if defaults were accepted for this object; afterwards it is a normal write
     * that first checks the realm. A null value clears the column in either mode.
     */
    public void realmSet$timestampFrom(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field/property.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // With defaults rejected, as copy requests through createObjectInternal(...,
                // false, ...), values assigned during construction are dropped here, so only the
                // values copied in later end up in the row.
                return;
            }
            // During construction the write goes through the row's table with the row index and a
            // trailing true flag, which marks it as a default rather than an ordinary change.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timestampFromIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.timestampFromIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal path after construction: a validity check, then a direct write to the bound row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timestampFromIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.timestampFromIndex, value);
        }
    }

    /**
     * Same read pattern as realmGet$timestampFrom, for the timestampTo column: a null column gives
     * null, and any other value is boxed.
     */
    @SuppressWarnings("cast")
    public Long realmGet$timestampTo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.timestampToIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.timestampToIndex);
    }

    /**
     * Mirror of realmSet$timestampFrom for timestampTo, including dropping defaults when this
     * object rejects them.
     */
    public void realmSet$timestampTo(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field/property.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timestampToIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.timestampToIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timestampToIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.timestampToIndex, value);
        }
    }

    /**
     * The string getter is used directly, without the isNull check that the numeric getters need.
     */
    @SuppressWarnings("cast")
    public String realmGet$lastEnteredLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastEnteredLocationIndex);
    }

    /**
     * Same two-mode write as the timestamp setters, using string writes. Only a null reference
     * clears the column; an empty string goes through setString like any other text.
     */
    public void realmSet$lastEnteredLocation(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field/property.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastEnteredLocationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lastEnteredLocationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastEnteredLocationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lastEnteredLocationIndex, value);
        }
    }

    /**
     * Latitude as a boxed Double; the isNull check makes a null column come back as null instead
     * of a number.
     */
    @SuppressWarnings("cast")
    public Double realmGet$selectedLocationLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.selectedLocationLatitudeIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.selectedLocationLatitudeIndex);
    }

    /**
     * Same two-mode write as realmSet$timestampFrom, using double writes for the latitude column.
     */
    public void realmSet$selectedLocationLatitude(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field/property.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.selectedLocationLatitudeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.selectedLocationLatitudeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.selectedLocationLatitudeIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.selectedLocationLatitudeIndex, value);
        }
    }

    /**
     * Longitude read with the same null handling as the latitude getter.
     */
    @SuppressWarnings("cast")
    public Double realmGet$selectedLocationLongitude() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.selectedLocationLongitudeIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.selectedLocationLongitudeIndex);
    }

    /**
     * Same two-mode write as the latitude setter, for the longitude column.
     */
    public void realmSet$selectedLocationLongitude(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field/property.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.selectedLocationLongitudeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.selectedLocationLongitudeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.selectedLocationLongitudeIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.selectedLocationLongitudeIndex, value);
        }
    }

    /**
     * The column is non-nullable, as validateTable requires, so the value comes straight from
     * getBoolean with no null check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$useMyLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.useMyLocationIndex);
    }

    /**
     * A primitive argument cannot be null, so there is no null branch; otherwise the
     * default-versus-normal write rules of realmSet$timestampFrom apply.
     */
    public void realmSet$useMyLocation(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field/property.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.useMyLocationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.useMyLocationIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$sortBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortByIndex);
    }

    /**
     * The int is widened to long for the INTEGER column; for example, -1 is stored as -1L.
     */
    public void realmSet$sortBy(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field/property.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortByIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sortByIndex, value);
    }

    /**
     * Non-nullable boolean read, the same as useMyLocation.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$enabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.enabledIndex);
    }

    /**
     * Same two-mode write as realmSet$useMyLocation, for the enabled column.
     */
    public void realmSet$enabled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field/property.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.enabledIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.enabledIndex, value);
    }

    /**
     * Returns the object schema for ModelFilterSettings, creating it if absent. If the schema
     * already has the class, its existing definition is returned unchanged, even if its fields
     * differ from the ones listed here.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("ModelFilterSettings")) {
            realmObjectSchema = realmSchema.create("ModelFilterSettings");
            // Only the last three fields pass true as the final flag, and these are exactly the
            // fields that validateTable requires to be non-nullable.
            realmObjectSchema.add("timestampFrom", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("timestampTo", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("lastEnteredLocation", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("selectedLocationLatitude", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.add("selectedLocationLongitude", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.add("useMyLocation", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("sortBy", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("enabled", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("ModelFilterSettings");
    }

    /**
     * Checks that the table in the opened file matches this class and returns the resolved column
     * info. It throws RealmMigrationNeededException, naming the file path, at the first mismatch.
     * The order is: table present, column count, no primary key, then presence, type and
     * nullability for each field.
     */
    public static ModelFilterSettingsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ModelFilterSettings")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ModelFilterSettings' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ModelFilterSettings");
        // Example: 8 columns passes straight on and 7 always throws. With 9 columns it throws
        // unless allowExtraColumns is true, in which case the count is only logged at debug level
        // and the extra column is ignored by this class.
        final long columnCount = table.getColumnCount();
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // Name-to-type map over every column, extras included, so the checks below find fields by
        // name regardless of their position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved here, before the per-field presence checks run.
        final ModelFilterSettingsColumnInfo columnInfo = new ModelFilterSettingsColumnInfo(sharedRealm, table);

        // A primary key on any column fails validation, and the message names the key column.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Pattern for boxed fields: the column must be present, INTEGER and nullable, to match an
        // accessor that can read and write null.
        if (!columnTypes.containsKey("timestampFrom")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timestampFrom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestampFrom") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'timestampFrom' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timestampFromIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timestampFrom' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'timestampFrom' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("timestampTo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timestampTo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestampTo") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'timestampTo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timestampToIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timestampTo' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'timestampTo' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lastEnteredLocation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lastEnteredLocation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastEnteredLocation") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'lastEnteredLocation' in existing Realm file.");
        }
        // Same rule for the string column: it must be nullable, because the setter writes null for
        // a null value.
        if (!table.isColumnNullable(columnInfo.lastEnteredLocationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lastEnteredLocation' is required. Either set @Required to field 'lastEnteredLocation' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("selectedLocationLatitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'selectedLocationLatitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("selectedLocationLatitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'selectedLocationLatitude' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.selectedLocationLatitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'selectedLocationLatitude' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'selectedLocationLatitude' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("selectedLocationLongitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'selectedLocationLongitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("selectedLocationLongitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'selectedLocationLongitude' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.selectedLocationLongitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'selectedLocationLongitude' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'selectedLocationLongitude' or migrate using RealmObjectSchema.setNullable().");
        }

        // Pattern for required fields, the reverse of the boxed ones: the column must not be
        // nullable, since a primitive boolean accessor has no way to carry null.
        if (!columnTypes.containsKey("useMyLocation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'useMyLocation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("useMyLocation") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'useMyLocation' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.useMyLocationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'useMyLocation' does support null values in the existing Realm file. Use corresponding boxed type for field 'useMyLocation' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("sortBy")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sortBy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sortBy") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'sortBy' in existing Realm file.");
        }
        // Same non-nullable rule for sortBy, whose accessor uses a primitive int.
        if (table.isColumnNullable(columnInfo.sortByIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sortBy' does support null values in the existing Realm file. Use corresponding boxed type for field 'sortBy' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("enabled")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'enabled' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("enabled") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'enabled' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.enabledIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'enabled' does support null values in the existing Realm file. Use corresponding boxed type for field 'enabled' or migrate using RealmObjectSchema.setNullable().");
        }

        // Returned only after all eight fields pass, so callers never get indexes for a table that
        // only partly matches.
        return columnInfo;
    }

    /**
     * The class name prefixed with class_, the same string validateTable looks up.
     */
    public static String getTableName() {
        return "class_ModelFilterSettings";
    }

    /**
     * Returns the shared unmodifiable list rather than a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object in realm and fills it from json. Because createObjectInternal
     * is told to accept defaults, fields absent from json keep whatever construction assigned, and
     * only keys present in json overwrite them.
     */
    @SuppressWarnings("cast")
    public static ModelFilterSettings createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        // The object is created in the realm before any key is read, so if a later key throws,
        // this object has already been added.
        ModelFilterSettings obj = realm.createObjectInternal(ModelFilterSettings.class, true, excludeFields);
        // A present key set to JSON null clears the nullable column, and a missing key leaves the
        // column alone. Example: {timestampTo: null} stores null for timestampTo and leaves
        // timestampFrom at its default.
        if (json.has("timestampFrom")) {
            if (json.isNull("timestampFrom")) {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$timestampFrom(null);
            } else {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$timestampFrom((long) json.getLong("timestampFrom"));
            }
        }
        if (json.has("timestampTo")) {
            if (json.isNull("timestampTo")) {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$timestampTo(null);
            } else {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$timestampTo((long) json.getLong("timestampTo"));
            }
        }
        if (json.has("lastEnteredLocation")) {
            if (json.isNull("lastEnteredLocation")) {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$lastEnteredLocation(null);
            } else {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$lastEnteredLocation((String) json.getString("lastEnteredLocation"));
            }
        }
        if (json.has("selectedLocationLatitude")) {
            if (json.isNull("selectedLocationLatitude")) {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$selectedLocationLatitude(null);
            } else {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$selectedLocationLatitude((double) json.getDouble("selectedLocationLatitude"));
            }
        }
        if (json.has("selectedLocationLongitude")) {
            if (json.isNull("selectedLocationLongitude")) {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$selectedLocationLongitude(null);
            } else {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$selectedLocationLongitude((double) json.getDouble("selectedLocationLongitude"));
            }
        }
        // Required fields reject JSON null with IllegalArgumentException instead of writing
        // anything.
        if (json.has("useMyLocation")) {
            if (json.isNull("useMyLocation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'useMyLocation' to null.");
            } else {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$useMyLocation((boolean) json.getBoolean("useMyLocation"));
            }
        }
        // Same rejection of null for sortBy; a non-null value is read with getInt and stored
        // through the int setter.
        if (json.has("sortBy")) {
            if (json.isNull("sortBy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortBy' to null.");
            } else {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$sortBy((int) json.getInt("sortBy"));
            }
        }
        if (json.has("enabled")) {
            if (json.isNull("enabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enabled' to null.");
            } else {
                ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$enabled((boolean) json.getBoolean("enabled"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object from reader into a plain, unmanaged ModelFilterSettings, and only
     * then copies it into realm with copyToRealm, so a failure while reading leaves the realm
     * untouched. Keys may come in any order, unknown keys are skipped, and a key seen twice keeps
     * its last value. JsonReader needs API level 11.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static ModelFilterSettings createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ModelFilterSettings obj = new ModelFilterSettings();
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("timestampFrom")) {
                // A null token must be consumed with skipValue, or the next nextName call would
                // meet the null instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$timestampFrom(null);
                } else {
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$timestampFrom((long) reader.nextLong());
                }
            } else if (name.equals("timestampTo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$timestampTo(null);
                } else {
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$timestampTo((long) reader.nextLong());
                }
            } else if (name.equals("lastEnteredLocation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$lastEnteredLocation(null);
                } else {
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$lastEnteredLocation((String) reader.nextString());
                }
            } else if (name.equals("selectedLocationLatitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$selectedLocationLatitude(null);
                } else {
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$selectedLocationLatitude((double) reader.nextDouble());
                }
            } else if (name.equals("selectedLocationLongitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$selectedLocationLongitude(null);
                } else {
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$selectedLocationLongitude((double) reader.nextDouble());
                }
            } else if (name.equals("useMyLocation")) {
                // For required fields the null is consumed and then rejected; the exception leaves
                // the reader inside the object, and the local partial object is never copied into
                // the realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'useMyLocation' to null.");
                } else {
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$useMyLocation((boolean) reader.nextBoolean());
                }
            } else if (name.equals("sortBy")) {
                // nextInt accepts a whole number such as 3 but throws NumberFormatException on a
                // value such as 3.5.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sortBy' to null.");
                } else {
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$sortBy((int) reader.nextInt());
                }
            } else if (name.equals("enabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'enabled' to null.");
                } else {
                    ((ModelFilterSettingsRealmProxyInterface) obj).realmSet$enabled((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The unmanaged object is not kept; the caller gets the managed copy that copyToRealm
        // returns.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object itself when it is already managed by a realm at the same path, and throws if
     * it belongs to a realm on another thread. It returns the earlier copy when cache already maps
     * it, and otherwise makes a new managed copy.
     */
    public static ModelFilterSettings copyOrUpdate(Realm realm, ModelFilterSettings object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            // An unmanaged proxy has no realm in its state and falls through to the cache lookup
            // and copy.
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread, already checked above, and same path mean the object already lives
                // in this realm, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache holds objects copied earlier in the same operation, so an object reached twice
        // maps to a single managed copy.
        RealmModel cachedRealmObject = (RealmModel) cache.get(object);
        if (cachedRealmObject != null) {
            return (ModelFilterSettings) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies all eight fields from newObject through its getters; a
     * cache hit returns the existing copy instead.
     */
    public static ModelFilterSettings copy(Realm realm, ModelFilterSettings newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmModel realmObject = (RealmModel)cache.get(newObject);
        if (realmObject != null) {
            return (ModelFilterSettings) realmObject;
        } else {
            // rejecting default values, only the copied values are set
            realmObject = realm.createObjectInternal(ModelFilterSettings.class, false, Collections.emptyList());
            // The mapping is recorded before any field is copied, so a lookup for newObject during
            // the copy finds this object instead of creating a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((ModelFilterSettingsRealmProxyInterface)realmObject).realmSet$timestampFrom(((ModelFilterSettingsRealmProxyInterface)newObject).realmGet$timestampFrom());
            ((ModelFilterSettingsRealmProxyInterface)realmObject).realmSet$timestampTo(((ModelFilterSettingsRealmProxyInterface)newObject).realmGet$timestampTo());
            ((ModelFilterSettingsRealmProxyInterface)realmObject).realmSet$lastEnteredLocation(((ModelFilterSettingsRealmProxyInterface)newObject).realmGet$lastEnteredLocation());
            ((ModelFilterSettingsRealmProxyInterface)realmObject).realmSet$selectedLocationLatitude(((ModelFilterSettingsRealmProxyInterface)newObject).realmGet$selectedLocationLatitude());
            ((ModelFilterSettingsRealmProxyInterface)realmObject).realmSet$selectedLocationLongitude(((ModelFilterSettingsRealmProxyInterface)newObject).realmGet$selectedLocationLongitude());
            ((ModelFilterSettingsRealmProxyInterface)realmObject).realmSet$useMyLocation(((ModelFilterSettingsRealmProxyInterface)newObject).realmGet$useMyLocation());
            ((ModelFilterSettingsRealmProxyInterface)realmObject).realmSet$sortBy(((ModelFilterSettingsRealmProxyInterface)newObject).realmGet$sortBy());
            ((ModelFilterSettingsRealmProxyInterface)realmObject).realmSet$enabled(((ModelFilterSettingsRealmProxyInterface)newObject).realmGet$enabled());
            return (ModelFilterSettings) realmObject;
        }
    }

    /**
     * Writes object as a new row through native setters, without creating a proxy, and returns the
     * row index. An object already managed by a realm at the same path is not rewritten; its
     * existing row index is returned.
     */
    public static long insert(Realm realm, ModelFilterSettings object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ModelFilterSettings.class);
        long tableNativePtr = table.getNativePtr();
        ModelFilterSettingsColumnInfo columnInfo = (ModelFilterSettingsColumnInfo) realm.schema.getColumnInfo(ModelFilterSettings.class);
        // Each call creates a fresh row; the table has no primary key, as validateTable requires,
        // so there is no existing row to match.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        // The object is mapped to its row before fields are written, the same early registration
        // that copy uses.
        cache.put(object, rowIndex);
        // Nullable fields are written only when non-null, and a null leaves the column as the new
        // row was created. Example: a timestampFrom of 1500 is written as 1500L via longValue,
        // while a null timestampFrom skips the write.
        Number realmGet$timestampFrom = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$timestampFrom();
        if (realmGet$timestampFrom != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampFromIndex, rowIndex, realmGet$timestampFrom.longValue(), false);
        }
        Number realmGet$timestampTo = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$timestampTo();
        if (realmGet$timestampTo != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampToIndex, rowIndex, realmGet$timestampTo.longValue(), false);
        }
        String realmGet$lastEnteredLocation = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$lastEnteredLocation();
        if (realmGet$lastEnteredLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastEnteredLocationIndex, rowIndex, realmGet$lastEnteredLocation, false);
        }
        Double realmGet$selectedLocationLatitude = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$selectedLocationLatitude();
        if (realmGet$selectedLocationLatitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.selectedLocationLatitudeIndex, rowIndex, realmGet$selectedLocationLatitude, false);
        }
        Double realmGet$selectedLocationLongitude = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$selectedLocationLongitude();
        if (realmGet$selectedLocationLongitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.selectedLocationLongitudeIndex, rowIndex, realmGet$selectedLocationLongitude, false);
        }
        // Primitive fields are always written, and the trailing false marks each write as an
        // ordinary value rather than a default.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useMyLocationIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$useMyLocation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortByIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$sortBy(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$enabled(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer and column info are resolved once, then the
     * iterator is walked. Objects already in cache are skipped, so duplicates in the input yield
     * one row. Managed objects from the same path are recorded with their existing row index and
     * not rewritten.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ModelFilterSettings.class);
        long tableNativePtr = table.getNativePtr();
        ModelFilterSettingsColumnInfo columnInfo = (ModelFilterSettingsColumnInfo) realm.schema.getColumnInfo(ModelFilterSettings.class);
        ModelFilterSettings object = null;
        while (objects.hasNext()) {
            // Every element must be a ModelFilterSettings, or this cast throws ClassCastException.
            object = (ModelFilterSettings) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                Number realmGet$timestampFrom = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$timestampFrom();
                if (realmGet$timestampFrom != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampFromIndex, rowIndex, realmGet$timestampFrom.longValue(), false);
                }
                Number realmGet$timestampTo = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$timestampTo();
                if (realmGet$timestampTo != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampToIndex, rowIndex, realmGet$timestampTo.longValue(), false);
                }
                String realmGet$lastEnteredLocation = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$lastEnteredLocation();
                if (realmGet$lastEnteredLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastEnteredLocationIndex, rowIndex, realmGet$lastEnteredLocation, false);
                }
                Double realmGet$selectedLocationLatitude = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$selectedLocationLatitude();
                if (realmGet$selectedLocationLatitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.selectedLocationLatitudeIndex, rowIndex, realmGet$selectedLocationLatitude, false);
                }
                Double realmGet$selectedLocationLongitude = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$selectedLocationLongitude();
                if (realmGet$selectedLocationLongitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.selectedLocationLongitudeIndex, rowIndex, realmGet$selectedLocationLongitude, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useMyLocationIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$useMyLocation(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortByIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$sortBy(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$enabled(), false);
            }
        }
    }

    /**
     * Same as insert, except that null values are written explicitly with nativeSetNull instead of
     * skipped, so every column of the new row is set from object.
     */
    public static long insertOrUpdate(Realm realm, ModelFilterSettings object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ModelFilterSettings.class);
        long tableNativePtr = table.getNativePtr();
        ModelFilterSettingsColumnInfo columnInfo = (ModelFilterSettingsColumnInfo) realm.schema.getColumnInfo(ModelFilterSettings.class);
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        Number realmGet$timestampFrom = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$timestampFrom();
        if (realmGet$timestampFrom != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampFromIndex, rowIndex, realmGet$timestampFrom.longValue(), false);
        } else {
            // Explicit null write; insert leaves this column untouched instead.
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampFromIndex, rowIndex, false);
        }
        Number realmGet$timestampTo = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$timestampTo();
        if (realmGet$timestampTo != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampToIndex, rowIndex, realmGet$timestampTo.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampToIndex, rowIndex, false);
        }
        String realmGet$lastEnteredLocation = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$lastEnteredLocation();
        if (realmGet$lastEnteredLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastEnteredLocationIndex, rowIndex, realmGet$lastEnteredLocation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastEnteredLocationIndex, rowIndex, false);
        }
        Double realmGet$selectedLocationLatitude = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$selectedLocationLatitude();
        if (realmGet$selectedLocationLatitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.selectedLocationLatitudeIndex, rowIndex, realmGet$selectedLocationLatitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selectedLocationLatitudeIndex, rowIndex, false);
        }
        Double realmGet$selectedLocationLongitude = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$selectedLocationLongitude();
        if (realmGet$selectedLocationLongitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.selectedLocationLongitudeIndex, rowIndex, realmGet$selectedLocationLongitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selectedLocationLongitudeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useMyLocationIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$useMyLocation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortByIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$sortBy(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$enabled(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-path rules as the batch
     * insert, and with explicit null writes.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ModelFilterSettings.class);
        long tableNativePtr = table.getNativePtr();
        ModelFilterSettingsColumnInfo columnInfo = (ModelFilterSettingsColumnInfo) realm.schema.getColumnInfo(ModelFilterSettings.class);
        ModelFilterSettings object = null;
        while (objects.hasNext()) {
            object = (ModelFilterSettings) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                Number realmGet$timestampFrom = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$timestampFrom();
                if (realmGet$timestampFrom != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampFromIndex, rowIndex, realmGet$timestampFrom.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timestampFromIndex, rowIndex, false);
                }
                Number realmGet$timestampTo = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$timestampTo();
                if (realmGet$timestampTo != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampToIndex, rowIndex, realmGet$timestampTo.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timestampToIndex, rowIndex, false);
                }
                String realmGet$lastEnteredLocation = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$lastEnteredLocation();
                if (realmGet$lastEnteredLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastEnteredLocationIndex, rowIndex, realmGet$lastEnteredLocation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastEnteredLocationIndex, rowIndex, false);
                }
                Double realmGet$selectedLocationLatitude = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$selectedLocationLatitude();
                if (realmGet$selectedLocationLatitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.selectedLocationLatitudeIndex, rowIndex, realmGet$selectedLocationLatitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.selectedLocationLatitudeIndex, rowIndex, false);
                }
                Double realmGet$selectedLocationLongitude = ((ModelFilterSettingsRealmProxyInterface)object).realmGet$selectedLocationLongitude();
                if (realmGet$selectedLocationLongitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.selectedLocationLongitudeIndex, rowIndex, realmGet$selectedLocationLongitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.selectedLocationLongitudeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useMyLocationIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$useMyLocation(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortByIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$sortBy(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledIndex, rowIndex, ((ModelFilterSettingsRealmProxyInterface)object).realmGet$enabled(), false);
            }
        }
    }

    /**
     * Copies a managed object into a plain ModelFilterSettings, returning null when realmObject is
     * null or currentDepth exceeds maxDepth. Example: with maxDepth 0, a call at depth 0 copies
     * and a call at depth 1 returns null. cache maps each source to its copy and to the smallest
     * depth it was reached at.
     */
    public static ModelFilterSettings createDetachedCopy(ModelFilterSettings realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ModelFilterSettings unmanagedObject;
        // Example: an object first copied at depth 2 and reached again at depth 1 reuses the same
        // plain object, lowers minDepth to 1 and recopies its fields. Reached again at depth 3, it
        // is returned as is.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ModelFilterSettings)cachedObject.object;
            } else {
                unmanagedObject = (ModelFilterSettings)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a new plain object is recorded with the current depth before its fields
            // are set.
            unmanagedObject = new ModelFilterSettings();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ModelFilterSettingsRealmProxyInterface) unmanagedObject).realmSet$timestampFrom(((ModelFilterSettingsRealmProxyInterface) realmObject).realmGet$timestampFrom());
        ((ModelFilterSettingsRealmProxyInterface) unmanagedObject).realmSet$timestampTo(((ModelFilterSettingsRealmProxyInterface) realmObject).realmGet$timestampTo());
        ((ModelFilterSettingsRealmProxyInterface) unmanagedObject).realmSet$lastEnteredLocation(((ModelFilterSettingsRealmProxyInterface) realmObject).realmGet$lastEnteredLocation());
        ((ModelFilterSettingsRealmProxyInterface) unmanagedObject).realmSet$selectedLocationLatitude(((ModelFilterSettingsRealmProxyInterface) realmObject).realmGet$selectedLocationLatitude());
        ((ModelFilterSettingsRealmProxyInterface) unmanagedObject).realmSet$selectedLocationLongitude(((ModelFilterSettingsRealmProxyInterface) realmObject).realmGet$selectedLocationLongitude());
        ((ModelFilterSettingsRealmProxyInterface) unmanagedObject).realmSet$useMyLocation(((ModelFilterSettingsRealmProxyInterface) realmObject).realmGet$useMyLocation());
        ((ModelFilterSettingsRealmProxyInterface) unmanagedObject).realmSet$sortBy(((ModelFilterSettingsRealmProxyInterface) realmObject).realmGet$sortBy());
        ((ModelFilterSettingsRealmProxyInterface) unmanagedObject).realmSet$enabled(((ModelFilterSettingsRealmProxyInterface) realmObject).realmGet$enabled());
        return unmanagedObject;
    }

    /**
     * Returns Invalid object when the object is no longer valid. Otherwise it lists each field as
     * {name:value}, comma-separated inside proxy[...], with null printed for null fields. Example:
     * ModelFilterSettings = proxy[{timestampFrom:null},{timestampTo:5},...,{enabled:true}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ModelFilterSettings = proxy[");
        stringBuilder.append("{timestampFrom:");
        // For a non-null value the getter runs twice, once for the test and once for the append.
        stringBuilder.append(realmGet$timestampFrom() != null ? realmGet$timestampFrom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestampTo:");
        stringBuilder.append(realmGet$timestampTo() != null ? realmGet$timestampTo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastEnteredLocation:");
        stringBuilder.append(realmGet$lastEnteredLocation() != null ? realmGet$lastEnteredLocation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectedLocationLatitude:");
        stringBuilder.append(realmGet$selectedLocationLatitude() != null ? realmGet$selectedLocationLatitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectedLocationLongitude:");
        stringBuilder.append(realmGet$selectedLocationLongitude() != null ? realmGet$selectedLocationLongitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useMyLocation:");
        stringBuilder.append(realmGet$useMyLocation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortBy:");
        stringBuilder.append(realmGet$sortBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enabled:");
        stringBuilder.append(realmGet$enabled());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state the static helpers read to find this object's realm and row; it is null
     * before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
