/*
 * Bean with one text field; target stays null until setTarget is called.
 */
package net.brasaro.go.contest.managers.data;

/**
 * One entry of the contest translations document; target is the text in the requested locale.
 */
public class Translation {

    private String target;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
