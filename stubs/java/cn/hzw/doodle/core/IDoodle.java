// Stand-in for the cn.hzw.doodle library (not served by any registry): a doodle board.
package cn.hzw.doodle.core;

public interface IDoodle {
}
