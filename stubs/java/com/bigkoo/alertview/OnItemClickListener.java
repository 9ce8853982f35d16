// Stand-in for the com.bigkoo.alertview library (not served by any registry).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /**
     * @param o        the AlertView
     * @param position index in the destructive items followed by the other items; -1 for cancel
     */
    void onItemClick(Object o, int position);
}
