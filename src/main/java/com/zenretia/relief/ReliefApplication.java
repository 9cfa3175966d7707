/*
 * Carries one family's relief record as strings, set once by the constructor and read through
 * getters, with the data status and the kit status kept as separate fields.
 */
package com.zenretia.relief;

/**
 * One family of wisdom_relief_personal_data. statusData is "DetailsPending" or "DetailsCompleted",
 * statusKit "KitNotPassed" or "KitDistributed"; contact and surname may be the text "null".
 */
public class ReliefApplication {
    /**
     * family_members_count is a number held as text. Because contact and surname can be the
     * literal text "null" rather than a Java null, a plain null check does not catch them.
     */
    String id, family_head_name, family_head_surname, family_members_count, family_contact,
            statusData, statusKit;

    /**
     * The seven String arguments are stored by position with no checks.
     */
    public ReliefApplication(String id, String family_head_name, String family_head_surname, String family_members_count, String family_contact, String statusData, String statusKit) {
        this.id = id;
        this.family_head_name = family_head_name;
        this.family_head_surname = family_head_surname;
        this.family_members_count = family_members_count;
        this.family_contact = family_contact;
        this.statusData = statusData;
        this.statusKit = statusKit;
    }

    public String getId() {
        return id;
    }

    public String getFamily_head_name() {
        return family_head_name;
    }

    public String getFamily_head_surname() {
        return family_head_surname;
    }

    public String getFamily_members_count() {
        return family_members_count;
    }

    public String getFamily_contact() {
        return family_contact;
    }

    public String getStatusData() {
        return statusData;
    }

    public String getStatusKit() {
        return statusKit;
    }
}
