/*
 * Defines the string keys that one page uses to store a value and another uses to read it back,
 * grouped by feature. General keys are fields of the class itself, and each feature's keys live in
 * a nested interface. Java makes every interface field public, static and final, and makes the
 * nested interface static, so callers write IntentCode.QUALITY.check_id with no instance. Nothing
 * here holds state or runs logic: sender and reader only match when both use the same constant.
 * Many groups reuse one string, so within one key-value container the key's text, not its group,
 * decides which slot is used.
 */
package com.solvitec.hs.yzc.common.model;

/**
 * 页面跳转传参静态类
 * 命名约束：
 * 1. 含有"ID"的，该字段为数据库实体类主键ID，数值型
 * 2. 含有"CODE"的，该字段为数据库实体类业务主键code，字符串类型
 * 3. 含有"INFO"的，该字段为数据库实体类对象，传递对象，可使用序列化和Gson.fromJson
 * 4. 含有"LIST"的，该字段为数据库实体类对象集合，可使用序列化和json
 */

public class IntentCode {
    /******************************************************************************
     ********************************       获取推送消息  Key      ********************
     ******************************************************************************/

    public static final String Message_Data = "message_data";
    /**
     * The text is exactly ablum_count, and key lookups match character for character and by case,
     * so readers should use this constant rather than retype the string.
     */
    public static final String ABLUM_COUNT = "ablum_count";
    /**
     * These Strings are constant expressions that Java copies into each class using them, so a
     * changed value only reaches classes that are rebuilt. A sender on the old text and a reader
     * on the new one would miss each other.
     */
    public static final String USER_ID = "user_id";
    public static final String MODULE_NAME = "module_name";
    /**
     * Under the class's naming rule a CODE key carries a string business code, while an ID key
     * such as USER_ID carries a number; the reader must fetch it with the matching type.
     */
    public static final String Service_Code = "service_code";


    /******************************************************************************
     ********************************       流程审批  Key      *********************
     ******************************************************************************/
    /**
     * 流程审批
     */
    public static final String FLOW_CHART = "flow_chart";


    /**********************************WebView相关*************************************/
    /**
     * 跳转到WebView
     */
    public static final String WEBVIEW_HIDDEN_TITLE = "webview_hidden_title";
    /**
     * WEBVIEW_TYPE, WEBVIEW_TITLE and WEBVIEW_URL share the webview_ prefix with the hidden-title
     * flag above, which keeps them apart from the bare url and filename keys of H5PREVIEWFILE.
     */
    public static final String WEBVIEW_TYPE = "webview_type";
    public static final String WEBVIEW_TITLE = "webview_title";
    /**
     * Its text webview_url is not the same key as H5PREVIEWFILE.URL, whose text is url, so a page
     * reading one will not see a value stored under the other.
     */
    public static final String WEBVIEW_URL = "webview_url";


    /**********************************图片相关*************************************/
    public static final String IS_PIC = "is_pic";
    public static final String IS_ABLUM = "is_ablum";


    /**********************************用户相关*************************************/
    /**
     * 是否登录成功，用来返回当前登录方式
     */
    public static final String LOGIN_MOBILE = "login_mobile";
    /**
     * 是否登录成功，用来返回当前登录方式
     */
    public static final String LOGIN_BUSINESS = "login_business";


