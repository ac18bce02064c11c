/*
 * Holds one brand with its id, initial, cname, ename and pinyin strings, plus two flags, and can
 * be copied or sorted; sorting orders by initial, then by cname.
 */
package com.ut.smarthome.v3.base.model;

/**
 * 品牌类型
 */
public class Brand implements Comparable<Brand>{
    private int brandId;
    private String initial;
    private String cname;
    private String ename;
    private String pinyin;
    /**
     * A new brand shows its initial by default and is not marked common.
     */
    private boolean isShowInitial = true;
    private boolean isCommon = false;

    public Brand() {
    }

    /**
     * Copies all seven fields; the strings are shared but immutable, so later setters on either
     * object leave the other alone.
     */
    public Brand(Brand brand){
        this.brandId = brand.brandId;
        this.initial = brand.initial;
        this.cname = brand.cname;
        this.ename = brand.ename;
        this.pinyin = brand.pinyin;
        this.isShowInitial = brand.isShowInitial;
        this.isCommon = brand.isCommon;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getCname() {
        return cname;
    }

    public String getEname() {
        return ename;
    }

    public String getInitial() {
        return initial;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isCommon() {
        return isCommon;
    }

    public boolean isShowInitial() {
        return isShowInitial;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCommon(boolean common) {
        isCommon = common;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setShowInitial(boolean showInitial) {
        isShowInitial = showInitial;
    }

    @Override
    public int compareTo(Brand o) {
        // String.compareTo orders by UTF-16 code unit and is case sensitive, so "A" sorts before
        // "B" and "Z" before "a". Equal initials fall back to cname, and ename and pinyin never
        // count. A null initial or cname on either side throws NullPointerException.
        int i = this.initial.compareTo(o.initial);

        if (i == 0){
            i = this.cname.compareTo(o.cname);
        }
        return i;
    }
}
