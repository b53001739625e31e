/*
 * Holds the server endpoint addresses for the phone client as string constants. Each constant is
 * built by appending a path under a shared /phone prefix to one base address. Callers read a
 * constant and send their request to it; the interface has no methods and holds no state beyond
 * these constants. Most paths take the shape /phone/module/action.action, so the module segment
 * shows which server area a request reaches. Several constants carry identical paths, and each one
 * is a separate literal, so moving an endpoint means editing every constant that holds that path.
 */
package common;

/**
 * Every field declared in an interface is implicitly public, static and final, so any class may
 * read these constants without implementing the interface.
 */
public interface URLs {
    /**
     * Every other constant starts with this base address. Each field concatenates compile-time
     * constant strings, so Java folds it into a constant expression and copies it into the class
     * files of code that reads it. After changing this value, recompile those callers too, or they
     * keep the old address.
     */
    public final static String URL = "https://www.worktracker.example";


    /**
     * These account endpoints sit under the user module: login, the user list, and a visitor login
     * that reaches its own action.
     */
    public static final String PHONE_LOGIN = URL + "/phone/user/login.action";
    public static final String GetUserList = URL + "/phone/user/getList.action";
    public static final String visitorLogin = URL + "/phone/user/visitorLogin.action";

    /**
     * This holds the same path as getMyAssignUser further down, so the two constants reach one
     * server action, but an edit to one is not seen by the other.
     */
    public static final String getMyAssignUserList = URL + "/phone/user/getMyAssignUser.action";
    /**
     * The constant is named for following, but its path ends in deleteOwner under the customer
     * module; addFollow further down points at addOwners in the same module.
     */
    public static final String deleteFollow = URL + "/phone/customer/deleteOwner.action";
    //    <!-- 获取版本更新信息 -->
    public static final String LOAD_VERSION = URL + "/phone/version/getLast.action";

    /**
     * The customer repeat check is a customer-module action kept apart from the customer list and
     * save group below.
     */
    public static final String checkClientRepeat = URL + "/phone/customer/checkRepeat.action";

    /**
     * These three actions read, look up and update a project group id, all in the proj module.
     */
    public static final String getByGroupId = URL + "/phone/proj/getByGroupId.action";
    public static final String getGroupId = URL + "/phone/proj/getGroupId.action";
    public static final String updateGroupId = URL + "/phone/proj/updateGroupId.action";

    /**
     * Progress list and edits; updateProgress, sortProgress, getProgressList, deleteProgress and
     * createProgress below repeat these same paths under other names.
     */
    public static final String progress = URL + "/phone/progress/list.action";
    public static final String progress_add = URL + "/phone/progress/save.action";
    public static final String progress_update = URL + "/phone/progress/update.action";
    public static final String progress_del = URL + "/phone/progress/delete.action";
    public static final String progress_sort = URL + "/phone/progress/sort.action";

    /**
     * Project type management follows the same list, save, update and delete pattern as the
     * progress group.
     */
    public static final String projectType = URL + "/phone/projectType/list.action";
    public static final String projectType_add = URL + "/phone/projectType/save.action";
    public static final String projectType_update = URL + "/phone/projectType/update.action";
    public static final String projectType_del = URL + "/phone/projectType/delete.action";




    //    <!-- 考勤规则 -->
    public static final String RuleCompany = URL + "/phone/companyRule/list.action";
    /**
     * Delete, save and update act on the same companyRule module that RuleCompany lists from.
     */
    public static final String RuleCompanyDel = URL + "/phone/companyRule/delete.action";
    public static final String RuleCompanySave = URL + "/phone/companyRule/save.action";
    public static final String RuleCompanyUpdate = URL + "/phone/companyRule/update.action";

    /**
     * getContact reads from customerContact and contactClient posts to the customer module, while
     * contactUpdate, contactDelete and contactCreate further down use a third module, contact.
     */
    public static final String getContact = URL + "/phone/customerContact/get.action";
    public static final String contactClient = URL + "/phone/customer/contact.action";
    public static final String LoadPersonal = URL + "/phone/user/get.action";
    public static final String UpdateByField = URL + "/phone/user/update.action";
    public static final String updateRead = URL + "/phone/message/updateRead.action";

