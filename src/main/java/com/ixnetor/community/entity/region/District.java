/*
 * Holds a district's name and zipcode, which the two-argument constructor sets together.
 */
package com.ixnetor.community.entity.region;

public class District {
    private String zipcode;
    private String name;

    public District() {
    }

    public District(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }
}
