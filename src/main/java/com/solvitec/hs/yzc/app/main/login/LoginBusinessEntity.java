/*
 * Result of a business lookup for a phone login: either a list to choose from or a token to use
 * directly. Every nested class is also Serializable, so the whole object can be serialized.
 */
package com.solvitec.hs.yzc.app.main.login;

import java.io.Serializable;
import java.util.List;

public class LoginBusinessEntity implements Serializable {

    public boolean selectBusinessFlag; //true要选择，false不用
    public String token;
    public List<BusinessListBean> businessList;

    public static class BusinessListBean implements Serializable {

        public String busBusinessCode;
        public BusBusinessLogoBean busBusinessLogo;
        public String busBusinessName;
        public int busBusinessId;
        public boolean isCheck;
        public boolean isCurrent;

        public static class BusBusinessLogoBean implements Serializable {

            public String small;
            public String big;
        }
    }
}
