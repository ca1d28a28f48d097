/*
 * Holds the message list for one chat and renders each PrivateMessage with a layout chosen by
 * direction and content type. setMessages records every message key in seenIds, while addMessages
 * and addMessage skip any message whose key is already there. setMessages and addMessages then
 * sort the list by the messages' own ordering and hide the time separator on closely spaced
 * messages. getItemViewType and getView make the same split, so a recycled row always carries a
 * matching layout and ViewHolder. Stored history is read and deleted through ActiveAndroid queries
 * on the current user's id.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.MessageType;
import com.quasano.peonylespark.beans.PrivateMessage;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.AudioUtil;
import com.quasano.peonylespark.util.BatchSaveAsyncTask;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatMessageAdapter extends BaseAdapter {
	private List messages = null;
	/**
	 * Keys of messages already held, each mapped to true; only key membership is ever read.
	 */
	private Map seenIds = null;
	private LayoutInflater inflater;
	private String chatId = null;
	Context context;
	String userId;
	AudioUtil audioPlayer = null;

	public ChatMessageAdapter(Context context, String chatId, String userId) {
		this.context = context;
		this.chatId = chatId;
		messages = new ArrayList();
		seenIds = new HashMap();
		inflater = LayoutInflater.from(context);
		this.userId = userId;
	}

	/**
	 * A failing sort is logged and reported to Flurry instead of reaching the caller, and in that
	 * case markTimeGaps does not run.
	 */
	private void sortMessages() {
		try {
			if (messages != null) {
				Collections.sort(messages);
			}
			markTimeGaps();
		} catch (Exception e) {
			Log.e(e.toString(), e);
			FlurryAgent.onError(e.toString(), e.getMessage(), e);
		}
	}

	private void markTimeGaps() {
		if (messages != null) {
			// hide the time separator of messages within 600 s of the previous one
			long last = 0;
			for (Object item : messages) {
				PrivateMessage message = (PrivateMessage) item;
				long gap = message.dateline - last;
				if (gap < 600) {
					message.visible = false;
				} // end if
				last = message.dateline;
			}
		}
	}

	/**
	 * Returns null on an empty list, otherwise the last element of the list as it currently
	 * stands.
	 */
	public PrivateMessage getLastMessage() {
		if (messages.size() <= 0) {
			return null;
		}
		return (PrivateMessage) messages.get(messages.size() - 1);
	}

	/**
	 * Returns an empty string rather than null when no received message from fromId exists.
	 */
	public String getMsgIdFrom(String fromId) {
		PrivateMessage message = this.findLastReceived(fromId);

		if (message != null) {
			return message.msgID;
		} // end if

		return "";
	}

	public void removeMessage(int position) {
		if (position < messages.size()) {
			messages.remove(position);
		}
	}

	/**
	 * Keeps the caller's list object itself, so the sort below reorders the caller's list too;
	 * entries are not checked against seenIds, and keys from earlier lists stay in it.
	 */
	public synchronized void setMessages(List messages) {
		if (messages != null) {
			this.messages = messages;
			for (Object item : messages) {
				PrivateMessage tmp = (PrivateMessage) item;
				if (tmp != null) {
					seenIds.put(tmp.getKey(), true);
				}
			} // end for

			sortMessages();
			notifyDataSetChanged();
		}
	}

	/**
	 * @param array
	 *            the array of messages
	 */
	public void addMessages(JSONArray array) {
		// parse json object
		try {
			if ((array != null) && (array.length() > 0)) {
				// This local list shadows the field and collects only the new messages, which are
				// the ones saved below; this.messages receives the same objects for display.
				List<PrivateMessage> messages = new ArrayList<PrivateMessage>(
						array.length());
				// An exception anywhere in this loop ends the method through the catch, which only
				// logs: messages already appended stay in the list but are neither sorted nor
				// saved.
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					PrivateMessage m = new PrivateMessage();
					m.updateFromJson(o, chatId);
					if (!seenIds.containsKey(m.getKey())) {
						messages.add(m);
						this.messages.add(m);
						seenIds.put(m.getKey(), true);
					}

				}
				// Sorts the whole list, but no notifyDataSetChanged call follows here.
				this.sortMessages();
				// save to database
				UIHelper.executeAsyncTask(new BatchSaveAsyncTask(),
						new List[] { messages });
			}
		} catch (Exception e) {
			Log.e("Exception", e.toString());
		}
	}

	/**
	 * Returns true only for a new key; the list is not re-sorted or gap-marked, and listeners are
	 * not notified.
	 */
	public synchronized boolean addMessage(PrivateMessage message) {
		boolean ret = false;
		if (!seenIds.containsKey(message.getKey())) {
			messages.add(message);
			seenIds.put(message.getKey(), true);
			ret = true;
		} // end if

		return ret;
	}

	public PrivateMessage getMessage(int position) {
		return (PrivateMessage) messages.get(position);
	}

	/**
	 * Walks backwards, so it returns the latest match in list order: a received message sent to
	 * the current user by userId, with ids compared ignoring case. The parameter shadows the
	 * userId field.
	 */
	public PrivateMessage findLastReceived(String userId) {
		String myId = User.getCurrent().UserID;

		PrivateMessage message = null;
		for (int i = messages.size() - 1; i >= 0; --i) {
			message = (PrivateMessage) messages.get(i);
			if (message.isComMeg && message.toID.equalsIgnoreCase(myId)
					&& message.fromID.equalsIgnoreCase(userId)) {
				return message;
			} // end if
		} // end for

		return null;
	}

	/**
	 * Clears the reference after disposing, so a second call does nothing.
	 */
	public void releaseAudio() {
		if (audioPlayer != null) {
			audioPlayer.dispose();
			audioPlayer = null;
		} // end if
	}

	/**
	 * Returns at most 300 messages between the current user and userId in either direction, newest
	 * first.
	 */
	public List loadHistory(String userId) {
		// load from database
		String myId = User.getCurrent().UserID;
		return new Select()
				.from(PrivateMessage.class)
				.where("(toID =? and fromID = ?) or (toID =? and fromID = ?) ",
						myId, userId, userId, myId).orderBy("dateline DESC")
				.limit(300).execute();
	}

	/**
	 * Resets the list and seen keys before deleting rows, so the view empties at once and the keys
	 * of deleted messages can be added again.
	 */
	public void clearHistory(String userId) {
		messages = new ArrayList();
		seenIds = new HashMap();
		notifyDataSetChanged();
		// delete from database
		String myId = User.getCurrent().UserID;
		new Delete().from(PrivateMessage.class)
				.where("(toID =? and fromID = ?) or (toID =? and fromID = ?) ",
						myId, userId, userId, myId).execute();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns, 0 through 7; for example, a sent voice
		// message is 7.
		return 8;
	}

	@Override
	public int getItemViewType(int position) {
		// received messages use even types, sent messages odd ones
		int type = 0;

		PrivateMessage privateMessage = (PrivateMessage) messages.get(position);
		if (privateMessage.isComMeg) {

			if (privateMessage.contentFlag == MessageType.img
					|| privateMessage.contentFlag == MessageType.video) {
				type = 2;
			} else if (privateMessage.contentFlag == MessageType.loc) {
				type = 4;
			} else if (privateMessage.contentFlag == MessageType.voice) {
				type = 6;
			} // end if
		} else {
			type = 1;

			if (privateMessage.contentFlag == MessageType.img
					|| privateMessage.contentFlag == MessageType.video) {
				type = 3;
			} else if (privateMessage.contentFlag == MessageType.loc) {
				type = 5;
			} else if (privateMessage.contentFlag == MessageType.voice) {
				type = 7;
			} // end if
		} // end if

		return type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PrivateMessage msg = (PrivateMessage) messages.get(position);
		View view = null;
		final boolean isComMsg = msg.isComMeg;
		ViewHolder holder = null;
		// The layout choice below mirrors getItemViewType, which is what lets a recycled
		// convertView be reused without checking its layout.
		if (convertView == null) {
			if (isComMsg) {

				if (msg.contentFlag == MessageType.img
						|| msg.contentFlag == MessageType.video) {
					view = inflater.inflate(
							R.layout.activity_chat_msg_item_com_pic, null);
				} else if (msg.contentFlag == MessageType.loc) {
					view = inflater.inflate(
							R.layout.activity_chat_msg_item_com_location_text,
							null);
				} else if (msg.contentFlag == MessageType.voice) {
					view = inflater.inflate(
							R.layout.activity_chat_msg_item_com_voice, null);

				} else {
					view = inflater.inflate(
							R.layout.activity_chat_msg_item__com_text, null);
				} // end if

			} else {
				if (msg.contentFlag == MessageType.img
						|| msg.contentFlag == MessageType.video) {
					view = inflater.inflate(
							R.layout.activity_chat_msg_item_to_pic, null);
				} else if (msg.contentFlag == MessageType.loc) {
					view = inflater
							.inflate(
									R.layout.activity_chat_msg_item_to_location_text,
									null);
				} else if (msg.contentFlag == MessageType.voice) {
					view = inflater.inflate(
							R.layout.activity_chat_msg_item_to_voice, null);
				} else {
					view = inflater.inflate(
							R.layout.activity_chat_msg_item_to_text, null);
				}

			} // end if
			// findViewById returns null for any id the chosen layout lacks, which is why the
			// binding code below tests holder fields before using them.
			holder = new ViewHolder();
			holder.nameView = (TextView) view
					.findViewById(R.id.chat_time_separator);
			holder.timeView = (TextView) view.findViewById(R.id.tv_message);
			holder.avatarView = (ImageView) view
					.findViewById(R.id.status_failed);
			holder.thumbView = (ImageView) view
					.findViewById(R.id.status_unsend);
			holder.playView = (ImageView) view.findViewById(R.id.audio_icon);
			holder.contentView = (TextView) view.findViewById(R.id.field_id);

			holder.countView = (TextView) view.findViewById(R.id.tv_time);
			holder.loadingView = (ImageView) view
					.findViewById(R.id.loading_face_book);
			holder.playingView = (ImageView) view
					.findViewById(R.id.loading_big_circle);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();

		}
		// nameView holds the chat_time_separator view, which shows the formatted time only on
		// messages that markTimeGaps left visible.
		if (msg.visible) {
			holder.nameView.setVisibility(View.VISIBLE);
			holder.nameView.setText(msg.getDetailTime(context));
		} else {
			holder.nameView.setVisibility(View.GONE);
		}
		if (holder.avatarView != null) {
			// hasSend 2 shows the status_failed icon and 0 or below shows status_unsend; any other
			// value hides both.
			if (msg.hasSend == 2) {
				holder.avatarView.setVisibility(View.VISIBLE);
			} else {
				holder.avatarView.setVisibility(View.INVISIBLE);
			} // end if
		} // end if
		if (holder.thumbView != null) {
			if (msg.hasSend <= 0) {
				holder.thumbView.setVisibility(View.VISIBLE);
			} else {
				holder.thumbView.setVisibility(View.INVISIBLE);
			} // end if
		} // end if

		String text = msg.message;
		if (text != null) {
			try {
				// The text gets spannable rendering and then Linkify; a failure in either is
				// logged, and the row is still returned.
				if (holder.timeView != null) {
					UIHelper.refreshSpannableString(holder.timeView, text,
							context);
					Linkify.addLinks(holder.timeView, Linkify.ALL);
				}
			} catch (Exception e) {
				Log.e("message", e.toString(), e);
			} // end try
		} // end if
		if (holder.playView != null) {
			// Video rows get a play icon. Other rows first get a placeholder, then a sent image
			// loads from a local sample of msg.url, a location keeps a fixed drawable, and
			// anything else loads msg.url through ImageHelper.
			if (msg.contentFlag == MessageType.video) {
				holder.playView.setImageResource(R.drawable.play_icon_normal);
			} else {
				holder.playView
						.setImageResource(R.drawable.big_iamge_loading_button);
				if (msg.contentFlag == MessageType.img && !isComMsg) {
					ImageHelper.displayLocalImageSample(msg.url,
							holder.playView);
				} else if (msg.contentFlag == MessageType.loc) {
					holder.playView
							.setImageResource(R.drawable.big_iamge_loading_default_left);
				} else {
					ImageHelper.displayImage(msg.url, holder.playView);
				}

			} // end if
		} // end if
		if (holder.contentView != null) {
			if (msg.contentFlag == MessageType.loc) {
				// show location text
				holder.contentView.setText(msg.getLocationName());
			} // end if
		} // end if
		// Both listeners are created on every bind, so a recycled row never keeps the previous
		// message's listeners.
		ChatMessageLongClickListener llistener = new ChatMessageLongClickListener(this,
				view);
		MessageClickListener listener = new MessageClickListener(this, msg,
				holder);
		if (holder.timeView != null) {
			holder.timeView.setOnClickListener(listener);
			holder.timeView.setOnLongClickListener(llistener);
		} // end if
		if (holder.playView != null) {
			holder.playView.setOnClickListener(listener);
			holder.playView.setOnLongClickListener(llistener);
		} // end if
		if (holder.countView != null) {
			holder.countView.setText(msg.size + "\"");
			holder.timeView.setText("");
			// Width grows by 35 per unit of size from 150 at size 3: size 5 gives 220, size 1
			// gives 80, and size 9 would give 360 and is capped to 350.
			int base = (int) (150 + (msg.size - 3) * 35);

			if (base >= 350) {
				base = 350;
			}
			holder.timeView.setWidth(base);
		} // end if

		return view;
	}
}
