/*
 * Runs the chat screen on top of the EaseUI chat fragment for single chats (chatType 1), group
 * chats (2) and chat rooms (3). setUpView builds a custom title bar and wires '@' mentions and the
 * voice-recorder permission listener, while onResume reloads group data from the SDK cache and
 * then from the server on a worker thread. Camera, album, location and microphone actions go
 * through PermissionsDispatcher, whose generated ChatFragmentPermissionsDispatcher calls the
 * annotated methods and needs onRequestPermissionsResult forwarded to it. Activity results come
 * back through onActivityResult, and message clicks are routed to detail screens by string
 * attributes on the message.
 */
package com.belledor.om.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.active.activity.ActiveDetailAcitvity;
import com.belledor.om.active.activity.CreateActiveActivity;
import com.belledor.om.contacts.ColleagueDetailActivity;
import com.belledor.om.contacts.UserListActivity;
import com.belledor.om.pic.ImageItem;
import com.belledor.om.pic.MorePicActivity;
import com.belledor.om.project.Task.activity.TaskDetailActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.belledor.om.tab3.RiChengDetailActivity;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import location.MapLandmarksActivity;
import location.MapShowActivity;

import model.MyUser;

import net.IHttpURLs;
import net.OkHttpCommon_impl;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EaseVoiceRecorderView.IPermissionListener {

    //video call
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    /**
     * Row type codes returned by CustomChatRowProvider.getCustomChatRowType; the shown provider
     * returns only the four call codes, or 0 for a message with no custom row.
     */
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    //red packet
    private static final int MESSAGE_TYPE_RECV_RED_PACKET = 5;
    private static final int MESSAGE_TYPE_SEND_RED_PACKET = 6;
    private static final int MESSAGE_TYPE_SEND_RED_PACKET_ACK = 7;
    private static final int MESSAGE_TYPE_RECV_RED_PACKET_ACK = 8;
    private static final int MESSAGE_TYPE_RECV_RANDOM= 11;
    private static final int MESSAGE_TYPE_SEND_RANDOM= 12;
    /**
     * Extend-menu item ids that onExtendMenuItemClick switches on.
     */
    private static final int ITEM_VIDEO = 11;
    private static final int ITEM_FILE = 12;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int ITEM_RED_PACKET = 16;

    /**
     * Request codes given to startActivityForResult and matched in the RESULT_OK switch of
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    /**
     * When true, onSetMessageAttributes tags each outgoing message with em_robot_message.
     */
    private boolean isRobot;
    MyProgressDialog myProgressDialog;
    /**
     * Group shown in the title. It is filled from the SDK's local store first and then replaced by
     * the server copy, and it is written from the worker thread in getGroupByServer as well as
     * from the UI thread.
     */
    EMGroup group;
    /**
     * Title text. It starts as the raw conversation id and is later replaced by the nickname, the
     * server user name or the group name.
     */
    TextView tv_msg;
    /**
     * Local user record for a single chat, set in iniTop. While it is null, the phone button does
     * nothing.
     */
    EaseUser easeUser;
    /**
     * Used as the request code for the album picker, and also compared against resultCode in
     * onActivityResult, so the picker must finish with this value as its result code for its
     * images to be sent.
     */
    public final int requestMyAlbum = 3004;
    /**
     * Stays true until a group has been shown once. While true, getGroupByServer shows a progress
     * box and a failed load opens the retry dialog; once false, failures are silent.
     */
    boolean showFirst = true;
    /**
     * Host activity captured in setUpView. Background callbacks check it for null and isFinishing
     * before they touch views.
     */
    Activity mActivity = null;
    @Override
    protected void setUpView() {
        // The helper is registered before super.setUpView so it is already in place while the base
        // setup runs.
        setChatFragmentHelper(this);
        super.setUpView();
        mActivity = getActivity();
        // mActivity and myProgressDialog must exist before iniTop, which uses both to build the
        // title bar.
        myProgressDialog = new MyProgressDialog(getContext());
        iniTop();
        // 2 = group chat
        if (chatType == 2) {
            // In group chats, typing '@' opens a member picker, and the chosen member is inserted
            // as a mention in onActivityResult under REQUEST_CODE_SELECT_AT_USER.
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count == 1 means exactly one character was inserted at start. Typing "@"
                    // triggers the picker, but pasting "@abc" gives count 4 and does not, and a
                    // deletion gives count 0.
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                        Intent intent = new Intent(mActivity, UserListActivity.class);
                        intent.putExtra("title", "选择提醒的人");
                        intent.putExtra("selectType", 3);
                        intent.putExtra("groupId",toChatUsername);
                        intent.putExtra("withoutSelf",true);
                        intent.putExtra("requestCode",-1);
                        startActivityForResult(intent, REQUEST_CODE_SELECT_AT_USER);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        //设置语音发送权限
        voiceRecorderView.setPermissionListener(this);
    }


    /**
     * Maps the plus-menu index to a permission-gated action: 1 is the camera, 2 the local album, 3
     * location, and any other index does nothing. Each WithCheck call runs the matching
     * getResultTo method only once its permissions are granted.
     */
    @Override
    protected void openMenu(int indexId) {
        EaseUserUtils.SystemOut("-------- 点击加号菜单-------------"+indexId);

        switch (indexId){
            case 1:
            case 2:
                // Cases 1 and 2 share one block, so the index is tested again to pick between
                // camera and album.
                if (indexId == 1) {
                    ChatFragmentPermissionsDispatcher.getResultToCameraWithCheck(ChatFragment.this);

                } else if (indexId == 2) {
                    ChatFragmentPermissionsDispatcher.getResultToPhotoWithCheck(ChatFragment.this);
                }
                break;
            case 3:
                ChatFragmentPermissionsDispatcher.getResultToLocationWithCheck(ChatFragment.this);
                break;
                default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * When EasyUtils.isSingleActivity is true for the host, MainActivity is started before
     * onBackPressed, so backing out of the chat lands on the main screen.
     */
    public void onclickBack() {
        if (EasyUtils.isSingleActivity(mActivity)) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            startActivity(intent);
        }
        onBackPressed();
    }


    /**
     * Replaces the base picker with MorePicActivity, which is limited to 9 images. The selected
     * list comes back in the "list" extra and is handled in onActivityResult.
     */
    @Override
    protected void selectPicFromLocal() {
        Intent intent = new Intent(getActivity(), MorePicActivity.class);
        intent.putExtra("requestCode",requestMyAlbum);
        intent.putExtra("num",9);
        startActivityForResult(intent, requestMyAlbum);
    }

    /**
     * Camera capture needs storage read/write and camera permissions. The three handlers below use
     * the same set so the dispatcher pairs them with this method.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getResultToCamera(){
        selectPicFromCamera();
    }

    /**
     * Shown when the system says an explanation is due. The user's choice either resumes or
     * cancels the pending request through showRationaleDialog.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("【云翼】需要相机权限还有读取手机储存空间权限，否则无法正常使用拍照功能", request);
    }

    /**
     * Runs when the user declines the request; only a toast is shown and nothing is captured.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraDenied() {
        MessageBox.paintToast(mActivity, "您已禁止了相机权限还有读取手机储存空间权限，拍照功能将无法正常使用，请谅解");
    }

    /**
     * After "never ask again" the system dialog no longer appears, so confirming sends the user to
     * the app's permission settings through MyUtil.jumpToPermissions. Both buttons close the
     * dialog.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        myProgressDialog.showDialog("【云翼】需要相机权限还有读取手机储存空间权限，否则无法正常使用拍照功能", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String str) {
                if (confirm) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(mActivity);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }

    /**
     * Album access needs only storage read permission, and the dispatcher runs this method once it
     * is granted.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void getResultToPhoto(){
        selectPicFromLocal();
    }

    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showRationaleForPhoto(final PermissionRequest request) {
        showRationaleDialog("【云翼】需要读取手机储存空间权限，否则无法正常读取手机相册", request);
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onPhotoDenied() {
        MessageBox.paintToast(mActivity, "您已禁止了读取手机储存空间权限，读取手机相册功能将无法正常使用，请谅解");
    }

    /**
     * Same settings redirect as onCameraNeverAskAgain, with the album-specific text.
     */
    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onPhotoNeverAskAgain() {
        myProgressDialog.showDialog("【云翼】需要读取手机储存空间权限，否则无法正常读取手机相册", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String str) {
                if (confirm) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(mActivity);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }


    /**
     * Opens the map picker in send mode with request code 1. That code is not matched in this
     * class's onActivityResult switch, so only super.onActivityResult handles the result.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void getResultToLocation(){
        Intent i = new Intent(mActivity, MapLandmarksActivity.class);
        i.putExtra("sendLocation", true);
        startActivityForResult(i, 1);
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocation(final PermissionRequest request) {
        showRationaleDialog("【云翼】需要获取地址权限，否则无法正常发送地址", request);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationDenied() {
        MessageBox.paintToast(mActivity, "您已禁止了地址权限，发送地址功能将无法正常使用，请谅解");
    }

    /**
     * Same settings redirect as the other never-ask handlers, with the location text.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationNeverAskAgain() {
        myProgressDialog.showDialog("【云翼】需要获取地址权限，否则无法正常发送地址", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String str) {
                if (confirm) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(mActivity);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }

    /**
     * Reached through getAudioPermission once the microphone permission is held; the body does
     * nothing further.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void getResultToAudio(){

    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationaleForAudio(final PermissionRequest request) {
        showRationaleDialog("【云翼】需要获取麦克风权限，否则无法正常使用语音功能", request);
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onAudioDenied() {
        MessageBox.paintToast(mActivity, "需要获取麦克风权限，语音功能将无法正常使用，请谅解");
    }

    /**
     * Same settings redirect, for the microphone permission.
     */
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onAudioNeverAskAgain() {
        myProgressDialog.showDialog("【云翼】需要获取麦克风权限，否则无法正常使用语音功能", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String str) {
                if (confirm) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(mActivity);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. proceed re-issues the system
     * permission request, and cancel makes the dispatcher call the matching OnPermissionDenied
     * method.
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        new AlertDialog.Builder(mActivity)
            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(@NonNull DialogInterface dialog, int which) {
                    request.proceed();
                }
            })
            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(@NonNull DialogInterface dialog, int which) {
                    request.cancel();
                }
            })
            .setCancelable(false)
            .setMessage(messageResId)
            .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ChatFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Replaces the base title bar with the R.layout.top view. The left button leaves the chat; the
     * right button offers to dial the contact in a single chat and opens group details otherwise.
     */
    private void iniTop() {
        titleBar.removeAllViews();

        LinearLayout topView = (LinearLayout) View.inflate(mActivity, R.layout.top, null);
        LinearLayout lltop = (LinearLayout) topView.findViewById(R.id.lltop);
        lltop.getLayoutParams().width = MyUtil.getScreenWidth(getContext());
        titleBar.addView(topView);
        LinearLayout btn_left = (LinearLayout) topView.findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onclickBack already calls onBackPressed, and finish then closes the host
                // activity either way.
                onclickBack();
                mActivity.finish();
            }
        });
        LinearLayout btn_right = (LinearLayout) topView.findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        tv_msg =(TextView)topView.findViewById(R.id.tv_msg);
        tv_msg.setText(toChatUsername);
        final ImageView iv_right =(ImageView)topView.findViewById(R.id.iv_right);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 = single chat
                if(chatType == 1) {
                    // The number shown in the dialog and dialed is the locally stored one.
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    if(easeUser!= null) {
                        myProgressDialog.showDialog(easeUser.getPhoneNum(), true, new MyProgressDialog.DialogListener() {
                            @Override
                            public void onDialogClickListener(boolean confirm, String str) {
                                if (confirm) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + easeUser.getPhoneNum()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        },"拨打","取消");
                    }
                }else {
                    // Group and chat-room conversations go to toGroupDetails instead.
                    toGroupDetails();
                }
            }
        });

        if(chatType == 1) {
            // Looks up the local user and puts the nickname into tv_msg. A null result means the
            // contact is unknown locally.
            easeUser = EaseUserUtils.setUserAvatarAndNick(mActivity, toChatUsername,null,tv_msg);
            // This is a substring test, so any id containing "admin" anywhere hides the phone
            // button and skips the server lookup.
            if(toChatUsername.contains("admin")){
                btn_right.setVisibility(View.INVISIBLE);
            }else {
                if(easeUser!=null){
                    // A known user without a phone number hides the button. INVISIBLE keeps its
                    // space in the layout.
                    if(TextUtils.isEmpty(easeUser.getPhoneNum())){
                        btn_right.setVisibility(View.INVISIBLE);
                    }
                }else {
                    // For an unknown user, only the title is updated from the server. easeUser
                    // stays null, so the visible phone button does nothing when tapped.
                    getUserByEasemobId(toChatUsername);
                }
                iv_right.setBackgroundResource(R.drawable.icon_phone2);
            }

        }else {

            iv_right.setBackgroundResource(R.drawable.img_man);
        }

    }

    /**
     * 请求网络
     */
    public  void getUserByEasemobId(final String easemobId) {
        if( mActivity ==null || mActivity.isFinishing()){
            MyUtil.SystemOut(easemobId+"  chatFramget 获取环新用户------------"+null);
            return;
        }
        MyUtil.SystemOut("getUserByEasemobId------------"+easemobId);
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(mActivity, ChatFragment.this.getClass(), new IHttpURLs() {
            @Override
            public void despatch(final Object o) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                MyUser myUser = (MyUser) o;
                                // A reply with an empty easemobId is given the requested id, so
                                // the user stored through putIntToMap carries the id that was
                                // looked up.
                                if(TextUtils.isEmpty(myUser.getEasemobId())){
                                    myUser.setEasemobId(easemobId);
                                }
                                tv_msg.setText(myUser.getName());
                                ConversationListFragment.putIntToMap(myUser);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void despatch(Object o, Object ob) {

            }

            @Override
            public void handleErrorInfo(String str) {

            }
        });
        // These public fields configure the request and are set before request is called. clz with
        // isConvertToList false asks for a single MyUser rather than a list, and a null cacheName
        // and myPage turn off caching and paging.
        http_impl.cacheName = null;
        http_impl.clz = MyUser.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "getUserByEasemobId 环信用户";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("easemobId", easemobId);
        http_impl.request(arrayMap, "http://www.app.example/phone/user/getForChat.action");
    }

    /**
     * Uses the group's own name, or else "群聊" with the member count when it is above zero. For
     * example, an unnamed group of 8 shows "群聊(8)". Callers only reach this with group non-null.
     */
    private void showGroupName() {
        String gName ="群聊";
        if(group.getMemberCount()>0){
            gName = "群聊("+group.getMemberCount()+")";
        }
        String groupName;
        if (TextUtils.isEmpty(group.getGroupName())) {
            groupName = gName;
        } else {
            groupName = group.getGroupName();
        }
        tv_msg.setText(groupName);
        // Groups in the SDK's no-push list get a shield icon beside the title. Otherwise
        // showDrawable is called with -1 in place of the icon.
        List<String> nopushList = EMClient.getInstance().pushManager().getNoPushGroups();
        if(nopushList != null && nopushList.contains(group.getGroupId())){
            MyUtil.showDrawable(mActivity, tv_msg, -1, R.drawable.img_shield, 22, 22);
        }else {
            MyUtil.showDrawable(mActivity, tv_msg, -1, -1, 25, 22);
        }

    }

    /**
     * On the first visit, a cached group is shown at once and showFirst is cleared. On later
     * visits, a null local lookup keeps the previous group, which is non-null because showFirst
     * only becomes false once a group exists. Either way, a server refresh follows.
     */
    private void getGroupById() {
        if (showFirst) {
            group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null) {
                showFirst = false;
                showGroupName();
            }
            getGroupByServer();
        } else {
            EMGroup group1 = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group1 != null) {
                group = group1;
            }
            showGroupName();
            getGroupByServer();
        }
    }

    private void getGroupByServer() {

        MyUtil.SystemOut("从服务器获取群聊信息"+toChatUsername);

        // The progress box appears only while nothing has been shown yet. Later refreshes run
        // without it.
        if (showFirst) {
            myProgressDialog.showDialogBox();
        }
        // Server calls block, so they run on a new thread, and UI updates are posted back through
        // runOnUiThread or the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroup group1 = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);
                    if (group1 != null) {
                        group = group1;
                    }
                    // 需要分页加载
                    int page = 1;
                    EMCursorResult<String> result = null;
                    // Members are fetched in pages of 50, starting from an empty cursor and then
                    // passing each result's cursor. The loop stops after a short page or after the
                    // fifth fetch: page reaches 6 once five full pages are read, so at most 250
                    // members are requested.
                    do {
                        result = EMClient.getInstance().groupManager().fetchGroupMembers(toChatUsername,
                                result != null ? result.getCursor() : "", 50);
                        MyUtil.SystemOut("查询群成员 page"+page+" 分页 fetchGroupMembers result.size:"+result.getData().size());
                    } while (++page<= 5 && result.getData().size() == 50);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The retry dialog appears only when no group exists and none has been shown. If
                // an earlier copy is on screen, the failure is silent.
                if (group == null) {
                    if (showFirst) {
                        handler.sendEmptyMessage(-1);
                    }
                } else if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            showGroupName();
                        }
                    });
                }
                myProgressDialog.closeProgressDialog();
            }
        }).start();
    }

    /**
     * A Handler built with no looper binds to the thread that constructs the fragment, so
     * handleMessage runs there rather than on the worker thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // Retrying calls getGroupByServer again, and since showFirst is still true the
                    // progress box returns. Declining finishes the host activity.
                    myProgressDialog.showDialog("加载群聊信息失败，是否继续加载", false, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean confirm, String str) {
                            if (confirm) {
                                getGroupByServer();
                            } else {
                                mActivity.finish();
                            }
                        }
                    },"再次加载","退出");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Group data is reloaded on every resume, so changes made in the group details screen show
        // up on return.
        if (chatType == 2) {
            getGroupById();
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();

        if (chatType == 1) {
        }
        if (chatType != 3) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branch checks resultCode, not requestCode, and runs before the RESULT_OK switch.
        // Each picked image is sent as its own message, in list order.
        if (resultCode == requestMyAlbum) {
            List<ImageItem> listImages = (List<ImageItem>) data.getSerializableExtra("list");
            for (int i = 0; i < listImages.size(); i++) {
                String path = listImages.get(i).imagePath;
                File file = new File(path);
                sendPicByUri(file);
            }
        }


        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO: //send the video
                    if (data != null) {
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The thumbnail file name is "thvideo" plus the current time in
                        // milliseconds, so each send writes a new file in the SDK image directory.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case REQUEST_CODE_SELECT_FILE: //send the file
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // Sends whatever content Uri the picker from selectFileFromLocal
                            // returned.
                            sendFileByUri(uri);
                        }
                    }
                    break;
                case REQUEST_CODE_GROUP_DETAIL:
                    break;
                case REQUEST_CODE_CONTEXT_MENU:
                    break;

                case REQUEST_CODE_SELECT_AT_USER:
                    if (data != null) {
                        // The picked member's chat id, not a display name, is passed to
                        // inputAtUsername.
                        MyUser myUser = (MyUser) data.getSerializableExtra("user");
                        String username = myUser.getEasemobId();
                        inputAtUsername(username, false);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if(isRobot){
            //设置消息extension
            message.setAttribute("em_robot_message", isRobot);
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Each message list gets a new provider instance.
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        if (chatType == 2) {
            // Without a loaded group, the details screen is not opened and a toast is shown.
            if (group == null) {
                MessageBox.paintToast(getActivity(), getResources().getString(R.string.gorup_not_found));
                return;
            }
            // showFirst is cleared before leaving, so a failed refresh on return does not open the
            // retry dialog.
            showFirst = false;
            startActivityForResult(
                    new Intent(mActivity, GroupDetailsActivity.class)
                            .putExtra("groupId", toChatUsername),
                    REQUEST_CODE_GROUP_DETAIL);
        }else if(chatType == 3){
            MessageBox.paintToastLong(getContext(),"ChatRoomDetailsActivity.class 聊天室详情");
        }
    }

    @Override
    public void emptyHistory() {
        // On confirm, all messages of the conversation are removed when it exists, and the list is
        // refreshed either way.
        myProgressDialog.showDialog("是否情况所有聊天记录？", true, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String str) {
                if (confirm) {
                    if (conversation != null) {
                        conversation.clearAllMessages();
                    }
                    messageList.refresh();
                }
            }
        });
    }

    /**点击用户头像，进入用户详情*/
    @Override
    public void onAvatarClick(String username) {
        //头像点击事件 进入用户详情
        if(username.contains("admin")){return;}
        // Ids containing "admin" are ignored, and so is any user with no local record or no
        // userId, because the detail screen is keyed by userId.
        EaseUser user = EaseUserUtils.getUserInfo(username);
        if(user==null || TextUtils.isEmpty(user.getUserId())){
            return;
        }
        Intent intent = new Intent(mActivity, ColleagueDetailActivity.class);
        intent.putExtra("userId", user.getUserId());
        startActivity(intent);
    }

    @Override
    public void onMessageResendMessage(final EMMessage message) {
        //消息重发
        myProgressDialog.showDialog("确认重发该消息？", true, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String str) {
                if (confirm) {
                    resendMessage(message);
                }
            }
        });
    }

    @Override
    public void onAvatarLongClick(String username) {
        //头像长按事件
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息点击事件
        MyUtil.SystemOut("-----------消息点击事件------------");
        // The return value is true only when one of the branches below opened a screen. It becomes
        // false for every other kind of message.
        boolean handleByOM = true;
            if (message.getType() == EMMessage.Type.LOCATION) {
                EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
                Intent intent = new Intent(mActivity, MapShowActivity.class);
                Bundle bundle = new Bundle();
                // Latitude goes in "x" and longitude in "y", with the address passed as
                // "destination".
                bundle.putDouble("x", locBody.getLatitude());
                bundle.putDouble("y", locBody.getLongitude());
                intent.putExtra("destination", locBody.getAddress());
                intent.putExtras(bundle);
                startActivity(intent);
            }else if(message.getType() == EMMessage.Type.TXT){
                // Text messages can carry targetType and targetId attributes that link to a work
                // item. For example, targetType "tip_project" with targetId "42" opens
                // ProjectDetailActivity with id "42".
                String targetType = message.getStringAttribute("targetType",null);
                String targetId = message.getStringAttribute("targetId",null);
                String targetTxt = message.getStringAttribute("targetTxt",null);
                String messageId = message.getStringAttribute("messageId",null);
                MyUtil.SystemOut("targetType:"+targetType+"/targetId:"+targetId+"/targetTxt:"+targetTxt);
                if(!TextUtils.isEmpty(targetType)){
                    // tip_workReport opens the create screen and ignores targetId. Every other
                    // known type needs a non-null targetId, or it falls through to the unhandled
                    // branch.
                    if(targetType.equals("tip_workReport")){
                        startActivity(new Intent(mActivity, CreateActiveActivity.class));
                    }else if(targetType.equals("tip_project") && targetId!=null){
                        Intent intent = new Intent(mActivity, ProjectDetailActivity.class);
                        intent.putExtra("id",targetId);
                        startActivity(intent);
                    }else if(targetType.equals("tip_project_tasks") && targetId!=null){
                        Intent intent = new Intent(mActivity, TaskDetailActivity.class);
                        intent.putExtra("id",targetId);
                        startActivity(intent);
                    }else if(targetType.equals("tip_schedule") && targetId!=null){
                        // Schedule links also pass the messageId attribute along with the plan id.
                        Intent intent = new Intent(mActivity, RiChengDetailActivity.class);
                        intent.putExtra("workPlanId",targetId);
                        intent.putExtra("messageId",messageId);
                        startActivity(intent);
                    }else if(targetType.equals("tip_workRecord") && targetId!=null){
                        Intent intent = new Intent(mActivity, ActiveDetailAcitvity.class);
                        intent.putExtra("activeId",targetId);
                        startActivity(intent);
                    }else {
                        handleByOM=false;
                    }

                }else {
                    handleByOM=false;
                }

            }else {
                handleByOM=false;
            }
        return handleByOM;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageBubbleLongClick(final EMMessage message) {
        //消息长按事件：删除、转发、复制消息
        int type =  message.getType().ordinal();
        List<String> listType = new ArrayList<>();
        listType.add("删除消息");
        if(type== EMMessage.Type.TXT.ordinal()){
            listType.add("转发消息");
            listType.add("复制消息");
        }else if(type== EMMessage.Type.IMAGE.ordinal()){
            listType.add("转发消息");
        }

        // More than one entry means a text or image message. Any other type goes straight to a
        // delete confirmation instead of the list.
        if(listType.size()> 1){
            myProgressDialog.showList(false,listType, true, new MyProgressDialog.DialogItemListener() {
                @Override
                public void onDialogItemClickListener(double selectId, String str) {
                    if(0 == selectId){
                        // Delete and copy act on the base class's contextMenuMessage, while
                        // forward uses the message passed in.
                        conversation.removeMessage(contextMenuMessage.getMsgId());
                        messageList.refresh();
                    }else if(2==selectId){
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody)contextMenuMessage.getBody()).getMessage()));
                    }else if(1==selectId){
                        // 转发
                        Intent intent = new Intent(getContext(), UserListActivity.class);
                        intent.putExtra("title", "选择联系人");
                        intent.putExtra("selectType", 4);
                        intent.putExtra("forward_msg_id", message.getMsgId());
                        startActivity(intent);
                    }

                }
            });
        }else {
            myProgressDialog.showDialog("确定删除消息？", false, new MyProgressDialog.DialogListener() {
                @Override
                public void onDialogClickListener(boolean confirm, String str) {
                    if (confirm) {
                        conversation.removeMessage(contextMenuMessage.getMsgId());
                        messageList.refresh();
                    }
                }
            });
        }

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // The video and red-packet items only show a toast; files and the two call types have
        // handlers.
        switch (itemId) {
            case ITEM_VIDEO:
                MessageBox.paintToastLong(getContext(),"ImageGridActivity.class");
                break;
            case ITEM_FILE: //文件
                selectFileFromLocal();
                break;
            case ITEM_RED_PACKET:
                MessageBox.paintToastLong(getContext(),"进入发红包页面");
                break;
            case ITEM_VOICE_CALL:
                startVoiceCall();
                break;
            case ITEM_VIDEO_CALL:
                startVideoCall();
                break;
            default:
                break;
        }
        //keep exist extend menu
        return false;
    }

    /**
     * Below API 19 any openable content can be picked; from API 19 the picker is limited to images
     * from MediaStore. The result returns under REQUEST_CODE_SELECT_FILE.
     */
    protected void selectFileFromLocal() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else { //api 19 and later, select from images
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * make a voice call
     */
    protected void startVoiceCall() {
        // Without a server connection only an error toast is shown. When connected, a toast is
        // shown and the extend menu is collapsed.
        if (!EMClient.getInstance().isConnected()) {
            MessageBox.paintToast(getActivity(),
                    getResources().getString(R.string.not_connect_to_server));
        } else {
            MessageBox.paintToastLong(getContext(),"进入语音电话");
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * make a video call
     */
    protected void startVideoCall() {
        // Same connection check as startVoiceCall, with the error toast built directly with Toast.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            MessageBox.paintToastLong(getContext(),"进入视频电话");
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * 在获取语音权限之前可以做一些操作
     */
    @Override
    public void getAudioPermission() {
        // The recorder view calls this through the listener set in setUpView. The request then
        // goes through the dispatcher's audio rationale, denied and never-ask methods.
        ChatFragmentPermissionsDispatcher.getResultToAudioWithCheck(this);
    }

    /**
     * chat row provider
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        /**
         * Reports 10 custom row types, while getCustomChatRowType returns at most four distinct
         * non-zero codes (1 to 4).
         */
        @Override
        public int getCustomChatRowTypeCount() {
            //目前左右各保留5 总共可添加两种
            return 10;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if(message.getType() == EMMessage.Type.TXT){

                // Voice-call flags are checked before video-call flags, so a message with both
                // flags counts as a voice call. The message direction then picks the RECV or SENT
                // code.
                if (message.getBooleanAttribute("is_voice_call", false)){
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                }else if (message.getBooleanAttribute("is_video_call", false)){
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                }

            }
            // Non-text messages, and text messages without a call flag, get 0.
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // getCustomChatRow returns null for every message, text or not.
            if(message.getType() == EMMessage.Type.TXT){

            }
            return null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
