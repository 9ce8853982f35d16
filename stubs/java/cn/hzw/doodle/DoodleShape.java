// Stand-in for the cn.hzw.doodle library (not served by any registry): the stroke shapes (only free hand).
package cn.hzw.doodle;

public enum DoodleShape {
    HAND_WRITE
}
