// Part of the stand-in back end (see MockServer): tenants, users, log-in (account or SMS + tenant),
// image/SMS codes, profile, password, mobile, project and tenant switch, app version.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.MockServer.obj;

/**
 * Accounts registers log-in and account routes on the MockServer and answers them from the
 * tenants, users, projects and version in s.state, failing a request by throwing MockServer.Fail
 * with a code and a message. There are two ways to log in. The account log-in takes a tenant code,
 * login name and password. The SMS log-in runs getImageCode, then getMsgCode (checks the image
 * code, sends an SMS code), then chooseBusiness (checks both codes). chooseBusiness either opens a
 * session at once or marks the mobile verified, and mobileLogin then picks the tenant. The fields
 * imageCode, smsCodes and verified carry state between these calls, next to the server's sessions.
 */
class Accounts {
    static class Tenant {
        int busBusinessId;
        String busBusinessCode, busBusinessName;
    }

    static class Project {
        int busProjectId;
        String projectName, organName;
    }

    /** One account: a person (mobile) has one account per tenant. */
    static class User {
        int busUserId, busBusinessId, userNature, contractorType, busContractorId, companyId, userType, busProjectId;
        int answerFlag, shakeFlag;
        String loginName, password, mobile, userName, userCompanyName, userDeptName, userPostName, headImage;
        List<Integer> projectIds;
        List<String> moduleCodeList;

        String desc() {
            return userCompanyName + "-" + userName;
        }
    }

    static class Version {
        String versionName, minVersionName, versionContent;
    }

    private final MockServer s;
    /**
     * The code on the latest image. It is null before any image and again after chooseBusiness
     * succeeds, so a new image must then be fetched before the image check can pass.
     */
    String imageCode;
    /**
     * The last SMS code per mobile. A new send replaces the old code, and a successful check
     * removes it, so each code works once.
     */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Mobiles that passed the SMS check and still have to pick a tenant. */
    private final Set<String> verified = new HashSet<>();

    Accounts(MockServer s) throws IOException {
        this.s = s;
        // Each tenant's logo is an image of its id digits, under the name that business() links
        // to.
        for (Tenant t : s.state.tenants) s.files.put("logo-" + t.busBusinessId + ".png", MockServer.digitsPng(String.valueOf(t.busBusinessId), null));
        publishApk();
        s.open("POST pb-a/user/login", this::login);
        s.open("GET pb-a/user/getImageCode", this::imageCode);
        s.open("POST pb-a/user/getMsgCode", this::loginSms);
        s.open("POST pb-a/user/chooseBusiness", this::chooseBusiness);
        s.open("POST pb-a/user/mobileLogin", this::mobileLogin);
        s.open("GET pb-a/sysAppVersion/androidVersion", this::version);
        s.on("GET pb-a/user/logout", r -> {
            s.sessions.remove(r.session.token);
            return obj();
        });
        s.on("GET pb-a/user/saveProjectId", r -> {
            // A busProjectId outside the user's projectIds fails in ownProject and leaves
            // busProjectId unchanged.
            r.session.user.busProjectId = ownProject(r.session.user, Integer.parseInt(r.q("busProjectId"))).busProjectId;
            return obj();
        });
        s.on("POST pb-a/user/ymDeviceToken", r -> obj());
        s.on("GET pb-a/user/getBusinessListByMobile", r -> {
            List<Object> list = new ArrayList<>();
            // One entry for each account that shares the session's mobile, so the person sees the
            // tenant of every account they hold.
            for (User u : accounts(r.session.user.mobile)) list.add(business(tenant(u.busBusinessId)));
            return list;
        });
        s.on("GET pb-a/user/replaceBusiness", this::replaceBusiness);
        s.on("POST pb-a/user/infoV2", this::info);
        s.on("POST pb-a/user/updateUserInformation", r -> {
            String head = r.s("headImage");
            if (head == null || head.isEmpty()) throw new MockServer.Fail(500, "头像不能为空");
            r.session.user.headImage = head;
            return obj("headImage", head);
        });
        s.on("POST pb-a/user/updateUserPassword", this::changePassword);
        s.on("GET pb-a/user/projectList", this::projects);
        s.on("GET pb-a/user/getMsgCodeUpdateMobile", r -> {
            String mobile = r.q("updateMobile");
            // Only 1 followed by ten digits passes, e.g. 13800138000.
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new MockServer.Fail(500, "请输入正确的手机号");
            sendSms(mobile);
            return null; // no data: the app casts it to LoginCodeEntity
        });
        s.on("POST pb-a/user/updateMobile", this::changeMobile);
    }

