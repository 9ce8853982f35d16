// Stand-in for the cn.hzw.doodle library (not served by any registry): an item on the board that can be
// selected (the stand-in draws strokes only, so none is ever created).
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem {
}