    /**
     * Per the naming rule a LIST key carries a collection of entity objects, sent serialized or as
     * JSON. SELECT_USER_ID_LIST below is a separate key, so filling one leaves the other unset.
     */
    public static final String SELECT_USER_LIST = "select_user_list";
    /**
     * SELECT_CONTRACT and SELECT_CONTRACT_ID are distinct keys, so a page can send the object, the
     * ID or both; under the naming rule the ID key holds a number.
     */
    public static final String SELECT_CONTRACT = "select_contract";
    public static final String SELECT_CONTRACT_ID = "select_contract_id";
    public static final String SELECT_CONTRACT_USER_FROM = "select_contract_user_from";
    /**
     * 跳转到选择用户
     * 用户选择时的页面
     */
    public static final String SELECT_USER_TYPE = "select_user_type";
    /**
     * 用户选择时的页面TypeID
     */
    public static final String SELECT_USER_TYPE_ID = "select_user_type_id";
    /**
     * 跳转到选择用户
     * 用户选择时的某个单位信息
     */
    public static final String SELECT_USER_ORGAN_ID = "select_user_organ_id";
    /**
     * Stored under its own key next to SELECT_USER_ORGAN_ID above; the reader fetches each one
     * separately and finds no entry for whichever one the sender left out.
     */
    public static final String SELECT_USER_ORGAN_NAME = "select_user_organ_name";
    public static final String SELECT_USER_CODE = "select_user_code";
    public static final String SELECT_USER_MODULE = "select_user_module";
    /**
     * Its text select_user_is_single is not is_single, the Is_Single key of THIRDINSPECTION and
     * GROUPINSPECTION, so these flags never overwrite each other.
     */
    public static final String SELECT_USER_IS_SINGLE = "select_user_is_single";
    /**
     * Unlike its neighbours this key has no select_user_ prefix; its text is search_contractor.
     */
    public static final String SEARCH_CONTRACTOR = "search_contractor";
    public static final String SELECT_USER_COMPANY_ID = "select_user_company_id";
    public static final String SELECT_USER_ONLY_OUT = "select_user_only_out";
    /**
     * The name combines the ID and LIST rules of the class comment, which read together describe a
     * collection of numeric IDs rather than of objects.
     */
    public static final String SELECT_USER_ID_LIST = "select_user_id_list";

    /******************************************************************************
     ********************************       其他功能       *********************
     ******************************************************************************/
    public static final String IS_EDIT_MOBILE = "is_edit_mobile";


    /******************************************************************************
     ********************************       工程资料模块       *********************
     ******************************************************************************/
    public interface GCMATERIAL {
        /**
         * The text is_edit equals Is_Edit in both THIRDINSPECTION and GROUPINSPECTION, whose key
         * sets match value for value. It does not equal QUALITY.is_Edit, whose capital E makes a
         * different key.
         */
        public static final String is_edit = "is_edit";
        public static final String is_first = "is_first";
        public static final String acceptance_id = "acceptance_id";
        /**
         * Per the naming rule an INFO key carries a whole entity object, which the class comment
         * says may be serialized or turned into JSON and rebuilt with Gson.fromJson.
         */
        public static final String supervisor_check_user_info = "supervisor_check_user_info";
        public static final String material_info = "material_info";
        /**
         * The text task_id is shared with Engeering.task_id and the top-level TaskId, so these
         * three constants are interchangeable in any lookup.
         */
        public static final String task_id = "task_id";
        public static final String arrive_info = "arrive_info";
    }

    /**********************************质量验收模块*************************************/
    public interface QUALITY {
        /**
         * Case matters: is_Edit here and in SCENE_CHECK is a different key from the lowercase
         * is_edit used by GCMATERIAL and the inspection groups.
         */
        public static final String is_Edit = "is_Edit";

        /**
         * The text batech_info matches SCENE_CHECK.batech_info but not batch_info from the
         * inspection groups; the extra e makes it a separate key.
         */
        public static final String batech_info = "batech_info";
        /**
         * check_id, unit_id, building_id and question_id have the same text here as in
         * SCENE_CHECK, so values stored through either group are read by the other's constants.
         */
        public static final String check_id = "check_id";
        public static final String unit_id = "unit_id";
        public static final String building_id = "building_id";
        public static final String unit_name = "unit_name";
        public static final String question_id = "question_id";
        public static final String desc_type = "desc_type";
        public static final String is_report = "is_report";
        public static final String select_desc = "select_desc";
        /**
         * template_id has the same text as Template_Id in THIRDINSPECTION and GROUPINSPECTION.
         */
        public static final String template_id = "template_id";
        public static final String part_list = "part_list";
        public static final String select_level = "select_level";
        /**
         * Lowercase question_info is distinct from the Question_Info key of the inspection groups,
         * which starts with capitals.
         */
        public static final String question_info = "question_info";
        /**
         * camelCase selectUserEnum, shared with SCENE_CHECK, is a different key from
         * select_user_enum in the inspection groups.
         */
        public static final String selectUserEnum = "selectUserEnum";
        public static final String is_remade_user = "is_remade_user";
        public static final String remade_time = "remade_time";
        public static final String is_final = "is_final";
    }

