/*
 * Callback that receives item counts and the largest last visible position.
 */
package syveria.resources.recycleview;

public interface OnMoreListener {

    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);

}
