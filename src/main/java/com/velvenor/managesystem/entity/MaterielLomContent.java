package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * Node of the material kind tree (getMaterialKindTree.ht): a kind or a material. The ext
 * params carry the material's specification, unit, price and stock as text.
 */
public class MaterielLomContent extends BaseModel {
    private String id;
    private String name;
    private String customAttrs;
    private String flag;
    private String extParam;
    private String extParam2;
    private String extParam4;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCustomAttrs() {
        return customAttrs;
    }

    public String getFlag() {
        return flag;
    }

    public String getExtParam() {
        return extParam;
    }

    public String getExtParam2() {
        return extParam2;
    }

    public String getExtParam4() {
        return extParam4;
    }
}
