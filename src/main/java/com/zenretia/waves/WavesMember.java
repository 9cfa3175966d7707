/*
 * Plain value holder for a member row: its place in the district, zone and unit hierarchy, its
 * wing, contact details and two totals, all kept as strings. Values are set by the ten-argument
 * constructor and changed through per-field setters, with no checks.
 */
package com.zenretia.waves;

public class WavesMember {
    String member_id;
    String district_id;
    String zone_id;
    String unit_id;
    String wing;
    String wing_desc;
    String memberName;
    String memberMobile;
    /**
     * Both totals are text, so any sum or comparison needs parsing first; nothing here checks that
     * they are numeric.
     */
    String totalLists;
    String totalMembers;

    /**
     * All ten parameters are Strings. The order puts district before zone and unit, the reverse of
     * WavesBroadcastListItem, so a swapped argument compiles without error.
     */
    public WavesMember(String member_id, String district_id, String zone_id, String unit_id, String wing, String wing_desc, String memberName, String memberMobile, String totalLists, String totalMembers) {
        this.member_id = member_id;
        this.district_id = district_id;
        this.zone_id = zone_id;
        this.unit_id = unit_id;
        this.wing = wing;
        this.wing_desc = wing_desc;
        this.memberName = memberName;
        this.memberMobile = memberMobile;
        this.totalLists = totalLists;
        this.totalMembers = totalMembers;
    }

    public String getTotalMembers() {
        return totalMembers;
    }

    public void setTotalMembers(String totalMembers) {
        this.totalMembers = totalMembers;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getWing() {
        return wing;
    }

    public void setWing(String wing) {
        this.wing = wing;
    }

    public String getWing_desc() {
        return wing_desc;
    }

    public void setWing_desc(String wing_desc) {
        this.wing_desc = wing_desc;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getTotalLists() {
        return totalLists;
    }

    public void setTotalLists(String totalLists) {
        this.totalLists = totalLists;
    }
}