    /**
     * Serves a zip whose one entry version.txt holds the version name, as app-<versionName>.apk,
     * which is the name version() links to.
     */
    void publishApk() throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("version.txt", s.state.version.versionName.getBytes(UTF_8));
        s.files.put("app-" + s.state.version.versionName + ".apk", MockServer.zip(entries));
    }

    /**
     * The tenant code matches ignoring case, while login name and password must match exactly.
     * Each success opens a new session.
     */
    private Object login(MockServer.Req r) {
        Tenant t = tenantByCode(r.s("businessCode"));
        if (t == null) throw new MockServer.Fail(500, "企业号不存在");
        for (User u : s.state.users) {
            if (u.busBusinessId == t.busBusinessId && u.loginName.equals(r.s("loginName")) && u.password.equals(r.s("password"))) {
                return userInfo(u, s.newSession(u));
            }
        }
        throw new MockServer.Fail(500, "用户名或密码错误");
    }

    private Object imageCode(MockServer.Req r) throws IOException {
        String previous = imageCode;
        do {
            // Zero-padded to four digits, e.g. 7 gives "0007". The loop draws again on a repeat,
            // so two images in a row never show the same code.
            imageCode = String.format("%04d", s.random.nextInt(10000));
        } while (imageCode.equals(previous)); // a new image always shows a new code
        return obj("imageCode", s.addFile("imgcode-" + s.nextId() + ".png", MockServer.digitsPng(imageCode, s.random)));
    }

    private void checkImageCode(String code) {
        // A null code, or no image fetched yet, fails like a wrong code.
        if (imageCode == null || !imageCode.equals(code)) throw new MockServer.Fail(1036716, "图形验证码错误");
    }

    private void sendSms(String mobile) {
        // Six zero-padded digits, e.g. 42 gives "000042".
        smsCodes.put(mobile, String.format("%06d", s.random.nextInt(1000000)));
    }

    private void checkSms(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) throw new MockServer.Fail(500, "短信验证码错误");
        // The code is removed only after a match, so a wrong try leaves it usable.
        smsCodes.remove(mobile);
    }

    private Object loginSms(MockServer.Req r) {
        // The image code is checked but not cleared here, so the same code still passes in
        // chooseBusiness.
        checkImageCode(r.s("imgCode"));
        if (accounts(r.s("mobile")).isEmpty()) throw new MockServer.Fail(500, "该手机号未注册");
        sendSms(r.s("mobile"));
        return obj();
    }

    private Object chooseBusiness(MockServer.Req r) {
        String mobile = r.s("mobile");
        checkImageCode(r.s("imgCode"));
        checkSms(mobile, r.s("msgCode"));
        // The image code is cleared only after both checks pass, and the SMS code is already used
        // up.
        imageCode = null;
        List<User> list = accounts(mobile);
        List<Object> businessList = new ArrayList<>();
        for (User u : list) businessList.add(business(tenant(u.busBusinessId)));
        // With exactly one account the token comes back at once. With several, or none, the mobile
        // is marked verified; with none, the following mobileLogin fails in account().
        if (list.size() == 1) {
            return obj("selectBusinessFlag", false, "token", s.newSession(list.get(0)), "businessList", businessList);
        }
        verified.add(mobile);
        return obj("selectBusinessFlag", true, "businessList", businessList);
    }

    private Object mobileLogin(MockServer.Req r) {
        String mobile = r.s("mobile");
        // The verification is used up before the tenant lookup, so a wrong tenant code still needs
        // a new SMS round.
        if (!verified.remove(mobile)) throw new MockServer.Fail(500, "请先验证手机号");
        User u = account(tenantByCode(r.s("busBusinessCode")), mobile);
        return userInfo(u, s.newSession(u));
    }

    private Object replaceBusiness(MockServer.Req r) {
        User u = account(tenantByCode(r.q("busBusinessCode")), r.session.user.mobile);
        // The session moves to the same person's account in the other tenant and keeps its token.
        r.session.user = u;
        return userInfo(u, r.session.token);
    }

    private Object info(MockServer.Req r) {
        User u = r.session.user;
        // busProjectId is switched only to one of the user's projects. With an unknown project the
        // project fields come back null.
        if (u.projectIds.contains(r.i("busProjectId"))) u.busProjectId = r.i("busProjectId");
        Project p = project(u.busProjectId);
        Tenant t = tenant(u.busBusinessId);
        return obj("userLoginName", u.loginName, "userName", u.userName, "userMobile", u.mobile, "userNature", u.userNature,
                "busBusinessId", t.busBusinessId, "businessName", t.busBusinessName,
                "projectName", p == null ? null : p.projectName, "busProjectId", u.busProjectId,
                "projectCompanyName", p == null ? null : p.organName, "shakeFlag", u.shakeFlag, "busUserId", u.busUserId,
                "contractorType", u.contractorType, "busUserUuid", UUID.nameUUIDFromBytes(("user" + u.busUserId).getBytes(UTF_8)).toString(),
                "userDesc", u.desc(), "headImage", u.headImage, "busContractorId", u.busContractorId,
                "userCompanyName", u.userCompanyName, "userDeptName", u.userDeptName, "userPostName", u.userPostName,
                "moduleCodeList", u.moduleCodeList);
    }

    private Object changePassword(MockServer.Req r) {
        User u = r.session.user;
        if (!u.password.equals(r.s("oldUserPassword"))) throw new MockServer.Fail(500, "原密码错误");
        String pw = r.s("newUserPassword");
        if (pw == null || pw.length() < 6) throw new MockServer.Fail(500, "新密码至少6位");
        u.password = pw;
        // every session of this account ends
        s.sessions.values().removeIf(x -> {
            if (x.user == u) s.expired.add(x.token);
            return x.user == u;
        });
        return obj();
    }

    private Object projects(MockServer.Req r) {
        Map<String, List<Object>> byOrgan = new LinkedHashMap<>();
        // Projects are grouped by organ name, in projectIds order. E.g. ids 1 (organ A), 2 (B), 3
        // (A) give A: [1, 3], then B: [2].
        for (int id : r.session.user.projectIds) {
            Project p = project(id);
            byOrgan.computeIfAbsent(p.organName, k -> new ArrayList<>()).add(obj("busProjectId", p.busProjectId, "projectName", p.projectName));
        }
        List<Object> organList = new ArrayList<>();
        byOrgan.forEach((name, list) -> organList.add(obj("organName", name, "projectList", list)));
        return obj("organList", organList);
    }

    private Object changeMobile(MockServer.Req r) {
        User u = r.session.user;
        String mobile = r.s("updateMobile");
        checkSms(mobile, r.s("msgCode"));
        // The new mobile must not belong to another account in the same tenant. Accounts in other
        // tenants may share it.
        for (User other : accounts(mobile)) {
            if (other != u && other.busBusinessId == u.busBusinessId) throw new MockServer.Fail(500, "该手机号已被绑定");
        }
        u.mobile = mobile;
        return obj();
    }

    private Object version(MockServer.Req r) {
        Version v = s.state.version;
        String current = r.q("currentVersion");
        return obj("versionName", v.versionName, "versionContent", v.versionContent,
                "currentVersionUseFlag", current != null && compare(current, v.minVersionName) < 0,
                "versionDownLoadUrl", s.url + "files/app-" + v.versionName + ".apk");
    }

    /** Compares dotted version names number by number. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        // Non-digits are dropped, so "3b" reads as 3 and "beta" as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private Map<String, Object> userInfo(User u, String token) {
        Tenant t = tenant(u.busBusinessId);
        return obj("token", token, "entCode", t.busBusinessCode, "loginName", u.loginName, "userId", u.busUserId,
                "userName", u.userName, "mobile", u.mobile, "busBusinessId", t.busBusinessId, "businessName", t.busBusinessName);
    }

    private Map<String, Object> business(Tenant t) {
        String logo = s.url + "files/logo-" + t.busBusinessId + ".png";
        return obj("busBusinessId", t.busBusinessId, "busBusinessCode", t.busBusinessCode, "busBusinessName", t.busBusinessName,
                "busBusinessLogo", obj("small", logo, "big", logo));
    }

    List<User> accounts(String mobile) {
        List<User> list = new ArrayList<>();
        for (User u : s.state.users) if (u.mobile.equals(mobile)) list.add(u);
        return list;
    }

    private User account(Tenant t, String mobile) {
        // An unknown tenant (null) fails with the same message as a mobile with no account in that
        // tenant.
        for (User u : accounts(mobile)) if (t != null && u.busBusinessId == t.busBusinessId) return u;
        throw new MockServer.Fail(500, "该手机号在此租户下没有账号");
    }

    private Tenant tenantByCode(String code) {
        // A null code is compared as the text "null".
        for (Tenant t : s.state.tenants) if (t.busBusinessCode.equalsIgnoreCase(String.valueOf(code))) return t;
        return null;
    }

    private Tenant tenant(int id) {
        for (Tenant t : s.state.tenants) if (t.busBusinessId == id) return t;
        return null;
    }

    Project project(int id) {
        for (Project p : s.state.projects) if (p.busProjectId == id) return p;
        return null;
    }

    /** The project if the user may see it. */
    Project ownProject(User u, int id) {
        // The check covers only projectIds. An id listed there but missing from the state's
        // projects returns null.
        if (!u.projectIds.contains(id)) throw new MockServer.Fail(500, "没有该项目的权限");
        return project(id);
    }

    User user(int id) {
        for (User u : s.state.users) if (u.busUserId == id) return u;
        return null;
    }
}
