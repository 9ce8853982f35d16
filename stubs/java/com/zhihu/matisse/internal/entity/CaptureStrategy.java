// Stand-in for the com.zhihu.matisse library (not served by any registry): where camera shots of
// the picker would be stored (public folder or not, FileProvider authority).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
