package com.velvenor.managesystem.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.receiver.GeTuiPushReceiver;
import com.velvenor.managesystem.scores.ScoreTestBase;
import com.velvenor.managesystem.ui.AboutUsActivity;
import com.velvenor.managesystem.ui.PersonalInfoActivity;
import com.velvenor.managesystem.ui.ProblemBackActivity;
import com.velvenor.managesystem.ui.ShareToFriendsActivity;
import com.velvenor.managesystem.ui.UserPhotoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages the settings screen opens, and the push client id rebind. */
public class SettingsPagesTest extends ScoreTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalInfoShowsTheLoggedInUser() {
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        assertEquals("张伟", text(info, R.id.text_info_realName));
        assertEquals("维文诺科技有限公司", text(info, R.id.text_info_memberName));
        assertEquals("销售部", text(info, R.id.text_info_dept));
    }

    @Test
    public void newAvatarIsUploadedAndBecomesThePicture() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPhotoActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PATH", "");
        UserPhotoActivity photo = open(UserPhotoActivity.class, intent);
        photo.findViewById(R.id.photo_edit_choose).performClick();
        idle();
        // from the gallery (the camera's file:// output needs the device's media scanner)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = started(photo);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(photo.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(((ImageView) photo.findViewById(R.id.photo_edit_text)).getDrawable() instanceof BitmapDrawable);

        photo.findViewById(R.id.photo_edit_upload).performClick();
        idleUntil(photo::isFinishing);
        Map<String, Object> user = server.records("users").get(0);
        assertTrue(String.valueOf(user.get("picture")).startsWith("/upload/"));
        assertEquals(user.get("picture"), CurrentUser.newInstance(photo).getPicture());
        assertNotNull(shadowOf(photo).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void shareShowsAQrCode() {
        ShareToFriendsActivity share = open(ShareToFriendsActivity.class);
        BitmapDrawable code = (BitmapDrawable) ((ImageView) share.findViewById(R.id.fragment_generate_code_iv)).getDrawable();
        assertEquals(400, code.getBitmap().getWidth());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        ProblemBackActivity feedback = open(ProblemBackActivity.class);
        select(hosted(feedback), R.id.problem_back_send);
        assertEquals(feedback.getString(R.string.problem_feedback_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.problem_back_content)).setText("签到页面打不开");
        select(hosted(feedback), R.id.problem_back_send);
        idleUntil(feedback::isFinishing);
        Map<String, Object> stored = server.records("feedback").get(0);
        assertEquals("签到页面打不开", stored.get("content"));
        assertEquals("张伟", stored.get("creatorName"));
    }

    @Test
    public void aboutUsShowsTheVersion() {
        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals("版本 1.0", text(about, R.id.about_us_version));
    }

    @Test
    public void aNewPushClientIdIsBoundToTheAccount() throws Exception {
        Intent broadcast = new Intent();
        broadcast.putExtra("action", 10002);
        broadcast.putExtra("clientid", "cid-9");
        new GeTuiPushReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);
        idleUntil(() -> "cid-9".equals(CurrentUser.newInstance(RuntimeEnvironment.getApplication()).getPushClientId()));
        assertEquals("cid-9", server.records("users").get(0).get("pushClientId"));
    }
}
