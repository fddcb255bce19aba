/*
 * Holds three public String fields that callers set directly. The nested user class, with a long
 * id and a name, is a separate type and is not the type of the user field.
 */
package com.velvenor.managesystem.entity;

public class SendDialogMassage {
    public String user;
    public String org;
    public String type;

    public class user {
        public long id;
        public String name;
    }
}
