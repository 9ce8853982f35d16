// Part of the stand-in back end (see MockServer): measuring devices, the project's measure data
// (update check, download as a zip of JSON tables + house-type plans in the layout MeasureMgr.setInfo
// reads) and the upload of measurements, rectification notices and rectifications.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.MockServer.num;
import static stubserver.MockServer.obj;
import static stubserver.MockServer.str;

class Measure {
    /** Tables kept per project; each becomes "<name>.json" in the zip, named in MeasureDownLoadBean.map. */
    private static final String[] TABLES = {"busProjectParaList", "busCheckItemList", "busBuildingList", "unitList",
            "roomList", "floorList", "busUnitFloor", "busContractorList", "actualMeasureRecords"};
    private final MockServer s;

    Measure(MockServer s) {
        this.s = s;
        s.on("GET pzhgc-a/measure/bluetoothList", r -> s.state.devices);
        s.on("POST pzhgc-a/measure/checkUpdate", r ->
                obj("busProjectId", r.i("busProjectId"), "updateTime", num(data(r, r.i("busProjectId")), "updateTime")));
        s.on("POST pzhgc-a/measure/downloadData", this::download);
        s.on("POST pzhgc-a/measure/uploadData", this::upload);
    }

    private JsonObject data(MockServer.Req r, int projectId) {
        s.accounts.ownProject(r.session.user, projectId);
        return s.state.measure.computeIfAbsent(String.valueOf(projectId), k -> {
            JsonObject empty = new JsonObject();
            empty.addProperty("updateTime", 1L);
            return empty;
        });
    }

    private static JsonArray table(JsonObject d, String name) {
        if (!d.has(name)) d.add(name, new JsonArray());
        return d.getAsJsonArray(name);
    }

    private static JsonObject part(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static JsonObject find(JsonArray rows, String key, long value) {
        for (JsonElement e : rows) if (num(e.getAsJsonObject(), key) == value) return e.getAsJsonObject();
        return null;
    }

    private Object download(MockServer.Req r) throws IOException {
        int pid = r.i("busProjectId");
        JsonObject d = data(r, pid);
        Accounts.User u = r.session.user;
        Map<String, byte[]> entries = new LinkedHashMap<>();
        Map<String, Object> names = new LinkedHashMap<>();
        for (String t : TABLES) put(entries, names, t, s.gson.toJson(table(d, t)));
        List<Object> users = new ArrayList<>();
        for (Accounts.User x : s.state.users) {
            if (x.projectIds.contains(pid)) {
                users.add(obj("userId", x.busUserId, "userName", x.userName, "companyId", x.companyId, "companyName", x.userCompanyName,
                        "userUrl", x.headImage, "userType", x.userType, "userDesc", x.desc()));
            }
        }
        put(entries, names, "busUserList", s.gson.toJson(users));
        // the measure type as seen by the user's kind of unit: 5 owner, 3 supervisor, 1 builder
        int unit = u.userNature == 0 ? 5 : u.contractorType == 4031 ? 3 : 1;
        put(entries, names, "actualMeasureType", d.has("measureTypeCode")
                ? s.gson.toJson(obj("businessId", unit, "measureTypeCode", num(d, "measureTypeCode"))) : "");
        for (String t : new String[]{"busBuildingList", "floorList", "roomList", "busUnitFloor"}) {
            for (JsonElement e : table(d, t)) {
                String houseType = str(e.getAsJsonObject(), "busHouseTypeId");
                if (houseType != null && !entries.containsKey(houseType)) entries.put(houseType, plan(houseType));
            }
        }
        long time = num(d, "updateTime");
        String zip = "measure-" + pid + "-" + time + "-" + u.busUserId + ".zip";
        return obj("busProjectId", pid, "updateTime", time, "resourceHttpUrl", s.addFile(zip, MockServer.zip(entries)), "map", names);
    }

    private static void put(Map<String, byte[]> entries, Map<String, Object> names, String name, String json) {
        entries.put(name + ".json", json.getBytes(UTF_8));
        names.put(name, name + ".json");
    }

    /** A house-type plan: outer walls and rooms, laid out from the id. */
    private static byte[] plan(String id) throws IOException {
        int w = 480, h = 320, split = 160 + Math.abs(id.hashCode()) % 160;
        byte[] px = new byte[w * h];
        Arrays.fill(px, (byte) 255);
        wall(px, w, 20, 20, w - 40, 6);
        wall(px, w, 20, h - 26, w - 40, 6);
        wall(px, w, 20, 20, 6, h - 40);
        wall(px, w, w - 26, 20, 6, h - 40);
        wall(px, w, split, 20, 6, h - 100);
        wall(px, w, split, h / 2, w - 26 - split, 6);
        return MockServer.png(w, h, px);
    }

    private static void wall(byte[] px, int w, int x, int y, int width, int height) {
        for (int j = y; j < y + height; j++) Arrays.fill(px, j * w + x, j * w + x + width, (byte) 30);
    }

    private Object upload(MockServer.Req r) {
        Accounts.User u = r.session.user;
        JsonArray infos = r.body != null && r.body.has("actualMeasureInfos") ? r.body.getAsJsonArray("actualMeasureInfos") : new JsonArray();
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject(), basic = part(info, "basicInfo");
            int pid = (int) num(basic, "busProjectId");
            JsonObject d = data(r, pid);
            JsonObject rec;
            if (str(basic, "actualMeasureId") != null) {
                rec = find(table(d, "actualMeasureRecords"), "actualMeasureId", num(basic, "actualMeasureId"));
                if (rec == null) throw new MockServer.Fail(500, "实测记录不存在");
            } else {
                rec = create(d, info, basic, (int) num(r.body, "measureTypeCode"), u);
            }
            if (part(info, "notifyRectifyInfo") != null) notify(rec, part(info, "notifyRectifyInfo"), u, pid);
            if (part(info, "rectifyInfo") != null) rectify(rec, part(info, "rectifyInfo"), u);
            d.addProperty("updateTime", Math.max(System.currentTimeMillis(), num(d, "updateTime") + 1));
        }
        return new MockServer.Envelope(3001, "上传成功", null);
    }

