/*
 * Shows the release notes of an available app version and, on confirmation, downloads the APK,
 * reports progress in a status-bar notification and opens the package installer. newInstance hands
 * out one shared fragment and returns null while it is added or a download runs. The download
 * outlives the dialog, which is dismissed as soon as the request starts. Its callbacks use the
 * static activity and the application context, and the static isDownloading flag is shared with
 * newInstance.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.entity.VersionUpdate;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.text.DecimalFormat;
import cz.msebera.android.httpclient.Header;

public class UpdateDialogFragment extends DialogFragment
{
	/**
	 * A single reused fragment; newInstance rebinds its arguments each time it hands it out.
	 */
	private static UpdateDialogFragment instance;

	private Button								updateButton, cancelButton;
	private TextView							whatsNewView;
	private TextView							apkNameView;
	private String								text			= "";

	AlertDialog									dialog;
	VersionUpdate								versionUpdate;
	File										apkFile;

	RemoteViews									remoteViews;
	Notification								notification;
	NotificationManager							notificationManager;
	/**
	 * Set on the first progress update that passes the throttle and cleared on success or failure.
	 * While it is true, newInstance returns null.
	 */
	static boolean								isDownloading	= false;
	/**
	 * Static so the download callbacks can reach a context after the dialog is gone. newInstance
	 * reads it from the fragment, and onCreateDialog sets it again once the fragment is attached.
	 */
	private static Activity activity;

	public static UpdateDialogFragment newInstance(VersionUpdate versionUpdate)
	{
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VERSION_UPDATE", versionUpdate);
		if (instance == null)
			instance = new UpdateDialogFragment();
		// Returns null when the dialog is already added or a download is in progress, so callers
		// must check the result before showing it.
		if (!instance.isAdded() && !isDownloading)
		{
			instance.setArguments(args);
			activity = instance.getActivity();
			return instance;
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Read before super.onCreate, because onCreateDialog depends on versionUpdate being set.
		versionUpdate = (VersionUpdate) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VERSION_UPDATE");
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		activity = getActivity();
		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_update, null);

		whatsNewView = (TextView) view.findViewById(R.id.update_whatsnew);
		whatsNewView.setText(versionUpdate.getWhatsNew());

		apkNameView = (TextView) view.findViewById(R.id.update_apk_name);
		String apkName = getResources().getString(R.string.a_new_version_may_be_available, versionUpdate.getApkName());
		apkNameView.setText(apkName);
		updateButton = (Button) view.findViewById(R.id.button_update_download);
		cancelButton = (Button) view.findViewById(R.id.button_update_dismiss);
		updateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				RequestParams params = new RequestParams("id", versionUpdate.getId());
				// getName keeps only the last path segment of the APK name; for example
				// "builds/app" becomes "app.apk" once the suffix is added.
				String apkFileName = new File(String.valueOf(versionUpdate.getApkName())).getName();
				apkFile = new File(com.velvenor.managesystem.utils.FileUtil.getDownloadDir(), apkFileName + ".apk");
				File parentFile = apkFile.getParentFile();
				// If the download directory is missing and cannot be created, the user is told and
				// no request is made.
				if (parentFile.exists())
				{
				} else if (!parentFile.mkdirs())
				{
					ToastUtil.showToastById(R.string.have_no_storage_to_write);
					dialog.dismiss();
					return;
				}

				DefaultAsyncHttpClient.postRequest("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/downLoadApkFile.ht", params, new FileAsyncHttpResponseHandler(apkFile) {

					// Starts at zero, so the first progress callback always passes the two-second
					// throttle.
					public long	lastProgressTime;

					@Override
					public void onStart()
					{
						ToastUtil.showToastById(R.string.p_downloading);

						// Tapping the in-progress notification opens SettingActivity.
						Intent results = new Intent(activity, SettingActivity.class);
						PendingIntent resultPending = PendingIntent.getActivity(activity, 0, results, 0);
						notificationManager = (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);

						//创建状态栏下载通知
						notification = new Notification();
						notification.icon = R.drawable.ic_launcher; //设置图标
						notification.tickerText = "正在下载。。。";
						notification.contentIntent = resultPending;

					};

					@Override
					public void onProgress(long bytesWritten, long totalSize)
					{
						long curLongTime = System.currentTimeMillis();
						if (curLongTime - lastProgressTime > 2000)
						{
							isDownloading = true;
							lastProgressTime = System.currentTimeMillis();
							// The percentage uses the version's declared total size, not the
							// reported totalSize. For example, 512000 of 2048000 bytes gives 25,
							// which the two-decimal format shows as "25.00".
							int count = (int) (100L * bytesWritten / versionUpdate.getTotalByte());
							DecimalFormat df = new DecimalFormat("0.00");
							String persent = df.format(count);
							// The RemoteViews is created once and updated on later ticks.
							if (remoteViews == null)
								remoteViews = new RemoteViews(MyApplication.getAppContext().getPackageName(), R.layout.item_v4_download);
							remoteViews.setImageViewResource(R.id.item_download_img, R.drawable.ic_launcher);
							remoteViews.setTextViewText(R.id.item_download_text, "已下载" + persent + "%");
							remoteViews.setProgressBar(R.id.item_download_bar, 100, count, false);
							notification.contentView = remoteViews;
							// Id 1 is reused by progress, completion and cancel, so they all act
							// on one notification.
							notificationManager.notify(1, notification);
						}
					}

					@Override
					public void onSuccess(int code, Header[] headers, File downloaded)
					{
						// Completion shows a full bar and makes the notification open the
						// installer on the downloaded file, cancelling itself when tapped.
						isDownloading = false;

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");

						PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getAppContext(), 0, intent, 0);
						RemoteViews msgView = new RemoteViews(MyApplication.getAppContext().getPackageName(), R.layout.item_v4_download);
						msgView.setImageViewResource(R.id.item_download_img, R.drawable.ic_launcher);
						msgView.setTextViewText(R.id.item_download_text, "下载完成");
						msgView.setProgressBar(R.id.item_download_bar, 100, 100, false);
						notification.contentView = msgView;
						notification.contentIntent = contentIntent;
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notificationManager.notify(1, notification);

						// NEW_TASK is required because the installer is started from the
						// application context, not from an activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						MyApplication.getAppContext().startActivity(intent);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable e, File responseBody)
					{
						// Clearing the flag and removing the notification lets newInstance offer a
						// new prompt.
						isDownloading = false;
						MyUtils.dismissProgressDialog();
						notificationManager.cancel(1);
						ToastUtil.showToastById(R.string.download_failed);
						LogUtil.logError("responseError=" + statusCode + e + responseBody);
					};

				});
				// Dismissed right after the request starts; the handler keeps running without the
				// dialog.
				dialog.dismiss();
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		// The button listeners use this field, and it is assigned before either button can be
		// clicked.
		dialog = new AlertDialog.Builder(getActivity()).setView(view).create();

		return dialog;
	}
}
