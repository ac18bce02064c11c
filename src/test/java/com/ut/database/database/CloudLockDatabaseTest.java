/*
 * Round-trips LockKey, DeviceKey and Record rows through the Room DAOs of DatabaseManager.
 * Blocking DAO calls go through onWorker, which submits them to one worker thread and waits.
 * LiveData queries go through firstValue, which pumps the main looper until Room posts a result.
 * Each test inserts, reads, replaces and deletes in that order, so every step's assertions depend
 * on the rows the previous step left.
 */
package com.ut.database.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.IndustryLockMsg;
import com.ut.database.entity.LockKey;
import com.ut.database.entity.Record;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The locks' database opened as the app opens it (DatabaseManager.init), read and written
 * through the DAO implementations. Room refuses queries on the main thread, so the blocking
 * calls run on a worker thread.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudLockDatabaseTest {

    /**
     * A single thread runs calls one after another in submission order, and since each submit is
     * awaited, no two DAO calls overlap.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private DatabaseManager manager;

    @Before
    public void openDatabase() {
        manager = DatabaseManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * get blocks until the call finishes and rethrows any failure inside an ExecutionException, so
     * a DAO error fails the test.
     */
    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    private void onWorker(Runnable run) throws Exception {
        worker.submit(run).get();
    }

    /** Observes a LiveData query until Room has delivered its first value. */
    private <T> T firstValue(LiveData<T> liveData) throws InterruptedException {
        // One-element arrays let the lambda store its results, since captured locals must be
        // effectively final.
        final Object[] holder = new Object[1];
        final boolean[] delivered = new boolean[1];
        Observer<T> observer = value -> {
            // A null value still counts as delivered, which is how the queries for deleted rows
            // come back.
            holder[0] = value;
            delivered[0] = true;
        };
        liveData.observeForever(observer);
        // Up to 500 rounds of 10 ms (about 5 seconds) for Room's background query to post its
        // result to the main thread.
        for (int i = 0; i < 500 && !delivered[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Removing the observer keeps later writes from changing holder or keeping the query
        // active.
        liveData.removeObserver(observer);
        assertTrue("no value from the database", delivered[0]);
        @SuppressWarnings("unchecked") T value = (T) holder[0];
        return value;
    }

    private static LockKey lockKey(String id, String mac, String name) {
        LockKey lockKey = new LockKey();
        lockKey.setId(id);
        lockKey.setMac(mac);
        lockKey.setName(name);
        // Gives each key the device id "dev-" plus its id, which findLockKeyByNo looks up.
        lockKey.setDeviceId("dev-" + id);
        // Status 8, for which the key read back reports isKeyValid as true.
        lockKey.setKeyStatus(8);
        return lockKey;
    }

    @Test
    public void lockKeyIsStoredReadReplacedAndDeleted() throws Exception {
        LockKey front = lockKey("101", "AA:BB:CC:00:00:01", "Front door");
        IndustryLockMsg inner = new IndustryLockMsg();
        inner.setIdentifier("inner-1");
        front.setInnerList(Collections.singletonList(inner));
        front.setScan(true);
        front.setElectric(76);
        onWorker(() -> manager.getLockKeyDao().insertAll(Arrays.asList(front, lockKey("102", "AA:BB:CC:00:00:02", "Back door"))));

        LockKey read = onWorker(() -> manager.getLockKeyDao().findLockKeyByAddress("AA:BB:CC:00:00:01"));
        assertEquals("101", read.getId());
        assertEquals("Front door", read.getName());
        assertEquals(76, read.getElectric());
        assertTrue(read.isScan());
        assertTrue(read.isKeyValid());
        // The nested innerList survives storage, along with the scan flag and the electric value.
        assertEquals("inner-1", read.getInnerList().get(0).getIdentifier());
        assertEquals("102", onWorker(() -> manager.getLockKeyDao().findLockKeyByNo("dev-102")).getId());

        // Same id again: the stored row is replaced, not doubled.
        onWorker(() -> manager.getLockKeyDao().insert(lockKey("101", "AA:BB:CC:00:00:01", "Garage")));
        assertEquals("Garage", onWorker(() -> manager.getLockKeyDao().findLockKeyByAddress("AA:BB:CC:00:00:01")).getName());
        // getAllLockKeys returns LiveData, so it goes through firstValue rather than onWorker.
        assertEquals(2, firstValue(manager.getLockKeyDao().getAllLockKeys()).size());

        onWorker(() -> manager.getLockKeyDao().deleteLockKey("AA:BB:CC:00:00:01"));
        // deleteLockKey removes by MAC address, and the lookup then returns null.
        assertNull(onWorker(() -> manager.getLockKeyDao().findLockKeyByAddress("AA:BB:CC:00:00:01")));
        assertEquals(1, firstValue(manager.getLockKeyDao().getAllLockKeys()).size());
    }

    @Test
    public void deviceKeysAreKeyedByKeyAndLock() throws Exception {
        DeviceKey second = new DeviceKey(1, 7, "Finger 7", (byte) 0, (byte) 0, 7);
        second.setLockID(500);
        DeviceKey first = new DeviceKey(0, 3, "Finger 3", (byte) 0, (byte) 0, 3);
        first.setLockID(500);
        DeviceKey otherLock = new DeviceKey(0, 3, "Finger 3", (byte) 0, (byte) 0, 3);
        otherLock.setLockID(600);
        // Key 7 is inserted before key 3 under lock 500, and key 3 is inserted again under lock
        // 600.
        onWorker(() -> manager.getDeviceKeyDao().insert(second, first, otherLock));

        List<DeviceKey> keys = firstValue(manager.getDeviceKeyDao().findByTypeAndLockId(500, 0));
        assertEquals(2, keys.size());
        // Key 3 comes back first even though key 7 was inserted first.
        assertEquals(3, keys.get(0).getKeyID());
        assertEquals(7, keys.get(1).getKeyID());

        first.setName("Thumb");
        first.setOpenLockCnt(5);
        // insertList with the same key id and lock id updates the existing row.
        onWorker(() -> manager.getDeviceKeyDao().insertList(Collections.singletonList(first)));
        DeviceKey updated = firstValue(manager.getDeviceKeyDao().findByKeyIdAndLockId(3, 500));
        assertEquals("Thumb", updated.getName());
        assertEquals(5, updated.getOpenLockCnt());
        // The key with the same id under lock 600 keeps its old name, so rows are also told apart
        // by lock id.
        assertEquals("Finger 3", firstValue(manager.getDeviceKeyDao().findByKeyIdAndLockId(3, 600)).getName());

        onWorker(() -> manager.getDeviceKeyDao().delete(second));
        // delete removes only key 7 of lock 500.
        assertNull(firstValue(manager.getDeviceKeyDao().findByKeyIdAndLockId(7, 500)));
        onWorker(() -> manager.getDeviceKeyDao().deleteByLockId(500));
        assertEquals(0, firstValue(manager.getDeviceKeyDao().findByTypeAndLockId(500, 0)).size());
        // deleteByLockId(500) leaves the key of lock 600.
        assertEquals(1, firstValue(manager.getDeviceKeyDao().findByTypeAndLockId(600, 0)).size());
    }

    private static Record record(long lockId, long keyId, long createTime) {
        Record record = new Record();
        record.setLockId(lockId);
        record.setKeyId(keyId);
        record.setCreateTime(createTime);
        record.setDescription("opened at " + createTime);
        return record;
    }

    @Test
    public void recordsAreListedNewestFirstAndDeletedByKeyOrLock() throws Exception {
        // Lock 1 gets three records, two of them from key 11, and lock 2 gets one, all inserted
        // out of time order.
        onWorker(() -> manager.getRecordDao().insertAll(Arrays.asList(
                record(1, 11, 1000), record(1, 12, 3000), record(1, 11, 2000), record(2, 21, 4000))));

        List<Record> lockOne = onWorker(() -> manager.getRecordDao().getRecordsByLockIdSync(1));
        assertEquals(3, lockOne.size());
        // Returned newest first: 3000, 2000, 1000.
        assertEquals(3000, lockOne.get(0).getCreateTime());
        assertEquals(1000, lockOne.get(2).getCreateTime());
        assertEquals("opened at 2000", lockOne.get(1).getDescription());

        // Removes both key-11 rows (1000 and 2000), leaving only the key-12 row.
        onWorker(() -> manager.getRecordDao().deleteByKeyId(11));
        lockOne = onWorker(() -> manager.getRecordDao().getRecordsByLockIdSync(1));
        assertEquals(1, lockOne.size());
        assertEquals(12, lockOne.get(0).getKeyId());

        onWorker(() -> manager.getRecordDao().deleteByLockId(1));
        assertEquals(0, onWorker(() -> manager.getRecordDao().getRecordsByLockIdSync(1)).size());
        // deleteByLockId(1) leaves the record of lock 2.
        assertEquals(1, onWorker(() -> manager.getRecordDao().getRecordsByLockIdSync(2)).size());
    }
}