    /**
     * Only two endpoints sit directly under /phone with no module segment: this one and
     * numberOfNewMessage.
     */
    public static final String getPushInfo = URL + "/phone/getPushInfo.action";

    public static final String PHONE_LOGOUT = URL + "/phone/user/logout.action";
    public static final String myCompanys = URL + "/phone/user/myCompanys.action";
    public static final String switchCompany = URL + "/phone/user/switchCompany.action";
    /**
     * Despite the name, this reads the workRecord list, not the message module that messageList
     * uses below.
     */
    public static final String Message_List = URL + "/phone/workRecord/getList.action";

    /**
     * Head photo upload is a user-module action; general images go through uploadImage in the file
     * module.
     */
    public static final String UPLOAD_PHOTO = URL + "/phone/user/uploadHeadPhoto.action";

    /**
     * 客户地址
     */
    public static final String customer_getList = URL + "/phone/customer/getList.action";
    /**
     * List, merge, delete and save act on customers. deleteClient below uses a different action,
     * remove, in the same module, so delete and remove are two separate server paths.
     */
    public static final String customer_marge = URL + "/phone/customer/merge.action";
    public static final String customer_del = URL + "/phone/customer/delete.action";
    public static final String customer_add = URL + "/phone/customer/save.action";
    /**
     * Password update, registration, phone-number update and sendSms all sit in the user module.
     */
    public static final String PASSWORD_UPDATE = URL + "/phone/user/updatePassword.action";
    public static final String PHONE_REGISTER = URL + "/phone/user/register.action";
    public static final String PHONE_UPDATE = URL + "/phone/user/updatePhone.action";
    public static final String PHONE_SEND_CODE = URL + "/phone/user/sendSms.action";
    /**
     * Image upload is the only constant in the file module.
     */
    public static final String uploadImage = URL + "/phone/file/uploadImage.action";

    public static final String getForChat = URL + "/phone/user/getForChat.action";
    public static final String checkPassword = URL + "/phone/user/checkPassword.action";

    /**
     * Unlike every other constant, this one ends with an open query parameter. Callers must append
     * the member ids to the string before sending the request; used as is, it sends an empty
     * memberIds value.
     */
    public static final String Group_Avatar = URL + "/phone/service/groupImage.action?memberIds=";


    /**
     * The active-user count and service-life lookups are both user-module actions.
     */
    public static final String numberOfActiveUser = URL + "/phone/user/numberOfActiveUser.action";

    public static final String serviceLife = URL + "/phone/user/serviceLife.action";

    /**
     * Task update lives in projTasks; the other task endpoints are grouped further down.
     */
    public static final String ProjectTaskUpdate = URL + "/phone/projTasks/update.action";
    public static final String becomeActive = URL + "/phone/user/becomeActive.action";
    /**
     * Join and deny both act on workPlanUser, which is separate from the workPlan module that
     * holds the plans.
     */
    public static final String joinWorkPlan = URL + "/phone/workPlanUser/join.action";
    public static final String denyWorkPlan = URL + "/phone/workPlanUser/deny.action";

    /**
     * Message list and delete are in the message module, alongside updateRead and readAll.
     */
    public static final String messageList = URL + "/phone/message/list.action";
    public static final String messageDel = URL + "/phone/message/delete.action";
    public static final String getInterviewMsg = URL + "/phone/user/getInterviewMsg.action";

    //获取当前所有员工
    public static final String allot = URL + "/phone/proj/allot.action";
    /**
     * User_getAll and User_getAllBySort reach different user actions, getAll and usersInGroups, so
     * they are not the same request with a sort flag.
     */
    public static final String User_getAll = URL + "/phone/user/getAll.action";
    //获取当前所有员工，按组排序
    public static final String User_getAllBySort = URL + "/phone/user/usersInGroups.action";

