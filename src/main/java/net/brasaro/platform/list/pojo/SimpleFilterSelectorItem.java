/*
 * Pairs a model value with whether it should be shown as selected; SimpleFilterSelectorCell reads
 * both when binding a cell.
 */
package net.brasaro.platform.list.pojo;

public class SimpleFilterSelectorItem<T> {
    boolean isSelceted;
    T item;

    public SimpleFilterSelectorItem(T item, boolean isSelected) {
        this.item = item;
        this.isSelceted = isSelected;
    }


    public T getItem() {
        return item;
    }

    public boolean isSelected() {
        return isSelceted;
    }
}
