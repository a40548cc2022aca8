/*
 * Holds a single title string for a header cell.
 */
package net.brasaro.go.collaboration.pojo.cell;

public class BottomSheetDialogHeader {
    String mTitle;

    public BottomSheetDialogHeader(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
