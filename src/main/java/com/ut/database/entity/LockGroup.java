/*
 * Carries one group of locks as a mutable bean: its id, name, owning user id, creation time, a
 * lock count and a current value. Each is read and written through plain getters and setters with
 * no checks between them.
 */
package com.ut.database.entity;

public class LockGroup {
    /**
     * current is stored exactly as given; nothing here ties it to lockCount or limits its range.
     */
    private int current;
    private int lockCount;
    private String name;
    private long id;
    private long createTime;
    private long userId;

    public long getCreateTime() {
        return createTime;
    }

    public int getCurrent() {
        return current;
    }

    public long getId() {
        return id;
    }

    public int getLockCount() {
        return lockCount;
    }

    public String getName() {
        return name;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Numeric fields print bare and name sits in single quotes, so an unset name shows as
        // 'null'.
        return "LockGroup{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", createTime=" + createTime +
                ", userId=" + userId +
                ", current=" + current +
                '}';
    }
}