    /**********************************现场检查模块*************************************/
    public interface SCENE_CHECK {
        public static final String check_id = "check_id";
        public static final String unit_id = "unit_id";
        public static final String building_id = "building_id";
        public static final String question_id = "question_id";
        public static final String is_Edit = "is_Edit";
        public static final String question_info = "question_info";
        /**
         * select_part is its own key and does not match QUALITY.part_list.
         */
        public static final String select_part = "select_part";
        public static final String selectUserEnum = "selectUserEnum";
        public static final String para_id = "para_id";
        public static final String batech_info = "batech_info";
        public static final String is_add_question = "is_add_question";
    }

    /**********************************工程验收模块*************************************/
    public interface Engeering {
        public static final String task_id = "task_id";
        /**
         * The text busProjectParaId is also MEASURE.busProjectParaId, so both groups address one
         * slot.
         */
        public static final String busProjectParaId = "busProjectParaId";
        public static final String check_type = "check_type";
        public static final String check_item_id = "check_item_id";
        public static final String check_item_info = "check_item_info";
        public static final String tab_desc = "tab_desc";
        /**
         * currentUnitPosition
         */
        public static final String currentUnitPosition = "currentUnitPosition";
        /**
         * building_Info, with a capital I, is unrelated to the lowercase building_id keys
         * elsewhere.
         */
        public static final String building_Info = "building_Info";
        /**
         * 传递： 工程验收 室number
         */
        public static final String room_info = "room_info";


    }


    /**********************************图纸进度*************************************/
    public interface FIGUREPROGRESS {
        public static final String figureProgressInfo = "figureProgressInfo";
        /**
         * The text is Builde_id with a capital B, and it matches no other key in this class.
         */
        public static final String Builde_id = "Builde_id";
        public static final String buildingType = "buildingType";
    }


    /**********************************第三方验收*************************************/
    /**
     * 第三方验收
     */
    public interface THIRDINSPECTION {
        /**
         * 来源于哪里
         * 1:待办 2:普通列表
         */
        public final static String From_ToDo = "from_todo";
        /**
         * batch_info
         */
        public final static String Batch_Info = "batch_info";
        /**
         * checkitemdir_info
         */
        public final static String CheckItemDir_Info = "checkitemdir_info";
        /**
         * check_qualify_code
         */
        public final static String Check_Qualify_Code = "check_qualify_code";
        /**
         * question_info
         */
        public final static String Question_Info = "Question_Info";
        /**
         * Appeal_Info
         */
        public final static String Appeal_Info = "Appeal_Info";
        /**
         * checkitem_id
         */
        public final static String CheckItem_Id = "checkitem_id";
        /**
         * checkitem_ids
         */
        public final static String CheckItem_Ids = "checkitem_ids";
        /**
         * batch_id
         */
        public final static String Batch_Id = "batch_id";
        /**
         * question_id
         */
        public final static String Question_Id = "question_id";
        /**
         * building_id
         */
        public final static String Building_Id = "building_id";
        /**
         * unit_id
         */
        public final static String Unit_Id = "unit_id";
        /**
         * score_level_id
         */
        public final static String Score_Level_Id = "score_level_id";
        /**
         * select_ids
         */
        public final static String Select_Ids = "select_ids";
        /**
         * selected_contractor
         */
        public final static String Selected_Contractor = "selected_contractor";
        /**
         * selected_template
         */
        public final static String Selected_Template = "selected_template";
        /**
         * 是否是选择人
         */
        public final static String Is_Single = "is_single";
        /**
         * 是否是整改
         */
        public final static String Is_Edit = "is_edit";
        /**
         * Select_User_Enum
         */
        public final static String Select_User_Enum = "select_user_enum";
        /**
         * template_id
         */
        public final static String Template_Id = "template_id";
        /**
         * 是否是选择人
         */
        public final static String Is_Config_Person = "is_config_person";
        /**
         * config_batch
         */
        public final static String Config_Batch = "config_batch";
        /**
         * selected_project
         */
        public final static String Selected_Project = "selected_project";
        /**
         * 检查项类型
         */
        public final static String Template_Type = "template_type";
    }

