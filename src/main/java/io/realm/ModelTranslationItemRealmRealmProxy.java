/*
 * Maps the ModelTranslationItemRealm model onto a 16-column Realm table keyed by the string field
 * uuid. A subclass of the model overrides each realmGet$/realmSet$ accessor to read or write the
 * backing row. It does this through column indices held in the nested ColumnInfo class and a
 * ProxyState copied from the shared object context. Static helpers build the schema entry, check
 * an existing file against it, build managed objects from JSON, copy, update or insert objects,
 * and make detached copies. The copy and insert paths look up the uuid first, then reuse or create
 * a row, and record each handled object in a caller-supplied cache so an object met twice in one
 * call maps to one row. A proxy may only be constructed while the object context is filled, so
 * each construction site here sets the context and clears it in a finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;

import io.realm.exceptions.RealmException;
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
 * Stands in for a managed ModelTranslationItemRealm. Because it extends the model class, callers
 * hold it as the model type, while every persisted field is served from the row rather than from
 * Java fields.
 */
public class ModelTranslationItemRealmRealmProxy extends ModelTranslationItemRealm
    implements RealmObjectProxy, ModelTranslationItemRealmRealmProxyInterface {

    /**
     * Column indices of the 16 persisted fields, each looked up in the opened table by field name
     * and type, so the accessors can address row cells by number. validateTable builds and returns
     * one, and proxies receive theirs through the object context.
     */
    static final class ModelTranslationItemRealmColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column. validateTable requires it to equal
         * table.getPrimaryKey(), which is why the write paths can search by table.getPrimaryKey()
         * and still hit this column.
         */
        long uuidIndex;
        long eventUuidIndex;
        long authorUuidIndex;
        long authorNicknameIndex;
        long authorUsernameIndex;
        long previewLocationIndex;
        long resourceLocationIndex;
        long authorAvatarIndex;
        long createdTimestampIndex;
        long rotationIndex;
        long mediaTypeStringIndex;
        /**
         * viewsCount, commentsCount and likesCount are stored in INTEGER columns like
         * createdTimestamp, but their getters narrow them to int.
         */
        long viewsCountIndex;
        long commentsCountIndex;
        long likesCountIndex;
        /**
         * The two flags are BOOLEAN columns and, like the numeric ones, must be non-nullable for
         * validateTable to pass.
         */
        long isUploadedIndex;
        long isLikedIndex;

        /**
         * super(16) matches the 16 columns registered below. Adding or removing a persisted field
         * means changing this count together with the expected count of 16 in validateTable,
         * FIELD_NAMES, createRealmObjectSchema and copy(src, dst).
         */
        ModelTranslationItemRealmColumnInfo(SharedRealm realm, Table table) {
            super(16);
            this.uuidIndex = addColumnDetails(table, "uuid", RealmFieldType.STRING);
            this.eventUuidIndex = addColumnDetails(table, "eventUuid", RealmFieldType.STRING);
            this.authorUuidIndex = addColumnDetails(table, "authorUuid", RealmFieldType.STRING);
            this.authorNicknameIndex = addColumnDetails(table, "authorNickname", RealmFieldType.STRING);
            this.authorUsernameIndex = addColumnDetails(table, "authorUsername", RealmFieldType.STRING);
            this.previewLocationIndex = addColumnDetails(table, "previewLocation", RealmFieldType.STRING);
            this.resourceLocationIndex = addColumnDetails(table, "resourceLocation", RealmFieldType.STRING);
            this.authorAvatarIndex = addColumnDetails(table, "authorAvatar", RealmFieldType.STRING);
            this.createdTimestampIndex = addColumnDetails(table, "createdTimestamp", RealmFieldType.INTEGER);
            this.rotationIndex = addColumnDetails(table, "rotation", RealmFieldType.DOUBLE);
            this.mediaTypeStringIndex = addColumnDetails(table, "mediaTypeString", RealmFieldType.STRING);
            this.viewsCountIndex = addColumnDetails(table, "viewsCount", RealmFieldType.INTEGER);
            this.commentsCountIndex = addColumnDetails(table, "commentsCount", RealmFieldType.INTEGER);
            this.likesCountIndex = addColumnDetails(table, "likesCount", RealmFieldType.INTEGER);
            this.isUploadedIndex = addColumnDetails(table, "isUploaded", RealmFieldType.BOOLEAN);
            this.isLikedIndex = addColumnDetails(table, "isLiked", RealmFieldType.BOOLEAN);
        }

        /**
         * Duplicates another column info with the requested mutability. The base constructor takes
         * over the shared state, then copy(src, this) transfers the 16 index fields, which the
         * base class does not know about.
         */
        ModelTranslationItemRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ModelTranslationItemRealmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ModelTranslationItemRealmColumnInfo src = (ModelTranslationItemRealmColumnInfo) rawSrc;
            final ModelTranslationItemRealmColumnInfo dst = (ModelTranslationItemRealmColumnInfo) rawDst;
            dst.uuidIndex = src.uuidIndex;
            dst.eventUuidIndex = src.eventUuidIndex;
            dst.authorUuidIndex = src.authorUuidIndex;
            dst.authorNicknameIndex = src.authorNicknameIndex;
            dst.authorUsernameIndex = src.authorUsernameIndex;
            dst.previewLocationIndex = src.previewLocationIndex;
            dst.resourceLocationIndex = src.resourceLocationIndex;
            dst.authorAvatarIndex = src.authorAvatarIndex;
            dst.createdTimestampIndex = src.createdTimestampIndex;
            dst.rotationIndex = src.rotationIndex;
            dst.mediaTypeStringIndex = src.mediaTypeStringIndex;
            dst.viewsCountIndex = src.viewsCountIndex;
            dst.commentsCountIndex = src.commentsCountIndex;
            dst.likesCountIndex = src.likesCountIndex;
            dst.isUploadedIndex = src.isUploadedIndex;
            dst.isLikedIndex = src.isLikedIndex;
        }
    }

    /**
     * Set only in realm$injectObjectContext. Every accessor dereferences it, so a call before
     * injection fails with NullPointerException.
     */
    private ModelTranslationItemRealmColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the backing row, the accept-default flag and the excluded field
     * names taken from the object context. Its isUnderConstruction state picks the branch each
     * setter takes.
     */
    private ProxyState<ModelTranslationItemRealm> proxyState;
    /**
     * Persisted field names in the same order as the column info, the schema builder and the
     * validation steps. getFieldNames returns this one shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("uuid");
        fieldNames.add("eventUuid");
        fieldNames.add("authorUuid");
        fieldNames.add("authorNickname");
        fieldNames.add("authorUsername");
        fieldNames.add("previewLocation");
        fieldNames.add("resourceLocation");
        fieldNames.add("authorAvatar");
        fieldNames.add("createdTimestamp");
        fieldNames.add("rotation");
        fieldNames.add("mediaTypeString");
        fieldNames.add("viewsCount");
        fieldNames.add("commentsCount");
        fieldNames.add("likesCount");
        fieldNames.add("isUploaded");
        fieldNames.add("isLiked");
        // Made unmodifiable because the same instance is returned to every caller of
        // getFieldNames. An add or remove there throws UnsupportedOperationException instead of
        // changing the list for everyone.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be non-null when this body runs, so realm$injectObjectContext has to
     * have filled it first; otherwise setConstructionFinished throws NullPointerException. Marking
     * construction finished switches the setters from their construction branch to ordinary row
     * writes.
     */
    ModelTranslationItemRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row described by the shared object context: Realm, row, column info,
     * accept-default flag and excluded fields. The early return makes the binding happen at most
     * once per instance, so a second call cannot rebind an existing proxy to another row.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read here rather than passed in. The construction sites in this class
        // call objectContext.set just before new and clear it in finally, and this method relies
        // on that order.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry this class's column info. At both construction
        // sites here it comes from realm.schema.getColumnInfo(ModelTranslationItemRealm.class).
        this.columnInfo = (ModelTranslationItemRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ModelTranslationItemRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied before construction finishes so that setters called while constructing can check
        // it; when it is false those setters return without writing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the uuid cell of the backing row; the column is nullable, so the result may be null.
     * checkIfValid runs first so that a Realm that is no longer valid fails before the native
     * read.
     */
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    /**
     * The primary key cannot be changed through the proxy. During construction the call is
     * silently ignored; otherwise it always throws. The key is fixed when the row is created, by
     * createObjectInternal or createRowWithPrimaryKey in the write paths.
     */
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed once set.
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs first, so on an invalid Realm its error surfaces instead of this
        // RealmException.
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    /**
     * eventUuid is a nullable, indexed string column; a null cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$eventUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eventUuidIndex);
    }

    /**
     * Handles three cases. Under construction with default values not accepted, the value is
     * dropped. Under construction with defaults accepted, it is written through the Table with a
     * trailing true flag. After construction it is written through the row once checkIfValid
     * passes. The other string setters below follow the same scheme on their own columns.
     */
    public void realmSet$eventUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here leaves the row as it is; a construction-time call with defaults
            // refused is not an error.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the Table using the row's index rather
            // than through the row accessor. The trailing true here differs from the false passed
            // by the insert methods.
            Row row = proxyState.getRow$realm();
            // Null is routed to setNull, which the schema allows because the column is nullable; a
            // non-null value goes to setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.eventUuidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.eventUuidIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Post-construction path: the Realm must be valid, and as with any managed write, the
        // caller needs an open write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eventUuidIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.eventUuidIndex, value);
        }
    }

    /**
     * authorUuid is a plain nullable string column without a search index; its accessors mirror
     * those of eventUuid.
     */
    @SuppressWarnings("cast")
    public String realmGet$authorUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorUuidIndex);
    }

    /**
     * Same three-way scheme as realmSet$eventUuid, on authorUuidIndex.
     */
    public void realmSet$authorUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.authorUuidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.authorUuidIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authorUuidIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.authorUuidIndex, value);
        }
    }

    /**
     * Nullable, non-indexed string column like authorUuid.
     */
    @SuppressWarnings("cast")
    public String realmGet$authorNickname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorNicknameIndex);
    }

    /**
     * Unlike uuid, this column may be changed at any time after creation, and null clears it.
     */
    public void realmSet$authorNickname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.authorNicknameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.authorNicknameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authorNicknameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.authorNicknameIndex, value);
        }
    }

    /**
     * Reads the authorUsername cell; the result is null when the stored value is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$authorUsername() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorUsernameIndex);
    }

    /**
     * Follows the construction and post-construction branches of realmSet$eventUuid for the
     * authorUsername column.
     */
    public void realmSet$authorUsername(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.authorUsernameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.authorUsernameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authorUsernameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.authorUsernameIndex, value);
        }
    }

    /**
     * Reads previewLocation, which the schema creates with neither an index nor a required flag.
     */
    @SuppressWarnings("cast")
    public String realmGet$previewLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.previewLocationIndex);
    }

    /**
     * Writes previewLocation in the same order as the other string setters: construction check
     * first, then null versus non-null.
     */
    public void realmSet$previewLocation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.previewLocationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.previewLocationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.previewLocationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.previewLocationIndex, value);
        }
    }

    /**
     * Reads the nullable resourceLocation cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$resourceLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.resourceLocationIndex);
    }

    /**
     * String setter on resourceLocationIndex with the shared construction handling.
     */
    public void realmSet$resourceLocation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.resourceLocationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.resourceLocationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.resourceLocationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.resourceLocationIndex, value);
        }
    }

    /**
     * Reads the nullable authorAvatar cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$authorAvatar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorAvatarIndex);
    }

    /**
     * String setter on authorAvatarIndex with the shared construction handling.
     */
    public void realmSet$authorAvatar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.authorAvatarIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.authorAvatarIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authorAvatarIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.authorAvatarIndex, value);
        }
    }

    /**
     * createdTimestamp is a required INTEGER column, so it never holds null and the getter needs
     * no null handling. validateTable refuses a file where this column is nullable.
     */
    @SuppressWarnings("cast")
    public long realmGet$createdTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdTimestampIndex);
    }

    /**
     * A primitive cannot be null, so each branch has a single setLong; the construction branch
     * still honours the accept-default flag.
     */
    public void realmSet$createdTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdTimestampIndex, value);
    }

    /**
     * rotation is a required DOUBLE column and is returned as stored.
     */
    @SuppressWarnings("cast")
    public double realmGet$rotation() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.rotationIndex);
    }

    /**
     * Same structure as realmSet$createdTimestamp, using setDouble.
     */
    public void realmSet$rotation(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.rotationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.rotationIndex, value);
    }

    /**
     * mediaTypeString is a nullable string column; null is returned as null, not as an empty
     * string.
     */
    @SuppressWarnings("cast")
    public String realmGet$mediaTypeString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mediaTypeStringIndex);
    }

    /**
     * String setter on mediaTypeStringIndex, following the scheme of realmSet$eventUuid.
     */
    public void realmSet$mediaTypeString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mediaTypeStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mediaTypeStringIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mediaTypeStringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mediaTypeStringIndex, value);
        }
    }

    /**
     * The column stores a 64-bit integer and the cast narrows it to int, so a stored 2147483648
     * reads back as -2147483648. Values written through this class's setter always fit, because
     * the setter widens an int.
     */
    @SuppressWarnings("cast")
    public int realmGet$viewsCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.viewsCountIndex);
    }

    /**
     * The int is widened to long for setLong, so every int value comes back unchanged through the
     * getter.
     */
    public void realmSet$viewsCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.viewsCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.viewsCountIndex, value);
    }

    /**
     * Uses the same 64-bit storage and int narrowing as realmGet$viewsCount.
     */
    @SuppressWarnings("cast")
    public int realmGet$commentsCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.commentsCountIndex);
    }

    /**
     * Widening int setter on commentsCountIndex, with the same branches as realmSet$viewsCount.
     */
    public void realmSet$commentsCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.commentsCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.commentsCountIndex, value);
    }

    /**
     * Narrowed to int like the other count getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$likesCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.likesCountIndex);
    }

    /**
     * Writes likesCount; during construction, the accept-default check comes before any row
     * access.
     */
    public void realmSet$likesCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.likesCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.likesCountIndex, value);
    }

    /**
     * isUploaded is a required BOOLEAN column, so it cannot hold null once validateTable has
     * passed.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isUploaded() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isUploadedIndex);
    }

    /**
     * Boolean setter: there is no null case, and otherwise it has the same branches as the numeric
     * setters.
     */
    public void realmSet$isUploaded(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isUploadedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isUploadedIndex, value);
    }

    /**
     * Reads the required isLiked flag.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isLiked() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isLikedIndex);
    }

    /**
     * Writes isLiked with the same construction and post-construction branches.
     */
    public void realmSet$isLiked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isLikedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isLikedIndex, value);
    }

    /**
     * Returns the existing entry when the schema already contains ModelTranslationItemRealm, so a
     * repeated call does not redefine the class and ignores any difference from the fields listed
     * here. Otherwise it creates the class with the 16 fields in FIELD_NAMES order.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("ModelTranslationItemRealm")) {
            realmObjectSchema = realmSchema.create("ModelTranslationItemRealm");
            // The three flags after the type line up with validateTable. uuid is primary key and
            // indexed but still nullable, eventUuid is indexed only, and the other strings are
            // plain nullable fields.
            realmObjectSchema.add("uuid", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.add("eventUuid", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.add("authorUuid", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("authorNickname", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("authorUsername", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("previewLocation", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("resourceLocation", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("authorAvatar", RealmFieldType.STRING, false, false, false);
            // Here the last flag becomes true: these primitive-backed fields are required,
            // matching the non-nullable checks in validateTable.
            realmObjectSchema.add("createdTimestamp", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("rotation", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("mediaTypeString", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("viewsCount", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("commentsCount", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("likesCount", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("isUploaded", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("isLiked", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("ModelTranslationItemRealm");
    }

    /**
     * Checks an opened file's table against the layout this class expects and returns the column
     * info every accessor uses. Any mismatch throws RealmMigrationNeededException carrying the
     * file path, and the first failed check ends the method, so later fields are not examined.
     * allowExtraColumns only relaxes the column count; each expected column is still checked by
     * name.
     */
    public static ModelTranslationItemRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name is the class name with the class_ prefix, the same string getTableName
        // returns.
        if (!sharedRealm.hasTable("class_ModelTranslationItemRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ModelTranslationItemRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ModelTranslationItemRealm");
        final long columnCount = table.getColumnCount();
        // Exactly 16 columns passes silently, and fewer always fails: 15 throws with "expected 16
        // but was 15". More, for example 17, only logs a debug line when allowExtraColumns is true
        // and fails otherwise.
        if (columnCount != 16) {
            if (columnCount < 16) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 16 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 16 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 16 but was " + columnCount);
            }
        }
        // Builds a name-to-type map over all columns, including any extra ones, so the per-field
        // checks below find columns by name wherever they sit.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks so that the primary key and nullability checks can use
        // resolved indices; the presence and type checks use the map instead.
        final ModelTranslationItemRealmColumnInfo columnInfo = new ModelTranslationItemRealmColumnInfo(sharedRealm, table);

        // The table must declare a primary key, and that key must be the uuid column. Either
        // failure is reported before any per-field check.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'uuid' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.uuidIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field uuid");
            }
        }

        // Each field goes through the same sequence: present by name, then of the expected type,
        // then of the expected nullability. uuid and eventUuid must also carry a search index.
        if (!columnTypes.containsKey("uuid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'uuid' in existing Realm file.");
        }
        // The uuid column must be nullable to match the String field; a non-nullable column in the
        // file is rejected.
        if (!table.isColumnNullable(columnInfo.uuidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'uuid' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // uuid must carry a search index, since the schema builder creates it with one.
        if (!table.hasSearchIndex(table.getColumnIndex("uuid"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'uuid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("eventUuid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'eventUuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("eventUuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'eventUuid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.eventUuidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'eventUuid' is required. Either set @Required to field 'eventUuid' or migrate using RealmObjectSchema.setNullable().");
        }
        // eventUuid is the only non-key field whose search index is required.
        if (!table.hasSearchIndex(table.getColumnIndex("eventUuid"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'eventUuid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // From authorUuid on, string fields are checked for presence, type and nullability only;
        // no index is expected.
        if (!columnTypes.containsKey("authorUuid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'authorUuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorUuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'authorUuid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorUuidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'authorUuid' is required. Either set @Required to field 'authorUuid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("authorNickname")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'authorNickname' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorNickname") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'authorNickname' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorNicknameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'authorNickname' is required. Either set @Required to field 'authorNickname' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("authorUsername")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'authorUsername' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorUsername") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'authorUsername' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorUsernameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'authorUsername' is required. Either set @Required to field 'authorUsername' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("previewLocation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'previewLocation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("previewLocation") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'previewLocation' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.previewLocationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'previewLocation' is required. Either set @Required to field 'previewLocation' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("resourceLocation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'resourceLocation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("resourceLocation") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'resourceLocation' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.resourceLocationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'resourceLocation' is required. Either set @Required to field 'resourceLocation' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("authorAvatar")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'authorAvatar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorAvatar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'authorAvatar' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorAvatarIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'authorAvatar' is required. Either set @Required to field 'authorAvatar' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("createdTimestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'createdTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("createdTimestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'createdTimestamp' in existing Realm file.");
        }
        // For primitive fields the nullability test is inverted: a nullable column fails, because
        // a Java long cannot hold null.
        if (table.isColumnNullable(columnInfo.createdTimestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'createdTimestamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'createdTimestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("rotation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rotation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rotation") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'rotation' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.rotationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rotation' does support null values in the existing Realm file. Use corresponding boxed type for field 'rotation' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mediaTypeString")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mediaTypeString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mediaTypeString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mediaTypeString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mediaTypeStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mediaTypeString' is required. Either set @Required to field 'mediaTypeString' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("viewsCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'viewsCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("viewsCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'viewsCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.viewsCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'viewsCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'viewsCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("commentsCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'commentsCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("commentsCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'commentsCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.commentsCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'commentsCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'commentsCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("likesCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'likesCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("likesCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'likesCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.likesCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'likesCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'likesCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isUploaded")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isUploaded' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isUploaded") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isUploaded' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isUploadedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isUploaded' does support null values in the existing Realm file. Use corresponding boxed type for field 'isUploaded' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isLiked")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isLiked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isLiked") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isLiked' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isLikedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isLiked' does support null values in the existing Realm file. Use corresponding boxed type for field 'isLiked' or migrate using RealmObjectSchema.setNullable().");
        }
        // Returned only when every check above has passed.
        return columnInfo;
    }

    /**
     * The internal table name: the class name prefixed with class_, the same string validateTable
     * looks up.
     */
    public static String getTableName() {
        return "class_ModelTranslationItemRealm";
    }

    /**
     * Returns the shared unmodifiable list built in the static block; every call gets the same
     * instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns a JSON object into a managed object. When update is true and a row with the JSON's
     * uuid exists, that row is wrapped and modified in place; otherwise a new row is created with
     * the uuid as primary key. Keys absent from the JSON leave the corresponding column untouched,
     * so an update changes only the fields it names.
     */
    @SuppressWarnings("cast")
    public static ModelTranslationItemRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when creating a new row from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        ModelTranslationItemRealm obj = null;
        if (update) {
            Table table = realm.getTable(ModelTranslationItemRealm.class);
            // The key column is taken from the table itself; validateTable accepts only tables
            // whose key column is uuid.
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing, so an absent uuid searches
            // for a row whose key is null, just as an explicit null does.
            if (json.isNull("uuid")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("uuid"));
            }
            // NO_MATCH means no existing row. obj then stays null and the create branch below
            // runs, even though update was requested.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // accept-default is false for an existing row, so setters called during
                    // construction write nothing. clear() in finally keeps a failed construction
                    // from leaving this context behind for the next proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ModelTranslationItemRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ModelTranslationItemRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no matching row exists. The key must be present in the
        // JSON here, though an explicit null is allowed and becomes a null primary key.
        if (obj == null) {
            if (!json.has("uuid")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
            if (json.isNull("uuid")) {
                obj = (io.realm.ModelTranslationItemRealmRealmProxy) realm.createObjectInternal(ModelTranslationItemRealm.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ModelTranslationItemRealmRealmProxy) realm.createObjectInternal(ModelTranslationItemRealm.class, json.getString("uuid"), true, excludeFields);
            }
        }
        // For each nullable string field: a present null clears the column, a present value is
        // written via getString, and a missing key skips the field.
        if (json.has("eventUuid")) {
            if (json.isNull("eventUuid")) {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$eventUuid(null);
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$eventUuid((String) json.getString("eventUuid"));
            }
        }
        if (json.has("authorUuid")) {
            if (json.isNull("authorUuid")) {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorUuid(null);
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorUuid((String) json.getString("authorUuid"));
            }
        }
        if (json.has("authorNickname")) {
            if (json.isNull("authorNickname")) {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorNickname(null);
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorNickname((String) json.getString("authorNickname"));
            }
        }
        if (json.has("authorUsername")) {
            if (json.isNull("authorUsername")) {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorUsername(null);
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorUsername((String) json.getString("authorUsername"));
            }
        }
        if (json.has("previewLocation")) {
            if (json.isNull("previewLocation")) {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$previewLocation(null);
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$previewLocation((String) json.getString("previewLocation"));
            }
        }
        if (json.has("resourceLocation")) {
            if (json.isNull("resourceLocation")) {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$resourceLocation(null);
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$resourceLocation((String) json.getString("resourceLocation"));
            }
        }
        if (json.has("authorAvatar")) {
            if (json.isNull("authorAvatar")) {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorAvatar(null);
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorAvatar((String) json.getString("authorAvatar"));
            }
        }
        // Required fields reject an explicit null with IllegalArgumentException. Any fields of
        // this object handled earlier have already been written to the row by then.
        if (json.has("createdTimestamp")) {
            if (json.isNull("createdTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdTimestamp' to null.");
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$createdTimestamp((long) json.getLong("createdTimestamp"));
            }
        }
        if (json.has("rotation")) {
            if (json.isNull("rotation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rotation' to null.");
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$rotation((double) json.getDouble("rotation"));
            }
        }
        if (json.has("mediaTypeString")) {
            if (json.isNull("mediaTypeString")) {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$mediaTypeString(null);
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$mediaTypeString((String) json.getString("mediaTypeString"));
            }
        }
        // getInt converts any JSON number, so 3.7 is stored as 3.
        if (json.has("viewsCount")) {
            if (json.isNull("viewsCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'viewsCount' to null.");
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$viewsCount((int) json.getInt("viewsCount"));
            }
        }
        if (json.has("commentsCount")) {
            if (json.isNull("commentsCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'commentsCount' to null.");
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$commentsCount((int) json.getInt("commentsCount"));
            }
        }
        if (json.has("likesCount")) {
            if (json.isNull("likesCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'likesCount' to null.");
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$likesCount((int) json.getInt("likesCount"));
            }
        }
        // Boolean fields follow the same rule: null is rejected, and a missing key leaves the
        // column as it is.
        if (json.has("isUploaded")) {
            if (json.isNull("isUploaded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isUploaded' to null.");
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$isUploaded((boolean) json.getBoolean("isUploaded"));
            }
        }
        if (json.has("isLiked")) {
            if (json.isNull("isLiked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isLiked' to null.");
            } else {
                ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$isLiked((boolean) json.getBoolean("isLiked"));
            }
        }
        // Returns the managed object in both the update and the create case.
        return obj;
    }

    /**
     * Streams one JSON object into a plain, unmanaged ModelTranslationItemRealm, then copies it in
     * with copyToRealm, so unlike createOrUpdateUsingJsonObject it never updates an existing row.
     * Keys may come in any order.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ModelTranslationItemRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Field values are gathered on a plain model instance first; nothing touches the Realm
        // until the final copyToRealm.
        ModelTranslationItemRealm obj = new ModelTranslationItemRealm();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        // Makes one pass over the object's members. Each name must be followed by consuming
        // exactly one value, or the reader gets out of step.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                // A JSON null has to be consumed with skipValue before the field is set to null,
                // because nextString does not accept a null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$uuid(null);
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$uuid((String) reader.nextString());
                }
                // Set for null and non-null values alike; only the key's presence is required.
                jsonHasPrimaryKey = true;
            } else if (name.equals("eventUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$eventUuid(null);
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$eventUuid((String) reader.nextString());
                }
            } else if (name.equals("authorUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorUuid(null);
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorUuid((String) reader.nextString());
                }
            } else if (name.equals("authorNickname")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorNickname(null);
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorNickname((String) reader.nextString());
                }
            } else if (name.equals("authorUsername")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorUsername(null);
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorUsername((String) reader.nextString());
                }
            } else if (name.equals("previewLocation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$previewLocation(null);
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$previewLocation((String) reader.nextString());
                }
            } else if (name.equals("resourceLocation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$resourceLocation(null);
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$resourceLocation((String) reader.nextString());
                }
            } else if (name.equals("authorAvatar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorAvatar(null);
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$authorAvatar((String) reader.nextString());
                }
            } else if (name.equals("createdTimestamp")) {
                // A null for a required field is consumed and then rejected; the exception leaves
                // the reader inside the object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdTimestamp' to null.");
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$createdTimestamp((long) reader.nextLong());
                }
            } else if (name.equals("rotation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rotation' to null.");
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$rotation((double) reader.nextDouble());
                }
            } else if (name.equals("mediaTypeString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$mediaTypeString(null);
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$mediaTypeString((String) reader.nextString());
                }
            } else if (name.equals("viewsCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'viewsCount' to null.");
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$viewsCount((int) reader.nextInt());
                }
            } else if (name.equals("commentsCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'commentsCount' to null.");
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$commentsCount((int) reader.nextInt());
                }
            } else if (name.equals("likesCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'likesCount' to null.");
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$likesCount((int) reader.nextInt());
                }
            } else if (name.equals("isUploaded")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isUploaded' to null.");
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$isUploaded((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isLiked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isLiked' to null.");
                } else {
                    ((ModelTranslationItemRealmRealmProxyInterface) obj).realmSet$isLiked((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects or
                // arrays included, so extra JSON keys are tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the primary key check comes only after the whole object has
        // been read.
        reader.endObject();
        // For example, {"eventUuid":"e1"} is read completely and then rejected here because no
        // uuid key appeared.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // copyToRealm turns the collected values into a managed row and returns the managed
        // object.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one. An object already managed by a Realm at the same
     * path is returned unchanged, and one managed on another thread is rejected. When update is
     * true and a row with the same uuid exists, that row is overwritten field by field via update;
     * in every other case copy creates a new row.
     */
    public static ModelTranslationItemRealm copyOrUpdate(Realm realm, ModelTranslationItemRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check comes first, so a managed object from another thread is refused even
        // when its Realm has the same path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object already lives in this Realm, so no copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // Fetched outside the branches so the update path can set the context and clear it around
        // constructing the proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation; a hit
        // returns that proxy, so one source yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ModelTranslationItemRealm) cachedRealmObject;
        } else {
            ModelTranslationItemRealm realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ModelTranslationItemRealm.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = Table.NO_MATCH;
                // The key is read through the interface, so this works for plain and managed
                // sources alike.
                String value = ((ModelTranslationItemRealmRealmProxyInterface) object).realmGet$uuid();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // As in the JSON path: accept-default false, nothing excluded, and clear()
                        // in finally.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ModelTranslationItemRealm.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.ModelTranslationItemRealmRealmProxy();
                        // Cached before update runs, so a repeat of this source within the same
                        // operation returns the same proxy from the lookup above.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row carries this key, so the request falls back to copy, which creates
                    // one; the original update flag is still passed on.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's uuid and copies every other field into it through
     * the managed setters. When this source was already handled in the same operation, it returns
     * the cached proxy instead.
     */
    public static ModelTranslationItemRealm copy(Realm realm, ModelTranslationItemRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ModelTranslationItemRealm) cachedRealmObject;
        } else {
            // The third argument is false here, whereas the JSON path passes true. Nothing is
            // excluded, and the setter calls below then set every non-key field.
            ModelTranslationItemRealm realmObject = realm.createObjectInternal(ModelTranslationItemRealm.class, ((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$uuid(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, matching copyOrUpdate, so a repeat of this
            // source maps to this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$eventUuid(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$eventUuid());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$authorUuid(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$authorUuid());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$authorNickname(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$authorNickname());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$authorUsername(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$authorUsername());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$previewLocation(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$previewLocation());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$resourceLocation(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$resourceLocation());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$authorAvatar(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$authorAvatar());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$createdTimestamp(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$createdTimestamp());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$rotation(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$rotation());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$mediaTypeString(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$mediaTypeString());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$viewsCount(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$viewsCount());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$commentsCount(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$commentsCount());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$likesCount(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$likesCount());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$isUploaded(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$isUploaded());
            ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$isLiked(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$isLiked());
            // uuid is not set again: it was fixed when the row was created, and realmSet$uuid
            // would throw on a finished proxy.
            return realmObject;
        }
    }

    /**
     * Writes one object into the table through native setters without building a proxy, and
     * returns its row index. An object already managed at the same path is left alone and its
     * current row index is returned. A uuid that already exists goes to
     * Table.throwDuplicatePrimaryKeyException instead of getting a new row.
     */
    public static long insert(Realm realm, ModelTranslationItemRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ModelTranslationItemRealm.class);
        // The native table pointer is fetched once and passed to each static native call below.
        long tableNativePtr = table.getNativePtr();
        // Column indices come from the schema's column info, since no proxy instance exists on
        // this path.
        ModelTranslationItemRealmColumnInfo columnInfo = (ModelTranslationItemRealmColumnInfo) realm.schema.getColumnInfo(ModelTranslationItemRealm.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ModelTranslationItemRealmRealmProxyInterface) object).realmGet$uuid();
        // Null and non-null keys need different native searches; the result is NO_MATCH when no
        // row carries the key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // createRowWithPrimaryKey creates the row with its key already set, so uuid is never
        // written by a setter afterwards.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written; the bulk insert uses this map to skip objects it
        // has already handled.
        cache.put(object, rowIndex);
        String realmGet$eventUuid = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$eventUuid();
        // A null string is skipped rather than written, leaving the column as the freshly created
        // row has it; skipping is enough here because the row is new.
        if (realmGet$eventUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventUuidIndex, rowIndex, realmGet$eventUuid, false);
        }
        String realmGet$authorUuid = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorUuid();
        if (realmGet$authorUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorUuidIndex, rowIndex, realmGet$authorUuid, false);
        }
        String realmGet$authorNickname = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorNickname();
        if (realmGet$authorNickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorNicknameIndex, rowIndex, realmGet$authorNickname, false);
        }
        String realmGet$authorUsername = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorUsername();
        if (realmGet$authorUsername != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorUsernameIndex, rowIndex, realmGet$authorUsername, false);
        }
        String realmGet$previewLocation = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$previewLocation();
        if (realmGet$previewLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previewLocationIndex, rowIndex, realmGet$previewLocation, false);
        }
        String realmGet$resourceLocation = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$resourceLocation();
        if (realmGet$resourceLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resourceLocationIndex, rowIndex, realmGet$resourceLocation, false);
        }
        String realmGet$authorAvatar = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorAvatar();
        if (realmGet$authorAvatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorAvatarIndex, rowIndex, realmGet$authorAvatar, false);
        }
        // Primitive fields have no null case and are written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdTimestampIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$createdTimestamp(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.rotationIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$rotation(), false);
        String realmGet$mediaTypeString = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$mediaTypeString();
        if (realmGet$mediaTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeStringIndex, rowIndex, realmGet$mediaTypeString, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.viewsCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$viewsCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.commentsCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$commentsCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.likesCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$likesCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUploadedIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$isUploaded(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$isLiked(), false);
        // The index of the newly created row.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table, pointer, column info and key column are looked up once for the
     * whole iterator, then each object goes through the same steps as the single-object insert.
     * Every element is cast to ModelTranslationItemRealm, so the iterator may only yield this
     * model type.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ModelTranslationItemRealm.class);
        long tableNativePtr = table.getNativePtr();
        ModelTranslationItemRealmColumnInfo columnInfo = (ModelTranslationItemRealmColumnInfo) realm.schema.getColumnInfo(ModelTranslationItemRealm.class);
        long pkColumnIndex = table.getPrimaryKey();
        ModelTranslationItemRealm object = null;
        while (objects.hasNext()) {
            object = (ModelTranslationItemRealm) objects.next();
            // Objects already present as cache keys were handled earlier in this operation and are
            // not inserted again.
            if(!cache.containsKey(object)) {
                // Managed objects of this Realm are not rewritten; their existing row index is
                // cached instead.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((ModelTranslationItemRealmRealmProxyInterface) object).realmGet$uuid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in the single insert: a new key gets a row, and an existing key is handed to
                // throwDuplicatePrimaryKeyException.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$eventUuid = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$eventUuid();
                if (realmGet$eventUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventUuidIndex, rowIndex, realmGet$eventUuid, false);
                }
                String realmGet$authorUuid = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorUuid();
                if (realmGet$authorUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorUuidIndex, rowIndex, realmGet$authorUuid, false);
                }
                String realmGet$authorNickname = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorNickname();
                if (realmGet$authorNickname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorNicknameIndex, rowIndex, realmGet$authorNickname, false);
                }
                String realmGet$authorUsername = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorUsername();
                if (realmGet$authorUsername != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorUsernameIndex, rowIndex, realmGet$authorUsername, false);
                }
                String realmGet$previewLocation = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$previewLocation();
                if (realmGet$previewLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previewLocationIndex, rowIndex, realmGet$previewLocation, false);
                }
                String realmGet$resourceLocation = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$resourceLocation();
                if (realmGet$resourceLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resourceLocationIndex, rowIndex, realmGet$resourceLocation, false);
                }
                String realmGet$authorAvatar = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorAvatar();
                if (realmGet$authorAvatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorAvatarIndex, rowIndex, realmGet$authorAvatar, false);
                }
                // Primitive columns are written unconditionally, string columns only when
                // non-null.
                Table.nativeSetLong(tableNativePtr, columnInfo.createdTimestampIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$createdTimestamp(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.rotationIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$rotation(), false);
                String realmGet$mediaTypeString = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$mediaTypeString();
                if (realmGet$mediaTypeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeStringIndex, rowIndex, realmGet$mediaTypeString, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.viewsCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$viewsCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.commentsCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$commentsCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.likesCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$likesCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isUploadedIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$isUploaded(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$isLiked(), false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same uuid is reused and overwritten
     * instead of being treated as a duplicate. Returns the row index, whether new or reused.
     */
    public static long insertOrUpdate(Realm realm, ModelTranslationItemRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ModelTranslationItemRealm.class);
        long tableNativePtr = table.getNativePtr();
        ModelTranslationItemRealmColumnInfo columnInfo = (ModelTranslationItemRealmColumnInfo) realm.schema.getColumnInfo(ModelTranslationItemRealm.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ModelTranslationItemRealmRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a match is written over in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
        }
        // Cached under the object before its fields are written, just as in insert.
        cache.put(object, rowIndex);
        String realmGet$eventUuid = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$eventUuid();
        if (realmGet$eventUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventUuidIndex, rowIndex, realmGet$eventUuid, false);
        } else {
            // Unlike insert, a null is written explicitly: the row may already exist and hold an
            // older value that skipping would leave behind.
            Table.nativeSetNull(tableNativePtr, columnInfo.eventUuidIndex, rowIndex, false);
        }
        String realmGet$authorUuid = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorUuid();
        if (realmGet$authorUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorUuidIndex, rowIndex, realmGet$authorUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.authorUuidIndex, rowIndex, false);
        }
        String realmGet$authorNickname = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorNickname();
        if (realmGet$authorNickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorNicknameIndex, rowIndex, realmGet$authorNickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.authorNicknameIndex, rowIndex, false);
        }
        String realmGet$authorUsername = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorUsername();
        if (realmGet$authorUsername != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorUsernameIndex, rowIndex, realmGet$authorUsername, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.authorUsernameIndex, rowIndex, false);
        }
        String realmGet$previewLocation = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$previewLocation();
        if (realmGet$previewLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previewLocationIndex, rowIndex, realmGet$previewLocation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.previewLocationIndex, rowIndex, false);
        }
        String realmGet$resourceLocation = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$resourceLocation();
        if (realmGet$resourceLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resourceLocationIndex, rowIndex, realmGet$resourceLocation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resourceLocationIndex, rowIndex, false);
        }
        String realmGet$authorAvatar = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorAvatar();
        if (realmGet$authorAvatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorAvatarIndex, rowIndex, realmGet$authorAvatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.authorAvatarIndex, rowIndex, false);
        }
        // Primitives overwrite unconditionally, so a source whose createdTimestamp is 0 replaces
        // the stored timestamp with 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdTimestampIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$createdTimestamp(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.rotationIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$rotation(), false);
        String realmGet$mediaTypeString = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$mediaTypeString();
        if (realmGet$mediaTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeStringIndex, rowIndex, realmGet$mediaTypeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mediaTypeStringIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.viewsCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$viewsCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.commentsCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$commentsCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.likesCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$likesCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUploadedIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$isUploaded(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$isLiked(), false);
        // Row index of the created or overwritten row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The shared lookups happen once, each uncached object is
     * upserted by uuid, and null strings clear their column.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ModelTranslationItemRealm.class);
        long tableNativePtr = table.getNativePtr();
        ModelTranslationItemRealmColumnInfo columnInfo = (ModelTranslationItemRealmColumnInfo) realm.schema.getColumnInfo(ModelTranslationItemRealm.class);
        long pkColumnIndex = table.getPrimaryKey();
        ModelTranslationItemRealm object = null;
        while (objects.hasNext()) {
            object = (ModelTranslationItemRealm) objects.next();
            // Cache hits are skipped, so an object already present as a key is written only once
            // per call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((ModelTranslationItemRealmRealmProxyInterface) object).realmGet$uuid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // There is no duplicate check here; an existing row is simply reused.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$eventUuid = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$eventUuid();
                if (realmGet$eventUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventUuidIndex, rowIndex, realmGet$eventUuid, false);
                } else {
                    // Explicit null write, for the same reason as in the single-object upsert.
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventUuidIndex, rowIndex, false);
                }
                String realmGet$authorUuid = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorUuid();
                if (realmGet$authorUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorUuidIndex, rowIndex, realmGet$authorUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.authorUuidIndex, rowIndex, false);
                }
                String realmGet$authorNickname = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorNickname();
                if (realmGet$authorNickname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorNicknameIndex, rowIndex, realmGet$authorNickname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.authorNicknameIndex, rowIndex, false);
                }
                String realmGet$authorUsername = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorUsername();
                if (realmGet$authorUsername != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorUsernameIndex, rowIndex, realmGet$authorUsername, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.authorUsernameIndex, rowIndex, false);
                }
                String realmGet$previewLocation = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$previewLocation();
                if (realmGet$previewLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previewLocationIndex, rowIndex, realmGet$previewLocation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.previewLocationIndex, rowIndex, false);
                }
                String realmGet$resourceLocation = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$resourceLocation();
                if (realmGet$resourceLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resourceLocationIndex, rowIndex, realmGet$resourceLocation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.resourceLocationIndex, rowIndex, false);
                }
                String realmGet$authorAvatar = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$authorAvatar();
                if (realmGet$authorAvatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorAvatarIndex, rowIndex, realmGet$authorAvatar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.authorAvatarIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdTimestampIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$createdTimestamp(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.rotationIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$rotation(), false);
                String realmGet$mediaTypeString = ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$mediaTypeString();
                if (realmGet$mediaTypeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeStringIndex, rowIndex, realmGet$mediaTypeString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mediaTypeStringIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.viewsCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$viewsCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.commentsCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$commentsCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.likesCountIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$likesCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isUploadedIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$isUploaded(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedIndex, rowIndex, ((ModelTranslationItemRealmRealmProxyInterface)object).realmGet$isLiked(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, including uuid. Returns null for a null object
     * or when currentDepth exceeds maxDepth, for example depth 2 with maxDepth 1. The cache maps
     * each source to its copy and the smallest depth at which it was reached.
     */
    public static ModelTranslationItemRealm createDetachedCopy(ModelTranslationItemRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // An object met again in the same detach operation reuses its earlier copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ModelTranslationItemRealm unmanagedObject;
        // The fields are filled below in both the first-visit and the shallower-revisit case; only
        // a same-or-deeper revisit returns early.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ModelTranslationItemRealm)cachedObject.object;
            } else {
                unmanagedObject = (ModelTranslationItemRealm)cachedObject.object;
                // Met at a shallower level, for example depth 0 after depth 2: the existing copy
                // is refilled below and the recorded minimum becomes 0.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a fresh plain instance is cached with the current depth before its
            // fields are filled.
            unmanagedObject = new ModelTranslationItemRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$uuid(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$uuid());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$eventUuid(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$eventUuid());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$authorUuid(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$authorUuid());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$authorNickname(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$authorNickname());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$authorUsername(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$authorUsername());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$previewLocation(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$previewLocation());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$resourceLocation(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$resourceLocation());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$authorAvatar(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$authorAvatar());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$createdTimestamp(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$createdTimestamp());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$rotation(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$rotation());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$mediaTypeString(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$mediaTypeString());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$viewsCount(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$viewsCount());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$commentsCount(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$commentsCount());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$likesCount(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$likesCount());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$isUploaded(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$isUploaded());
        ((ModelTranslationItemRealmRealmProxyInterface) unmanagedObject).realmSet$isLiked(((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmGet$isLiked());
        // This model has no link fields, so depth matters only for the null and cache checks
        // above.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with the values from newObject,
     * including nulls and zeros. uuid is skipped because the two already share it and the proxy
     * setter would throw.
     */
    static ModelTranslationItemRealm update(Realm realm, ModelTranslationItemRealm realmObject, ModelTranslationItemRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$eventUuid(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$eventUuid());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$authorUuid(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$authorUuid());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$authorNickname(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$authorNickname());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$authorUsername(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$authorUsername());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$previewLocation(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$previewLocation());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$resourceLocation(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$resourceLocation());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$authorAvatar(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$authorAvatar());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$createdTimestamp(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$createdTimestamp());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$rotation(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$rotation());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$mediaTypeString(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$mediaTypeString());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$viewsCount(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$viewsCount());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$commentsCount(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$commentsCount());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$likesCount(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$likesCount());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$isUploaded(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$isUploaded());
        ((ModelTranslationItemRealmRealmProxyInterface) realmObject).realmSet$isLiked(((ModelTranslationItemRealmRealmProxyInterface) newObject).realmGet$isLiked());
        // Returns the same managed instance it was given.
        return realmObject;
    }

    /**
     * Exposes the proxy state so other code can reach this object's Realm and row; the copy and
     * insert paths use it to detect objects that are already managed.
     */
    @Override @SuppressWarnings("ArrayToString")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from the same three values that equals compares (file path, table name and row
     * index), so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its halves: index 5 gives 5, while
        // index 4294967299 (2^32 + 3) gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * The identity of a managed object is its location: two proxies are equal when they point at
     * the same row index of the same table in the same file, whatever their field values.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain ModelTranslationItemRealm is never equal to a
        // proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        ModelTranslationItemRealmRealmProxy aModelTranslationItemRealm = (ModelTranslationItemRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aModelTranslationItemRealm.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aModelTranslationItemRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, so the same file and table with another row is unequal.
        if (proxyState.getRow$realm().getIndex() != aModelTranslationItemRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
