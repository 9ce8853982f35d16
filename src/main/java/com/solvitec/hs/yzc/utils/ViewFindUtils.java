/*
 * Looks up child views by id, either directly or through a per-view SparseArray cache stored in
 * the parent's tag so later lookups skip findViewById.
 */
package com.solvitec.hs.yzc.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    //在view的tag中缓存查找过的子View
    public static <T extends View> T hold(View view, int id){
        // The cast assumes the tag is either unset or already holds this cache; any other tag
        // object causes a ClassCastException.
        SparseArray<View> viewSparseArray = (SparseArray<View>) view.getTag();
        if(viewSparseArray == null){
            viewSparseArray = new SparseArray<View>();
            view.setTag(viewSparseArray);
        }

        View childView = viewSparseArray.get(id);
        // A null result is cached too, but SparseArray.get also returns null for it, so a missing
        // id is searched again on every call.
        if(childView == null){
            childView = view.findViewById(id);
            viewSparseArray.put(id, childView);
        }
        return (T) childView;
    }

    public static  <T extends View> T find(View view, int viewId) {
        return view.findViewById(viewId);
    }
}
