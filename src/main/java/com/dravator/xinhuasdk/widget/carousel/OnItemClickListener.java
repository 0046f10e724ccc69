package com.dravator.xinhuasdk.widget.carousel;

/**
 * Click on a carousel page; position is the index of the item in the list given to setPages.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
