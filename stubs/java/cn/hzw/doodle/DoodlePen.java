// Stand-in for the cn.hzw.doodle library (not served by any registry): the pen kinds (only the brush).
package cn.hzw.doodle;

public enum DoodlePen {
    BRUSH
}
