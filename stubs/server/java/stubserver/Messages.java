// Part of the stand-in back end (see MockServer): message center (three types, read state, keyword,
// pages grouped by month), unread counts, set-read, to-dos (grouped by month and day, overdue days).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.MockServer.obj;

class Messages {
    private static final long DAY = 24 * 3600 * 1000L;
    private final MockServer s;

    Messages(MockServer s) {
        this.s = s;
        s.on("POST group/a/message/unread", this::counts);
        s.on("GET group/message/info", this::detail);
        s.on("POST group/message/notice/list", this::messages);
        s.on("POST group/message/setRead", this::setRead);
        s.on("POST group/message/todo/list", this::todos);
    }

    /** Per type, the messages not yet in the asked read state. */
    private Object counts(MockServer.Req r) {
        int[] count = new int[5];
        for (MockServer.Message m : s.state.messages) {
            if (m.userId == r.session.user.busUserId && m.readState != r.i("readState") && m.type < count.length) count[m.type]++;
        }
        return obj("totalCount", count[1] + count[2] + count[4], "remindCount", count[1], "toReadCount", count[2], "noticeCount", count[4]);
    }

    private Object detail(MockServer.Req r) {
        for (MockServer.Message m : s.state.messages) {
            if (m.userId == r.session.user.busUserId && String.valueOf(m.msgId).equals(r.q("msgId"))) return item(m);
        }
        throw new MockServer.Fail(500, "消息不存在");
    }

    private Object messages(MockServer.Req r) {
        List<MockServer.Message> found = new ArrayList<>();
        for (MockServer.Message m : s.state.messages) {
            if (m.userId == r.session.user.busUserId && m.type == r.i("type") && m.readState == r.i("readState")
                    && matches(r.s("keyword"), m.title, m.content)) found.add(m);
        }
        found.sort((a, b) -> b.sendTime.compareTo(a.sendTime));
        Map<String, List<Object>> months = new LinkedHashMap<>();
        for (MockServer.Message m : MockServer.page(found, r.o("page"))) {
            months.computeIfAbsent(m.sendTime.substring(0, 7), k -> new ArrayList<>()).add(item(m));
        }
        List<Object> list = new ArrayList<>();
        months.forEach((month, items) -> list.add(obj("yearMonth", month, "todoList", items)));
        return obj("page", MockServer.pageInfo(found.size(), r.o("page")), "list", list);
    }

    private Object item(MockServer.Message m) {
        Accounts.Project p = s.accounts.project(m.projectId);
        return obj("msgId", String.valueOf(m.msgId), "projectId", String.valueOf(m.projectId), "projectName", p == null ? null : p.projectName,
                "title", m.title, "content", m.content, "sendTime", m.sendTime, "readState", String.valueOf(m.readState),
                "readTime", m.readTime, "linkType", m.linkType, "type", String.valueOf(m.type), "androidRedirect", m.androidRedirect,
                "busCode", m.busCode, "busTypeName", m.busTypeName, "busId", m.busId);
    }

    /** messageIdList null = every message of msgType. */
    private Object setRead(MockServer.Req r) {
        List<String> ids = r.strs("messageIdList");
        for (MockServer.Message m : s.state.messages) {
            if (m.userId == r.session.user.busUserId && (ids == null ? m.type == r.i("msgType") : ids.contains(String.valueOf(m.msgId)))) {
                m.readState = r.i("readState");
                m.readTime = MockServer.now();
            }
        }
        return obj();
    }

    private Object todos(MockServer.Req r) throws Exception {
        List<String> types = r.strs("busType");
        String readState = r.s("readState");
        List<MockServer.Todo> found = new ArrayList<>();
        int read = 0, total = 0;
        for (MockServer.Todo t : s.state.todos) {
            if (t.userId != r.session.user.busUserId || !String.valueOf(t.projectId).equals(r.s("busProjectId"))
                    || (types != null && !types.isEmpty() && !types.contains(String.valueOf(t.busType)))
                    || !matches(r.s("keyword"), t.title, t.content)) continue;
            total++;
            if (t.readState == 1) read++;
            if (readState == null || t.readState == (int) Double.parseDouble(readState)) found.add(t);
        }
        found.sort((a, b) -> b.sendTime.compareTo(a.sendTime));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, Map<String, List<Object>>> months = new LinkedHashMap<>();
        for (MockServer.Todo t : MockServer.page(found, r.o("page"))) {
            String overTime = null;
            long late = t.readState == 0 && t.deadline != null ? System.currentTimeMillis() - format.parse(t.deadline).getTime() : 0;
            if (late > 0) overTime = (late + DAY - 1) / DAY + "天";
            Accounts.Project p = s.accounts.project(t.projectId);
            months.computeIfAbsent(t.sendTime.substring(0, 7), k -> new LinkedHashMap<>())
                    .computeIfAbsent(t.sendTime.substring(8, 10), k -> new ArrayList<>())
                    .add(obj("msgId", t.msgId, "title", t.title, "content", t.content, "busTypeName", t.busTypeName,
                            "sendTime", t.sendTime, "overTimeDetail", overTime, "busId", t.busId, "linkType", t.linkType,
                            "busCode", t.busCode, "androidRedirect", t.androidRedirect, "readState", String.valueOf(t.readState),
                            "projectName", p == null ? null : p.projectName));
        }
        List<Object> list = new ArrayList<>();
        months.forEach((month, days) -> {
            List<Object> dayList = new ArrayList<>();
            days.forEach((day, items) -> dayList.add(obj("day", day, "todoList", items)));
            list.add(obj("yearMonth", month, "dayList", dayList));
        });
        return obj("page", MockServer.pageInfo(found.size(), r.o("page")),
                "stateCount", obj("readCount", read, "unReadCount", total - read, "totalCount", total), "list", list);
    }

    private static boolean matches(String keyword, String title, String content) {
        return keyword == null || keyword.isEmpty() || (title != null && title.contains(keyword)) || (content != null && content.contains(keyword));
    }
}
