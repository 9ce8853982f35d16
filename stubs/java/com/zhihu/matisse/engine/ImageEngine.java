// Stand-in for the com.zhihu.matisse library (not served by any registry): type of the image
// loader handed to the picker. The system picker used by the stand-in draws its own thumbnails.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
