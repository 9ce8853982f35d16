package com.solvitec.hs.yzc.common;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image loader (Glide 4); the picker stand-in draws its own thumbnails.
 */
public class Glide4Engine implements ImageEngine {
}
