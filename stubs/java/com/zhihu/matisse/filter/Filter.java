// Stand-in for the com.zhihu.matisse library (not served by any registry): base type of the
// filters handed to the picker. The system picker used by the stand-in applies none.
package com.zhihu.matisse.filter;

public abstract class Filter {
}
