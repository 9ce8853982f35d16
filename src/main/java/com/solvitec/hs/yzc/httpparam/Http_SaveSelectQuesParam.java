/*
 * Request body for saving questions: a question item id, an order number and a list of BusQuestion
 * entries. parseToBusQuestions can build that list from ChecksTabInfo rows, which callers then
 * pass to the constructor.
 */
package com.solvitec.hs.yzc.httpparam;

import com.cg.baseproject.utils.ListUtils;
import com.solvitec.hs.yzc.common.tab.ChecksTabInfo;

import java.util.ArrayList;
import java.util.List;

public class Http_SaveSelectQuesParam {

    public long busQuestionItemId;
    public String orderNo;
    public List<BusQuestion> busQuestion;

    public Http_SaveSelectQuesParam(long busQuestionItemId, String orderNo, List<BusQuestion> busQuestion) {
        this.busQuestionItemId = busQuestionItemId;
        this.orderNo = orderNo;
        this.busQuestion = busQuestion;
    }

    /**
     * Maps each row in order to a BusQuestion of its quesId and remark, so two rows with quesId 5
     * and 9 give entries with ids 5 and 9; empty input gives an empty list.
     */
    public static List<BusQuestion> parseToBusQuestions(List<ChecksTabInfo> checksTabInfos) {
        List<BusQuestion> list = new ArrayList<BusQuestion>();
        if (ListUtils.isEmpty(checksTabInfos)) {
            return list;
        }
        for (int i = 0; i < checksTabInfos.size(); i++) {
            list.add(new BusQuestion(checksTabInfos.get(i).quesId,checksTabInfos.get(i).remark));
        }
        return list;
    }

    /**
     * Carries only the id and remark of each question; the class is package-private, so code
     * outside this package cannot name it.
     */
    static class BusQuestion {


       long id;
       String remark;

        public BusQuestion(long id,String remark){
            this.id = id;
            this.remark = remark;
        }
    }
}
