/*
 * Paging callback that loads more items from an offset.
 */
package com.brasaro.attachments.hotels.platform.UI.listeners;

public interface PagingLoadMoreListener {
    void loadMore(int offset);
    int getCurrentOffset();
}
