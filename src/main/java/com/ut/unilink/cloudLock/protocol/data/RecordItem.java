/*
 * Represents one key permission record and converts it to and from its fixed 16-byte wire form.
 * write appends the fields in order to a buffer the caller supplies, and read consumes exactly the
 * same 16 bytes, so the two must stay in step with SIZE. The week list travels as a 7-bit bitmap,
 * and times cross as seconds on the wire but are held as milliseconds in the object.
 */
package com.ut.unilink.cloudLock.protocol.data;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙权限记录。报文中占 SIZE 字节：权限ID(2)、钥匙ID(2)、权限类型、权限状态、
 * 开始时间(4)、结束时间(4)(锁上为秒，这里为毫秒)、周期控制(星期位图，位0为周一)、开锁次数。
 * 周期控制中的星期以下标0~6表示，0为周一。
 */
public class RecordItem {
    /**
     * Sum of the field widths, 2+2+1+1+4+4+1+1; KeyOperation sizes its buffers with it.
     */
    public static final int SIZE = 16;

    private int authId;
    private int keyId;
    private int authType;
    private int authStatus;
    private long startTime;
    private long endTime;
    /**
     * Weekday indexes; null until set, while read always fills it, possibly with an empty array.
     */
    private int[] timeICtl;
    private int openLockCount;

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int[] getTimeICtl() {
        return timeICtl;
    }

    public void setTimeCtl(int[] timeICtl) {
        this.timeICtl = timeICtl;
    }

    public int getOpenLockCount() {
        return openLockCount;
    }

    public void setOpenLockCount(int openLockCount) {
        this.openLockCount = openLockCount;
    }

    /**
     * 周期控制中的星期下标，0 为周一，6 为周日
     */
    public List<Integer> getWeekList() {
        List<Integer> weeks = new ArrayList<>();
        // A null array yields an empty list, so write then encodes no days.
        if (timeICtl != null) {
            for (int day : timeICtl) {
                weeks.add(day);
            }
        }
        return weeks;
    }

    public void write(ByteBuffer writer) {
        // Each index d sets bit d; e.g. days {0, 2, 6} give 0b1000101 = 69. Indexes outside 0..6
        // are dropped, and duplicates just set the same bit again.
        int weekBits = 0;
        for (int day : getWeekList()) {
            if (day >= 0 && day < 7) {
                weekBits |= 1 << day;
            }
        }
        writer.putShort((short) authId);
        writer.putShort((short) keyId);
        writer.put((byte) authType);
        writer.put((byte) authStatus);
        // Milliseconds are divided down to seconds, so any sub-second part is lost and a
        // write-then-read round trip rounds down.
        writer.putInt((int) (startTime / 1000));
        writer.putInt((int) (endTime / 1000));
        writer.put((byte) weekBits);
        writer.put((byte) openLockCount);
    }

    public static RecordItem read(ByteBuffer reader) {
        RecordItem item = new RecordItem();
        // Masking keeps the 16-bit and 8-bit fields unsigned, e.g. a short of 0xFFFF reads as
        // 65535, not -1.
        item.authId = reader.getShort() & 0xFFFF;
        item.keyId = reader.getShort() & 0xFFFF;
        item.authType = reader.get() & 0xFF;
        item.authStatus = reader.get() & 0xFF;
        // The seconds count is taken as unsigned 32-bit before scaling to milliseconds, so values
        // above Integer.MAX_VALUE stay positive.
        item.startTime = (reader.getInt() & 0xFFFFFFFFL) * 1000;
        item.endTime = (reader.getInt() & 0xFFFFFFFFL) * 1000;
        int weekBits = reader.get() & 0xFF;
        List<Integer> days = new ArrayList<>();
        // Bits are scanned from 0 upward, so timeICtl comes back sorted ascending with no
        // duplicates; bit 7 is ignored.
        for (int i = 0; i < 7; i++) {
            if ((weekBits & (1 << i)) != 0) {
                days.add(i);
            }
        }
        item.timeICtl = new int[days.size()];
        for (int i = 0; i < days.size(); i++) {
            item.timeICtl[i] = days.get(i);
        }
        item.openLockCount = reader.get() & 0xFF;
        return item;
    }
}
