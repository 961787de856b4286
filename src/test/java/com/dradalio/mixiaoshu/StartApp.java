/*
 * Renders the welcome screen with its dialog and then the main screen into PNG files, and prints
 * the visible text of each; start() drives both through show(). show() first idles the main
 * looper, so queued work runs before any view is read. It then walks the decor view with
 * printTexts and draws that view onto a bitmap of the same size. When a dialog is given, it dims
 * the picture and draws the dialog's decor centred on top. The order in start() matters: the
 * dialog is captured before its positive button is clicked, and the main screen is shown only
 * after its home list holds a child.
 */
package com.dradalio.mixiaoshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dradalio.mixiaoshu.view.login.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a start (mvn test -Dtest=StartApp): starts the backend stand-in, launches the
 * manifest's launcher activity, prints the texts on the screen and writes target/screenshots/*.png;
 * then agrees to the dialog and does the same for the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity welcome = start(WelcomeActivity.class);
        // Taken right after launch and before the click below, so show() still gets the dialog the
        // welcome screen opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        show("welcome", welcome, dialog);
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        Activity main = startNext(welcome, MainActivity.class);
        // Waits until the home RecyclerView has at least one child view, so the screenshot does
        // not show an empty list.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.homeRecy)).getChildCount() > 0);
        show("main", main, null);
    }

    private static void show(String name, Activity activity, Dialog dialog) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name + " screen ==");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // The bitmap takes the decor's current size; Bitmap.createBitmap throws if the width or
        // height is 0.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("-- dialog --");
            printTexts(dialogDecor);
            // Black at alpha 120 of 255, about 47%, darkens the screen behind the dialog.
            canvas.drawARGB(120, 0, 0, 0);
            // Centres the dialog. For example, a 1080-wide decor and a 900-wide dialog give an x
            // offset of (1080 - 900) / 2 = 90; the 2f keeps the half pixel when the difference is
            // odd.
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        File file = new File("target/screenshots/" + name + ".png");
        // Creates the folder when it is missing; the path is relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE skips its whole subtree, so nothing inside it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts print roughly top to bottom as laid out in the
            // tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
