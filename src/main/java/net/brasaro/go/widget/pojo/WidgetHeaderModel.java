/*
 * Holds the three texts of one configurator section header, fixed at construction and read through
 * getters.
 */
package net.brasaro.go.widget.pojo;

/**
 * A section header of the widget configurator: a title, a description and an optional extra line
 * (null hides it).
 */
public class WidgetHeaderModel {
    String title;
    String description;
    /**
     * Any of the three may be null; only a null extra has a meaning given here.
     */
    String extra;

    public WidgetHeaderModel(String title, String description, String extra) {
        this.title = title;
        this.description = description;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return extra;
    }
}
