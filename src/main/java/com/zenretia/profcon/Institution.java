package com.zenretia.profcon;

/**
 * One row of profcon_institutionlist: a campus a student can be registered under.
 */
public class Institution {
    String id, name, place, districtName;

    public Institution(String id, String name, String place, String districtName) {
        this.id = id;
        this.name = name;
        this.place = place;
        this.districtName = districtName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public String getDistrictName() {
        return districtName;
    }
}
