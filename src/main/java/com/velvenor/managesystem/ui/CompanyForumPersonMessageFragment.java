/*
 * Shows the profile of a forum answer's author: name, phone, department and email from the answer
 * in the arguments, the member name from the logged-in user, and an avatar. onCreate copies the
 * values out of the answer into fields. onCreateView binds those fields to the layout and starts
 * the avatar download through the ImageLoader. newInstance puts the answer into the arguments
 * under the same key onCreate reads.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;

public class CompanyForumPersonMessageFragment extends Fragment {
    private CurrentUser currentUser;
    private TextView regStaffNameView;
    private TextView deptNameView;
    private TextView memberNameView;
    private TextView emailView;
    private TextView mobileView;
    private TextView blankTextView;
    private ImageLoader imageLoader;
    private ImageView avatar;
    private CompanyForumAnswer.actualObject answer;
    private String regStaffName;
    private String deptName;
    private String mobile;
    private String email;
    private String memberName;
    private String picture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.PersonMessage);
        currentUser = CurrentUser.newInstance(getActivity());
        // A missing argument leaves every text field null, so the views are set to null and no
        // avatar is requested.
        answer = (CompanyForumAnswer.actualObject) getArguments().get("com.velvenor.managesystem.ui.EXTRA_VALUE");
        if (answer != null) {
            regStaffName = answer.getRegStaffName();
            picture = answer.getPicture();
            LogUtil.logError("111111111111" + regStaffName);
            mobile = answer.getMobile();
            // The member name comes from the current user rather than the answer, so it shows the
            // viewer's own value.
            memberName = currentUser.getMemberName();
            deptName = answer.getDeptName();
            email = answer.getEmail();
        }

        // Fetched once here and used by onCreateView for the avatar request.
        imageLoader = RequestManager.getImageLoader();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_company_forum_person_message, parent, false);

        avatar = (ImageView) view.findViewById(R.id.iv_avater);
        regStaffNameView = (TextView) view.findViewById(R.id.tv_regStaffName);
        blankTextView = (TextView) view.findViewById(R.id.tv_blank);
        mobileView = (TextView) view.findViewById(R.id.tv_phone);
        memberNameView = (TextView) view.findViewById(R.id.tv_orgStaffs);
        deptNameView = (TextView) view.findViewById(R.id.tv_dept);
        emailView = (TextView) view.findViewById(R.id.tv_email);

        regStaffNameView.setText(regStaffName);
        blankTextView.setText("");
        mobileView.setText(mobile);
        memberNameView.setText(memberName);
        deptNameView.setText(deptName);
        emailView.setText(email);
        // Only a non-empty picture path starts a download. FileUtil normalises the path before it
        // becomes a download URL, and my_default is shown while loading and on error.
        if (!TextUtils.isEmpty(picture)) {
            picture = FileUtil.formatPath(picture);
            String url = ApiConst.buildFileDownloadUrl(picture);
            ImageListener listener = ImageLoader.getImageListener(avatar, R.drawable.my_default, R.drawable.my_default);
            imageLoader.get(url, listener);
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Fragment newInstance(CompanyForumAnswer.actualObject answer) {
        Bundle args = new Bundle();
        // The answer must be Serializable to go into the Bundle, and onCreate reads it back under
        // the same key.
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", answer);
        CompanyForumPersonMessageFragment fragment = new CompanyForumPersonMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