    /** A new measurement, stored in the shape of the app's MeasureRecordsTab. */
    private JsonObject create(JsonObject d, JsonObject info, JsonObject basic, int typeCode, Accounts.User u) {
        JsonObject item = find(table(d, "busCheckItemList"), "busCheckItemId", num(basic, "busCheckItemId"));
        if (item == null) throw new MockServer.Fail(500, "检查项不存在");
        long id = s.nextId();
        JsonObject rec = basic.deepCopy();
        rec.remove("busProjectId");
        rec.addProperty("actualMeasureId", id);
        rec.addProperty("measureTypeCode", typeCode);
        rec.add("busCheckItemName", item.get("busCheckItemFullName"));
        status(rec, 1051502, "已测量");
        rec.addProperty("measureTime", System.currentTimeMillis());
        rec.addProperty("measureUserId", u.busUserId);
        rec.addProperty("measureUserName", u.userName);
        rec.addProperty("measureUserDesc", u.userCompanyName);
        rec.addProperty(u.userNature == 0 ? "buildMeasureFlag" : u.contractorType == 4031 ? "superviseMeasureFlag" : "constructionMeasureFlag", 1);
        JsonObject standard = part(info, "standardInfo"), unqualified = part(info, "unqualifiedInfo"), attach = part(info, "measureAttachInfo");
        for (JsonObject from : new JsonObject[]{standard, unqualified}) {
            if (from == null) continue;
            for (String key : new String[]{"measureAreaNum", "measureFigure", "measureGoodRatio"}) if (from.has(key)) rec.add(key, from.get(key));
        }
        if (unqualified != null) rec.add("measureUnqualifiedValues", unqualified.get("measureAreaValues"));
        JsonArray areas = new JsonArray();
        if (info.has("measureAreaInfo") && info.get("measureAreaInfo").isJsonArray()) {
            for (JsonElement a : info.getAsJsonArray("measureAreaInfo")) {
                JsonObject in = a.getAsJsonObject(), out = new JsonObject();
                out.addProperty("measureAreaId", s.nextId());
                out.addProperty("actualMeasureId", id);
                out.add("measureAreaName", in.get("measureName"));
                out.add("measureGoodRatio", in.get("measureRatio"));
                for (String key : new String[]{"measureNum", "designValue", "heightDesignValue", "thickDesignValue", "widthDesignValue"}) {
                    if (in.has(key)) out.add(key, in.get(key));
                }
                int good = 0;
                JsonArray values = in.has("measureAreaValues") ? in.getAsJsonArray("measureAreaValues") : new JsonArray();
                for (JsonElement v : values) if (num(v.getAsJsonObject(), "valueUnqualifiedFlag") != 1) good++; // 1 = unqualified
                out.addProperty("measureGoodNum", good);
                out.add("measureAreaValues", values);
                areas.add(out);
            }
        }
        rec.add("measureAreaInfo", areas);
        if (attach != null) {
            rec.add("measureRemark", attach.get("measureRemark"));
            rec.add("pictureList", attach.get("attachList"));
            JsonObject contractor = find(table(d, "busContractorList"), "busContractorId", num(attach, "busContractorId"));
            rec.addProperty("busContractorId", num(attach, "busContractorId"));
            if (contractor != null) rec.add("busContractorName", contractor.get("contractorFullName"));
        }
        table(d, "actualMeasureRecords").add(rec);
        return rec;
    }

