// Stand-in for the cn.hzw.doodle library (not served by any registry): a pen colour.
package cn.hzw.doodle;

public class DoodleColor {
    final int color;

    public DoodleColor(int color) {
        this.color = color;
    }
}
