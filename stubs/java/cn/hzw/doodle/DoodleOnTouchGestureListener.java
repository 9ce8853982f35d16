// Stand-in for the cn.hzw.doodle library (not served by any registry): turns a finger's movement into a
// free-hand stroke on the board.
package cn.hzw.doodle;

import android.view.MotionEvent;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener {
    private final DoodleView doodleView;

    public DoodleOnTouchGestureListener(DoodleView doodleView, ISelectionListener selectionListener) {
        this.doodleView = doodleView;
    }

    boolean onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            doodleView.startStroke(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            doodleView.continueStroke(event.getX(), event.getY());
        }
        return true;
    }

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }
}
