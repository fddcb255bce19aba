/*
 * Builds the settings screen for the signed-in user: it shows the avatar and names from the stored
 * user, and sends each item's click through onClick to a dialog, an activity, a server request or
 * the repeating alarm. Dialogs opened by showDialog and the personal-info screen report back
 * through onActivityResult under request numbers 1 to 4. Those numbers decide whether to force a
 * sign-out, download and install an update, or refresh the avatar. The user is loaded in onCreate,
 * and onCreateView and the click handlers rely on that order.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.AppManager;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.VersionUpdate;
import com.velvenor.managesystem.receiver.AlarmReceiver;
import com.velvenor.managesystem.service.LocationService;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.utils.UpdateUtil;
import com.velvenor.managesystem.widget.RoundImageView;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import cz.msebera.android.httpclient.Header;

/**
 * 功能：设置
 */
@SuppressLint("NewApi")
public class SettingFragment extends Fragment implements OnClickListener {
	/**
	 * Loaded in onCreate and read by onCreateView, the bind request and onActivityResult; request
	 * code 1 blanks its fields.
	 */
	CurrentUser currentUser;
	/**
	 * Set up in the download handler's onStart and reused by onProgress and onSuccess, which all
	 * post under notification id 1, so each update replaces the last.
	 */
	NotificationManager notificationManager;
	Notification notification = null;
	/**
	 * Target of the update download; onSuccess builds the install intent from this field rather
	 * than from the handler's file argument.
	 */
	File apkFile;
	/**
	 * Host activity, cast in onCreate; the bind request is sent through it, so this fragment needs
	 * a SingleFragmentActivity as host.
	 */
	SingleFragmentActivity activity;
	/**
	 * Read when showing the new-version message and when building the download request.
	 */
	private VersionUpdate versionUpdate;
	private RoundImageView avatarView;