    /**
     * Plan endpoints in workPlan cover a query over a period, a single read, create, update,
     * delete, and a per-project list.
     */
    public static final String ForDuring = URL + "/phone/workPlan/getForDuring.action";
    public static final String workPlan = URL + "/phone/workPlan/get.action";
    public static final String workPlanCreate = URL + "/phone/workPlan/save.action";
    public static final String workPlanUpdate = URL + "/phone/workPlan/update.action";
    public static final String workPlanDelete = URL + "/phone/workPlan/delete.action";
    public static final String workPlanList = URL + "/phone/workPlan/getByProjectId.action";

    /**
     * Task queries and bulk updates in projTasks cover tasks per user, state changes and assignee
     * changes.
     */
    public static final String getTaskForUsers = URL + "/phone/projTasks/listForUserId.action";
    public static final String updateTaskState = URL + "/phone/projTasks/updateState.action";
    public static final String updateTaskUsers = URL + "/phone/projTasks/updateUsers.action";

    /**
     * Saving a work record goes through this constant, named send.
     */
    public static final String send = URL + "/phone/workRecord/save.action";

    //项目的数量排行
    public static final String countToRanking = URL + "/phone/proj/countToRanking.action";
    /**
     * Ranking endpoints are split across two modules. countToRanking is in proj, while the image
     * ranking and its access setting are in project, as is updateRankingAccess near the end.
     */
    public static final String projectRanKing = URL + "/phone/project/countImageToRanking.action";

    public static final String rankingAccess = URL + "/phone/project/rankingAccess.action";

    public static final String numberOfNewMessage = URL + "/phone/numberOfNewMessage.action";

    /**
     * Add, delete and assign for assigned users are all user-module actions.
     */
    public static final String addAssignUser = URL + "/phone/user/addAssignUser.action";
    public static final String deleteAssignUser = URL + "/phone/user/deleteAssignUser.action";
    public static final String assignUser = URL + "/phone/user/assignUser.action";
    /**
     * Two list actions read location records; saveSign further down posts to save in the same
     * module.
     */
    public static final String locationRecordUserList = URL + "/phone/locationRecord/list.action";
    public static final String locationRecordList = URL + "/phone/locationRecord/userList.action";
    /**
     * Company creation and joining go through the user module, while deleteCompany and the later
     * name and tax id updates use the company module.
     */
    public static final String createCompany = URL + "/phone/user/createCompany.action";
    public static final String joinCompany = URL + "/phone/user/joinCompany.action";

    public static final String deleteCompany = URL + "/phone/company/delete.action";
    public static final String getCityTowns = URL + "/phone/service/getCityTowns.action";
    public static final String saveSign = URL + "/phone/locationRecord/save.action";
    public static final String personalList = URL + "/phone/workRecord/personalList.action";
    public static final String getByProjectId = URL + "/phone/workRecord/getByProjectId.action";
    public static final String readById = URL + "/phone/workRecord/readById.action";
    /**
     * Holiday reads over a period and updates share the holiday module.
     */
    public static final String holidaySelectd = URL + "/phone/holiday/getForDuring.action";
    public static final String holidayUpdate = URL + "/phone/holiday/update.action";

    //删除评论
    public static final String delete_Comment = URL + "/phone/comment/delete.action";
    /**
     * delete_Message removes a work record, not an item from the message module.
     */
    public static final String delete_Message = URL + "/phone/workRecord/delete.action";
    public static final String contactUpdate = URL + "/phone/contact/update.action";
    public static final String contactDelete = URL + "/phone/contact/delete.action";
    public static final String contactCreate = URL + "/phone/contact/save.action";

    /**
     * remindList is one of the service-module actions, alongside getCityTowns and the group image.
     */
    public static final String remindList = URL + "/phone/service/remindList.action";
    public static final String comment = URL + "/phone/comment/save.action";
    /**
     * This holds the same save path as comment, so both constants reach one server action.
     */
    public static final String commentActive = URL + "/phone/comment/save.action";
    /**
     * The related-to-me feed reads new items from the comment module, not from message or
     * workRecord.
     */
    public static final String relatedToMe = URL + "/phone/comment/getNewList.action";
    public static final String clickLike = URL + "/phone/workRecord/clickLike.action";
    public static final String updateProgress = URL + "/phone/progress/update.action";

