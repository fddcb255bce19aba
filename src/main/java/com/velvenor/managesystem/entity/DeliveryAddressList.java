package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;
import com.velvenor.managesystem.base.BaseModel;

/**
 * Reply of rCustomerAddress/getList.ht: the delivery addresses of a customer.
 */
public class DeliveryAddressList extends BaseEntity<DeliveryAddressList.DeliveryAddressDetail> {

    /**
     * One delivery address.
     */
    public static class DeliveryAddressDetail extends BaseModel {
        private String id;
        private String addressDetails;

        public String getId() {
            return id;
        }

        public String getAddressDetails() {
            return addressDetails;
        }
    }
}
