/*
 * Holds one generic record of up to fifty text values in fixed slots colomn0 to colomn49. Each
 * slot is reached only through its own getter and setter pair. There is no indexed access, list or
 * count, so code that fills or reads a record must name every slot it uses. The class implements
 * Serializable, so a whole record can travel as one object through Java serialization.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from this class's shape. Adding,
 * removing, renaming or retyping any slot changes that value, and records serialized before the
 * change then fail to deserialize.
 */
public class TableColomn implements Serializable{
    /**
     * Fields run from colomn11 up to colomn49 first and from colomn0 to colomn10 after. Only the
     * numeric suffix identifies a slot, so nothing should rely on declaration order matching the
     * numbering. Every slot starts as null and stays null until its setter runs.
     */
    private String colomn11;
    private String colomn12;
    private String colomn13;
    private String colomn14;
    private String colomn15;
    private String colomn16;
    private String colomn17;
    private String colomn18;
    private String colomn19;
    private String colomn20;
    private String colomn21;
    private String colomn22;
    private String colomn23;
    private String colomn24;
    private String colomn25;
    private String colomn26;
    private String colomn27;
    private String colomn28;
    private String colomn29;
    private String colomn30;
    private String colomn31;
    private String colomn32;
    private String colomn33;
    private String colomn34;
    private String colomn35;
    private String colomn36;
    private String colomn37;
    private String colomn38;
    private String colomn39;
    private String colomn40;
    private String colomn41;
    private String colomn42;
    private String colomn43;
    private String colomn44;
    private String colomn45;
    private String colomn46;
    private String colomn47;
    private String colomn48;
    private String colomn49;
    /**
     * The low-numbered slots 0 to 10 sit here, after 49, yet behave exactly like the others.
     * Numbering has no gap, and no slot beyond 49 exists.
     */
    private String colomn0;
    private String colomn1;
    private String colomn2;
    private String colomn3;
    private String colomn4;
    private String colomn5;
    private String colomn6;
    private String colomn7;
    private String colomn8;
    private String colomn9;
    private String colomn10;

    /**
     * Each getter returns the stored reference unchanged, null included, so an unset slot reads as
     * null rather than as an empty string; callers that display or compare values must handle
     * both. Under JavaBean naming this pair exposes a property called colomn11, and renaming
     * either method or the field changes that name for any property-based tool.
     */
    public String getColomn11() {
        return colomn11;
    }

    /**
     * Setters store whatever they are given, with no trimming, validation or length check. Null,
     * empty and values duplicated across slots are all kept as they are, and a later call simply
     * replaces the earlier value.
     */
    public void setColomn11(String colomn11) {
        this.colomn11 = colomn11;
    }

    public String getColomn12() {
        return colomn12;
    }

    public void setColomn12(String colomn12) {
        this.colomn12 = colomn12;
    }

    public String getColomn13() {
        return colomn13;
    }

    public void setColomn13(String colomn13) {
        this.colomn13 = colomn13;
    }

    public String getColomn14() {
        return colomn14;
    }

    public void setColomn14(String colomn14) {
        this.colomn14 = colomn14;
    }

    public String getColomn15() {
        return colomn15;
    }

    public void setColomn15(String colomn15) {
        this.colomn15 = colomn15;
    }

    public String getColomn16() {
        return colomn16;
    }

    public void setColomn16(String colomn16) {
        this.colomn16 = colomn16;
    }

    public String getColomn17() {
        return colomn17;
    }

    public void setColomn17(String colomn17) {
        this.colomn17 = colomn17;
    }

    public String getColomn18() {
        return colomn18;
    }

    public void setColomn18(String colomn18) {
        this.colomn18 = colomn18;
    }

    public String getColomn19() {
        return colomn19;
    }

    public void setColomn19(String colomn19) {
        this.colomn19 = colomn19;
    }

    /**
     * Getters and setters follow the same order as the field declarations, 11 through 49 and then
     * 0 through 10. Find the pair for a given slot by its number, not by its position in the file.
     */
    public String getColomn20() {
        return colomn20;
    }

    public void setColomn20(String colomn20) {
        this.colomn20 = colomn20;
    }

    public String getColomn21() {
        return colomn21;
    }

    public void setColomn21(String colomn21) {
        this.colomn21 = colomn21;
    }

    public String getColomn22() {
        return colomn22;
    }

    public void setColomn22(String colomn22) {
        this.colomn22 = colomn22;
    }

    public String getColomn23() {
        return colomn23;
    }

    public void setColomn23(String colomn23) {
        this.colomn23 = colomn23;
    }

    public String getColomn24() {
        return colomn24;
    }

    public void setColomn24(String colomn24) {
        this.colomn24 = colomn24;
    }

    public String getColomn25() {
        return colomn25;
    }

    public void setColomn25(String colomn25) {
        this.colomn25 = colomn25;
    }

    public String getColomn26() {
        return colomn26;
    }

    public void setColomn26(String colomn26) {
        this.colomn26 = colomn26;
    }

    public String getColomn27() {
        return colomn27;
    }

    public void setColomn27(String colomn27) {
        this.colomn27 = colomn27;
    }