    public static final String sortProgress = URL + "/phone/progress/sort.action";
    public static final String getProgressList = URL + "/phone/progress/list.action";
    public static final String deleteProgress = URL + "/phone/progress/delete.action";

    /**
     * Receipt update and list are in projReceipt; saveReceipt and deleteReceipt below complete
     * that group.
     */
    public static final String updateReceipt = URL + "/phone/projReceipt/update.action";
    public static final String getReceiptList = URL + "/phone/projReceipt/list.action";
    /**
     * projectList reads from project while getProject reads from proj. These are separate modules
     * with separate paths, and the entries below depend on which one is used.
     */
    public static final String projectList = URL + "/phone/project/list.action";
    public static final String getProject = URL + "/phone/proj/list.action";
    public static final String getProjectdetail = URL + "/phone/proj/get.action";

    public static final String updateProject = URL + "/phone/proj/update.action";
    public static final String updateProjectState = URL + "/phone/proj/updateState.action";

    public static final String projectSelection = URL + "/phone/project/getForWorkRecord.action";

    /**
     * deleteProject goes to proj, while projectDelete further down goes to project.
     */
    public static final String deleteProject = URL + "/phone/proj/delete.action";

    public static final String getByUserId = URL + "/phone/project/getByUserId.action";
    public static final String customerProject = URL + "/phone/project/getByCustomerId.action";
    public static final String getProjectTaskList = URL + "/phone/projTasks/list.action";

    /**
     * Saving a receipt, reading a task, reading a work record by id and saving a project each
     * reach a different module.
     */
    public static final String saveReceipt = URL + "/phone/projReceipt/save.action";
    public static final String getProjectTaskDetail = URL + "/phone/projTasks/get.action";
    public static final String getActiveDetail = URL + "/phone/workRecord/getById.action";
    public static final String projectAdd = URL + "/phone/project/save.action";

    /**
     * Project user changes go to proj/updateUsers, while updateJoinUser below targets the project
     * module instead.
     */
    public static final String updateProjectUsers = URL + "/phone/proj/updateUsers.action";

    public static final String deleteTask = URL + "/phone/projTasks/delete.action";
    public static final String deleteReceipt = URL + "/phone/projReceipt/delete.action";

    /**
     * Task progress save and delete use projTasksProgress, a module distinct from both
     * projProgress and progress.
     */
    public static final String saveTaskProgess = URL + "/phone/projTasksProgress/save.action";
    public static final String deleteTaskProgess = URL + "/phone/projTasksProgress/delete.action";

    //    <!-- 附件 -->
    public static final String saveAnnex = URL + "/phone/projAttachment/save.action";
    /**
     * Attachment delete, update, list and single read share projAttachment with saveAnnex.
     */
    public static final String deleteAnnex = URL + "/phone/projAttachment/delete.action";
    public static final String updateAnnex = URL + "/phone/projAttachment/update.action";
    public static final String getAnnexList = URL + "/phone/projAttachment/list.action";
    public static final String getAnnexDetail = URL + "/phone/projAttachment/get.action";

    //    <!-- 客户联系人 -->
    public static final String saveContact = URL + "/phone/customerContact/save.action";
    /**
     * Customer contact update and delete come first, then read, remove and update for the customer
     * itself.
     */
    public static final String updateContact = URL + "/phone/customerContact/update.action";
    public static final String deleteContact = URL + "/phone/customerContact/delete.action";
    public static final String getClient = URL + "/phone/customer/get.action";
    public static final String deleteClient = URL + "/phone/customer/remove.action";
    public static final String updateClient = URL + "/phone/customer/update.action";

