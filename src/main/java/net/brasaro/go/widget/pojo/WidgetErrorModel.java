/*
 * Holds the text of a widget error and whether a retry button goes with it; both values can be
 * changed after construction.
 */
package net.brasaro.go.widget.pojo;

public class WidgetErrorModel {
    String errorText;
    /**
     * Package-visible, so classes in this package can set it without the setter.
     */
    boolean isHaveRetryButton;

    public WidgetErrorModel(String errorText, boolean isHaveRetryButton) {
        this.errorText = errorText;
        this.isHaveRetryButton = isHaveRetryButton;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public boolean isHaveRetryButton() {
        return isHaveRetryButton;
    }

    public void setIsHaveRetryButton(boolean haveRetryButton) {
        isHaveRetryButton = haveRetryButton;
    }
}
