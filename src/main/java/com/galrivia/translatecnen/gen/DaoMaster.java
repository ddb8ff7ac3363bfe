/*
 * Ties the greenDAO schema, version 1, to an Android database. The constructor registers
 * TranslatedDataDao's configuration, newSession builds sessions from that configuration, and
 * DevOpenHelper creates or rebuilds the table.
 */
package com.galrivia.translatecnen.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        // The raw SQLiteDatabase is wrapped as greenDAO's Database. registerDaoClass adds the
        // DAO's config to daoConfigMap, which every session copies.
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(TranslatedDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session scope caches entities by key within one session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first use; an upgrade drops and recreates them. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            TranslatedDataDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // onUpgrade runs only when the stored version is below SCHEMA_VERSION. IF EXISTS keeps
            // the drop from failing on a missing table.
            TranslatedDataDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