    public String getColomn28() {
        return colomn28;
    }

    public void setColomn28(String colomn28) {
        this.colomn28 = colomn28;
    }

    public String getColomn29() {
        return colomn29;
    }

    public void setColomn29(String colomn29) {
        this.colomn29 = colomn29;
    }

    public String getColomn30() {
        return colomn30;
    }

    public void setColomn30(String colomn30) {
        this.colomn30 = colomn30;
    }

    public String getColomn31() {
        return colomn31;
    }

    public void setColomn31(String colomn31) {
        this.colomn31 = colomn31;
    }

    public String getColomn32() {
        return colomn32;
    }

    public void setColomn32(String colomn32) {
        this.colomn32 = colomn32;
    }

    public String getColomn33() {
        return colomn33;
    }

    public void setColomn33(String colomn33) {
        this.colomn33 = colomn33;
    }

    public String getColomn34() {
        return colomn34;
    }

    public void setColomn34(String colomn34) {
        this.colomn34 = colomn34;
    }

    public String getColomn35() {
        return colomn35;
    }

    public void setColomn35(String colomn35) {
        this.colomn35 = colomn35;
    }

    public String getColomn36() {
        return colomn36;
    }

    public void setColomn36(String colomn36) {
        this.colomn36 = colomn36;
    }

    public String getColomn37() {
        return colomn37;
    }

    public void setColomn37(String colomn37) {
        this.colomn37 = colomn37;
    }

    public String getColomn38() {
        return colomn38;
    }

    public void setColomn38(String colomn38) {
        this.colomn38 = colomn38;
    }

    public String getColomn39() {
        return colomn39;
    }

    public void setColomn39(String colomn39) {
        this.colomn39 = colomn39;
    }

    public String getColomn40() {
        return colomn40;
    }

    public void setColomn40(String colomn40) {
        this.colomn40 = colomn40;
    }

    public String getColomn41() {
        return colomn41;
    }

    public void setColomn41(String colomn41) {
        this.colomn41 = colomn41;
    }

    public String getColomn42() {
        return colomn42;
    }

    public void setColomn42(String colomn42) {
        this.colomn42 = colomn42;
    }

    public String getColomn43() {
        return colomn43;
    }

    public void setColomn43(String colomn43) {
        this.colomn43 = colomn43;
    }

    public String getColomn44() {
        return colomn44;
    }

    public void setColomn44(String colomn44) {
        this.colomn44 = colomn44;
    }

    public String getColomn45() {
        return colomn45;
    }

    public void setColomn45(String colomn45) {
        this.colomn45 = colomn45;
    }

    public String getColomn46() {
        return colomn46;
    }

    public void setColomn46(String colomn46) {
        this.colomn46 = colomn46;
    }

    public String getColomn47() {
        return colomn47;
    }

    public void setColomn47(String colomn47) {
        this.colomn47 = colomn47;
    }

    public String getColomn48() {
        return colomn48;
    }

    public void setColomn48(String colomn48) {
        this.colomn48 = colomn48;
    }

    /**
     * colomn49 is the highest slot, so a record with more than fifty values has no field here for
     * the extra ones.
     */
    public String getColomn49() {
        return colomn49;
    }

    public void setColomn49(String colomn49) {
        this.colomn49 = colomn49;
    }

    /**
     * colomn0 gets no special handling in this class; it is stored and returned like any other
     * slot.
     */
    public String getColomn0() {
        return colomn0;
    }

    public void setColomn0(String colomn0) {
        this.colomn0 = colomn0;
    }

    public String getColomn1() {
        return colomn1;
    }

    public void setColomn1(String colomn1) {
        this.colomn1 = colomn1;
    }

    public String getColomn2() {
        return colomn2;
    }

    public void setColomn2(String colomn2) {
        this.colomn2 = colomn2;
    }

    public String getColomn3() {
        return colomn3;
    }

    public void setColomn3(String colomn3) {
        this.colomn3 = colomn3;
    }

    public String getColomn4() {
        return colomn4;
    }

    public void setColomn4(String colomn4) {
        this.colomn4 = colomn4;
    }

    public String getColomn5() {
        return colomn5;
    }

    public void setColomn5(String colomn5) {
        this.colomn5 = colomn5;
    }

    public String getColomn6() {
        return colomn6;
    }

    public void setColomn6(String colomn6) {
        this.colomn6 = colomn6;
    }

    public String getColomn7() {
        return colomn7;
    }

    public void setColomn7(String colomn7) {
        this.colomn7 = colomn7;
    }

    public String getColomn8() {
        return colomn8;
    }

    public void setColomn8(String colomn8) {
        this.colomn8 = colomn8;
    }

    public String getColomn9() {
        return colomn9;
    }

    public void setColomn9(String colomn9) {
        this.colomn9 = colomn9;
    }

    /**
     * colomn10 closes the list, which brings the accessors to fifty getters and fifty setters, one
     * of each per slot.
     */
    public String getColomn10() {
        return colomn10;
    }

    /**
     * Like every setter here, this one returns void, so calls cannot be chained and each slot
     * needs its own statement.
     */
    public void setColomn10(String colomn10) {
        this.colomn10 = colomn10;
    }
}
