package com.velvenor.managesystem.entity;

/**
 * Dictionary node of the customer-information sources (dictFlg customerInfoFrom): name is
 * shown, customAttrs is the code.
 */
public class CustomerInfoSource {
    private String name;
    private String customAttrs;

    public String getName() {
        return name;
    }

    public String getCustomAttrs() {
        return customAttrs;
    }
}
