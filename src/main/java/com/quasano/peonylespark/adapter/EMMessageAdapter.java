package com.quasano.peonylespark.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.MessageDirection;
import com.easemob.chat.MessageStatus;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.quasano.peonylespark.Profile.FullScreenPhotoActivity;
import com.quasano.peonylespark.Profile.MapActivity;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.PrivateMessage;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.messages.EMChatActivity;
import com.quasano.peonylespark.messages.ShowVideoActivity;
import com.quasano.peonylespark.messages.VoicePlayer;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.TimeHelper;
import com.quasano.peonylespark.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * The messages of one chat (with a user, or a group when chatType is 1), oldest first, as bubbles:
 * received ones on the left with the sender's avatar, sent ones on the right. A sent message still
 * in the CREATE state is sent when its row is first shown; a failed one is sent again by a tap on
 * its mark. A time line separates messages more than five minutes apart.
 */
public class EMMessageAdapter extends BaseAdapter {
    private static final long TIME_GAP = 5 * 60 * 1000L;

    private final Context context;
    private final String avatarUrl;
    private final String userId;
    private final String nickname;
    private final int chatType;
    private String ownerId;
    private final EMConversation conversation;
    private List<EMMessage> messages = new ArrayList<EMMessage>();
    private final Set<String> privateKeys = new HashSet<String>();

    public EMMessageAdapter(Context context, String avatarUrl, String userId, String nickname, int chatType,
            String ownerId) {
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.userId = userId;
        this.nickname = nickname;
        this.chatType = chatType;
        this.ownerId = ownerId;
        conversation = EMChatManager.getInstance().getConversation(userId, chatType == 1);
        refresh();
    }

