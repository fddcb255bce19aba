/*
 * Picks one attachment file: lists a folder of the device (external storage at first; ".." goes up
 * one level, a folder opens in a new dialog). The target fragment gets onActivityResult(its request
 * code, RESULT_OK) with EXTRA_RESULT = the local path of the tapped file.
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

import com.velvenor.managesystem.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompanyForumTopicFileDialogFragment extends DialogFragment
{
    public static final String EXTRA_RESULT = "com.velvenor.managesystem.ui.EXTRA_RESULT";
    private static final String EXTRA_DIR = "com.velvenor.managesystem.ui.EXTRA_DIR";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Without arguments (as the forms create it) the dialog starts at external storage.
        final File dir = getArguments() == null ? Environment.getExternalStorageDirectory()
                : new File(getArguments().getString(EXTRA_DIR));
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
            names[i] = i == 0 && file.equals(dir.getParentFile()) ? ".." : file.isDirectory() ? file.getName() + "/" : file.getName();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(dir.getPath())
                .setItems(names, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        File file = files.get(which);
                        if (file.isDirectory())
                        {
                            Bundle args = new Bundle();
                            args.putString(EXTRA_DIR, file.getAbsolutePath());
                            CompanyForumTopicFileDialogFragment next = new CompanyForumTopicFileDialogFragment();
                            next.setArguments(args);
                            next.setTargetFragment(getTargetFragment(), getTargetRequestCode());
                            next.show(getFragmentManager(), "");
                        } else if (getTargetFragment() != null)
                        {
                            Intent data = new Intent();
                            data.putExtra(EXTRA_RESULT, file.getAbsolutePath());
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                        }
                    }
                })
                .setNegativeButton(R.string.button_cancel, null)
                .create();
    }
}
