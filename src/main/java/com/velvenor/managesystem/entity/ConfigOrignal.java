/*
 * Specializes BaseEntity for its own nested ConfigModel, which holds an id and app content text.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;
import com.velvenor.managesystem.base.BaseModel;

public class ConfigOrignal extends BaseEntity<ConfigOrignal.ConfigModel> {

    /**
     * Being non-static, ConfigModel needs an enclosing ConfigOrignal to be created, e.g. outer.new
     * ConfigModel().
     */
    public class ConfigModel extends BaseModel{
        private String id;
        private String contentApp;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContentApp() {
            return contentApp;
        }

        public void setContentApp(String contentApp) {
            this.contentApp = contentApp;
        }

    }
}