    /******************************************************************************
     ********************************       质量显示飞牌       *********************
     ******************************************************************************/
    /**********************************质量模块 问题飞牌详情*************************************/
    public interface SHOWPLAN {
        /**
         * plan_info is a separate key from HOME_PAGER.plan_list and plan_id.
         */
        public static final String plan_info = "plan_info";
        public static final String model_img = "model_img";
        public static final String question_order_id = "question_order_id";
        public static final String model_id = "model_id";
        public static final String oprate_code = "oprate_code";
        /**
         * project_id has the same text as PROGRESS_PLAN.project_id.
         */
        public static final String project_id = "project_id";


    }


    /**********************************创优+ 四大实测实量*************************************/
    /**
     * 创优+ 四大实测实量
     */
    public interface MEASURE {
        public static final String house_type = "house_type";
        public static final String checkitem_info = "checkitem_info";
        public static final String record_info = "record_info";
        /**
         * fragment and position are generic words, so any other page storing under the same text
         * in one container would share the slot.
         */
        public static final String fragment = "fragment";
        public static final String position = "position";
        public static final String house_type_operate = "house_type_operate";
        public static final String amAreaValueInfo = "amAreaValueInfo";
        /**
         * pointList is camelCase with no LIST in capitals, so the class's naming rules do not
         * cover it; its type rests only on what sender and reader agree.
         */
        public static final String pointList = "pointList";
        public static final String parentsId = "parentsId";
        /**
         * userNature
         */
        public static final String userNature = "userNature";
        /**
         * contractorType
         */
        public static final String contractorType = "contractorType";
        /**
         * busProjectParaId
         */
        public static final String busProjectParaId = "busProjectParaId";
        /**
         * houseTypeUrl
         */
        public static final String houseTypeUrl = "houseTypeUrl";
        /**
         * isSpecial
         */
        public static final String isSpecial = "isSpecial";
        /**
         * itemGuideHTML
         */
        public static final String itemGuideHTML = "itemGuideHTML";

    }

    /**********************************质量模块 旁站*************************************/
    public interface OPERATE {
        /**
         * Under the naming rule OPERATE_ID holds a number and OPERATE_CODE a string.
         * SHOWPLAN.oprate_code is spelled differently and is another key.
         */
        public final static String OPERATE_ID = "operate_id";
        public final static String OPERATE_CODE = "operate_code";
    }