	/**
	 * Server path of the avatar; passed to PersonalInfoActivity and re-read from currentUser after
	 * that screen returns.
	 */
	private String picturePath = "";
	/**
	 * Kept as a field so a click on the whole row in onClick can flip it.
	 */
	private CheckBox alarmSwitch;

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting, container,
				false);
		LinearLayout layoutPersonalInfo = (LinearLayout) view
				.findViewById(R.id.layout_personalInfo);
		avatarView = (RoundImageView) view.findViewById(R.id.ri_avartar);

		TextView tvRealName = (TextView) view
				.findViewById(R.id.tv_settingRealName);
		TextView tvMemberName = (TextView) view
				.findViewById(R.id.tv_settingMemberName);
		TextView tvNetworkSetting = (TextView) view
				.findViewById(R.id.item_networkSetting);
		TextView tvNetworkSettingGPRS = (TextView) view
				.findViewById(R.id.item_networkSetting_gprs);
		TextView tvUpdate = (TextView) view.findViewById(R.id.item_checkUpdate);
		TextView tvProblemFeedback = (TextView) view
				.findViewById(R.id.item_problemFeedback);
		TextView tvAboutUs = (TextView) view.findViewById(R.id.item_aboutUs);
		Button btnLogout = (Button) view.findViewById(R.id.btn_logout);
		alarmSwitch = (CheckBox) view.findViewById(R.id.item_alarmNotification);
		TextView tvShare = (TextView) view.findViewById(R.id.item_share_app);

		// FLAG_NO_CREATE returns null instead of creating a PendingIntent when no matching
		// AlarmReceiver broadcast exists, so isON tells whether the repeating alarm is still
		// registered.
		Context context = getActivity().getApplicationContext();
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(
				context, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE);
		final boolean isON = pi != null;
		TextView identifyNumberBind = (TextView) view
				.findViewById(R.id.tv_identifyNumber_bind);
		identifyNumberBind.setOnClickListener(this);

		LogUtil.info("isON=" + isON);

		// Only a non-empty picture path is fetched; the avatar drawable is shown both while the
		// image loads and if loading fails.
		picturePath = currentUser.getPicture();
		if (!TextUtils.isEmpty(picturePath)) {
			LogUtil.debug("filepath=" + picturePath);
			LogUtil.debug("filepathSmall=" + picturePath);

			String urlImage = ApiConst.buildFileDownloadUrl(picturePath);
			LogUtil.debug("urlImage=" + urlImage);
			ImageLoader mImageLoader = RequestManager.getImageLoader();
			mImageLoader.get(
					urlImage,
					ImageLoader.getImageListener(avatarView, R.drawable.avatar, R.drawable.avatar));

		}

		tvRealName.setText(currentUser.getRealName());
		tvMemberName.setText(currentUser.getMemberName());

		// The state is set before the listener below is attached, so showing the current state
		// neither registers nor cancels the alarm.
		alarmSwitch.setChecked(isON);

		// 给控件添加事件侦听
		RelativeLayout alarmLayout = (RelativeLayout) view
				.findViewById(R.id.ll_settingItem);
		layoutPersonalInfo.setOnClickListener(this);
		alarmLayout.setOnClickListener(this);
		tvNetworkSetting.setOnClickListener(this);
		tvNetworkSettingGPRS.setOnClickListener(this);
		tvUpdate.setOnClickListener(this);
		tvProblemFeedback.setOnClickListener(this);
		tvAboutUs.setOnClickListener(this);
		btnLogout.setOnClickListener(this);
		tvShare.setOnClickListener(this);
		alarmSwitch
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						LogUtil.info("turn=" + isChecked);
						if (isChecked) {
							Toast.makeText(getActivity(), R.string.alarm_on,
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getActivity(), R.string.alarm_off,
									Toast.LENGTH_SHORT).show();
						}

						// 闹钟重复间隔，以毫秒为单位
						Context context = getActivity();
						int interval = 60 * 1000;

						// This intent matches the one probed with FLAG_NO_CREATE above, so the
						// PendingIntent registered here is the one found on the next screen build.
						Intent intent = new Intent(context, AlarmReceiver.class);
						PendingIntent pi = PendingIntent.getBroadcast(context,
								0, intent, 0);
						AlarmManager manager = (AlarmManager) context
								.getSystemService(Context.ALARM_SERVICE);
						LogUtil.info("alarm=" + isChecked);
						if (isChecked) {
							// RTC_WAKEUP fires by wall-clock time and wakes the device; the first
							// broadcast is due at once, then every 60 * 1000 = 60,000 ms.
							manager.setRepeating(AlarmManager.RTC_WAKEUP,
									System.currentTimeMillis(), interval, pi);

						} else {
							// Besides removing the alarm, the PendingIntent itself is cancelled so
							// the probe in onCreateView reads it as off; the location service is
							// stopped too.
							manager.cancel(pi);
							pi.cancel();
							getActivity().stopService(
									new Intent(getActivity(),
											LocationService.class));

						}
						// The choice is also saved in default preferences under isAlarmOn; commit
						// writes synchronously.
						SharedPreferences sp = PreferenceManager
								.getDefaultSharedPreferences(context);
						sp.edit().putBoolean("isAlarmOn", isChecked).commit();
					}
				});
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		getActivity().getActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_TITLE);
		getActivity().getActionBar().setTitle(R.string.title_setting);
		if (NavUtils.getParentActivityName(getActivity()) != null)
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		activity = (SingleFragmentActivity) getActivity();
		// Loaded here because onCreate runs before onCreateView, which reads the user's picture
		// and names.
		currentUser = CurrentUser.newInstance(getActivity());
		getActivity().getApplicationContext();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		// Every clickable item registered in onCreateView shares this handler and is told apart by
		// view id.
		switch (view.getId()) {
		case R.id.item_networkSetting:
			// The two network items open dialogs whose request numbers, 1 and 2, come back in
			// onActivityResult.
			showDialog(1);
			break;
		case R.id.item_networkSetting_gprs:
			showDialog(2);
			break;
		case R.id.layout_personalInfo:
			Intent intent1 = new Intent(getActivity(), PersonalInfoActivity.class);
			intent1.putExtra("com.velvenor.managesystem.ui.EXTRA_PATH", picturePath);
			// Request code 4 sends the result back to the avatar refresh in onActivityResult.
			startActivityForResult(intent1, 4);
			break;
		case R.id.ll_settingItem:
			// Flipping the checkbox fires its change listener, so tapping the row has the same
			// effect as tapping the box.
			boolean isAlarmChecked = alarmSwitch.isChecked();
			alarmSwitch.setChecked(!isAlarmChecked);
			break;
		case R.id.tv_identifyNumber_bind:

			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
			dialog.setTitle(R.string.warning);
			dialog.setMessage(R.string.bind_warning);

			dialog.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String url = ApiConst
									.buildUrl("/platform/system/sysUser/updateIdentifyNumber.ht");
							HashMap<String, String> params = new HashMap<>();
							// The device ID is read only after the user confirms; an empty value
							// stops the request with a toast.
							final TelephonyManager telephonyManager = (TelephonyManager) getActivity()
									.getSystemService(Context.TELEPHONY_SERVICE);
							String iMIS = telephonyManager.getDeviceId();
							if (TextUtils.isEmpty(iMIS)) {
								ToastUtil.showToastById(R.string.iMIS_not_found);
							} else {
								// The ID is stored locally before the server answers, whatever the
								// outcome.
								SharedPreferencesUtil.putString(getActivity(),
										"MOBILE_IMIS", iMIS);
								params.put("type", "mobile");
								params.put("phoneIdentifyNumber", iMIS);
								params.put("jobNo",
										currentUser.getJobNumber());

								// Sent through the host activity with type, device ID and the
								// user's job number as parameters.
								activity.sendRequest(url, params, new VolleyResponse() {
									@Override
									public void onSuccess(String response) {
										Gson gson = new Gson();
										SuccessMessage successMessage = gson
												.fromJson(response, SuccessMessage.class);
										String result = successMessage
												.getResult();
										ToastUtil
												.showToast(successMessage
														.getMessage());
										// Only a result of "1", compared ignoring case, records
										// the ID on the stored user; the server's message is shown
										// either way.
										if ("1".equalsIgnoreCase(result)) {
											currentUser
													.setPhoneIdentifyNumber(telephonyManager
															.getDeviceId());
										}
									}

									@Override
									public void onFailure(VolleyError error) {
										ToastUtil
												.showToastById(R.string.error_common);
										LogUtil.error("VolleyError" + error);
									}
								});

							}

						}
					});
			dialog.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog.create().show();

			break;
		case R.id.item_share_app:
			Intent intent = new Intent(getActivity(),ShareToFriendsActivity.class);
			startActivity(intent);
			break;
		case R.id.item_checkUpdate:// 检查更新
			UpdateUtil.checkUpdate(this, true);
			break;
		case R.id.item_problemFeedback:
			Intent intent2 = new Intent(getActivity(),ProblemBackActivity.class);
			startActivity(intent2);
			break;
		case R.id.item_aboutUs:
			Intent intent3 = new Intent(getActivity(),AboutUsActivity.class);
			startActivity(intent3);
			break;
		case R.id.btn_logout:
			// All open activities are finished before the login screen starts; unlike request code
			// 1 in onActivityResult, the stored user fields are left as they are.
			AppManager.getAppManager();
			AppManager.finishAllActivity();
			Intent intent4 = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent4);
			break;
		default:
			break;

		}
	}

	/**
	 * 显示各种对话框
	 *
	 * @param id
	 */
	private void showDialog(int id) {
		DialogFragment fragment = null;
		FragmentManager fm = getActivity().getSupportFragmentManager();
		switch (id) {
		case 1:
			fragment = BaseConfirmDialogFragment
					.ofHint(R.string.fragment_setting_can_not_exit);
			break;
		case 2:
			fragment = new NetWorkSettingDialogFragment();
			break;
		case 3:
			// Case 3 needs versionUpdate set, because its what's-new text is formatted into the
			// message.
			fragment = BaseConfirmDialogFragment.ofMessage(getResources()
					.getString(R.string.checkNewVersion,
							versionUpdate.getWhatsNew()));
			break;
		default:
			return;
		}
		// The id doubles as the request code on the target fragment, so a result the dialog sends
		// to this fragment arrives in onActivityResult under the same number; an unknown id has
		// already returned above without showing anything.
		fragment.setTargetFragment(this, id);
		fragment.show(fm, "");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Navigates up only when a parent activity is declared, but consumes the home press
			// either way.
			if (NavUtils.getParentActivityName(getActivity()) != null)
				NavUtils.navigateUpFromSameTask(getActivity());
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and the request code then picks the action.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {

				// All ten stored user fields are set to empty strings before the login screen
				// starts.
				currentUser.update("", "", "", "", "", "", "", "", "", "");
				AppManager.getAppManager();
				AppManager.finishAllActivity();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
				Toast.makeText(getActivity(), R.string.login_offline,
						Toast.LENGTH_SHORT).show();
				// 强制下线 处理
			}

			if (requestCode == 2) {
				// 下线处理
				AppManager.getAppManager();
				AppManager.finishAllActivity();
				Intent intent2 = new Intent(getActivity(), LoginActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP is set on this sign-out path only.
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent2);
				Toast.makeText(getActivity(), R.string.login_offline,
						Toast.LENGTH_SHORT).show();
			}
			// 检查更新
			if (requestCode == 3) {
				// 这里处理下载操作
				RequestParams requestParams = new RequestParams("id",
						versionUpdate.getId());
				// Wrapping the name in a File and taking getName keeps only its last path part,
				// e.g. an apk name "a/b" becomes "b.apk" directly in the download dir; mkdirs then
				// makes that dir exist before the handler writes.
				apkFile = new File(FileUtil.getDownloadDir(), new File(
						versionUpdate.getApkName() + ".apk").getName());
				apkFile.getParentFile().mkdirs();
				// 执行下载操作
				DefaultAsyncHttpClient
						.postRequest(
								"/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/downLoadApkFile.ht",
								requestParams, new FileAsyncHttpResponseHandler(
										apkFile) {
									@Override
									public void onStart() {
										// Prepares the single notification that onProgress and
										// onSuccess fill in later; tapping it during the download
										// opens SettingActivity.
										ToastUtil.showToastById(R.string.downloading);
										PendingIntent pending_intent = PendingIntent
												.getActivity(
														getActivity(),
														0,
														new Intent(
																getActivity(),
																SettingActivity.class),
														0);
										notificationManager = (NotificationManager) getActivity()
												.getSystemService(
														Context.NOTIFICATION_SERVICE);
										notification = new Notification();
										// 通知图标
										notification.icon = R.drawable.notification_app_logo;
										notification.tickerText = "正在下载。。。";
										notification.contentIntent = pending_intent;
									}

									@Override
									public void onProgress(long bytesWritten, long totalSize) {

										// The product is computed in long before the cast, so
										// large byte counts don't overflow int; e.g. 512,000 of
										// 2,048,000 bytes gives 25, shown as "已下载25.00%" with the
										// bar at 25 of 100.
										int present = (int) (100 * bytesWritten / totalSize);
										DecimalFormat dFormat = new DecimalFormat(
												"0.00");
										String sDownloading = dFormat
												.format(present);
										// A fresh RemoteViews is built on each callback and posted
										// under id 1, replacing the previous progress view.
										RemoteViews contentView = new RemoteViews(
												MyApplication.getInstance()
														.getPackageName(),
												R.layout.progress_notification);
										contentView.setImageViewResource(
												R.id.pn_image,
												R.drawable.notification_app_logo);
										contentView.setTextViewText(
												R.id.pn_progress_text, "已下载"
														+ sDownloading + "%");
										contentView.setProgressBar(
												R.id.pn_progress, 100, present,
												false);
										notification.contentView = contentView;
										notificationManager.notify(1,
												notification);

									}

									@Override
									public void onSuccess(int code, Header[] headers, File downloaded) {
										// The finished notification swaps in an intent that opens
										// the downloaded file with the package-archive MIME type,
										// and it auto-cancels when tapped.
										Intent intentFile = new Intent(
												Intent.ACTION_VIEW);
										intentFile
												.setDataAndType(
														Uri.fromFile(apkFile),
														"application/vnd.android.package-archive");
										PendingIntent contentIntent = PendingIntent
												.getActivity(
														MyApplication.getInstance(), 0,
														intentFile, 0);
										RemoteViews contentview = new RemoteViews(
												MyApplication.getInstance()
														.getPackageName(),
												R.layout.progress_notification);
										contentview
												.setImageViewResource(
														R.id.pn_image,
														R.drawable.notification_app_logo);
										contentview.setTextViewText(
												R.id.pn_progress_text, "下载完成");
										contentview
												.setProgressBar(R.id.pn_progress,
														100, 100, false);
										notification.contentView = contentview;
										notification.contentIntent = contentIntent;
										notification.flags = Notification.FLAG_AUTO_CANCEL;
										notificationManager
												.notify(1, notification);
										// The installer is launched directly only while the
										// fragment is still attached; otherwise the notification
										// stays the way to open it.
										if (isAdded()) {
											startActivity(intentFile);
										}
									}

									@Override
									public void onFailure(int statusCode, Header[] headers,
											Throwable error, File file) {
										MyUtils.dismissProgressDialog();
										// The manager is null if onStart never ran, so it is
										// checked before the id 1 notification is removed.
										if (notificationManager != null) {
											notificationManager.cancel(1);
										}
										ToastUtil.showToastById(R.string.downloadFailure);
										LogUtil.info("responseError=" + statusCode
												+ error + file);
									}
								});

			}
			if (requestCode == 4) {
				// The returned path is decoded for immediate display, and picturePath is re-read
				// from the stored user so the next visit to PersonalInfoActivity gets the updated
				// path.
				String path = data.getStringExtra("result");
				picturePath = currentUser.getPicture();
				Bitmap bm = BitmapFactory.decodeFile(path, null);
				avatarView.setImageBitmap(bm); // 为ImageView设置要显示的图片
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