    /** Rectification notice: the rectifier gets a to-do and a reminder message. */
    private void notify(JsonObject rec, JsonObject n, Accounts.User u, int pid) {
        Accounts.User rectifier = s.accounts.user((int) num(n, "rectifyUserId"));
        if (rectifier == null) throw new MockServer.Fail(500, "整改人不存在");
        long now = System.currentTimeMillis();
        rec.addProperty("rectifyUserId", rectifier.busUserId);
        rec.addProperty("rectifyUserName", rectifier.userName);
        rec.addProperty("rectifyUserDesc", rectifier.desc());
        rec.add("notifyRemark", n.get("notifyRemark"));
        rec.add("notifyRectifyAttachList", n.get("attachList"));
        rec.addProperty("notifyUserId", u.busUserId);
        rec.addProperty("notifyUserName", u.userName);
        rec.addProperty("notifyUserDesc", u.userCompanyName);
        rec.addProperty("notifyTime", now);
        status(rec, 1051503, "待整改");
        String text = str(rec, "measurePositionName") + " " + str(rec, "busCheckItemName") + " 待整改";
        MockServer.Todo t = new MockServer.Todo();
        t.userId = rectifier.busUserId;
        t.projectId = pid;
        t.busType = 20015;
        t.busCode = "200108";
        t.busTypeName = "实测实量";
        t.linkType = 2;
        t.busId = (int) num(rec, "actualMeasureId");
        t.title = "实测实量整改";
        t.content = text;
        t.deadline = MockServer.time(now + 3 * 24 * 3600 * 1000L);
        s.addTodo(t);
        MockServer.Message m = new MockServer.Message();
        m.userId = t.userId;
        m.type = 1;
        m.projectId = pid;
        m.busCode = t.busCode;
        m.busTypeName = t.busTypeName;
        m.linkType = 2;
        m.busId = t.busId;
        m.title = "实测实量整改通知";
        m.content = text;
        s.addMessage(m);
    }

    /** Rectification done: the rectifier's to-dos for the record are done too. */
    private void rectify(JsonObject rec, JsonObject ri, Accounts.User u) {
        if (num(rec, "rectifyUserId") != u.busUserId) throw new MockServer.Fail(500, "您不是该记录的整改人");
        rec.add("rectifyRemark", ri.get("rectifyRemark"));
        rec.add("rectifyAttachList", ri.get("attachList"));
        rec.addProperty("rectifyTime", System.currentTimeMillis());
        status(rec, 1051504, "已整改");
        for (MockServer.Todo t : s.state.todos) {
            if (t.busId == num(rec, "actualMeasureId") && "200108".equals(t.busCode) && t.userId == u.busUserId) t.readState = 1;
        }
    }

    private static void status(JsonObject rec, int code, String name) {
        rec.addProperty("measureStatusCode", code);
        rec.addProperty("measureStatusName", name);
    }
}
