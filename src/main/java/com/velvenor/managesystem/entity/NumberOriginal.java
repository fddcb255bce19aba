/*
 * Wraps one outbound quantity as BaseEntity's content type, held as a String rather than the
 * double used in MaterieListContent.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

public class NumberOriginal extends BaseEntity<NumberOriginal.NumberContent>{

    public class NumberContent {

        // 出库数量
        private String moutNumber;

        public String getMoutNumber() {
            return moutNumber;
        }

        public void setMoutNumber(String moutNumber) {
            this.moutNumber = moutNumber;
        }
    }
}
