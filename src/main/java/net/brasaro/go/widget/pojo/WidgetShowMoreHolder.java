/*
 * Holds three mutable flags for a widget show-more entry: whether reset is enabled, whether
 * show-all is enabled, and the current show-all state.
 */
package net.brasaro.go.widget.pojo;

public class WidgetShowMoreHolder {
    boolean isResetEnabled;
    boolean isShowAllEnabled;
    boolean isShowAll;

    public WidgetShowMoreHolder(boolean isResetEnabled, boolean isShowAllEnabled, boolean isShowAll) {
        this.isResetEnabled = isResetEnabled;
        this.isShowAllEnabled = isShowAllEnabled;
        this.isShowAll = isShowAll;
    }

    public boolean isResetEnabled() {
        return isResetEnabled;
    }

    public void setIsResetEnabled(boolean resetEnabled) {
        isResetEnabled = resetEnabled;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setIsShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public boolean isShowAllEnabled() {
        return isShowAllEnabled;
    }

    /**
     * Despite its name, this setter writes isShowAllEnabled, the value that isShowAllEnabled()
     * returns.
     */
    public void setIsShowAllVisible(boolean showAllEnabled) {
        isShowAllEnabled = showAllEnabled;
    }
}