    /**********************************质量模块 材料验收*************************************/
    public interface MATERIAL {
        /**
         * 材料进场详情
         */
        public final static String material_data = "material_data";
        /**
         * 供货计划材料进场详情
         */
        public final static String supply_order_detail = "supply_order_detail";
        /**
         * 送货单填报流水号
         */
        public final static String supply_order_no = "supply_order_no";
        /**
         * 送货填报表的材料数量
         */
        public final static String supply_order_amount = "supply_order_amount";
        /**
         * 送货填报表的材料id
         */
        public final static String supply_order_detail_supplyno = "supply_order_detail_supplyno";
        /**
         * 送货单材料详细数据
         */
        public final static String send_order_detail = "send_order_detail";
        /**
         * 供货计划id
         */
        public final static String plan_id = "plan_id";
        /**
         * 送货单fragment状态码
         */
        public final static String supply_order_detail_status_code = "supply_order_detail_status_code";
        /**
         * 材料验收列表的id
         */
        public final static String material_acceptance_detail_mtcheckid = "material_acceptance_detail_mtcheckid";
        /**
         * 供货单id
         */
        public final static String material_acceptance_detail_mtsupplyorderid = "material_acceptance_detail_mtsupplyorderid";
        /**
         * 材料验收列表主信息的状态码
         */
        public final static String material_acceptance_detail_status_code = "material_acceptance_detail_status_code";
        /**
         * 进场主信息 隐患复核是否是正常 数字型 0是隐藏 1是显示 2是禁止
         */
        public final static String material_acceptance_detail_isusual = "material_acceptance_detail_isusual";
        /**
         * 送货填报提交的实体类数据
         */
        public final static String submit_supply_order_param = "submit_supply_order_param";
        /**
         * 材料验收审批
         */
        public final static String material_acceptance_approval = "material_acceptance_approval";
        /**
         * 是否是修改的供货填报
         */
        public final static String is_edit_supply_order = "is_edit_supply_order";
        /**
         * 删除送货填报的关于材料的状态码
         */
        public final static String del_supply_order_detail_status_code = "del_supply_order_detail_status_code";
        /**
         * 送货填报删除的材料信息
         */
        public final static String del_supply_order_detail = "del_supply_order_detail";
    }

    /************************************我的汇报***********************************/
    public interface WORK_DAILY {
        public static final String is_pass = "is_pass";
        public static final String work_daily_id = "work_daily_id";
    }

    /**
     * Its plan_id text equals MATERIAL.plan_id, while plan_list is its own key.
     */
    public interface HOME_PAGER {
        public static final String plan_list = "plan_list";
        public static final String plan_id = "plan_id";
        public static final String organProjectId = "organProjectId";
    }


    /************************************报表生成***********************************/
    /**
     * 报表生成
     */
    public interface BRIEFREPORT {
        /**
         * The text Data starts with a capital, so a lowercase data key would not match it.
         */
        public static final String Data = "Data";
    }

    /************************************检查项目组进场检查***********************************/
    /**
     * 检查项目组进场检查
     */
    public interface GROUPINSPECTION {
        /**
         * 来源于哪里
         * 1:待办 2:普通列表
         */
        public final static String From_ToDo = "from_todo";
        /**
         * batch_info
         */
        public final static String Batch_Info = "batch_info";
        /**
         * checkitemdir_info
         */
        public final static String CheckItemDir_Info = "checkitemdir_info";
        /**
         * check_qualify_code
         */
        public final static String Check_Qualify_Code = "check_qualify_code";
        /**
         * question_info
         */
        public final static String Question_Info = "Question_Info";
        /**
         * Appeal_Info
         */
        public final static String Appeal_Info = "Appeal_Info";
        /**
         * checkitem_id
         */
        public final static String CheckItem_Id = "checkitem_id";
        /**
         * checkitem_ids
         */
        public final static String CheckItem_Ids = "checkitem_ids";
        /**
         * batch_id
         */
        public final static String Batch_Id = "batch_id";
        /**
         * question_id
         */
        public final static String Question_Id = "question_id";
        /**
         * building_id
         */
        public final static String Building_Id = "building_id";
        /**
         * unit_id
         */
        public final static String Unit_Id = "unit_id";
        /**
         * score_level_id
         */
        public final static String Score_Level_Id = "score_level_id";
        /**
         * select_ids
         */
        public final static String Select_Ids = "select_ids";
        /**
         * selected_contractor
         */
        public final static String Selected_Contractor = "selected_contractor";
        /**
         * selected_template
         */
        public final static String Selected_Template = "selected_template";
        /**
         * 是否是选择人
         */
        public final static String Is_Single = "is_single";
        /**
         * 是否是整改
         */
        public final static String Is_Edit = "is_edit";
        /**
         * Select_User_Enum
         */
        public final static String Select_User_Enum = "select_user_enum";
        /**
         * template_id
         */
        public final static String Template_Id = "template_id";
        /**
         * 是否是选择人
         */
        public final static String Is_Config_Person = "is_config_person";
        /**
         * config_batch
         */
        public final static String Config_Batch = "config_batch";
        /**
         * selected_project
         */
        public final static String Selected_Project = "selected_project";
        /**
         * 检查项类型
         */
        public final static String Template_Type = "template_type";
    }

