/*
 * Request body with an int busProjectId and a long qcTaskUpdateTime, matching QualityDownParam
 * field for field.
 */
package com.solvitec.hs.yzc.httpparam;

public class QualityPerssionParam {

    public int busProjectId;
    public long qcTaskUpdateTime;

    public QualityPerssionParam(int busProjectId,long qcTaskUpdateTime) {
        this.busProjectId = busProjectId;
        this.qcTaskUpdateTime = qcTaskUpdateTime;
    }
}
