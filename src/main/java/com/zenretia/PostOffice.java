package com.zenretia;

/**
 * A post office offered as a suggestion; picking one fills the post office name and its PIN code.
 * toString() gives the name, which is what the suggestion list shows and puts into the field.
 */
public class PostOffice {
    String name, pincode;

    public PostOffice(String name, String pincode) {
        this.name = name;
        this.pincode = pincode;
    }

    public String getName() {
        return name;
    }

    public String getPincode() {
        return pincode;
    }

    @Override
    public String toString() {
        return name;
    }
}
