/*
 * Holds one broadcast-list row as ten strings. Nine of them use the column names the fragment
 * sends to the server, and the tenth is the owning member's display name. Values are set through
 * one all-fields constructor and changed through a setter per field, with no checks.
 */
package com.zenretia.waves;

public class WavesBroadcastListItem {
    /**
     * Row id. The fragment uses "0" for a list not yet stored, and its synthetic Others entry also
     * uses "0" in blist_id.
     */
    String id;
    String unit_id;
    String zone_id;
    String district_id;

    String member_id;
    String blist_id;
    String blist_name;
    String blist_description;
    /**
     * Kept as text: the fragment puts it straight into the count field, and on saving it sends
     * String.valueOf of the parsed int.
     */
    String blist_members_count;
    String memberName;

    /**
     * All ten parameters are Strings, so swapped arguments compile silently. The order is id,
     * unit, zone, district, member, list id, name, description, count, member name.
     */
    public WavesBroadcastListItem(String id, String unit_id, String zone_id, String district_id, String member_id, String blist_id, String blist_name, String blist_description, String blist_members_count, String memberName) {
        this.id = id;
        this.unit_id = unit_id;
        this.zone_id = zone_id;
        this.district_id = district_id;
        this.member_id = member_id;
        this.blist_id = blist_id;
        this.blist_name = blist_name;
        this.blist_description = blist_description;
        this.blist_members_count = blist_members_count;
        this.memberName = memberName;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlist_id() {
        return blist_id;
    }

    public void setBlist_id(String blist_id) {
        this.blist_id = blist_id;
    }

    public String getBlist_name() {
        return blist_name;
    }

    public void setBlist_name(String blist_name) {
        this.blist_name = blist_name;
    }

    public String getBlist_description() {
        return blist_description;
    }

    public void setBlist_description(String blist_description) {
        this.blist_description = blist_description;
    }

    public String getBlist_members_count() {
        return blist_members_count;
    }

    public void setBlist_members_count(String blist_members_count) {
        this.blist_members_count = blist_members_count;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
