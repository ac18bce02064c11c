/*
 * Declares insertion of a single IoT card record into storage.
 */
package com.ut.database.dao;

import com.ut.database.entity.IoTCard;

/**
 * 物联网卡表
 */
public interface IoTCardDao {
    void insert(IoTCard iotCard);
}
