/*
 * Request body for a public area repair: project id, location and content text; int ids for
 * request source, urgency, receiving user, principal user and module type; plus moduleTypeData and
 * an image list.
 */
package com.solvitec.hs.yzc.httpparam;

import java.util.List;

public class SavePublicAreaRepairParam {

    public int busProjectId;
    public String location;
    public String publicContent;
    public int requestSourceId;
    public int urgencySourceId;
    public int receiveUserId;
    public int principalUserId;
    public int orderModuleType;
    public String moduleTypeData;
    /**
     * Stores the caller's list reference, not a copy.
     */
    public List<String> image;

    /**
     * Six of the ten parameters are int, so arguments must follow field order exactly; the
     * compiler cannot catch two swapped ids.
     */
    public SavePublicAreaRepairParam(int busProjectId,String location,String publicContent, int requestSourceId,
                                     int urgencySourceId,int receiveUserId,int principalUserId,
                                     int orderModuleType,String moduleTypeData,List<String> image) {
        this.busProjectId=busProjectId;
        this.location=location;
        this.publicContent=publicContent;
        this.requestSourceId=requestSourceId;
        this.urgencySourceId=urgencySourceId;
        this.receiveUserId=receiveUserId;
        this.principalUserId=principalUserId;
        this.orderModuleType=orderModuleType;
        this.moduleTypeData=moduleTypeData;
        this.image=image;

    }
}
