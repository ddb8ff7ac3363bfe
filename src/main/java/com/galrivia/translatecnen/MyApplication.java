/*
 * Builds process-wide singletons once, in onCreate: the application instance, a helper over the
 * "data" preferences file, and a greenDAO session over the "translate-db" history database. The
 * static getters are valid only after onCreate has run.
 */
package com.galrivia.translatecnen;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galrivia.translatecnen.gen.DaoMaster;
import com.galrivia.translatecnen.gen.DaoSession;
import com.galrivia.translatecnen.gen.TranslatedDataDao;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;

public class MyApplication extends Application {
    /**
     * Set in onCreate; getContext dereferences it, so calling getContext earlier throws
     * NullPointerException.
     */
    private static MyApplication instances;
    private static SharedPreferencesHelper sharedPreferencesHelper;
    private SQLiteDatabase db;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "data");
        setDatabase();
    }

    public static MyApplication getInstances() {
        return instances;
    }

    public static Context getContext() {
        return instances.getApplicationContext();
    }

    public static SharedPreferencesHelper getSharedPreferencesHelper() {
        return sharedPreferencesHelper;
    }

    // 翻译历史记录数据库（greenDAO）
    private void setDatabase() {
        // DevOpenHelper drops and recreates the table when the schema version rises, so stored
        // history is lost on an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "translate-db", null);
        db = helper.getWritableDatabase();
        mDaoSession = new DaoMaster(db).newSession();
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public TranslatedDataDao getTranslatedDataDao() {
        return mDaoSession.getTranslatedDataDao();
    }
}
