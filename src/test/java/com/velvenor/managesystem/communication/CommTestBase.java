package com.velvenor.managesystem.communication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ServerTest;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Logs in as the login screen does and drives the screens of the communication area. */
abstract class CommTestBase extends ServerTest {
    /** Logs zhangwei (VLN0001) in on the stand-in and stores him like LoginFragment. */
    void login() throws Exception {
        logIn("zhangwei");
    }

    static <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Fragment hosted(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Waits until the list fragment's adapter holds count rows. */
    static ListAdapter rows(final Fragment fragment, final int count) throws Exception {
        final ListFragment list = (ListFragment) fragment;
        idleUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == count);
        return list.getListAdapter();
    }

    /** Taps a menu item as the options menu does. */
    static void menu(FragmentActivity activity, int id) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
    }

    /** Confirms the latest alert dialog. */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static Intent next(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until a record of kind has field equal to value, and returns it. */
    Map<String, Object> stored(String kind, String field, Object value) throws Exception {
        final Map<String, Object>[] found = new Map[1];
        idleUntil(() -> {
            for (Map<String, Object> r : server.records(kind)) {
                if (String.valueOf(value).equals(String.valueOf(r.get(field)))) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A local file holding text, in the folder the file dialogs list first (external storage). */
    File local(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Uploads a local file with the app's own upload helper and answers its server path. */
    String uploaded(File file) throws Exception {
        new FileNetWorkUtil(RuntimeEnvironment.getApplication()).uploadFile(file.getPath(),
                "/Util/FileDownUploadController/fileUpload.ht", new HashMap<String, String>(), null);
        return (String) stored("file", "fileName", file.getName()).get("path");
    }

    /** Picks the person at position of the staff list the host opened, and hands the pick back. */
    static void pickStaff(FragmentActivity host, int position) throws Exception {
        Intent pick = next(host);
        AppointerListActivity staff = open(AppointerListActivity.class, pick);
        rows(hosted(staff), 2);
        ListView people = ((ListFragment) hosted(staff)).getListView();
        people.performItemClick(people, position, 0);
        shadowOf(host).receiveResult(pick, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
    }

    /** Waits until the latest alert dialog is showing and answers it. */
    static AlertDialog shown() throws Exception {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps an attachment's name and "download" in the dialog it opens; answers the downloaded file. */
    static File download(View fileName, String name) throws Exception {
        fileName.performClick();
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File file = new File(FileUtil.getDownloadDir(), name);
        String done = RuntimeEnvironment.getApplication().getString(R.string.toast_download_finished, file.getAbsolutePath());
        idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        return file;
    }
}
