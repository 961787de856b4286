/*
 * UI tests for the Mine tab, profile editing, settings and the BMI screens. Tests log in a fresh
 * account, open screens, and confirm prompts through the latest dialog's positive button. They
 * check results both on screen and against the backend, for example that a deleted account can no
 * longer log in with its password. The BMI tests cover one full calculation and the band edges
 * that pick a picture.
 */
package com.dradalio.mixiaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.dradalio.mixiaoshu.preferences.PreferencesUtils;
import com.dradalio.mixiaoshu.stub.WeChatStandIn;
import com.dradalio.mixiaoshu.utils.ConstantUtils;
import com.dradalio.mixiaoshu.view.login.LoginPwdActivity;
import com.dradalio.mixiaoshu.view.login.WebShowActivity;
import com.dradalio.mixiaoshu.view.mine.BmiCalulateActivity;
import com.dradalio.mixiaoshu.view.mine.BmiResultActivity;
import com.dradalio.mixiaoshu.view.mine.EditorUserInfoActivity;
import com.dradalio.mixiaoshu.view.mine.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Jobs 13-16: Mine tab, edit profile, settings and BMI.
 */
public class MineTest extends AppTestBase {

    private static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.mineTab));
        return main;
    }

    private static void confirm() {
        // Clicks the positive button of the most recently shown dialog, which must be an
        // AlertDialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The session is cleared, the login screen opened and the account can no longer log in. */
    private static void assertAccountDeleted(Activity from, String phone) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferencesUtils.isLogin());
        assertNull(PreferencesUtils.getToken());
        // pw123456 is the password loginNewUser registers with, so a code other than 1 means the
        // account is gone rather than the password being wrong.
        Map<String, Object> login = new HashMap<>();
        login.put("phone", phone);
        login.put("password", "pw123456");
        assertNotEquals(1, api().pwdLogin(login).blockingFirst().code);
    }

    @Test
    public void mineTabShowsTheProfileLogsOutAndDeletesTheAccount() {
        String phone = loginNewUser();
        MainActivity main = mineTab();
        // A new account is named 用户 plus the last four digits of its phone. The age field shows a
        // prompt until a birthday is set.
        waitFor(() -> text(main, R.id.nameTv).equals("用户" + phone.substring(7)));
        assertEquals("去完善信息", text(main, R.id.ageTv));

        click(main.findViewById(R.id.privacyLin));
        // The privacy row opens a page whose title is passed as the mTitle extra.
        assertEquals("隐私政策", shadowOf(main).getNextStartedActivity().getStringExtra("mTitle"));
        click(main.findViewById(R.id.logoutTv));
        // These asserts run right after confirm with no waiting.
        confirm();
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferencesUtils.isLogin());
        assertNull(PreferencesUtils.getToken());

        // A second account is used for deletion because the first was only logged out.
        String other = loginNewUser();
        MainActivity again = mineTab();
        waitFor(() -> text(again, R.id.nameTv).equals("用户" + other.substring(7)));
        click(again.findViewById(R.id.deleteUserTv));
        confirm();
        assertAccountDeleted(again, other);
    }

    @Test
    public void notLoggedInTheMineTabOpensTheLoginScreen() {
        MainActivity main = mineTab();
        // Without a login, opening the tab and tapping the edit icon each start the login screen,
        // while the agreement row still opens the web page.
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.goEditorIv));
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.agreementLin));
        assertEquals(WebShowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", text(main, R.id.nameTv));
    }

    @Test
    public void editProfileNicknameBirthdayAvatarAndWeChat() throws Exception {
        String phone = loginNewUser();
        EditorUserInfoActivity editor = start(EditorUserInfoActivity.class);
        waitFor(() -> text(editor, R.id.nicknameEt).equals("用户" + phone.substring(7)));
        type(editor, R.id.nicknameEt, "小美");
        type(editor, R.id.birthdayEt, "2000-01-01");
        click(editor.findViewById(R.id.saveTv));
        waitFor(() -> "保存成功".equals(lastToast()));

        // An 8×8 PNG in the cache dir is returned, as a file Uri, as the result of whatever intent
        // the avatar click started for a result.
        File picture = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(editor.findViewById(R.id.avatarIv));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "头像已更新".equals(lastToast()));
        assertNotNull(api().getUserInfo().blockingFirst().data.getUserInfo().getAvatar());

        // A WeChat api built from the phone is set just before binding.
        ConstantUtils.setApi(WeChatStandIn.create("wx-" + phone));
        click(editor.findViewById(R.id.bindWxTv));
        waitFor(() -> text(editor, R.id.bindWxTv).equals("已绑定微信"));

        MainActivity main = mineTab();
        waitFor(() -> text(main, R.id.nameTv).equals("小美"));
        // With birthday 2000-01-01, the age field must end in 岁 instead of showing the prompt.
        assertTrue(text(main, R.id.ageTv).endsWith("岁"));
    }

    @Test
    public void settingsDeleteAccount() {
        String phone = loginNewUser();
        SettingActivity setting = start(SettingActivity.class);
        click(setting.findViewById(R.id.deleteUserTv));
        confirm();
        assertAccountDeleted(setting, phone);
    }

    @Test
    public void bmiIsCalculatedAndShownWithItsPicture() {
        loginNewUser();
        BmiCalulateActivity calculate = start(BmiCalulateActivity.class);
        type(calculate, R.id.heightEt, "170");
        click(calculate.findViewById(R.id.calulateTv));
        // With weight empty, the check is local and the toast is read at once.
        assertEquals("请输入完整信息", lastToast());
        type(calculate, R.id.weightEt, "80");
        click(calculate.findViewById(R.id.calulateTv));
        waitFor(() -> "计算成功".equals(lastToast()));
        BmiResultActivity result = startNext(calculate, BmiResultActivity.class);
        // 80 / 1.7² ≈ 27.68, shown as 27.7, which gets the fat picture.
        waitFor(() -> text(result, R.id.myBmiTv).equals("BMI=27.7"));
        ImageView picture = result.findViewById(R.id.myBmiIv);
        assertEquals(R.mipmap.ic_bmi_fat, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bmiBandsPickTheirPictures() {
        // The values probe both sides of each band edge. Below 18.5 maps to thin, 18.5 to 23.9 to
        // normal, 24 to 27.9 to fat, and 28 to obese. Values between 23.9 and 24, or between 27.9
        // and 28, are not checked.
        double[] values = {18.4, 18.5, 23.9, 24, 27.9, 28};
        int[] pictures = {R.mipmap.ic_bmi_thin, R.mipmap.ic_bmi_normal, R.mipmap.ic_bmi_normal,
                R.mipmap.ic_bmi_fat, R.mipmap.ic_bmi_fat, R.mipmap.ic_bmi_obese};
        for (int i = 0; i < values.length; i++) assertEquals(pictures[i], ConstantUtils.getBmiPic(values[i]));
    }
}