    /** The group's owner, whose messages are marked; known only once the group is loaded. */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        notifyDataSetChanged();
    }

    /** Reads the conversation's messages again and redraws. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Every redraw shows the conversation as it is now. */
    @Override
    public void notifyDataSetChanged() {
        List<EMMessage> list = new ArrayList<EMMessage>();
        for (int i = 0; i < conversation.getMsgCount(); i++) {
            list.add(conversation.getMessage(i));
        }
        messages = list;
        super.notifyDataSetChanged();
    }

    public EMMessage getMessage(int position) {
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    /**
     * Takes a copy of a message that also goes to the app's server; false when that copy (same
     * key) was taken already.
     */
    public synchronized boolean addPrivateMessage(PrivateMessage message) {
        return privateKeys.add(message.getKey());
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).direct == MessageDirection.SEND ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = messages.get(position);
        boolean sent = message.direct == MessageDirection.SEND;
        Row row = convertView != null ? (Row) convertView.getTag() : new Row(context, sent);
        if (sent && message.status == MessageStatus.CREATE) {
            send(message);
        }
        bindTime(row, position, message);
        bindSender(row, message, sent);
        bindContent(row, message);
        row.progress.setVisibility(sent && message.status == MessageStatus.INPROGRESS ? View.VISIBLE : View.GONE);
        row.failed.setVisibility(sent && message.status == MessageStatus.FAIL ? View.VISIBLE : View.GONE);
        row.failed.setOnClickListener(new ResendListener(message));
        return row.root;
    }

    private void bindTime(Row row, int position, EMMessage message) {
        EMMessage previous = position > 0 ? messages.get(position - 1) : null;
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_GAP) {
            row.time.setText(TimeHelper.getTimeDetailStr(context, message.getMsgTime()));
            row.time.setVisibility(View.VISIBLE);
        } else {
            row.time.setVisibility(View.GONE);
        }
    }

    private void bindSender(Row row, EMMessage message, boolean sent) {
        String name;
        String avatar;
        String from;
        if (sent) {
            from = User.getCurrent().UserID;
            name = User.getCurrent().Nickname;
            avatar = User.getCurrent().Avatar;
        } else {
            from = message.getFrom();
            name = nickname;
            avatar = avatarUrl;
            JSONObject data = senderData(message);
            if (data != null) {
                name = data.optString("nickname", name);
                avatar = data.optString("avatar", avatar);
            }
        }
        if (avatar != null && !avatar.isEmpty() && !avatar.equals("null")) {
            ImageHelper.displayImage(avatar, row.avatar, 2);
        } else {
            row.avatar.setImageResource(R.drawable.avatar_default_b);
        }
        row.avatar.setOnClickListener(new ProfileListener(from, name, avatar));
        if (chatType == 1 && !sent) {
            boolean owner = from != null && from.equals(ownerId);
            row.name.setText(owner ? name + " \u2605" : name);
            row.name.setVisibility(View.VISIBLE);
        } else {
            row.name.setVisibility(View.GONE);
        }
    }

    private static JSONObject senderData(EMMessage message) {
        try {
            return message.getJSONObjectAttribute("data");
        } catch (Exception e) {
            return null;
        }
    }

    private void bindContent(Row row, EMMessage message) {
        row.text.setVisibility(View.GONE);
        row.image.setVisibility(View.GONE);
        View content = row.text;
        View.OnClickListener click = null;
        switch (message.getType()) {
            case IMAGE: {
                ImageMessageBody body = (ImageMessageBody) message.getBody();
                String path = existing(body);
                if (path != null && path.equals(body.getLocalUrl())) {
                    ImageHelper.displayLocalImageSample(path, row.image);
                } else {
                    ImageHelper.displayImage(body.getRemoteUrl(), row.image);
                }
                content = row.image;
                click = new OpenListener(FullScreenPhotoActivity.createIntent(context,
                        path != null ? path : body.getRemoteUrl(), userId, nickname));
                break;
            }
            case VIDEO: {
                VideoMessageBody body = (VideoMessageBody) message.getBody();
                if (body.getLocalThumb() != null && new File(body.getLocalThumb()).exists()) {
                    row.image.setImageBitmap(BitmapFactory.decodeFile(body.getLocalThumb()));
                } else {
                    row.image.setImageResource(R.drawable.app_panel_video_icon);
                }
                content = row.image;
                Intent intent = new Intent(context, ShowVideoActivity.class);
                String path = existing(body);
                intent.putExtra("remotepath", path != null ? path : body.getRemoteUrl());
                click = new OpenListener(intent);
                break;
            }
            case VOICE: {
                VoiceMessageBody body = (VoiceMessageBody) message.getBody();
                row.text.setText("\u25B6 " + body.getLength() + "\"");
                // Longer messages get longer bubbles, up to 9 seconds' worth.
                row.text.setMinWidth(UIHelper.dip2px(60 + 12 * Math.min(body.getLength(), 9)));
                String path = existing(body);
                click = new VoicePlayer(context, path != null ? path : body.getRemoteUrl(), row.text);
                break;
            }
            case LOCATION: {
                LocationMessageBody body = (LocationMessageBody) message.getBody();
                row.text.setText("\u25CE " + body.getAddress());
                row.text.setMinWidth(0);
                click = new OpenListener(MapActivity.newIntent(context, body.getLatitude(), body.getLongitude(),
                        nickname, ""));
                break;
            }
            default: {
                row.text.setMinWidth(0);
                String text = message.getBody() instanceof TextMessageBody
                        ? ((TextMessageBody) message.getBody()).getMessage() : "";
                UIHelper.refreshSpannableString(row.text, text, context);
                break;
            }
        }
        content.setVisibility(View.VISIBLE);
        content.setOnClickListener(click);
        content.setOnLongClickListener(new MenuListener(message));
    }

    /** The file's device copy when it exists, else null. */
    private static String existing(FileMessageBody body) {
        String local = body.getLocalUrl();
        return local != null && new File(local).exists() ? local : null;
    }

    private void send(final EMMessage message) {
        message.status = MessageStatus.INPROGRESS;
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                redraw();
            }

            @Override
            public void onError(int code, String error) {
                redraw();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void redraw() {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** One message row: the time line, then avatar and bubble (mirrored for sent messages). */
    private static final class Row {
        final LinearLayout root;
        final TextView time;
        final TextView name;
        final ImageView avatar;
        final TextView text;
        final ImageView image;
        final ProgressBar progress;
        final ImageView failed;

        Row(Context context, boolean sent) {
            int pad = UIHelper.dip2px(8);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad / 2, pad, pad / 2);
            time = new TextView(context);
            time.setGravity(Gravity.CENTER);
            time.setTextColor(Color.GRAY);
            root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity((sent ? Gravity.END : Gravity.START) | Gravity.TOP);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = UIHelper.dip2px(40);
            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            name.setTextColor(Color.GRAY);
            bubble.addView(name);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(sent ? 0xFFB3E5FC : 0xFFFFFFFF);
            shape.setCornerRadius(pad);
            text = new TextView(context);
            text.setBackground(shape);
            text.setPadding(pad, pad, pad, pad);
            text.setTextColor(Color.BLACK);
            bubble.addView(text);
            image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxWidth(UIHelper.dip2px(160));
            image.setMaxHeight(UIHelper.dip2px(160));
            bubble.addView(image);
            progress = new ProgressBar(context);
            failed = new ImageView(context);
            failed.setImageResource(android.R.drawable.stat_notify_error);
            int mark = UIHelper.dip2px(20);
            if (sent) {
                line.addView(progress, new LinearLayout.LayoutParams(mark, mark));
                line.addView(failed, new LinearLayout.LayoutParams(mark, mark));
                line.addView(bubble, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                bubble.setGravity(Gravity.END);
                line.addView(avatar, new LinearLayout.LayoutParams(size, size));
            } else {
                line.addView(avatar, new LinearLayout.LayoutParams(size, size));
                line.addView(bubble, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                line.addView(progress, new LinearLayout.LayoutParams(mark, mark));
                line.addView(failed, new LinearLayout.LayoutParams(mark, mark));
            }
            root.setTag(this);
        }
    }

    private final class ResendListener implements View.OnClickListener {
        final EMMessage message;

        ResendListener(EMMessage message) {
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            EMChatActivity.pendingPosition = messages.indexOf(message);
            ((EMChatActivity) context).resendFailedMessage();
        }
    }

    private final class OpenListener implements View.OnClickListener {
        final Intent intent;

        OpenListener(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void onClick(View v) {
            context.startActivity(intent);
        }
    }

    private final class ProfileListener implements View.OnClickListener {
        final String id;
        final String name;
        final String avatar;

        ProfileListener(String id, String name, String avatar) {
            this.id = id;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public void onClick(View v) {
            if (id != null && !id.isEmpty()) {
                context.startActivity(UserProfileActivity.createIntent(context, id, name, avatar));
            }
        }
    }

    /**
     * A long press offers to copy a text or image message and to delete the message; the chat
     * screen does either as for its context menu (a deleted one goes on the server too).
     */
    private final class MenuListener implements View.OnLongClickListener {
        final EMMessage message;

        MenuListener(EMMessage message) {
            this.message = message;
        }

        @Override
        public boolean onLongClick(View v) {
            final boolean copy = message.getBody() instanceof TextMessageBody || message.getBody() instanceof ImageMessageBody;
            String[] items = copy ? new String[]{context.getString(android.R.string.copy),
                    context.getString(R.string.delete)} : new String[]{context.getString(R.string.delete)};
            new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((EMChatActivity) context).onMessageMenu(copy && which == 0 ? EMChatActivity.RESULT_CODE_COPY
                            : EMChatActivity.RESULT_CODE_DELETE, messages.indexOf(message));
                }
            }).show();
            return true;
        }
    }
}
