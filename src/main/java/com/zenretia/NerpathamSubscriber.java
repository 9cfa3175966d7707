/*
 * Holds one subscriber record as plain strings, set once by the constructor and read through
 * getters; nothing is parsed or checked, so empty or null values pass through as given.
 */
package com.zenretia;

/**
 * One row of nerpatham_subscribers. member_id is "" when the subscriber is not a member and
 * old_member is "Y" for a renewal.
 */
public class NerpathamSubscriber {
    String id, subscription_no, old_member, receipt_no, memberName, houseName, memberPlace,
            memberPost, memberPincode, memberMobile, memberDistrict, member_id;

    /**
     * All twelve parameters are Strings in the same order as the fields, so callers must keep that
     * order: the compiler cannot catch two swapped arguments.
     */
    public NerpathamSubscriber(String id, String subscription_no, String old_member, String receipt_no, String memberName, String houseName, String memberPlace, String memberPost, String memberPincode, String memberMobile, String memberDistrict, String member_id) {
        this.id = id;
        this.subscription_no = subscription_no;
        this.old_member = old_member;
        this.receipt_no = receipt_no;
        this.memberName = memberName;
        this.houseName = houseName;
        this.memberPlace = memberPlace;
        this.memberPost = memberPost;
        this.memberPincode = memberPincode;
        this.memberMobile = memberMobile;
        this.memberDistrict = memberDistrict;
        this.member_id = member_id;
    }

    public String getId() {
        return id;
    }

    public String getSubscription_no() {
        return subscription_no;
    }

    /**
     * The summary page counts a row as new when this is 'N' and member_id is empty.
     */
    public String getOld_member() {
        return old_member;
    }

    public String getReceipt_no() {
        return receipt_no;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getMemberPlace() {
        return memberPlace;
    }

    public String getMemberPost() {
        return memberPost;
    }

    public String getMemberPincode() {
        return memberPincode;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberDistrict() {
        return memberDistrict;
    }

    public String getMember_id() {
        return member_id;
    }
}
