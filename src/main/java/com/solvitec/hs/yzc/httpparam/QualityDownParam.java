/*
 * Request body with an int busProjectId and a long qcTaskUpdateTime, the same fields as
 * QualityPerssionParam.
 */
package com.solvitec.hs.yzc.httpparam;

public class QualityDownParam {
    public int busProjectId;
    public long qcTaskUpdateTime;

    public QualityDownParam(int busProjectId,long qcTaskUpdateTime) {
        this.busProjectId = busProjectId;
        this.qcTaskUpdateTime = qcTaskUpdateTime;
    }
}
