/*
 * Lazily wraps the DAO of the shared database, taking the context from BaseApplication on the
 * first getInstance call; each later call returns the same holder and DAO.
 */
package com.ut.smarthome.v3.base.database;

import com.ut.smarthome.v3.base.app.BaseApplication;

public class DaoProvider {

    private SmartHomeDao dao;
    private static DaoProvider instance;

    private DaoProvider(SmartHomeDao dao) {
        this.dao = dao;
    }

    public static DaoProvider getInstance() {
        if (instance == null) {
            instance = new DaoProvider(AppDataBase.getInstance(BaseApplication.getAppContext()).getSmartHomeDao());
        }
        return instance;
    }

    public SmartHomeDao getDao() {
        return dao;
    }
}
