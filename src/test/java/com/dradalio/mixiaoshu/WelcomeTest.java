/*
 * Tests the first-launch flow through WelcomeActivity. The agreement dialog is fetched as the
 * latest shown dialog, and each test presses one of its buttons or links and then checks the
 * activity that follows, using startNext from AppTestBase. The accept path checks the saved
 * agreement flag, switching between bottom tabs and that a later launch finishes the welcome
 * screen at once; the refuse path checks that the flag stays false. links() searches the dialog's
 * views for ClickableSpans, which lets a test fire the policy link without a touch position.
 */
package com.dradalio.mixiaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalio.mixiaoshu.preferences.PreferencesUtils;
import com.dradalio.mixiaoshu.view.login.WebShowActivity;
import com.dradalio.mixiaoshu.view.login.WelcomeActivity;
import com.dradalio.mixiaoshu.view.main.KnowledgeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Jobs 1-3: the agreement dialog on first launch, the main screen's tabs and the web page screen.
 */
public class WelcomeTest extends AppTestBase {

    private static AlertDialog agreementDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test unless the latest dialog is still on screen.
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static ClickableSpan[] links(View view) {
        // Any TextView with Spanned text returns its spans here, even an empty array.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            return text.getSpans(0, text.length(), ClickableSpan.class);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ClickableSpan[] found = links(((ViewGroup) view).getChildAt(i));
                // Only a non-empty result stops the search, so a Spanned text without links does
                // not end it.
                if (found.length > 0) return found;
            }
        }
        return new ClickableSpan[0];
    }

    @Test
    public void agreeingOpensMainScreenWithTabsAndLaterLaunchesSkipTheDialog() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        click(agreementDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The flag reads true once the positive button is pressed; refusingClosesTheApp checks the
        // opposite.
        assertTrue(PreferencesUtils.isShowAgreement());
        assertTrue(welcome.isFinishing());
        MainActivity main = startNext(welcome, MainActivity.class);

        RecyclerView homeList = main.findViewById(R.id.homeRecy);
        waitFor(() -> homeList.getAdapter().getItemCount() > 0);
        click(main.findViewById(R.id.knowledgeTab));
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // Index 1 must be a visible KnowledgeFragment and index 0 hidden, so switching tabs hides
        // the previous fragment rather than removing it.
        assertTrue(tabs.get(1) instanceof KnowledgeFragment && !tabs.get(1).isHidden());
        assertTrue(tabs.get(0).isHidden());
        click(main.findViewById(R.id.mineTab));
        // Three fragments after the mine tab means the two earlier ones were kept alongside the
        // new one.
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());

        // A second launch in the same test: the flag saved above makes WelcomeActivity finish and
        // lead straight to MainActivity, with no dialog.
        WelcomeActivity again = start(WelcomeActivity.class);
        assertTrue(again.isFinishing());
        startNext(again, MainActivity.class);
    }

    @Test
    public void refusingClosesTheApp() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        click(agreementDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(welcome.isFinishing());
        assertFalse(PreferencesUtils.isShowAgreement());
    }

    @Test
    public void agreementLinksOpenTheWebPageScreen() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ClickableSpan[] links = links(agreementDialog().getWindow().getDecorView());
        assertEquals(2, links.length);
        // Fires the second of the two links directly; the asserts below check that it opens the
        // 隐私政策 page.
        links[1].onClick(null);
        WebShowActivity web = startNext(welcome, WebShowActivity.class);
        assertEquals("隐私政策", text(web, R.id.titleTv));
        // The WebView shadow records the last URL given to it, so this checks the requested
        // address without any network access.
        assertEquals("http://www.company.example/admin/config/yszc", shadowOf((android.webkit.WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }

    @Test
    public void webPageWithoutUrlToastsAndCloses() {
        // Launched on its own rather than from a dialog link, so the asserts expect the
        // empty-address toast and an immediate finish.
        WebShowActivity web = start(WebShowActivity.class);
        assertEquals("详情地址为空！", lastToast());
        assertTrue(web.isFinishing());
    }
}
