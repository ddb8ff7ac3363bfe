package com.galrivia.translatecnen.gen;

import com.galrivia.translatecnen.Entity.TranslatedData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds, for one session, the schema's single DAO, configured with the identity scope that
 * DaoMaster chose.
 */
public class DaoSession extends AbstractDaoSession {
    private final TranslatedDataDao translatedDataDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that each session gets its own identity scope rather than
        // sharing the master's. A missing entry for the DAO class would throw NullPointerException
        // here.
        DaoConfig translatedDataDaoConfig = daoConfigMap.get(TranslatedDataDao.class).clone();
        translatedDataDaoConfig.initIdentityScope(type);
        translatedDataDao = new TranslatedDataDao(translatedDataDaoConfig, this);
        registerDao(TranslatedData.class, translatedDataDao);
    }

    public TranslatedDataDao getTranslatedDataDao() {
        return translatedDataDao;
    }
}
