/*
 * Models one floor of an organization: its ID, name, creation time and the regions on it, plus a
 * selected flag that starts false. Regions are held two ways, as Region objects in regions and as
 * plain name strings in regionList, and the two lists are independent; the constructors fill only
 * regionList. Identity is the floor ID alone, since equals and hashCode both read only floorId.
 */
package com.ut.smarthome.v3.base.model;

import java.util.List;
import java.util.Objects;

public class Floor {

    /**
     * createTime : 1535795587319
     * floorId : 41
     * floorName : 不分层
     * orgId : 38
     * regions : [{"createTime":1535772648694,"floorId":1,"regionName":"11","roomId":30},{"createTime":1536048248050,"floorId":1,"regionName":"root","roomId":31}]
     */

    public long orgId;
    public long floorId;
    public String floorName;
    public long createTime;
    public List<Region> regions;
    /**
     * Not part of the sample data and not compared by equals, so toggling it never changes a
     * floor's identity.
     */
    public boolean selected = false;
    public List<String> regionList;
    public List<String> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<String> regionList) {
        this.regionList = regionList;
    }

    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public long getCreateTime() {
        return createTime;
    }

    public long getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public long getOrgId() {
        return orgId;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }


    /**
     * Floors are equal when they are the same class and share floorId; name, regions and selection
     * are ignored, so floor 41 under any name equals floor 41.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Floor floor = (Floor) o;
        return floorId == floor.floorId;
    }

    /**
     * The hash covers floorId only, matching equals, so equal floors hash alike in hash sets
     * and as map keys.
     */
    @Override
    public int hashCode() {
        return Objects.hash(floorId);
    }

    /**
     * Leaves floorId at 0, so every floor built by this constructor equals every other one built
     * the same way under equals and hashCode.
     */
    public Floor(String floorName,List<String> regionList) {
        this.floorName = floorName;
        this.regionList=regionList;
    }

    public Floor(long floorId,String floorName,List<String> regionList) {
        this.floorId = floorId;
        this.floorName = floorName;
        this.regionList=regionList;
    }

    public Floor() {
    }
}
