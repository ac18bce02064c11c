/*
 * Declares a lookup of one blacklist entry by its lock id.
 */
package com.ut.database.dao;

import com.ut.database.entity.BlackListData;

public interface BlackListDao {
    BlackListData findByLockId(String lockId);
}
