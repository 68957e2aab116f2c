package com.zalmera.drippingeffect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.zalmera.drippingeffect.view.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Made photos and the home screen's way into an editor, for the screens' tests. */
public final class Photos {
    public static final int FIGURE = Color.RED;
    public static final int BACKGROUND = Color.WHITE;

    private Photos() {
    }

    /** A red figure in the middle third of a white 200x300 photo. */
    public static Bitmap figure() {
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BACKGROUND);
        Paint paint = new Paint();
        paint.setColor(FIGURE);
        new Canvas(photo).drawRect(60, 80, 140, 220, paint);
        return photo;
    }

    public static Uri save(Bitmap photo) throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs AsyncTasks at once on the main thread; their results come with idle(). */
    public static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the photo for the home option at that index (0 to 5) and returns the editor's Intent
     * the home screen starts.
     */
    public static Intent pickFromHome(int option, Bitmap photo) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        options(home)[option].performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(save(photo)));
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Opens the editor for the home option with the photo, its sizing task ending before the
     * screen's first layout, as it may on a fast device; returns it once all has settled.
     */
    public static <T extends Activity> T openWithTaskDoneBeforeLayout(Class<T> editor, int option, Bitmap photo) throws Exception {
        org.robolectric.android.controller.ActivityController<T> opening =
                Robolectric.buildActivity(editor, pickFromHome(option, photo)).create();
        idle();
        opening.start().resume().visible();
        idle();
        return opening.get();
    }

    public static View[] options(HomeActivity home) {
        return new View[]{home.binding.firstOptionButton, home.binding.secondOptionButton,
                home.binding.thirdOptionButton, home.binding.fourthOptionButton,
                home.binding.fifthOptionButton, home.binding.sixthOptionButton};
    }

    /** Taps the list's item at that position, one of those on screen. */
    public static void tapItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** A one-finger stroke across the view, in view coordinates. */
    public static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float f = i / 10f;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * f, fromY + (toY - fromY) * f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /** The text of the latest dialog's message. */
    public static String dialogMessage() {
        return ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString();
    }

    /** Checks the latest dialog asks the question and answers Yes. */
    public static void answerYes(String question) {
        assertEquals(question, dialogMessage());
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The Intent the screen started for a result, which must open that activity. */
    public static Intent startedForResult(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The Intent an editor's Done/Apply/Save started: the editor page, with the frame's capture in
     * ImageHolder.bitmap and the save screen next.
     */
    public static Intent editorPageWithCaptureOf(Activity editor, View frame) {
        Intent intent = startedForResult(editor, com.zalmera.editor.EditorPage.class);
        org.junit.Assert.assertSame(com.zalmera.drippingeffect.view.SaveActivity.class, app.editor.ImageHolder.nextActivity);
        assertEquals(frame.getWidth(), app.editor.ImageHolder.bitmap.getWidth());
        assertEquals(frame.getHeight(), app.editor.ImageHolder.bitmap.getHeight());
        return intent;
    }

    /** What the view shows, drawn at its laid-out size. */
    public static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