    //    <!-- 合同-->
    public static final String signContract = URL + "/phone/projContract/save.action";
    /**
     * Contract update shares projContract with signContract.
     */
    public static final String updteContract = URL + "/phone/projContract/update.action";
    //    <!--  项目进度-->
    public static final String createProgress = URL + "/phone/progress/save.action";
    /**
     * Project progress save and delete are in projProgress; getProjectProgressList below lists
     * from the same module.
     */
    public static final String saveProjectProgress = URL + "/phone/projProgress/save.action";
    public static final String deteleProjectProgress = URL + "/phone/projProgress/delete.action";
    public static final String saveProject = URL + "/phone/proj/save.action";

    /**
     * Staff settings in the user module cover the staff id toggle and value, status, roles, the
     * daily requirement and privacy.
     */
    public static final String getMyAssignUser = URL + "/phone/user/getMyAssignUser.action";
    public static final String updateStaffIDEnable = URL + "/phone/user/updateStaffIDEnable.action";
    public static final String updateStaffID = URL + "/phone/user/updateStaffID.action";
    public static final String changeStatus = URL + "/phone/user/changeStatus.action";

    public static final String changeAccountantRole = URL + "/phone/user/changeAccountantRole.action";
    public static final String changeDailyRequired = URL + "/phone/user/changeDailyRequired.action";
    public static final String changeAdmin = URL + "/phone/user/changeUserRole.action";
    public static final String updatePrivacy = URL + "/phone/user/updatePrivacy.action";

    /**
     * These return chart data for the income pie and the progress funnel; projectStatistics below
     * reads the progress pie from the same chart module.
     */
    public static final String incomePieStatistics = URL + "/phone/chart/incomePie.action";
    public static final String projectProgressFunnel = URL + "/phone/chart/projectProgressFunnel.action";

    public static final String addFollow = URL + "/phone/customer/addOwners.action";
    public static final String usersForGroup = URL + "/phone/user/usersForGroup.action";

    public static final String getProjectProgressList = URL + "/phone/projProgress/list.action";

    /**
     * Appointment is a user-module action.
     */
    public static final String appointment = URL + "/phone/user/appointment.action";

    public static final String projectDelete = URL + "/phone/project/delete.action";
    public static final String projectStatistics = URL + "/phone/chart/projectProgressPie.action";

    /**
     * resetPassword is a user action separate from PASSWORD_UPDATE, which posts to updatePassword.
     */
    public static final String resetPassword = URL + "/phone/user/resetPassword.action";

    /**
     * Project lists filtered by customer, creator or progress are all in proj, followed by load
     * and update in project.
     */
    public static final String listByCustomerId = URL + "/phone/proj/listByCustomerId.action";
    public static final String listByCreaterId = URL + "/phone/proj/listByCreaterId.action";
    public static final String listByProgress = URL + "/phone/proj/listByProgress.action";
    public static final String projectLoad = URL + "/phone/project/load.action";
    public static final String projectUpdate = URL + "/phone/project/update.action";

    /**
     * Tag add, delete, update and list share the tag module.
     */
    public static final String tagAdd = URL + "/phone/tag/add.action";
    public static final String tagDelete = URL + "/phone/tag/delete.action";
    public static final String tagUPdate = URL + "/phone/tag/update.action";
    public static final String tagList = URL + "/phone/tag/getTagList.action";

    /**
     * readAll sits in the message module with updateRead, while saveProjectTask belongs to
     * projTasks.
     */
    public static final String readAll = URL + "/phone/message/readAll.action";
    public static final String saveProjectTask = URL + "/phone/projTasks/save.action";

    public static final String updateJoinUser = URL + "/phone/project/updateJoinUser.action";
    /**
     * The project statistics action is in proj, unlike the chart-module statistics above.
     */
    public static final String projectStatistic = URL + "/phone/proj/statistics.action";

    /**
     * getMessageById holds the same workRecord getById path as getActiveDetail.
     */
    public static final String getMessageById = URL + "/phone/workRecord/getById.action";

    public static final String updateRankingAccess = URL + "/phone/project/updateRankingAccess.action";


    /**
     * Company name and tax id updates use the company module, like deleteCompany.
     */
    public static final String updateCompanyName = URL + "/phone/company/updateName.action";
    public static final String updateTaxID = URL + "/phone/company/updateTaxID.action";



}
