// Part of the stand-in back end (see MockServer): feedback questions (add, list, detail with the back
// office's answers, finish) and the user's feedback settings.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import static stubserver.MockServer.obj;

class Feedback {
    static final int OPEN = 1335101, SOLVED = 1335102;

    static class Question {
        int listId, userId, typeCode, statusCode;
        String mobile, desc, submitTime;
        List<String> attachmentList;
        List<Answer> answers = new ArrayList<>();
    }

    static class Answer {
        String desc, submitTime;
        List<String> attachmentList;
    }

    private final MockServer s;

    Feedback(MockServer s) {
        this.s = s;
        s.on("GET pzhgc-a/question/getSetting", r -> obj("answerFlag", r.session.user.answerFlag, "shakeFlag", r.session.user.shakeFlag));
        s.on("POST pzhgc-a/question/saveSetting", r -> {
            r.session.user.answerFlag = r.i("answerFlag");
            r.session.user.shakeFlag = r.i("shakeFlag");
            return obj();
        });
        s.on("POST pzhgc-a/question/addQuestion", this::add);
        s.on("POST pzhgc-a/question/pageQuestion", this::list);
        s.on("GET pzhgc-a/question/detailQuestion", this::detail);
        s.on("GET pzhgc-a/question/finishQuestion", r -> {
            own(r).statusCode = SOLVED;
            return obj();
        });
    }

    private Object add(MockServer.Req r) {
        if (r.i("typeCode") < 1335001 || r.i("typeCode") > 1335004) throw new MockServer.Fail(500, "请选择问题类型");
        if (r.s("desc") == null || r.s("desc").isEmpty()) throw new MockServer.Fail(500, "请输入问题描述");
        Question q = new Question();
        q.listId = s.nextId();
        q.userId = r.session.user.busUserId;
        q.typeCode = r.i("typeCode");
        q.statusCode = OPEN;
        q.mobile = r.s("mobile");
        q.desc = r.s("desc");
        q.submitTime = MockServer.now();
        q.attachmentList = r.strs("attachmentList") == null ? new ArrayList<>() : r.strs("attachmentList");
        s.state.questions.add(q);
        return obj("listId", q.listId);
    }

    private Object list(MockServer.Req r) {
        List<Question> mine = new ArrayList<>();
        for (Question q : s.state.questions) if (q.userId == r.session.user.busUserId) mine.add(q);
        mine.sort((a, b) -> b.submitTime.compareTo(a.submitTime));
        List<Object> list = new ArrayList<>();
        for (Question q : MockServer.page(mine, r.o("page"))) {
            list.add(obj("listId", q.listId, "typeCode", q.typeCode, "statusCode", q.statusCode, "desc", q.desc,
                    "submitTime", q.submitTime, "answerNum", String.valueOf(q.answers.size())));
        }
        return obj("list", list, "page", obj("pageNum", MockServer.num(r.o("page"), "pageNum"), "pageSize", MockServer.num(r.o("page"), "pageSize")));
    }

    private Object detail(MockServer.Req r) {
        Question q = own(r);
        String user = r.session.user.userName;
        List<Object> answers = new ArrayList<>();
        for (Answer a : q.answers) answers.add(obj("desc", a.desc, "submitTime", a.submitTime, "attachmentList", files(a.attachmentList, a.submitTime, "客服")));
        return obj("question", obj("typeCode", q.typeCode, "mobile", q.mobile == null ? "" : q.mobile, "desc", q.desc, "statusCode", q.statusCode,
                "submitTime", q.submitTime, "attachmentList", files(q.attachmentList, q.submitTime, user)), "answerList", answers);
    }

    /** Attachment paths as the app's FileBean. */
    private List<Object> files(List<String> paths, String time, String user) {
        List<Object> list = new ArrayList<>();
        for (String path : paths) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] file = path.startsWith(s.url + "files/") ? s.files.get(path.substring(s.url.length() + 6)) : null;
            list.add(obj("fileName", name, "fileExtension", name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "fileHttpPath", path,
                    "fileSize", file == null ? 0 : (file.length + 1023) / 1024, "uploadTime", time, "uploadUserName", user));
        }
        return list;
    }

    private Question own(MockServer.Req r) {
        for (Question q : s.state.questions) {
            if (String.valueOf(q.listId).equals(r.q("listId")) && q.userId == r.session.user.busUserId) return q;
        }
        throw new MockServer.Fail(500, "反馈不存在");
    }

    /** The back office answers; the asker gets a notice when answer notices are on. */
    void answer(int listId, String desc, List<String> fileUrls) {
        for (Question q : s.state.questions) {
            if (q.listId != listId) continue;
            Answer a = new Answer();
            a.desc = desc;
            a.submitTime = MockServer.now();
            a.attachmentList = new ArrayList<>(fileUrls);
            q.answers.add(a);
            Accounts.User asker = s.accounts.user(q.userId);
            if (asker.answerFlag == 1) {
                MockServer.Message m = new MockServer.Message();
                m.userId = asker.busUserId;
                m.type = 4;
                m.projectId = asker.busProjectId;
                m.linkType = 1;
                m.busTypeName = "意见反馈";
                m.title = "您的反馈收到回复";
                m.content = desc;
                s.addMessage(m);
            }
            return;
        }
        throw new IllegalArgumentException("no feedback " + listId);
    }
}