    /************************************承包商违约处理***********************************/
    /**
     * 承包商违约处理模块
     */
    public interface VIOLATIONTICKET {
        /**
         * These texts are camelCase, unlike most keys here, and lookups must keep that case.
         */
        public final static String ChooseId = "chooseId";
        public final static String DeptType = "deptType";
        public final static String CtContractId = "ctContractId";
        public final static String BusContractorId = "busContractorId";
        /**
         * The constant DeducteId stores under the text qaDeducteId, which is what a reader must
         * match.
         */
        public final static String DeducteId = "qaDeducteId";
        public final static String deducteMoney = "deducteMoney";
    }

    /************************************通信***********************************/
    /**
     * 通信模块
     */
    public interface COMMUNICATION {
        public final static String communication_id = "communication_id";
    }

    /************************************给第三方的静态变量***********************************/
    /**
     * 第三方模块公共变量
     */
    public interface VALUE {

        /**
         * declare_id and declarebatch_id are separate keys, so setting one leaves the other unset.
         */
        public final static String Declare_Id = "declare_id";

        public final static String isNewData = "isNewData";
        public final static String DeclareBatch_Id = "declarebatch_id";
        public final static String DeclareBatch_Code = "declarebatch_code";
        /**
         * isConfirm has the same text as CONTRACT.isConfirm.
         */
        public static final String isConfirm = "isConfirm";
        /**
         * 跳转到营销模块主页Task使用taskID
         */
        public static final String Task_Id = "Task_Id";
    }

    /**
     * Keys for to-do entries, with short lowercase texts such as name and buscode.
     */
    public interface TODO {
        /**
         * 待办模块获取待办的模块名称
         */
        public final static String Module_Name = "name";
        /**
         * 待办模块获取待办的申报批次号
         */
        public final static String DeclareBatch_Code = "declarebatch_code";
        /**
         * 待办模块获取待办的模块uri
         */
        public final static String BusCode = "buscode";
    }


    /**
     * 反馈模块预览
     */
    public interface FEEDBACK {
        /**
         * The text is listid in lowercase, so a raw lookup spelled ListId would miss it.
         */
        public final static String ListId = "listid";
    }

    /**
     * h5预览导入文件
     */
    public interface H5PREVIEWFILE {
        public final static String URL = "url";
        /**
         * FileName has the text filename both here and in SUPERVISION, so both groups share the
         * slot.
         */
        public final static String FileName = "filename";
    }

    /**
     * 监督管理
     */
    public interface SUPERVISION {
        public final static String FileName = "filename";
        public final static String FileId = "fileid";
        public final static String SpNoticeOrderId = "spnoticeorderid";
        public final static String SpWorkRecordId = "spworkrecordid";
        /**
         * 检查静态变量
         */
        public final static String CheckStatue = "checkstatue";
        /**
         * checkstatueid is a separate key from checkstatue above, so setting one leaves the other
         * unset.
         */
        public final static String CheckStatueId = "checkstatueid";
        public final static String RoutineWorkId = "routineworkid";
        public final static String SourceType = "sourcetype";
    }

