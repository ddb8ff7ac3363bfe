/*
 * Maps TranslatedData to the TRANSLATED_DATA table for greenDAO. The static methods build and drop
 * the table, bindValues writes an entity into a statement, the read methods turn a cursor row into
 * a key or entity, and the key methods let greenDAO track the id. Every method uses the same
 * column order, the ordinals in Properties, so a change there must be mirrored in the table SQL,
 * both bind methods and both read methods.
 */
package com.galrivia.translatecnen.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galrivia.translatecnen.Entity.TranslatedData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRANSLATED_DATA".
 */
public class TranslatedDataDao extends AbstractDao<TranslatedData, Long> {
    public static final String TABLENAME = "TRANSLATED_DATA";

    /** Properties of entity TranslatedData; their column names are the table's. */
    public static class Properties {
        /**
         * The ordinal is the column position: statements bind at ordinal + 1 and cursors read at
         * offset + ordinal. "_id" is the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceIndex = new Property(1, int.class, "sourceIndex", false, "SOURCE_INDEX");
        public final static Property SourceString = new Property(2, String.class, "sourceString", false, "SOURCE_STRING");
        public final static Property TargetIndex = new Property(3, int.class, "targetIndex", false, "TARGET_INDEX");
        public final static Property TargetString = new Property(4, String.class, "targetString", false, "TARGET_STRING");
    }

    public TranslatedDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id autoincrements, so inserting with a null id lets SQLite choose it. The two index
        // columns are NOT NULL, while the two strings may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATED_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SOURCE_INDEX\" INTEGER NOT NULL ," +
                "\"SOURCE_STRING\" TEXT," +
                "\"TARGET_INDEX\" INTEGER NOT NULL ," +
                "\"TARGET_STRING\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATED_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslatedData entity) {
        // Bindings are cleared first because greenDAO reuses statements. A null field is then
        // skipped and binds as NULL, instead of keeping an earlier entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // An unbound id inserts as NULL, so SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSourceIndex());
        String sourceString = entity.getSourceString();
        if (sourceString != null) {
            stmt.bindString(3, sourceString);
        }
        stmt.bindLong(4, entity.getTargetIndex());
        String targetString = entity.getTargetString();
        if (targetString != null) {
            stmt.bindString(5, targetString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslatedData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected TranslatedData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the five columns starting at offset, in constructor order.
        return new TranslatedData(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected void readEntity(Cursor cursor, TranslatedData entity, int offset) {
        // Overwrites an existing entity in place, for refreshing it from the database.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setSourceIndex(cursor.getInt(offset + 1));
        entity.setSourceString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetIndex(cursor.getInt(offset + 3));
        entity.setTargetString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TranslatedData entity, long rowId) {
        // Copies the row id of a fresh insert into the entity; an insert that SQLite numbers 7
        // leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(TranslatedData entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(TranslatedData entity) {
        // greenDAO's save calls this to choose between update, for an entity with an id, and
        // insert, for one without.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
