/*
 * Starts the open-record stage of queryAllKeys: each subscription runs queryOpenRecords with its
 * own emitter, which resets the record list and page counter, so reading starts again from page 1.
 */
package com.ut.cloudbase.cloudManage;

import com.ut.unilink.cloudLock.protocol.data.KeyEntry;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

class ReadOpenRecordSubscriber implements ObservableOnSubscribe<List<KeyEntry>> {
    final DeviceKeyQueryRepository repository;

    ReadOpenRecordSubscriber(DeviceKeyQueryRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<KeyEntry>> emitter) throws Exception {
        repository.queryOpenRecords(emitter);
    }

}
