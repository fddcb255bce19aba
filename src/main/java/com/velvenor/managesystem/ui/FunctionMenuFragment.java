/*
 * Shows the first page of the function menu as an eight-cell grid, opens a screen for each tapped
 * cell, and downloads an update APK when a result with request code 3 comes back. loadMenuItems
 * refills the shared menuItems list in place and takes task and message badge counts from a fresh
 * HintNumber. It runs from onCreateView and again on each onResume, so the counts stay current.
 * The download runs through one FileAsyncHttpResponseHandler whose onStart must run first. onStart
 * creates the NotificationManager and progress notification that onProgress and onSuccess then
 * update under notification id 1.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.FunctionMenuAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.entity.FunctionMenuInfo;
import com.velvenor.managesystem.entity.HintNumber;
import com.velvenor.managesystem.entity.VersionUpdate;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import cz.msebera.android.httpclient.Header;

public class FunctionMenuFragment extends Fragment {

    /**
     * Host activity cached in onCreate; the download callbacks use it for toasts, RemoteViews and
     * the installer PendingIntent.
     */
    private BaseVolleyActivity activity;
    private GridView gridView;
    private FunctionMenuAdapter adapter;
    /**
     * Replaced on every loadMenuItems call, so badge counts are read again each time the menu is
     * rebuilt.
     */
    private HintNumber hintNumber;
    /**
     * One list instance for the fragment's life. The adapter keeps this same reference, so the
     * list is cleared and refilled rather than replaced.
     */
    private List<FunctionMenuInfo> menuItems;
    /**
     * Supplies the id and APK name for the download, so it must be set before a request-code-3
     * result arrives.
     */
    private VersionUpdate versionUpdate;

    public FunctionMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu is never called and the settings entry does not
        // appear.
        setHasOptionsMenu(true);
        this.getActivity().setTitle(R.string.function);
        // The host must be a BaseVolleyActivity; any other host makes this cast throw
        // ClassCastException.
        this.activity = (BaseVolleyActivity) getActivity();
        hintNumber = HintNumber.newInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_view, container, false);
        gridView = (GridView) view.findViewById(R.id.fragment_grid_view_gv);
        // Must come after gridView is assigned, because loadMenuItems reads and sets the grid's
        // adapter.
        loadMenuItems();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressLint("ShowToast")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the insertion order in loadMenuItems, so adding, removing or
                // reordering an entry there needs the same change here. Positions with no case do
                // nothing.
                switch (position) {
                    case 0:
                        Intent intent1 = new Intent(getActivity(), AttendancePagerActivity.class);
                        startActivity(intent1);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), SignFieldActivity.class);
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(getActivity(), PhoneNumberActivity.class);
                        startActivity(intent3);
                        break;
                    case 3:
                        Intent intent4 = new Intent(getActivity(), LaTestAnnounceMentActivity.class);
                        startActivity(intent4);
                        break;
                    // Cells 4 and 5 open the same TaskListActivity and differ only in the MENU_ID
                    // extra: 0 for the tasks cell, 1 for the plans cell.
                    case 4:
                        Intent intent5 = new Intent(getActivity(), TaskListActivity.class);
                        intent5.putExtra("com.velvenor.managesystem.Fragment.MENU_ID", 0);
                        startActivity(intent5);
                        break;
                    case 5:
                        Intent intent6 = new Intent(getActivity(), TaskListActivity.class);
                        intent6.putExtra("com.velvenor.managesystem.Fragment.MENU_ID", 1);
                        startActivity(intent6);
                        break;
                    case 6:
                        Intent intent7 = new Intent(getActivity(), RequestPagerActivity.class);
                        startActivity(intent7);
                        break;
                    case 7:
                        Intent intent8 = new Intent(getActivity(), MessagePagerActivity.class);
                        startActivity(intent8);
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Rebuilds the eight menu entries and makes sure the grid shows them. Callers must have run
     * onCreateView first, since gridView is dereferenced.
     */
    public final void loadMenuItems() {
        hintNumber = HintNumber.newInstance(getActivity());
        if (menuItems == null) {
            menuItems = new ArrayList<FunctionMenuInfo>();
        }
        // Clearing first keeps repeated calls from onResume from stacking duplicate cells.
        menuItems.clear();
        menuItems.add(new FunctionMenuInfo(R.string.attendance, R.drawable.attendance_view));
        menuItems.add(new FunctionMenuInfo(R.string.sign_notes, R.drawable.sign_note_view));
        menuItems.add(new FunctionMenuInfo(R.string.tel_book, R.drawable.tel_book_view));
        menuItems.add(new FunctionMenuInfo(R.string.lasted_announcement, R.drawable.lasted_announcement_view));
        // The third argument is the badge count shown on the cell; here it is the pending task
        // count. Cell 7 gets the message count the same way.
        menuItems.add(new FunctionMenuInfo(R.string.my_tasks, R.drawable.mine_task_view, hintNumber.getTaskNumber()));
        menuItems.add(new FunctionMenuInfo(R.string.my_plans, R.drawable.my_plan_view));
        menuItems.add(new FunctionMenuInfo(R.string.my_request, R.drawable.my_vote_view));
        menuItems.add(new FunctionMenuInfo(R.string.message_center, R.drawable.message, hintNumber.getMessageNumber()));
        // Built once over menuItems. Later calls only change the list contents and notify the
        // adapter.
        if (adapter == null) {
            adapter = new FunctionMenuAdapter(getActivity(), menuItems);
        }
        // The adapter field outlives the view. When onCreateView builds a new GridView, that grid
        // has no adapter yet and this attaches it; otherwise the grid is left alone.
        if (gridView.getAdapter() != adapter) {
            gridView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Refreshes badge counts whenever the fragment returns to the foreground, for example
        // after a task is handled in another screen.
        loadMenuItems();
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_setting, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_setting:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // The settings case still returns the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Download state shared by the callbacks of the handler below: onStart fills
     * notificationManager and progressNotification, and the later callbacks read them.
     */
    File apkFile;
    NotificationManager notificationManager;
    Notification notification;
    RemoteViews remoteViews;
    Notification progressNotification;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // request code 3: download the update APK
            if (requestCode == 3) {
                RequestParams params = new RequestParams("id", versionUpdate.getId());
                // getName keeps only the last path segment. "files/app" becomes "app", and the
                // file becomes app.apk in the download directory. A null name turns into the text
                // "null".
                String apkName = new File(String.valueOf(versionUpdate.getApkName())).getName();
                apkFile = new File(FileUtil.getDownloadPath(), apkName + ".apk");
                // Creates the download directory if needed so FileAsyncHttpResponseHandler can
                // write the file there.
                apkFile.getParentFile().mkdirs();
                // Posts the version id as the only parameter; the response body is streamed into
                // apkFile.
                DefaultAsyncHttpClient.postRequest("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/downLoadApkFile.ht",
                        params, new FileAsyncHttpResponseHandler(apkFile) {
                    // download failed
                    @Override
                    public final void onFailure(int responseError, Header[] headers, Throwable e, File file) {
                        MyUtils.dismissDialog();
                        if (notificationManager != null) {
                            // The null check covers a failure arriving before onStart has set
                            // notificationManager.
                            notificationManager.cancel(1);
                        }
                        Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                        LogUtil.logNotice("responseError=" + responseError + e + file);
                    }

                    // download progress
                    @Override
                    public final void onProgress(long soFar, long totalSize) {
                        LogUtil.logNotice("onProgress");
                        // Multiplying before dividing keeps integer precision in long arithmetic.
                        // Example: soFar 512 and totalSize 2048 give 51200 / 2048 = 25.
                        int percent = (int) ((soFar * 100) / totalSize);
                        DecimalFormat df = new DecimalFormat("0.00");
                        // The int is formatted with two decimals, so 25 becomes "25.00" in the
                        // text.
                        String progress = df.format(percent);
                        // A fresh RemoteViews is built on every progress tick and replaces the
                        // notification's contentView. Notifying again with id 1 updates the same
                        // notification.
                        RemoteViews rv = new RemoteViews(activity
                                .getPackageName(), R.layout.layout_notification);
                        rv.setImageViewResource(
                                R.id.layout_notification_iv, R.drawable.ic_launcher);
                        rv.setTextViewText(
                                R.id.layout_notification_tv, "已下载" + progress + "%");
                        rv.setProgressBar(R.id.layout_notification_pb, 100,
                                percent, false);
                        progressNotification.contentView = rv;
                        notificationManager.notify(1, progressNotification);
                    }

                    // download finished: notify and open the installer
                    @Override
                    public final void onSuccess(int code, Header[] headers, File downloaded) {
                        // ACTION_VIEW with the package-archive MIME type hands the downloaded file
                        // to the system installer.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(Uri.fromFile(apkFile),
                                "application/vnd.android.package-archive");
                        // Tapping the finished notification launches the same installer intent.
                        PendingIntent contentIntent
                                = PendingIntent.getActivity(activity, 0, i, 0);
                        RemoteViews rv = new RemoteViews(activity
                                .getPackageName(), R.layout.layout_notification);
                        rv.setImageViewResource(
                                R.id.layout_notification_iv, R.drawable.ic_launcher);
                        rv.setTextViewText(
                                R.id.layout_notification_tv, "下载完成");
                        rv.setProgressBar(R.id.layout_notification_pb, 100,
                                100, false);
                        progressNotification.contentView = rv;
                        progressNotification.contentIntent = contentIntent;
                        // Assigning rather than OR-ing sets FLAG_AUTO_CANCEL as the only flag, so
                        // the notification is dismissed when tapped.
                        progressNotification.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(1, progressNotification);
                        // startActivity on a fragment that is no longer attached throws
                        // IllegalStateException, so the installer is launched directly only while
                        // attached. The notification still offers it.
                        if (isAdded()) {
                            startActivity(i);
                        }
                    }

                    // download started: set up the notifications
                    @Override
                    public final void onStart() {
                        Toast.makeText(getActivity(), R.string.is_downloading, Toast.LENGTH_SHORT).show();
                        // Until the download finishes, tapping the notification opens
                        // FunctionMenuActivity.
                        PendingIntent contentIntent
                                = PendingIntent.getActivity(getActivity(), 0
                                , new Intent(getActivity(), FunctionMenuActivity.class), 0);
                        notificationManager
                                = (NotificationManager) getActivity()
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        notification = new Notification();
                        notification.icon = R.drawable.ic_launcher;
                        notification.tickerText = "正在下载。。。";
                        notification.contentIntent = contentIntent;
                        remoteViews = new RemoteViews(getActivity().getPackageName()
                                , R.layout.layout_notification);
                        remoteViews.setImageViewResource(R.id.layout_notification_iv
                                , R.drawable.ic_launcher);
                        // This is the notification object that onProgress and onSuccess later
                        // modify and re-post.
                        progressNotification = new Notification();
                        progressNotification.icon = R.drawable.ic_launcher;
                        progressNotification.tickerText = "正在下载。。。";
                        progressNotification.contentIntent = contentIntent;
                    }

                });
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
