/*
 * A plain value holder for one student record, with every column kept as a String. The full
 * constructor stores its arguments in field order, and each getter returns its field unchanged.
 */
package com.zenretia.profcon;

/**
 * One row of profcon_students. remarks is "Confirmed" or "Not Confirmed", fee is "Paid" when paid.
 * The empty constructor leaves every field null.
 */
public class ProfconStudent {
    /**
     * All values are strings, including age, pincode, years and timestamps; any number or date
     * checks must be done by the caller. The fields are package-private, so classes in
     * com.zenretia.profcon can read or assign them directly, and that is the only way to fill an
     * object made with the empty constructor, as there are no setters.
     */
    String id, name, place, address, district, post_office, pincode, age, gender, phone, whatsapp,
            phone_self, campus_district, campus_id, campus, campus_location, course, year_start,
            year_end, created_by, created_at, modified_at, email, fee, transportation, from_device,
            district_id, zone_id, unit_id, delFlag, present, remarks, notice_handedOver;

    /**
     * Callers that use this constructor must assign fields through package access before calling
     * getters, or they will get nulls back.
     */
    public ProfconStudent() {
    }

    /**
     * Each argument is stored as given, with no checks or trimming, in the same order as the field
     * declarations. Because all 33 parameters are Strings, two swapped arguments still compile, so
     * callers must pass values in exactly this order.
     */
    public ProfconStudent(String id, String name, String place, String address, String district, String post_office, String pincode, String age, String gender, String phone, String whatsapp, String phone_self, String campus_district, String campus_id, String campus, String campus_location, String course, String year_start, String year_end, String created_by, String created_at, String modified_at, String email, String fee, String transportation, String from_device, String district_id, String zone_id, String unit_id, String delFlag, String present, String remarks, String notice_handedOver) {
        this.id = id;
        this.name = name;
        this.place = place;
        this.address = address;
        this.district = district;
        this.post_office = post_office;
        this.pincode = pincode;
        this.age = age;
        this.gender = gender;
        this.phone = phone;
        this.whatsapp = whatsapp;
        this.phone_self = phone_self;
        this.campus_district = campus_district;
        this.campus_id = campus_id;
        this.campus = campus;
        this.campus_location = campus_location;
        this.course = course;
        this.year_start = year_start;
        this.year_end = year_end;
        this.created_by = created_by;
        this.created_at = created_at;
        this.modified_at = modified_at;
        this.email = email;
        this.fee = fee;
        this.transportation = transportation;
        this.from_device = from_device;
        this.district_id = district_id;
        this.zone_id = zone_id;
        this.unit_id = unit_id;
        this.delFlag = delFlag;
        this.present = present;
        this.remarks = remarks;
        this.notice_handedOver = notice_handedOver;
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

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getPost_office() {
        return post_office;
    }

    public String getPincode() {
        return pincode;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getPhone_self() {
        return phone_self;
    }

    public String getCampus_district() {
        return campus_district;
    }

    public String getCampus_id() {
        return campus_id;
    }

    public String getCampus() {
        return campus;
    }

    public String getCampus_location() {
        return campus_location;
    }

    public String getCourse() {
        return course;
    }

    public String getYear_start() {
        return year_start;
    }

    public String getYear_end() {
        return year_end;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getModified_at() {
        return modified_at;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the raw stored text, so callers test it by string comparison, not as a number or a
     * flag.
     */
    public String getFee() {
        return fee;
    }

    public String getTransportation() {
        return transportation;
    }

    public String getFrom_device() {
        return from_device;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    /**
     * The stored deletion marker, returned as text without interpretation; filtering deleted rows
     * is left to the caller.
     */
    public String getDelFlag() {
        return delFlag;
    }

    /**
     * Attendance as stored, with no conversion to a boolean.
     */
    public String getPresent() {
        return present;
    }

    /**
     * Returns the stored text as is; a null or other value is passed through unchanged.
     */
    public String getRemarks() {
        return remarks;
    }

    public String getNotice_handedOver() {
        return notice_handedOver;
    }
}
