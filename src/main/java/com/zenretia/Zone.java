package com.zenretia;

/**
 * One row of the zones table with its counts, as the zone lists show it. Every value is a String
 * as stored; remarks is shown as the count of members filled.
 */
public class Zone {
    String id, srlNo, name, name_mal, units_count, members_count, remarks, syncStatus, added_by,
            modified_at;

    public Zone(String id, String srlNo, String name, String name_mal, String units_count, String members_count, String remarks, String syncStatus, String added_by, String modified_at) {
        this.id = id;
        this.srlNo = srlNo;
        this.name = name;
        this.name_mal = name_mal;
        this.units_count = units_count;
        this.members_count = members_count;
        this.remarks = remarks;
        this.syncStatus = syncStatus;
        this.added_by = added_by;
        this.modified_at = modified_at;
    }

    public String getId() {
        return id;
    }

    public String getSrlNo() {
        return srlNo;
    }

    public String getName() {
        return name;
    }

    public String getName_mal() {
        return name_mal;
    }

    public String getUnits_count() {
        return units_count;
    }

    public String getMembers_count() {
        return members_count;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getAdded_by() {
        return added_by;
    }

    public String getModified_at() {
        return modified_at;
    }
}