    /**
     * 遗留问题列表跳转到领取任务详情
     */
    public static final String InspectReportId = "qaInspectReportId";
    /**
     * auditpass is all lowercase even though the constant name is mixed case.
     */
    public static final String AuditPass = "auditpass";

    /**
     * 任务流程
     */
    public static final String TaskId = "task_id";
    /******************************************************************************
     ********************************      合同变更      *********************
     ******************************************************************************/
    public interface SCENE {
        public final static String isWorkFinsh = "isWorkFinsh";
        public final static String ctDcBudgetId = "ctDcBudgetId";
        /**
         * The constant ctVaCompleteId stores under the text ctDcCompleteId, which is what a reader
         * must match.
         */
        public final static String ctVaCompleteId = "ctDcCompleteId";
    }

    /******************************************************************************
     ********************************      合同管理      *********************
     ******************************************************************************/
    public interface CONTRACT {
        public final static String isCompleteNode = "isCompleteNode";
        /**
         * node_id has the same text as PROGRESS_PLAN.node_id.
         */
        public final static String node_id = "node_id";
        /**
         * information is singular, so it differs from PROGRESS_PLAN.informations.
         */
        public final static String information = "information";
        public final static String check_info = "check_info";
        /**
         * contract_id has the same text as WORK_START.contract_id.
         */
        public final static String contract_id = "contract_id";
        public final static String is_out_time = "is_out_time";
        public final static String reliefInfo = "reliefInfo";

        public final static String outDay = "outDay";
        public final static String isConfirm = "isConfirm";
        public final static String realTime = "realTime";
        public final static String planTime = "planTime";
    }

    /**
     * 承包商违约处理
     */
    public interface BREAKCONTRACT {
        /**
         * The text qaAssessmentScoreId has a qa prefix that the constant name lacks, as
         * qaDeducteId and qaInspectReportId do elsewhere here.
         */
        public final static String AssessmentScoreId = "qaAssessmentScoreId";
        /**
         * The BC keys here are all lowercase, for example bcchooseid, and are distinct from
         * VIOLATIONTICKET.ChooseId, whose text is chooseId.
         */
        public final static String BCChooseId = "bcchooseid";
        public final static String BCChooseType = "bcchoosetype";
        public final static String BCContractorId = "bccontractorid";
        public final static String BCAuditParam = "bcauditparam";
        public final static String BCAuditEntity = "bcauditentity";
        public final static String IsFromVT = "isfromvt";
    }

    /**********************************开工 预约节点*************************************/
    /**
     * 开工
     */
    public interface WORK_START {
        public final static String start_id = "start_id";
        public final static String contract_id = "contract_id";
        public final static String detail_info = "detail_info";
        /**
         * is_reApply keeps a capital A, so lowercase is_reapply would be another key.
         */
        public final static String is_reApply = "is_reApply";
        /**
         * 是否是预约节点
         */
        public final static String is_node_come = "is_node_come";

        /**
         * is_contract_work_start and is_contract below are separate keys, even though one text
         * begins with the other.
         */
        public final static String is_contract_work_start = "is_contract_work_start";
        /**
         * 是否是合同开工
         */
        public final static String is_contract = "is_contract";
        /**
         * node_info
         */
        public final static String node_info = "node_info";


    }


    /**********************************完工*************************************/
    /**
     * 完工
     */
    public interface WORK_COMPLETE {
        /**
         * 完工的id
         */
        public final static String complete_id = "complete_id";
    }

    /**********************************进度拍照详情*************************************/
    public interface PROGRESS_PLAN {
        public final static String node_id = "node_id";
        public final static String node_name = "node_name";
        public final static String node_time = "node_time";
        public final static String percentage = "percentage";
        public final static String informations = "informations";
        public final static String isCanReportComplete = "isCanReportComplete";
        public final static String project_id = "project_id";
        /**
         * reportType
         */
        public final static String reportType = "reportType";


    }

}
