package com.zenretia;

/**
 * A local body offered for allotment: a panchayath ("P"), municipality ("M") or corporation ("C").
 * district is the district name, district_mal its Malayalam name.
 */
public class Panchayath {
    String id, name, district, district_mal, localBodyType;

    public Panchayath(String id, String name, String district, String district_mal, String localBodyType) {
        this.id = id;
        this.name = name;
        this.district = district;
        this.district_mal = district_mal;
        this.localBodyType = localBodyType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_mal() {
        return district_mal;
    }

    public String getLocalBodyType() {
        return localBodyType;
    }
}
