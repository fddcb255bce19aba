/*
 * Picks the attachments of a form: lists the files of a folder on the device (a folder opens in a
 * new dialog, ".." goes up one level) and adds the tapped file to the paths already chosen. The
 * target fragment gets onActivityResult(its request code, RESULT_OK) with EXTRA_RESULT: the new
 * comma-separated path list, or VALUE_CLEAR when the user clears the attachments.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExtraUpLoadDialogFragment extends DialogFragment
{
    public static final String EXTRA_RESULT = "com.velvenor.managesystem.ui.EXTRA_RESULT";
    public static final String VALUE_CLEAR = "com.velvenor.managesystem.ui.VALUE_CLEAR";
    private static final String EXTRA_PATHS = "com.velvenor.managesystem.ui.EXTRA_PATHS";
    private static final String EXTRA_DIR = "com.velvenor.managesystem.ui.EXTRA_DIR";

    /**
     * @param paths 已选的附件路径，以逗号分隔，可为空
     */
    public static ExtraUpLoadDialogFragment newInstance(String paths)
    {
        return newInstance(paths, Environment.getExternalStorageDirectory());
    }

    private static ExtraUpLoadDialogFragment newInstance(String paths, File dir)
    {
        Bundle args = new Bundle();
        args.putString(EXTRA_PATHS, paths);
        args.putString(EXTRA_DIR, dir.getAbsolutePath());
        ExtraUpLoadDialogFragment fragment = new ExtraUpLoadDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final String paths = getArguments().getString(EXTRA_PATHS);
        final File dir = new File(getArguments().getString(EXTRA_DIR));
        final List<File> files = new ArrayList<File>();
        if (dir.getParentFile() != null)
        {
            files.add(dir.getParentFile());
        }
        File[] children = dir.listFiles();
        if (children != null)
        {
            Arrays.sort(children);
            files.addAll(Arrays.asList(children));
        }
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++)
        {
            File file = files.get(i);
            names[i] = file.equals(dir.getParentFile()) ? ".." : file.isDirectory() ? file.getName() + "/" : file.getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(TextUtils.isEmpty(paths) ? dir.getPath() : FileUtil.getFileNames(paths))
                .setItems(names, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        File file = files.get(which);
                        if (file.isDirectory())
                        {
                            ExtraUpLoadDialogFragment next = newInstance(paths, file);
                            next.setTargetFragment(getTargetFragment(), getTargetRequestCode());
                            next.show(getFragmentManager(), "");
                        } else
                        {
                            sendResult(TextUtils.isEmpty(paths) ? file.getAbsolutePath()
                                    : paths + FileUtil.PATH_SEPARATOR + file.getAbsolutePath());
                        }
                    }
                })
                .setNegativeButton(R.string.button_clear_choice, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        sendResult(VALUE_CLEAR);
                    }
                })
                .setNeutralButton(R.string.button_cancel, null);
        return builder.create();
    }

    private void sendResult(String result)
    {
        if (getTargetFragment() == null)
        {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, result);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
    }
}
