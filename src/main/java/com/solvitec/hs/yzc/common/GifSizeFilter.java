package com.solvitec.hs.yzc.common;

import com.zhihu.matisse.filter.Filter;

/**
 * Picker filter for GIFs: at least minWidth x minHeight pixels and at most maxSize bytes. The
 * picker stand-in applies no filters, so nothing is checked here.
 */
public class GifSizeFilter extends Filter {

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
    }
}
