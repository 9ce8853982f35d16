/*
 * Request body with one int guestAccessId.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetVisitorDetailParam {

    public int guestAccessId;

    public GetVisitorDetailParam(int guestAccessId) {
        this.guestAccessId=guestAccessId;
    }
}
