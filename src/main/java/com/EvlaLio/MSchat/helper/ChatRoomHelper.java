/*
 * Keeps the client-side state of a four-seat voice room, with each seat addressed by index 0 to 3,
 * and the clan roster that decides who may manage whom. The per-seat fields hold the occupant and
 * the empty, closed and banned flags; the caller must keep them current through the setters,
 * because every lookup reads them directly. operationPermission turns a user id into a numeric
 * rank, and the click handlers compare the caller's rank with the target's rank. Those handlers
 * only choose a branch and report it through small callback interfaces, leaving UI and network
 * work to the caller. setClanMmemberInfo must run before getRoomAllTourist, which reads chief
 * without a null check.
 */
package com.EvlaLio.MSchat.helper;

import android.text.TextUtils;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.ChatRoomUser;
import com.EvlaLio.MSchat.domain.ClanDetailList;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.MicStausList;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SignUtils;
import com.EvlaLio.MSchat.utils.TimeUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.google.gson.JsonArray;
import com.zego.RoomUser;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomHelper {
    /**
     * Occupant of each seat, indexed 0 to 3 by the lookups below; null means the seat has no user,
     * and getOneNullMic and getRoomUserNoMicer rely on that null.
     */
    private MicStausList.DataBean.MicstatusBean.UserBean firstMicUser;
    private MicStausList.DataBean.MicstatusBean.UserBean secondMicUser;
    private MicStausList.DataBean.MicstatusBean.UserBean threeMicUser;
    private MicStausList.DataBean.MicstatusBean.UserBean fourMicUser;
    /**
     * preventQuickSendMsg sets this to false when messages come too fast; in this class only the
     * setter sets it back to true.
     */
    private boolean isSendNormalMsg=true;//是否正常发言
    /**
     * True means the seat is empty; commonMicBtn offers a seat only when this is true, and
     * setupMicMute acts only when it is false.
     */
    private boolean firstMicPositionState = true;//第一个麦位默认是空
    private boolean secondMicPositionState = true;//第2个麦位默认是空
    private boolean threeMicPositionState = true;//第3个麦位默认是空
    private boolean fourMicPositionState = true;//第4个麦位默认是空

    /**
     * A closed seat is never returned by getOneNullMic or offered by commonMicBtn, even when no
     * user sits on it.
     */
    private boolean firstMicIsClose = false;   //第一个麦位默认是开的
    private boolean secondMicIsClose = false;  //第二个麦位默认是开的
    private boolean threeMicIsClose = false;   //第三个麦位默认是开的
    private boolean fourMicIsClose = false;    //第四个麦位默认是开的

    /**
     * The ban flags are only read back through getMicPositionIsBan and the gates in setupMicMute;
     * they do not affect which seat counts as free.
     */
    private boolean firstMicIsBan = false;//默认麦位开启
    private boolean secondMicIsBan = false;//默认麦位开启
    private boolean threeMicIsBan = false;//默认麦位开启
    private boolean fourMicIsBan = false;//默认麦位开启

    /**
     * The three lists start empty in initChatRoomHelper, so the loops that read them work before
     * any roster is loaded; chief stays null until a roster that has a chief arrives.
     */
    private List<ClanDetailList.DataBean.ClanBean.SuperAdminBean> superAdminBean;     //超级管理员
    private ClanDetailList.DataBean.ClanBean.ChiefBean chief;                         //氏族族长
    private List<ClanDetailList.DataBean.ClanBean.DeputyChiefsBean> clanDeputChies;   //副族长
    private List<ClanDetailList.DataBean.ClanBean.MembersBean> clanMembers;           //族员

    private ClanDetailList clanDetailList;
    /**
     * Sliding window of the latest message entries that preventQuickSendMsg uses; it is cleared
     * once a burst is detected.
     */
    private List<String> preventQuickList;

    public MicStausList.DataBean.MicstatusBean.UserBean getFirstMicUser() {
        return firstMicUser;
    }
    public void setFirstMicUser(MicStausList.DataBean.MicstatusBean.UserBean firstMicUser) {
        this.firstMicUser = firstMicUser;
    }

    public MicStausList.DataBean.MicstatusBean.UserBean getSecondMicUser() {
        return secondMicUser;
    }
    public void setSecondMicUser(MicStausList.DataBean.MicstatusBean.UserBean secondMicUser) {
        this.secondMicUser = secondMicUser;
    }

    public MicStausList.DataBean.MicstatusBean.UserBean getThreeMicUser() {
        return threeMicUser;
    }
    public void setThreeMicUser(MicStausList.DataBean.MicstatusBean.UserBean threeMicUser) {
        this.threeMicUser = threeMicUser;
    }

    public MicStausList.DataBean.MicstatusBean.UserBean getFourMicUser() {
        return fourMicUser;
    }
    public void setFourMicUser(MicStausList.DataBean.MicstatusBean.UserBean fourMicUser) {
        this.fourMicUser = fourMicUser;
    }

    public boolean isFirstMicPositionState() {
        return firstMicPositionState;
    }
    public void setFirstMicPositionState(boolean firstMicPositionState) {
        this.firstMicPositionState = firstMicPositionState;
    }

    public boolean isSecondMicPositionState() {
        return secondMicPositionState;
    }
    public void setSecondMicPositionState(boolean secondMicPositionState) {
        this.secondMicPositionState = secondMicPositionState;
    }

    public boolean isThreeMicPositionState() {
        return threeMicPositionState;
    }
    public void setThreeMicPositionState(boolean threeMicPositionState) {
        this.threeMicPositionState = threeMicPositionState;
    }

    public boolean isFourMicPositionState() {
        return fourMicPositionState;
    }
    public void setFourMicPositionState(boolean fourMicPositionState) {
        this.fourMicPositionState = fourMicPositionState;
    }

    public boolean isFirstMicIsClose() {
        return firstMicIsClose;
    }
    public void setFirstMicIsClose(boolean firstMicIsClose) {
        this.firstMicIsClose = firstMicIsClose;
    }
    public boolean isSecondMicIsClose() {
        return secondMicIsClose;
    }
    public void setSecondMicIsClose(boolean secondMicIsClose) {
        this.secondMicIsClose = secondMicIsClose;
    }
    public boolean isThreeMicIsClose() {
        return threeMicIsClose;
    }
    public void setThreeMicIsClose(boolean threeMicIsClose) {
        this.threeMicIsClose = threeMicIsClose;
    }
    public boolean isFourMicIsClose() {
        return fourMicIsClose;
    }
    public void setFourMicIsClose(boolean fourMicIsClose) {
        this.fourMicIsClose = fourMicIsClose;
    }

    public boolean isFirstMicIsBan() {
        return firstMicIsBan;
    }
    public void setFirstMicIsBan(boolean firstMicIsBan) {
        this.firstMicIsBan = firstMicIsBan;
    }
    public boolean isSecondMicIsBan() {
        return secondMicIsBan;
    }
    public void setSecondMicIsBan(boolean secondMicIsBan) {
        this.secondMicIsBan = secondMicIsBan;
    }
    public boolean isThreeMicIsBan() {
        return threeMicIsBan;
    }
    public void setThreeMicIsBan(boolean threeMicIsBan) {
        this.threeMicIsBan = threeMicIsBan;
    }
    public boolean isFourMicIsBan() {
        return fourMicIsBan;
    }
    public void setFourMicIsBan(boolean fourMicIsBan) {
        this.fourMicIsBan = fourMicIsBan;
    }


    public boolean isSendNormalMsg() {
        return isSendNormalMsg;
    }
    public void setSendNormalMsg(boolean sendNormalMsg) {
        isSendNormalMsg = sendNormalMsg;
    }
    /**
     * Builds the empty roster lists at once, so permission checks made before setClanMmemberInfo
     * return the tourist rank 10 instead of failing on null lists.
     */
    public ChatRoomHelper() {
        initChatRoomHelper();
    }


    private void initChatRoomHelper() {
        clanMembers = new ArrayList<>();
        clanDeputChies = new ArrayList<>();
        superAdminBean = new ArrayList<>();
        preventQuickList = new ArrayList<>();
    }


    /**
     * Joins the audio room with the local user and sets the initial audio state: log level first,
     * then entry, then microphone off, mute off and speaker on.
     */
    public void initAvRoom(String currentAvroomId, String strID, String strName) {
        AvRoomHelper.setAvLogLevel(3);
        RoomUser roomUser = new RoomUser();
        roomUser.strID = strID;
        roomUser.strName = strName;
        // The room id arrives as text and is parsed here; a non-numeric id throws
        // NumberFormatException before the room is entered.
        AvRoomHelper.intoAvRoom(Integer.parseInt(currentAvroomId), roomUser);
        AvRoomHelper.setEnableMic(false);//关闭本地麦克风
        AvRoomHelper.setEnableMute(false);//关闭静音
        AvRoomHelper.setEnableSpeak(true);//扬声器是打开的

    }

    /**
     * Copies each roster part only when the server sent it, so an absent part keeps its earlier
     * value (the empty list from init, or the roster from a previous call) and is not replaced by
     * null.
     */
    public void setClanMmemberInfo(ClanDetailList clanDetailList) {
        //族长
        if (clanDetailList.getData().getClan().getChief() != null) {
            chief = clanDetailList.getData().getClan().getChief();
        }
        //超级管理员
        if (clanDetailList.getData().getClan().getSuper_admin() != null) {
            superAdminBean = clanDetailList.getData().getClan().getSuper_admin();
        }
        //每类别的族员 族员
        if (clanDetailList.getData().getClan().getMembers() != null) {
            clanMembers = clanDetailList.getData().getClan().getMembers();
        }
        //每类别的族员 副族长
        if (clanDetailList.getData().getClan().getDeputy_chiefs() != null) {
            clanDeputChies = clanDetailList.getData().getClan().getDeputy_chiefs();
        }
    }

    /**
     * Compares against the static id of the logged-in user; ids that differ only in letter case
     * count as different users.
     */
    public boolean isMySelf(String userId) {
        if (InfoDetail._id.equals(userId)) {
            return true;
        }
        return false;
    }

    /**
     * Joins the ids into one JSON array string; for example users u1 and u2 give ["u1","u2"]. A
     * null or empty list gives an empty string, not "[]".
     */
    public String getRoomUserId(List<RoomUser> strID) {
        if (strID != null && strID.size() > 0) {
            JsonArray ja = new JsonArray();
            for (int i = 0; i < strID.size(); i++) {
                ja.add(strID.get(i).strID);
            }
            return ja.toString();
        }
        return "";
    }

    /**
     * Returns the room users who sit on none of the four seats, in their original order; the empty
     * branches below mean that user is skipped.
     */
    public List<RoomUser> getRoomUserNoMicer(RoomUser roomUser[]) {
        int length = roomUser.length;
        List<RoomUser> roomUsers = new ArrayList<>();
        LogUtil.i("tag","没去重当前人数="+roomUsers.size());
        for (int i = 0; i < length; i++) {
            RoomUser roomUserItem = roomUser[i];
            // A seat is compared only when it has an occupant, so empty seats never match; each
            // user is kept or dropped after at most four id comparisons.
            if (firstMicUser != null && roomUserItem.strID.equals(firstMicUser.get_id())) {
            } else if (secondMicUser != null && roomUserItem.strID.equals(secondMicUser.get_id())) {
            } else if (threeMicUser != null && roomUserItem.strID.equals(threeMicUser.get_id())) {
            } else if (fourMicUser != null && roomUserItem.strID.equals(fourMicUser.get_id())) {
            } else {
                roomUsers.add(roomUserItem);
            }
            LogUtil.i("tag","去重当前人数="+roomUsers.size());
        }
        return roomUsers;
    }

    /**
     * Returns the room users who hold no clan role and are not the current user, which matches the
     * tourist rank 10 of operationPermission.
     */
    public List<ChatRoomUser.DataBean.UsersBean> getRoomAllTourist(List<ChatRoomUser.DataBean.UsersBean> usersListBeans) {
        // The input is copied twice: one copy is read by index while matches are removed from the
        // other, so removals never shift the indices being read, and the caller's list is left
        // unchanged.
        List<ChatRoomUser.DataBean.UsersBean> usersListBeansLcopy = new ArrayList<>();
        List<ChatRoomUser.DataBean.UsersBean> usersListBeansLmore = new ArrayList<>();
        usersListBeansLcopy.addAll(usersListBeans);
        usersListBeansLmore.addAll(usersListBeans);
        int userCount = usersListBeansLcopy.size();
        for (int i = 0; i < userCount; i++) {
            ChatRoomUser.DataBean.UsersBean usersListBean = usersListBeansLcopy.get(i);
            // The current-user test is repeated in each pass, but the first pass already removes
            // the current user whenever chief is set, so the later passes repeat it harmlessly.
            if (chief.getUser_id().equals(usersListBean.get_id()) || InfoDetail._id.equals(usersListBean.get_id())) {
                usersListBeansLmore.remove(usersListBean);
            }
        }

        // The deputy, member and super-admin passes each check every user against the whole role
        // list; removing an element that is already gone leaves the list unchanged, so a user
        // listed in several roles is still safe to remove more than once.
        for (int i = 0; i < userCount; i++) {
            ChatRoomUser.DataBean.UsersBean usersListBean = usersListBeansLcopy.get(i);
            for (int j = 0; j < clanDeputChies.size(); j++) {
                if (clanDeputChies.get(j).getUser_id().equals(usersListBean.get_id()) || InfoDetail._id.equals(usersListBean.get_id())) {
                    usersListBeansLmore.remove(usersListBean);
                }
            }
        }

        for (int i = 0; i < userCount; i++) {
            ChatRoomUser.DataBean.UsersBean usersListBean = usersListBeansLcopy.get(i);
            for (int j = 0; j < clanMembers.size(); j++) {
                if (clanMembers.get(j).getUser_id().equals(usersListBean.get_id()) || InfoDetail._id.equals(usersListBean.get_id())) {
                    usersListBeansLmore.remove(usersListBean);
                }
            }
        }

        for (int i = 0; i < userCount; i++) {
            ChatRoomUser.DataBean.UsersBean usersListBean = usersListBeansLcopy.get(i);
            for (int j = 0; j < superAdminBean.size(); j++) {
                if (superAdminBean.get(j).getUser_id().equals(usersListBean.get_id()) || InfoDetail._id.equals(usersListBean.get_id())) {
                    usersListBeansLmore.remove(usersListBean);
                }
            }
        }
        // For example, with users chief, me, guest1 and a deputy, only guest1 is left.
        return usersListBeansLmore;
    }

    /*游客 10 族员 11 副族长 116 族长117 超级管理员 1020*/
    public int operationPermission(String userId) {
        // The codes are spaced so that plain numeric comparison ranks roles: super admin 1020
        // above chief 117, above deputy 116, above member 11, above tourist 10. An empty id is
        // treated as a tourist.
        if (TextUtils.isEmpty(userId)) {
            LogUtil.i("tag", "判断对方权限时 userid 为 null");
            return 10;
        }
        /*超级管理员*/
        if (superAdminBean != null && superAdminBean.size() > 0) {
            for (int i = 0; i < superAdminBean.size(); i++) {
                if (userId.equals(superAdminBean.get(i).getUser_id())) {
                    return 1020;
                }
            }
        }

        /*族长*/
        if (chief != null) {
            // There is a single chief, so one comparison is enough; the lists below need a scan.
            if (userId.equals(chief.getUser_id())) {
                return 117;
            }
        }

        /*副族长*/
        if (clanDeputChies != null && clanDeputChies.size() > 0) {
            // The deputy list is searched before the member list, so a user listed as both ranks
            // 116.
            for (int i = 0; i < clanDeputChies.size(); i++) {
                if (userId.equals(clanDeputChies.get(i).getUser_id())) {
                    return 116;
                }
            }
        }

        /*族员*/
        if (clanMembers != null && clanMembers.size() > 0) {
            for (int i = 0; i < clanMembers.size(); i++) {
                if (userId.equals(clanMembers.get(i).getUser_id())) {
                    return 11;
                }
            }
        }
        return 10;
    }


    /**
     * Asks the audio SDK for its current user list on every call, so the answer reflects who is in
     * the room now rather than any cached seat data.
     */
    public boolean userIsExist(String userId){
        // Both an empty id and the literal "n" (in any letter case) return false without querying
        // the room.
        if (!TextUtils.isEmpty(userId)&&!userId.equalsIgnoreCase("n")) {
            RoomUser roomUser[] = AvRoomHelper.getRoomUsers();
            for (int i = 0; i < roomUser.length; i++) {
                if (userId.equals(roomUser[i].strID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies only id, nickname and avatar; every other field of the new seat-user object keeps its
     * default.
     */
    public MicStausList.DataBean.MicstatusBean.UserBean userChatConvertMicUser(ChatRoomUser.DataBean.UsersBean usersBean){
        MicStausList.DataBean.MicstatusBean.UserBean userBean = new MicStausList.DataBean.MicstatusBean.UserBean();
        userBean.set_id(usersBean.get_id());
        userBean.setNick_name(usersBean.getNick_name());
        userBean.setAvatar(usersBean.getAvatar());
        return userBean;
    }

    /**
     * The reverse of userChatConvertMicUser, copying the same three fields and no others.
     */
    public ChatRoomUser.DataBean.UsersBean micUserConvertChatUser(MicStausList.DataBean.MicstatusBean.UserBean userBean){
        ChatRoomUser.DataBean.UsersBean usersBean = new ChatRoomUser.DataBean.UsersBean();
        usersBean.set_id(userBean.get_id());
        usersBean.setNick_name(userBean.getNick_name());
        usersBean.setAvatar(userBean.getAvatar());
        return usersBean;
    }

    /**
     * Shows the reported level only when SignUtils accepts the signature for this level and user;
     * otherwise, or when no level data exists, it falls back to "1". For example, level 12 with a
     * valid signature gives "12" and with a failing one gives "1".
     */
    public String setUserLevel(UserDetail userDetail,String userId) {
        if (userDetail.level != null) {
            int level = userDetail.level.getUser_level();
            boolean needDisplay = SignUtils.signLevel(level, userId, userDetail.level.getSign());
            if (needDisplay) {
                return ""+level;
            }
        }
        return  "1";
    }

    /**
     * Indexes outside 0 to 3 return false, so callers that pass an unchecked index see an unbanned
     * seat.
     */
    public boolean getMicPositionIsBan(int index) {
        if (index == 0) {
            return firstMicIsBan;
        } else if (index == 1) {
            return secondMicIsBan;
        } else if (index == 2) {
            return threeMicIsBan;
        } else if (index == 3) {
            return fourMicIsBan;
        } else {
            return false;
        }
    }

    /**
     * Returns the lowest index whose seat has no user and is not closed, ignoring the ban flags;
     * for example, seat 0 occupied, seat 1 closed and seat 2 empty give 2. It returns -1 when none
     * qualifies.
     */
    public int getOneNullMic() {
        if (firstMicUser == null&&!firstMicIsClose) {
            return 0;
        } else if (secondMicUser == null&&!secondMicIsClose) {
            return 1;
        } else if (threeMicUser == null&&!threeMicIsClose) {
            return 2;
        } else if (fourMicUser == null&&!fourMicIsClose) {
            return 3;
        } else {
            return -1;
        }
    }


    /**
     * Hands back a fresh chat-user copy built by micUserConvertChatUser, so changes to the result
     * do not reach the stored seat user; an empty seat or an index outside 0 to 3 gives null.
     */
    public ChatRoomUser.DataBean.UsersBean getMicUser(int index) {
        MicStausList.DataBean.MicstatusBean.UserBean userBean = null;
        switch (index){
            case 0:
                userBean=firstMicUser;
                break;
            case 1:
                userBean=secondMicUser;
                break;
            case 2:
                userBean=threeMicUser;
                break;
            case 3:
                userBean=fourMicUser;
                break;
        }
        if (userBean!=null){
           return micUserConvertChatUser(userBean);
        }
        return null;
    }

    /**
     * Like getMicPositionIsBan, any index outside 0 to 3 is reported as open.
     */
    public boolean micPostionisClose(int micPostion) {
        if (micPostion == 0) {
            return firstMicIsClose;
        } else if (micPostion == 1) {
            return secondMicIsClose;
        } else if (micPostion == 2) {
            return threeMicIsClose;
        } else if (micPostion == 3) {
            return fourMicIsClose;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the id sits on any of the four seats; an empty id, or a seat whose user
     * has an empty id, never matches.
     */
    public boolean getMicPostionStateByUserId(String userId) {

        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        //上麦
        if (firstMicUser != null && !TextUtils.isEmpty(firstMicUser.get_id())) {
            if (firstMicUser.get_id().equals(userId)) {
                return true;
            }
        }

        if (secondMicUser != null && !TextUtils.isEmpty(secondMicUser.get_id())) {
            if (secondMicUser.get_id().equals(userId)) {
                return true;
            }
        }

        if (threeMicUser != null && !TextUtils.isEmpty(threeMicUser.get_id())) {
            if (threeMicUser.get_id().equals(userId)) {
                return true;
            }
        }

        if (fourMicUser != null && !TextUtils.isEmpty(fourMicUser.get_id())) {
            if (fourMicUser.get_id().equals(userId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as getMicPostionStateByUserId but returns the first matching seat index, so if one
     * id were stored on two seats the lower index wins; no match gives -1.
     */
    public int getMicIndexByUserId(String userId) {

        if (TextUtils.isEmpty(userId)) {
            return -1;
        }

        if (firstMicUser != null && firstMicUser.get_id() != null) {
            if (firstMicUser.get_id().equals(userId)) {
                return 0;
            }
        }

        if (secondMicUser != null && secondMicUser.get_id() != null) {
            if (secondMicUser.get_id().equals(userId)) {
                return 1;
            }
        }

        if (threeMicUser != null && threeMicUser.get_id() != null) {
            if (threeMicUser.get_id().equals(userId)) {
                return 2;
            }
        }

        if (fourMicUser != null && fourMicUser.get_id() != null) {
            if (fourMicUser.get_id().equals(userId)) {
                return 3;
            }
        }

        return -1;
    }


    /**
     * Decides what the general mic button does: it is disabled when isNullMic is false, managers
     * are sent to the help-up flow, and ordinary users are placed on seat 2 or 3.
     */
    public void commonMicBtn(boolean isNullMic,int permisson,boolean hasSuperAdmin,CommonMicBtnCallback commonMicBtnCallback){
        if (!isNullMic) {
            commonMicBtnCallback.onNoUpMic(false);
            return;
        }

        // A caller with the super-admin flag is treated as rank 1020 whatever permisson says; any
        // rank above the tourist rank 10 gets onHelpMic.
        if ((hasSuperAdmin?1020:permisson) > 10) {
            commonMicBtnCallback.onHelpMic();
        } else {
            if (getMicPostionStateByUserId(InfoDetail._id)) {
                commonMicBtnCallback.onHasBeenMic();
            } else {
                // Ordinary users may only take seats 2 and 3, and seat 2 is tried first; a seat
                // qualifies when it is not closed and its position state marks it empty.
                if (!threeMicIsClose && threeMicPositionState) {
                    commonMicBtnCallback.onUpMic(2);
                } else {
                    // This fires before seat 3 is tried, so when seat 3 is free the caller
                    // receives onNoUpMic(false) followed by onUpMic(3); only when both seats fail
                    // does onNoUpMic(true) follow.
                    commonMicBtnCallback.onNoUpMic(false);
                    if (!fourMicIsClose && fourMicPositionState) {
                        commonMicBtnCallback.onUpMic(3);
                    } else {
                        commonMicBtnCallback.onNoUpMic(true);
                    }
                }
            }
        }

    }

    /**
     * Outcomes of commonMicBtn; onNoUpMic's flag is false for an unavailable button or a full seat
     * 2, and true when seats 2 and 3 are both unavailable.
     */
    public interface CommonMicBtnCallback{
        void onNoUpMic(boolean state);
        void onHelpMic();
        void onHasBeenMic();
        void onUpMic(int index);
    }

    /**
     * Routes a click on a user row: the current user goes to onMySelf; otherwise the caller's
     * effective rank must be strictly above the target's rank from operationPermission.
     */
    public void onRecyItem(ChatRoomUser.DataBean.UsersBean usersBean,String content,int permisson,boolean hasSuperAdmin,RecyItemCallback recyItemCallback){
        if (usersBean.get_id().equals(InfoDetail._id)) {
            recyItemCallback.onMySelf(content);
        } else {
            // A tourist caller (rank 10, without the super-admin flag) goes straight to
            // onNoPermission and skips the roster lookup.
            if ((hasSuperAdmin ? 1020 : permisson) != 10) {
                int opr = operationPermission(usersBean.get_id());
                // Equal ranks do not grant control: a deputy (116) clicking another deputy gets
                // onNoPermission, while a chief (117) clicking a deputy gets onHavePermission.
                if ((hasSuperAdmin ? 1020 : permisson) > opr) {
                    recyItemCallback.onHavePermission(content);
                } else {
                    recyItemCallback.onNoPermission(content);
                }
            } else {
                recyItemCallback.onNoPermission(content);
            }
        }
    }

    public interface RecyItemCallback{
        void onMySelf(String content);
        void onHavePermission(String content);
        void onNoPermission(String content);
    }

    /**
     * Checks, in order, that the target is in the audio room, is not already seated and that a
     * free seat exists, and then reports the chosen index through onHelpUpMic; every failure
     * reports a localized message instead.
     */
    public void onHelpUpMicBtn(String atireUserId,HelpUpMicCallback helpUpMicCallback){

        boolean exits = userIsExist(atireUserId);
        if (exits) {
            // The empty-id test cannot succeed here, because userIsExist already returned false
            // for empty ids; a seated target gets the generic failure message.
            if (TextUtils.isEmpty(atireUserId) || getMicPostionStateByUserId(atireUserId)) {
                helpUpMicCallback.onNoUpMic(UIUtil.getString(R.string.up_mic_fail));
            } else {
                // The seat chosen is the lowest open one, which may be 0 or 1, unlike commonMicBtn
                // where ordinary users only get seats 2 and 3.
                int index = getOneNullMic();
                if (index == -1) {
                    helpUpMicCallback.onNoUpMic(UIUtil.getString(R.string.none_free_mic_position));
                } else {
                    helpUpMicCallback.onHelpUpMic(index);
                }
            }
        } else {
            helpUpMicCallback.onNoUpMic(UIUtil.getString(R.string.user_exis_room_no_need_up));
            return;
        }
    }

    public interface HelpUpMicCallback{
        void onNoUpMic(String contentStr);
        void onHelpUpMic(int index);
    }

    /**
     * Unlike the other handlers, this compares the raw permisson with 10 and takes no super-admin
     * flag.
     */
    public void clickMicBtn(boolean isNullMic,int permisson,int index,ClickMicCallback clickMicCallback){
        if (isNullMic) {
            // A tourist who is already seated gets onInMic whichever empty seat was tapped.
            if (permisson == 10 && getMicPostionStateByUserId(InfoDetail._id)) {
                clickMicCallback.onInMic();
            } else if (permisson == 10 && !getMicPostionStateByUserId(InfoDetail._id) && (index == 2 || index == 3)) { //普通用户
                // A seated tourist never reaches this branch, and an unseated tourist can only
                // claim seats 2 and 3; taps on seats 0 and 1 fall through to isNullMic.
                clickMicCallback.onUpCommonMic(index);
            } else {
                // Managers, and tourists tapping seats 0 or 1, get the seat's closed and banned
                // flags so the caller can offer seat controls.
                clickMicCallback.isNullMic(micPostionisClose(index), getMicPositionIsBan(index));
            }
        } else {
            clickMicCallback.notNullMic(micPostionisClose(index), getMicPositionIsBan(index));
        }
    }

    public interface ClickMicCallback{
        void onInMic();
        void isNullMic(boolean closeState,boolean muteState);
        void notNullMic(boolean closeState,boolean muteState);
        void onUpCommonMic(int index);
    }

    /**
     * When the current user is still seated, the seat must be released over the network before the
     * room is restarted, so exeuceNet runs first and onOver(false) follows; an unseated user gets
     * onOver(true) alone.
     */
    public void restartChatRoom(String currentChatRoomId,RestarRoomCallback restarRoomCallback){
        if (getMicPostionStateByUserId(InfoDetail._id))//还在麦上  下麦
        {
            // getMicIndexByUserId scans the same seats that just reported a match, so -1 is not
            // expected here; if it happens, no network call is made but onOver(false) still fires.
            int index = getMicIndexByUserId(InfoDetail._id);
            if (index != -1) {
                restarRoomCallback.exeuceNet(currentChatRoomId,index);
            }
            restarRoomCallback.onOver(false);
        } else {
            restarRoomCallback.onOver(true);
        }
    }

    public interface RestarRoomCallback{
        void onOver(boolean state);
        void exeuceNet(String currentChatRoomId,int index);
    }

    /**
     * Picks between the plain detail view and the management view for a tapped avatar; index is
     * the tapped seat and is replaced by the user's real seat when that user is found seated.
     */
    public void clickAvatarListener(String uName,String userId,int index,int permisson,boolean hasSuperAdmin,ClickAvatarCallback clickAvatarCallback){

        // The current user always gets onUserDetail with isMySelf true; the seat flags are read
        // from the user's own seat, or all reported false when the user is not seated.
        if (isMySelf(userId)) {
            if (getMicPostionStateByUserId(userId)) {
                int myIndex = getMicIndexByUserId(userId);
                clickAvatarCallback.onUserDetail(uName, true, myIndex, true, micPostionisClose(myIndex), getMicPositionIsBan(myIndex),true);
            } else {  //自己不在麦上
                clickAvatarCallback.onUserDetail(uName, false, index, true, false, false,false);
            }
        } else {
            // The same strict rank comparison as onRecyItem; only callers ranked above the target
            // reach onBanned.
            if ((hasSuperAdmin ? 1020 : permisson) != 10) {
                int opr = operationPermission(userId);
                if ((hasSuperAdmin ? 1020 : permisson) > opr) {   //有管理别人权限
                    if (getMicPostionStateByUserId(userId)) {
                        int mIndex = getMicIndexByUserId(userId);
                        clickAvatarCallback.onBanned(uName, true, mIndex, micPostionisClose(mIndex), getMicPositionIsBan(mIndex), isMySelf(userId),true);
                    } else {  //不在麦上
                        clickAvatarCallback.onBanned(uName, false, index, false, false, isMySelf(userId),false);
                    }
                } else { //无权限
                    // Without permission, the closed and banned flags come from the tapped index
                    // rather than from the target's own seat.
                    clickAvatarCallback.onUserDetail(uName, false, index, false, micPostionisClose(index), getMicPositionIsBan(index),false);
                }
            } else {
                clickAvatarCallback.onUserDetail(uName, false, index, false, micPostionisClose(index), getMicPositionIsBan(index),false);
            }
        }
    }
    public interface ClickAvatarCallback{
        void onUserDetail(String uName,boolean isMicer,int index,boolean isMySelf,boolean micPostionIsClose,boolean micPositionIsBan,boolean hasPermission);
        void onBanned(String uName,boolean isMicer,int index,boolean micPostionIsClose,boolean micPositionIsBan,boolean IsMySelf,boolean hasPermission);
    }

    /**
     * Calls onSetIndex only for a seat that is open, not banned and occupied (position state
     * false); any index outside 0 to 3 does nothing.
     */
    public void setupMicMute(int index,SetupUICallback setupUICallback) {
        switch (index) {
            case 0:
                if (!firstMicIsClose //关闭
                        && !firstMicIsBan  //禁麦
                        && !firstMicPositionState) {  //麦上有人
                    setupUICallback.onSetIndex(0);
                }

                break;
            case 1:
                if (!secondMicIsClose
                        && !secondMicIsBan
                        && !secondMicPositionState) {
                    setupUICallback.onSetIndex(1);
                }

                break;
            case 2:
                if (!threeMicIsClose
                        && !threeMicIsBan
                        && !threeMicPositionState) {
                    setupUICallback.onSetIndex(2);
                }
                break;
            case 3:
                if (!fourMicIsClose
                        && !fourMicIsBan
                        && !fourMicPositionState) {
                    setupUICallback.onSetIndex(3);
                }
                break;
        }
    }

    public interface SetupUICallback {
        void onSetIndex(int index);
    }

    /**
     * Records one more entry and reports a burst once at least eight entries are held; on a burst
     * it also sets isSendNormalMsg to false and empties the window so counting starts over.
     */
    public boolean preventQuickSendMsg(String content) {
        int size = preventQuickList.size();
        // Before adding, the window is trimmed so that room is made for the new entry; with
        // exactly 8 entries, minus is 1 and the entry at index 0 is removed.
        if (size >= 8) {
            int minus = size - 7;
            for (int i = 0; i < minus; i++) {
                preventQuickList.remove(i);
            }
        }
        // The new entry always goes to the end, so index 0 is the oldest entry kept and the last
        // index is the current one.
        preventQuickList.add(content);
        // With fewer than eight entries there is nothing to compare, so no burst is reported.
        if (preventQuickList.size() >= 8) {
            // TimeUtil.calc2Time receives the oldest and newest entries, and a true result means
            // the messages were sent too fast.
            boolean fastSpeak = TimeUtil.calc2Time(preventQuickList.get(0), preventQuickList.get(preventQuickList.size() - 1));//true 发言过快
            if (fastSpeak) {
                isSendNormalMsg = false;
                preventQuickList.clear();
            }
            return fastSpeak;
        }
        return false;
    }
}
