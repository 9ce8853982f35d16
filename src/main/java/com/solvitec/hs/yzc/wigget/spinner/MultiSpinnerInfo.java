/*
 * Tree node with an id and a name whose child list starts empty, ready for nested choices to be
 * added.
 */
package com.solvitec.hs.yzc.wigget.spinner;

import java.util.ArrayList;
import java.util.List;

public class MultiSpinnerInfo {
    public String id;
    public String name;
    public List<MultiSpinnerInfo> child;

    public MultiSpinnerInfo(String id, String name) {
        this.id = id;
        this.name = name;
        this.child = new ArrayList<>();
    }
}
