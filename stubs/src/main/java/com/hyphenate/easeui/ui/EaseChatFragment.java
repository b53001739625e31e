/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belledor.om.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.List;

/**
 * 聊天界面。参数（setArguments）：chatType（1 单聊，2 群聊，3 聊天室）、userId（对方或群的 id）、
 * 可选 forward_msg_id（进来后把这条消息转发给对方）。
 * 界面：标题栏、消息列表、输入菜单（输入框、发送、语音、“+”扩展菜单：1 拍照、2 相册、3 位置，点了调 openMenu）。
 * 消息点击等交给 setChatFragmentHelper 设的 EaseChatFragmentHelper
 */
public class EaseChatFragment extends EaseBaseFragment implements EMMessageListener {
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;

    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected File cameraFile;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected EMMessage contextMenuMessage;
    protected boolean isMessageListInited;
    protected EaseChatFragmentHelper chatFragmentHelper;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * 应用对聊天界面的处理
     */
    public interface EaseChatFragmentHelper {
        /** 发消息前设置扩展属性 */
        void onSetMessageAttributes(EMMessage message);

        /** 进入会话详情（群详情） */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** 返回 true 表示已处理 */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** 点了发送失败的消息旁的重发 */
        void onMessageResendMessage(EMMessage message);

        /** 清空聊天记录 */
        void emptyHistory();

        /** 扩展菜单项点击，返回 true 表示已处理，不再调 openMenu */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    private final EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onError(int code, String error) {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }
    };

