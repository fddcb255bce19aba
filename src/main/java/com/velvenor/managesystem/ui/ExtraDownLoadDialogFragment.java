/*
 * Decides whether a file is already on the device and shows one of two dialogs. If the file is
 * missing, the dialog offers to download it. If it exists, the dialog offers open, download again
 * and cancel. onCreate works out the local file and records it in state, and onCreateDialog
 * branches on that state. localPath and serverPath are static, so every instance shares them, and
 * the click handlers read whatever values were set last.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.io.File;

public class ExtraDownLoadDialogFragment extends DialogFragment
{
    /**
     * missingState and existingState are the two values state can take, compared in
     * onCreateDialog.
     */
    private static int missingState = 0;
    /**
     * Static, so a second dialog created before the first is clicked changes the paths the first
     * one's buttons use.
     */
    static String localPath = "";
    static String serverPath = "";
    String fileName;
    private int state;
    private static int existingState = 1;
    private AlertDialog dialog;
    private File localFile;
    private BaseVolleyActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        localPath = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_FILE_LOCAL");
        serverPath = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_FILE_SERVER");
        // The file name is derived from the server path and is used both to find an existing
        // download and to name a new one.
        fileName = FileUtil.getFileName(serverPath);
        // A caller-supplied local path that exists on disk wins. The method sets the existing
        // state and returns early, still calling super.onCreate before it returns.
        if (!TextUtils.isEmpty(localPath))
        {
            localFile = new File(localPath);
            if (localFile.exists())
            {
                state = existingState;
                activity = (BaseVolleyActivity) getActivity();
                super.onCreate(savedInstanceState);
                return;
            }
        }

        // A null name becomes an empty string so that the File constructor below always gets a
        // non-null child name.
        if (fileName == null)
        {
            fileName = "";
        }
        // Otherwise the file is looked for in the download directory under its server file name.
        // For example, if getFileName yields report.pdf, the candidate is report.pdf inside that
        // directory.
        localFile = new File(FileUtil.getDownloadDir(), fileName);
        // The download directory is created up front so that it exists before any download is
        // started from this dialog.
        if (!localFile.getParentFile().exists())
        {
            localFile.getParentFile().mkdirs();
        }
        if (!localFile.exists())
        {
            state = missingState;
        } else
        {
            // A file found in the download directory has its absolute path stored in the static
            // localPath, so the open and delete handlers act on that file.
            localPath = localFile.getAbsolutePath();
            state = existingState;
        }
        activity = (BaseVolleyActivity) getActivity();
        super.onCreate(savedInstanceState);

    }

    /**
     * Either argument may be null or empty. An empty local path simply sends onCreate to the
     * download-directory lookup.
     */
    public static ExtraDownLoadDialogFragment newInstance(String localFile, String serverFile)
    {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_FILE_LOCAL", localFile);
        args.putString("com.velvenor.managesystem.ui.EXTRA_FILE_SERVER", serverFile);
        ExtraDownLoadDialogFragment fragment = new ExtraDownLoadDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog shape depends only on state, which onCreate always sets to one of the two
        // values.
        if (missingState == state)
        {
            // The buttons get null listeners here. The real listeners are attached in onShow,
            // because a button's own click listener replaces the dialog's automatic dismiss, so
            // each handler closes the dialog itself.
            final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.tip)
                    .setMessage(R.string.message_unfound_downfile)
                    .setPositiveButton(R.string.download, null).setNeutralButton(android.R.string.cancel, null)
                    .create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(final DialogInterface di)
                {
                    Button buttonDown = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button buttonCancel = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                    buttonDown.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The download uses the shared static serverPath and the derived
                            // fileName, with null as the third argument, and the dialog closes
                            // right after the call.
                            new FileNetWorkUtil(getActivity()).downloadFile(serverPath, fileName, null);
                            dialog.dismiss();
                        }
                    });
                    buttonCancel.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // di is the same dialog that is being shown, so dismissing it closes
                            // this prompt.
                            di.dismiss();
                        }
                    });
                }
            });
            // The built dialog is also kept in the field before it is returned to the framework.
            this.dialog = dialog;
            return this.dialog;
        } else
        {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.tip)
                    .setMessage(R.string.message_found_downloaded)
                    .setPositiveButton(R.string.open, null)
                    .setNeutralButton(R.string.download_again, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(final DialogInterface di)
                {
                    Button buttonOpen = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button buttonCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    Button buttonDownAgain = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                    buttonDownAgain.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Download again deletes the file at localPath, reports success or
                            // failure with a toast and downloads the file anew. The dialog then
                            // closes.
                            boolean deleted = FileUtil.deleteFile(new File(localPath));
                            ToastUtil.showToastById(deleted ? R.string.message_delete_file_success : R.string.message_file_delete_fail);
                            new FileNetWorkUtil(getActivity()).downloadFile(serverPath, fileName, null);
                            dialog.dismiss();
                        }
                    });
                    buttonOpen.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The file at the shared localPath is handed to FileUtil.openFile
                            // together with the current activity.
                            FileUtil.openFile(new File(localPath), getActivity());
                            dialog.dismiss();
                        }
                    });
                    buttonCancel.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            di.dismiss();

                        }
                    });
                }
            });
            this.dialog = dialog;
            return this.dialog;
        }

    }
}
