package com.velvenor.managesystem.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.ui.GuideMenuActivity;
import com.velvenor.managesystem.ui.LoginActivity;
import com.velvenor.managesystem.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start program: the stand-in server runs and the app points at it (ServerTest), the manifest's
 * launcher starts on a fresh install, the login screen it opens is filled with a user of users.json,
 * and the main menu follows. Each screen is printed; the last one is saved as start-screen.png in
 * the build directory. Run: mvn test -Dtest=StartProgramTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgramTest extends StartTestBase {

    @Test
    public void launchLogInAndShowTheMainMenu() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = open(SplashActivity.class, launch);
        print(splash);

        Activity login = follow(splash);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(login.getString(R.string.redirect_to_login), ShadowToast.getTextOfLatestToast());
        print(login);

        Map<String, Object> user = server.records("users").get(0);
        ((EditText) login.findViewById(R.id.login_etUsername)).setText(String.valueOf(user.get("account")));
        ((EditText) login.findViewById(R.id.login_etPassword)).setText(String.valueOf(user.get("password")));
        login.findViewById(R.id.login_btnLogin).performClick();
        Activity menu = follow(login);
        assertEquals(GuideMenuActivity.class, menu.getClass());
        waitForMenu(menu);
        print(menu);

        assertEquals(user.get("userName"), CurrentUser.newInstance(app()).getRealName());
        assertTrue(screen(menu), screen(menu).contains(menu.getString(R.string.welcome) + user.get("userName")));
        save(menu, new File(buildDir(), "start-screen.png"));
    }

    private static void print(Activity activity) throws Exception {
        settle();
        System.out.println("SCREEN " + screen(activity)
                + (ShadowToast.getTextOfLatestToast() != null ? " toast: " + ShadowToast.getTextOfLatestToast() : ""));
    }

    /** Draws the window's decor view into a bitmap and writes it as PNG. */
    private static void save(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN saved " + png.getAbsolutePath());
    }

    /** The build directory: the parent of the test classes folder. */
    private static File buildDir() throws Exception {
        File classFile = new File(StartProgramTest.class.getResource("StartProgramTest.class").toURI());
        String pkg = StartProgramTest.class.getPackage().getName();
        File dir = classFile.getParentFile();
        for (int i = pkg.split("\\.").length; i > 0; i--) {
            dir = dir.getParentFile();
        }
        return dir.getParentFile();
    }
}