    /**
     * This stub builds the chat screen in code, while the EaseUI fragment inflates the screen from
     * its own layout resource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        FrameLayout root = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        titleBar = new EaseTitleBar(context);
        titleBar.setId(R.id.title_bar);
        content.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        messageList = new EaseChatMessageList(context);
        messageList.setBackgroundColor(0xFFF2F2F2);
        content.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(context);
        content.addView(inputMenu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        voiceRecorderView = new EaseVoiceRecorderView(context);
        root.addView(voiceRecorderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        super.onActivityCreated(savedInstanceState);
        String forwardMsgId = fragmentArgs.getString(EaseConstant.EXTRA_FORWARD_MSG_ID);
        if (forwardMsgId != null) {
            // 只转发一次，界面重建时不再转发
            fragmentArgs.remove(EaseConstant.EXTRA_FORWARD_MSG_ID);
            forwardMessage(forwardMsgId);
        }
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    protected void initView() {
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }
        });
    }

    @Override
    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
            titleBar.setTitle(user != null ? user.getNick() : toChatUsername);
            titleBar.setRightText("清空");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.emptyHistory();
                    } else if (conversation != null) {
                        conversation.clearAllMessages();
                        messageList.refresh();
                    }
                }
            });
        } else {
            titleBar.setTitle(toChatUsername);
            titleBar.setRightText("详情");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGroupDetails();
                }
            });
            EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
        }
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        onConversationInit();
        onMessageListInit();
    }

    protected void onConversationInit() {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    protected void onMessageListInit() {
        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onResendClick(EMMessage message) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageResendMessage(message);
                } else {
                    resendMessage(message);
                }
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
        isMessageListInited = true;
    }

    /**
     * 扩展菜单：拍照、相册、位置
     */
    protected void registerExtendMenuItem() {
        EaseChatInputMenu.EaseChatExtendMenuItemClickListener listener = new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                inputMenu.hideExtendMenuContainer();
                if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
                openMenu(itemId);
            }
        };
        inputMenu.registerExtendMenuItem("拍照", 0, ITEM_TAKE_PICTURE, listener);
        inputMenu.registerExtendMenuItem("相册", 0, ITEM_PICTURE, listener);
        inputMenu.registerExtendMenuItem("位置", 0, ITEM_LOCATION, listener);
    }

    /**
     * 扩展菜单项（1 拍照、2 相册、3 位置）。这里处理拍照和相册；位置由应用覆盖这个方法处理，
     * 选好后以 REQUEST_CODE_MAP 回来，结果里带 latitude、longitude、address
     */
    protected void openMenu(int indexId) {
        switch (indexId) {
            case ITEM_TAKE_PICTURE:
                selectPicFromCamera();
                break;
            case ITEM_PICTURE:
                selectPicFromLocal();
                break;
            default:
                break;
        }
    }

    /** 群聊、聊天室进入详情 */
    protected void toGroupDetails() {
        if (chatType != EaseConstant.CHATTYPE_SINGLE && chatFragmentHelper != null) {
            chatFragmentHelper.onEnterToChatDetails();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMessageListInited) {
            messageList.refresh();
        }
        EaseUI.getInstance().pushActivity(getActivity());
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseUI.getInstance().popActivity(getActivity());
    }

    public void onBackPressed() {
        if (inputMenu.onBackPressed()) {
            if (chatType == EaseConstant.CHATTYPE_GROUP) {
                EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
                EaseAtMessageHelper.get().cleanToAtUserList();
            }
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (cameraFile != null && cameraFile.exists()) {
                sendImageMessage(cameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_CODE_LOCAL) {
            if (data != null && data.getData() != null) {
                String path = pathOf(data.getData());
                sendPicByUri(path == null ? null : new File(path));
            }
        } else if (requestCode == REQUEST_CODE_MAP) {
            double latitude = data == null ? 0 : doubleExtra(data, "latitude");
            double longitude = data == null ? 0 : doubleExtra(data, "longitude");
            String address = data == null ? null : data.getStringExtra("address");
            if (TextUtils.isEmpty(address) && data != null) {
                address = data.getStringExtra("addressTitle");
            }
            if (address != null && !address.equals("")) {
                sendLocationMessage(latitude, longitude, address);
            } else {
                Toast.makeText(getActivity(), "无法获取到您的位置信息！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** 经纬度可能以 double 或文字放在结果里 */
    private static double doubleExtra(Intent data, String key) {
        Object value = data.getExtras() == null ? null : data.getExtras().get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String pathOf(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            EaseUserUtils.SystemOut("读取文件路径失败：" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // ---------------- 收消息 ----------------

    @Override
    public void onMessageReceived(final List<EMMessage> messages) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (EMMessage message : messages) {
                    String username = message.getChatType() != EMMessage.ChatType.Chat ? message.getTo() : message.getFrom();
                    if (username.equals(toChatUsername)) {
                        message.setUnread(false);
                        if (isMessageListInited) {
                            messageList.refreshSelectLast();
                        }
                        if (chatType == EaseConstant.CHATTYPE_GROUP) {
                            EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
                        }
                    } else if (EaseUI.getInstance().getNotifier() != null) {
                        EaseUI.getInstance().getNotifier().onNewMsg(message);
                    }
                }
            }
        });
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    // ---------------- 发消息 ----------------

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == EaseConstant.CHATTYPE_GROUP && EaseAtMessageHelper.get().containsAtUsername(content)) {
            message.setAttribute(EaseConstant.MESSAGE_ATTR_AT_MSG,
                    TextUtils.join(",", EaseAtMessageHelper.get().getAtMessageUsernames(content)));
        }
        EaseAtMessageHelper.get().cleanToAtUserList();
        sendMessage(message);
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendFileMessage(String filePath) {
        sendMessage(EMMessage.createFileSendMessage(filePath, toChatUsername));
    }

    /** 发一张本地图片 */
    protected void sendPicByUri(File file) {
        if (file == null || !file.exists()) {
            Toast.makeText(getActivity(), "找不到图片", Toast.LENGTH_SHORT).show();
            return;
        }
        sendImageMessage(file.getAbsolutePath());
    }

    protected void sendFileByUri(Uri uri) {
        String filePath = pathOf(uri);
        if (filePath == null || !new File(filePath).exists()) {
            Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        sendFileMessage(filePath);
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        message.setMessageStatusCallback(messageStatusCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    /** 重发（发送失败的）消息 */
    protected void resendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.CREATE);
        message.setMessageStatusCallback(messageStatusCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    /** 把当前用户会话里的一条消息（文字、图片、位置）发给这个会话 */
    protected void forwardMessage(String forwardMsgId) {
        EMMessage forwardMsg = EMClient.getInstance().chatManager().getMessage(forwardMsgId);
        if (forwardMsg == null) {
            return;
        }
        switch (forwardMsg.getType()) {
            case TXT:
                sendTextMessage(((EMTextMessageBody) forwardMsg.getBody()).getMessage());
                break;
            case IMAGE:
                sendPicByUri(new File(((EMFileMessageBody) forwardMsg.getBody()).getLocalUrl()));
                break;
            case LOCATION:
                EMLocationMessageBody body = (EMLocationMessageBody) forwardMsg.getBody();
                sendLocationMessage(body.getLatitude(), body.getLongitude(), body.getAddress());
                break;
            default:
                break;
        }
    }

    // ---------------- 选图 ----------------

    /** 拍照，照片存到聊天图片目录，回来后发送 */
    protected void selectPicFromCamera() {
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                    REQUEST_CODE_CAMERA);
        } catch (RuntimeException e) {
            Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    /** 从相册选一张图，回来后发送 */
    protected void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    // ---------------- @ ----------------

    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    /**
     * 群聊里在输入框插入 @昵称（autoAddAtSymbol 为 false 时不加 @，用在已经输入了 @ 之后）
     */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (chatType != EaseConstant.CHATTYPE_GROUP || username == null
                || username.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        EaseAtMessageHelper.get().addAtUser(username);
        EaseUser user = EaseUserUtils.getUserInfo(username);
        String nick = user != null ? user.getNick() : username;
        inputMenu.insertText(autoAddAtSymbol ? "@" + nick + " " : nick + " ");
    }
}
