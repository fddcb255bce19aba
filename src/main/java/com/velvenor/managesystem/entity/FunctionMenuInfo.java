package com.velvenor.managesystem.entity;

/**
 * One tile of the function grid: a label and an icon resource, and a badge number (0 shows none).
 */
public class FunctionMenuInfo {
    private int name;
    private int pic;
    private int number;

    public FunctionMenuInfo(int name, int pic) {
        this(name, pic, 0);
    }

    public FunctionMenuInfo(int name, int pic, int number) {
        this.name = name;
        this.pic = pic;
        this.number = number;
    }

    public int getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }

    public int getNumber() {
        return number;
    }
}
