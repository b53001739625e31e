/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一条消息的行：时间（和上一条隔 5 分钟以上才显示）、头像、群里别人的昵称、气泡、发送状态（发送中 …，失败 ! 可点重发）。
 * 发出的靠右，收到的靠左
 */
public class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected TextView usernickView;
    protected View bubbleLayout;
    protected TextView statusView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        setOrientation(VERTICAL);
        int pad = EaseCommonUtils.dp(context, 6);
        setPadding(pad, pad, pad, pad);
    }

    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        removeAllViews();
        boolean send = message.direct() == EMMessage.Direct.SEND;

        timeStampView = new TextView(context);
        timeStampView.setTextColor(Color.GRAY);
        timeStampView.setGravity(Gravity.CENTER);
        Object prev = position > 0 && adapter != null ? adapter.getItem(position - 1) : null;
        if (prev instanceof EMMessage && message.getMsgTime() - ((EMMessage) prev).getMsgTime() < 5 * 60 * 1000) {
            timeStampView.setVisibility(GONE);
        } else {
            timeStampView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
        }
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(send ? Gravity.END : Gravity.START);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final String from = message.getFrom();
        int size = EaseCommonUtils.dp(context, 40);
        userAvatarView = new ImageView(context);
        userAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        EaseUserUtils.setUserAvatar(context, from, userAvatarView);
        userAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EaseChatRow.this.itemClickListener != null) {
                    EaseChatRow.this.itemClickListener.onUserAvatarClick(from);
                }
            }
        });
        userAvatarView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (EaseChatRow.this.itemClickListener != null) {
                    EaseChatRow.this.itemClickListener.onUserAvatarLongClick(from);
                }
                return true;
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        int margin = EaseCommonUtils.dp(context, 8);
        content.setPadding(margin, 0, margin, 0);
        usernickView = new TextView(context);
        usernickView.setTextColor(Color.GRAY);
        if (!send && message.getChatType() != EMMessage.ChatType.Chat) {
            EaseUserUtils.setUserNick(from, usernickView);
        } else {
            usernickView.setVisibility(GONE);
        }
        content.addView(usernickView);
        bubbleLayout = createBubble(send);
        content.addView(bubbleLayout);

        statusView = new TextView(context);
        statusView.setPadding(margin, 0, margin, 0);
        statusView.setGravity(Gravity.CENTER);
        if (send && message.status() == EMMessage.Status.FAIL) {
            statusView.setText("!");
            statusView.setTextColor(Color.RED);
            statusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EaseChatRow.this.itemClickListener != null) {
                        EaseChatRow.this.itemClickListener.onResendClick(EaseChatRow.this.message);
                    }
                }
            });
        } else if (send && message.status() == EMMessage.Status.INPROGRESS) {
            statusView.setText("…");
        } else {
            statusView.setVisibility(GONE);
        }

        if (send) {
            row.addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
            row.addView(content);
            row.addView(userAvatarView, new LayoutParams(size, size));
        } else {
            row.addView(userAvatarView, new LayoutParams(size, size));
            row.addView(content);
        }
    }

    private View createBubble(boolean send) {
        View bubble;
        Bitmap bitmap = null;
        if (message.getType() == EMMessage.Type.IMAGE) {
            bitmap = decode(((EMFileMessageBody) message.getBody()).getLocalUrl());
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            bitmap = decode(((EMVideoMessageBody) message.getBody()).getLocalThumb());
        }
        if (bitmap != null) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(EaseCommonUtils.dp(context, 160));
            imageView.setMaxHeight(EaseCommonUtils.dp(context, 160));
            imageView.setImageBitmap(bitmap);
            bubble = imageView;
        } else {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.BLACK);
            textView.setMaxWidth(EaseCommonUtils.dp(context, 240));
            String text = EaseCommonUtils.getMessageDigest(message, context);
            if (message.getType() == EMMessage.Type.VOICE) {
                text = text + " " + ((EMVoiceMessageBody) message.getBody()).getLength() + "\"";
            } else if (message.getType() == EMMessage.Type.VIDEO) {
                text = text + " " + ((EMVideoMessageBody) message.getBody()).getDuration() + "\"";
            }
            textView.setText(text);
            bubble = textView;
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(EaseCommonUtils.dp(context, 6));
        background.setColor(send ? 0xFFA0CFFF : Color.WHITE);
        bubble.setBackground(background);
        int pad = EaseCommonUtils.dp(context, 10);
        bubble.setPadding(pad, pad, pad, pad);
        bubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                    onBubbleClick();
                }
            }
        });
        bubble.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                return true;
            }
        });
        return bubble;
    }

    /** 默认的气泡点击：语音消息播放 */
    protected void onBubbleClick() {
        if (message.getType() != EMMessage.Type.VOICE) {
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
        }
    }

    private Bitmap decode(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / sample > 320 || options.outHeight / sample > 320) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            return null;
        }
    }
}
