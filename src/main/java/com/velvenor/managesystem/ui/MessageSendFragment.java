/*
 * Composes and sends either a new message or a reply. A Message in the arguments switches on reply
 * mode: the receiver is fixed and the title reads "reply". In new-message mode, the receiver row
 * opens the contact picker with request code 0, and the file-name label and attach icon open the
 * upload dialog with code 10. onActivityResult stores what those dialogs return. The send action
 * checks the fields, posts to sendMsg or replyMsg and, when the server returns result "1", uploads
 * the attachment for the returned messageId and tells the host through Callbacks.onMessageSent.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.Message;
import com.velvenor.managesystem.entity.MessageSuccess;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public class MessageSendFragment extends Fragment {
	TextView receiverView;
	EditText contentEdit;
	/**
	 * Empty when there is no attachment; it is replaced or cleared by the upload dialog's result.
	 */
	String attachmentPath = "";
	private String receiverName = "";
	/**
	 * Comma-joined ids from the contact picker; stays empty in reply mode.
	 */
	private String receiverId = "";
	private String content;
	private TextView fileNameView;
	/**
	 * Non-null only in reply mode; it selects the reply endpoint and the fixed receiver name.
	 */
	private Message message;
	Callbacks callbacks;
	private BaseVolleyActivity activity;
	protected static final String TAG = MessageSendFragment.class.getSimpleName();
	private ImageView attachButton;

	/**
	 * Required interface for hosting activities.
	 */
	public interface Callbacks {
		/**
		 * Called after the server returns result "1" for a new message or a reply.
		 */
		public void onMessageSent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement Callbacks makes this cast throw ClassCastException.
		callbacks = (Callbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		if (getArguments() != null) {
			message = (Message) getArguments()
					.getSerializable("com.velvenor.managesystem.ui.extra_message");
		}

		activity = (BaseVolleyActivity) getActivity();

		// Show the Up button in the action bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The Up button is shown only when the manifest declares a parent activity.
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_send, container, false);

		receiverView = (TextView) view.findViewById(R.id.mailFragment_receiver);
		RelativeLayout receiverSelectButton = (RelativeLayout) view
				.findViewById(R.id.mailFragment_receiverLayout);
		// Only a new message gets a receiver picker; in reply mode the receiver is shown and
		// cannot be changed.
		if (message == null) {
			receiverSelectButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DialogFragment dialog = null;
					// The fixed selector 0 always picks MessageDialogFragment.
					switch (0) {
						case 0:
							dialog = new MessageDialogFragment();
							break;
						case 10:
							dialog = ExtraUpLoadDialogFragment.newInstance(attachmentPath);
							break;
						default:
							break;
					}
					FragmentManager fm = getActivity().getSupportFragmentManager();
					// Request code 0 sends the picker's result to the receiver case of
					// onActivityResult.
					dialog.setTargetFragment(MessageSendFragment.this, 0);
					dialog.show(fm, "");
				}
			});
		} else {
			receiverView.setText(message.getReceiverName());
			getActivity().getActionBar().setTitle(R.string.reply);
		}

		contentEdit = (EditText) view.findViewById(R.id.mailFragment_content);

		fileNameView = (TextView) view.findViewById(R.id.mailFragment_fileName);
		fileNameView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFragment dialog = null;
				// The fixed selector 10 always picks the upload dialog, seeded with the current
				// attachment path.
				switch (10) {
					case 0:
						dialog = new MessageDialogFragment();
						break;
					case 10:
						dialog = ExtraUpLoadDialogFragment.newInstance(attachmentPath);
						break;
					default:
						break;
				}
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// Request code 10 sends the result to the attachment case of onActivityResult.
				dialog.setTargetFragment(MessageSendFragment.this, 10);
				dialog.show(fm, "");
			}
		});

		attachButton = (ImageView) view.findViewById(R.id.mailFragment_attach);
		// The attach icon opens the same upload dialog as the file-name label.
		attachButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFragment dialog = null;
				switch (10) {
					case 0:
						dialog = new MessageDialogFragment();
						break;
					case 10:
						dialog = ExtraUpLoadDialogFragment.newInstance(attachmentPath);
						break;
					default:
						break;
				}
				FragmentManager fm = getActivity().getSupportFragmentManager();
				dialog.setTargetFragment(MessageSendFragment.this, 10);
				dialog.show(fm, "");
			}
		});

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_send_mail, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// This ID represents the Home or Up button. In the case of this
				// activity, the Up button is shown. Use NavUtils to allow users
				// to navigate up one level in the application structure. For
				// more details, see the Navigation pattern on Android Design:
				//
				// http://developer.android.com/design/patterns/navigation.html#up-vs-back
				//
				if (NavUtils.getParentActivityName(getActivity()) != null) {
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				return true;
			case R.id.action_send:
				// Checks the displayed text, not receiverId. After a successful new-message send the
				// field is cleared, so the next send needs a new pick.
				receiverName = receiverView.getText().toString().trim();
				if (TextUtils.isEmpty(receiverName)) {
					Toast.makeText(getActivity(), R.string.message_receiver_, Toast.LENGTH_SHORT)
							.show();
					return true;
				}
				// Trimmed first, so content that is only whitespace counts as empty and is
				// rejected.
				content = contentEdit.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(getActivity(), R.string.message_send_content_can_not_null_,
							Toast.LENGTH_SHORT).show();
					return true;
				}
				// Each success and failure path dismisses this dialog.
				MyUtils.showProgressDialog(getActivity());

				if (message == null) {
					String url = ApiConst.buildUrl("/platform/system/messageSend/sendMsg.ht");
					HashMap<String, String> params = new HashMap<String, String>();
					// Carries the comma-joined ids from the picker, with the trimmed display text
					// as the names.
					params.put("receiverId", receiverId);
					params.put("receiverName", receiverName);
					params.put("content", content);
					params.put("androidPath", attachmentPath);
					LogUtil.logNotice("url=" + ApiConst.buildUrl("/platform/system/messageSend/sendMsg.ht"));
					LogUtil.logNotice("params=" + params.toString());
					activity.sendRequest(url, params, new VolleyResponse() {

						@Override
						public void onSuccess(String response) {

							try {
								MyUtils.dismissProgressDialog();
								LogUtil.logNotice("response=" + response);
								MessageSuccess entity = new Gson().fromJson(response,
										MessageSuccess.class);
								// A null entity or a missing result field is reported as a failed
								// send.
								if (entity == null || entity.getResult() == null) {
									Toast.makeText(getActivity(), R.string.message_send_failed_,
											Toast.LENGTH_SHORT)
											.show();
									return;
								}
								// Only "1" (any case) counts as success; any other value shows the
								// failure toast.
								if (entity.getResult().equalsIgnoreCase("1")) {
									Toast.makeText(getActivity(), R.string.send,
											Toast.LENGTH_SHORT).show();
									receiverView.setText("");
									contentEdit.setText("");

									HashMap<String, String> params = new HashMap<String, String>();
									// The attachment is sent in a separate upload after the
									// message exists, tied to it by the messageId the server
									// returned.
									params.put("messageId", entity.getMessageId());
									LogUtil.logNotice("messageId=" + entity.getMessageId());

									FileNetWorkUtil mFileNetWorkUtil = new FileNetWorkUtil(
											getActivity());
									mFileNetWorkUtil.uploadFile(attachmentPath,
											"/platform/system/messageSend/sendMsgFile.ht",
											params, null);

									// The host switches to the sent tab and reloads it.
									callbacks.onMessageSent();
								} else {
									Toast.makeText(getActivity(), R.string.message_send_failed_,
											Toast.LENGTH_SHORT).show();
								}
							} catch (JsonSyntaxException e) {
								LogUtil.logDebug("error=" + e);
								Toast.makeText(getActivity(), R.string.message_send_failed_,
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(VolleyError error) {
							MyUtils.dismissProgressDialog();
							Toast.makeText(getActivity(), R.string.message_send_failed_,
									Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					String url = ApiConst.buildUrl("/platform/system/messageReply/replyMsg.ht");
					HashMap<String, String> params = new HashMap<String, String>();
					// A reply sends only the original message id and the content: no receiver
					// fields and no androidPath.
					params.put("id", message.getId() + "");
					params.put("content", content);
					LogUtil.logNotice("url=" + ApiConst.buildUrl("/platform/system/messageReply/replyMsg.ht"));
					LogUtil.logNotice("params=" + params.toString());
					activity.sendRequest(url, params, new VolleyResponse() {

						@Override
						public void onSuccess(String response) {

							try {
								MyUtils.dismissProgressDialog();
								LogUtil.logNotice("response=" + response);
								MessageSuccess entity = new Gson()
										.fromJson(response, MessageSuccess.class);
								if (entity == null || entity.getResult() == null) {
									Toast.makeText(getActivity(), R.string.message_send_failed_,
											Toast.LENGTH_SHORT)
											.show();
									return;
								}
								if (entity.getResult().equalsIgnoreCase("1")) {
									Toast.makeText(getActivity(), R.string.send,
											Toast.LENGTH_SHORT).show();
									// Puts the fixed receiver name back instead of clearing it, so
									// the send check passes for another reply.
									receiverView.setText(message.getReceiverName());
									contentEdit.setText("");

									HashMap<String, String> params = new HashMap<String, String>();
									params.put("messageId", entity.getMessageId());
									LogUtil.logNotice("messageId=" + entity.getMessageId());

									FileNetWorkUtil mFileNetWorkUtil = new FileNetWorkUtil(
											getActivity());
									// A reply's attachment goes to the same upload endpoint as a
									// new message, keyed by the id returned from replyMsg.
									mFileNetWorkUtil.uploadFile(attachmentPath,
											"/platform/system/messageSend/sendMsgFile.ht",
											params, null);

									callbacks.onMessageSent();
								} else {
									Toast.makeText(getActivity(), R.string.message_send_failed_,
											Toast.LENGTH_SHORT).show();
								}
							} catch (JsonSyntaxException e) {
								LogUtil.logDebug("error=" + e);
								Toast.makeText(getActivity(), R.string.message_send_failed_,
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(VolleyError error) {
							MyUtils.dismissProgressDialog();
							Toast.makeText(getActivity(), R.string.message_send_failed_,
									Toast.LENGTH_SHORT).show();
						}
					});
				}
				return true;
		}
		// Menu items not handled here go to the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or other non-OK results change nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case 0:
				// Comma-joined values from the contact picker, for example "B,A" with ids "9,5".
				receiverName = data.getStringExtra("com.velvenor.managesystem.ui.extra_name");
				receiverId = data.getStringExtra("com.velvenor.managesystem.ui.extra_id");
				receiverView.setText(receiverName);
				break;
			case 10:
				String path = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
				// The clear value from the upload dialog removes the attachment and empties the
				// label.
				if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(path)) {
					attachmentPath = "";
					fileNameView.setText("");
					break;
				}
				attachmentPath = path;
				// If the path extra is missing, path is null and the label keeps its previous
				// text.
				if (attachmentPath != null) {
					String fileName = FileUtil.getFileName(attachmentPath);
					fileNameView.setText(fileName);
				}
				break;
			default:
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
