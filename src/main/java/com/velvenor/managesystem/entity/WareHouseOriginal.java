package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

/**
 * 仓库列表（oListStorage/getList.ht），rows 为 WareHouseContent。
 */
public class WareHouseOriginal extends BaseListEntity<WareHouseOriginal.WareHouseContent> {

    /**
     * 一个仓库：编号和名称。
     */
    public static class WareHouseContent {
        private String storageId;
        private String storageName;

        public String getStorageId() {
            return storageId;
        }

        public String getStorageName() {
            return storageName;
        }
    }
}
