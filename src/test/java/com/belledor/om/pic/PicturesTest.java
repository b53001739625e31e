/*
 * Covers two picture flows. The album picker lists media-store images newest first, caps the
 * selection at the num limit it was given, and returns the checked items in grid order with its
 * requestCode as the result code. The sign screen's upload grid gets pictures from the camera or
 * the album, uploads each one, and shows a status per cell; cells can be retried, dragged, viewed
 * large and deleted. Test pictures are media-store entries backed by a three-byte file, so the app
 * finds a real file at each DATA path.
 */
package com.belledor.om.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.clound.sign.activity.SignActivity;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import common.ShowPicture;
import pic.UpLoadPicManager;
import pic.UploadPicItem;

/** Picking pictures from the device's albums, and the upload grid that sends them to the server. */
public class PicturesTest extends AppTest {

    /** A picture in the device's media store (an entry and its file), in a folder, added at that time (seconds). */
    private static String picture(String folder, String name, long added) throws Exception {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        // The entry is inserted with only its name and folder; DATE_ADDED is written in a second
        // update once the entry exists.
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        ContentValues when = new ContentValues();
        when.put(MediaStore.MediaColumns.DATE_ADDED, added);
        cr.update(uri, when, null, null);
        // DATA holds the path the media store assigned to the entry. The file and its folders are
        // created there so the entry points at a real file.
        try (Cursor c = cr.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File f = new File(c.getString(0));
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            return f.getPath();
        }
    }

    private static void tap(MorePicActivity a, int position) {
        GridView g = a.findViewById(R.id.gridView1);
        // performItemClick takes the child view at that position, and the position also serves as
        // the row id.
        g.performItemClick(g.getChildAt(position), position, position);
        // waitFor with an always-true condition is used only to let work queued by the click run
        // before the next step.
        waitFor(() -> true);
    }

    /** The album screen's 完成 button. */
    private static void send(MorePicActivity a) {
        ArrayList<View> found = new ArrayList<>();
        // The button is found by its visible text anywhere in the window, and the first match is
        // clicked.
        a.getWindow().getDecorView().findViewsWithText(found, "完成", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void theAlbumsShowNewestFirstAndTheCheckedPicturesGoBackUpToTheLimit() throws Exception {
        // Added times 1000, 3000 and 2000 are inserted out of order, so newest first must give
        // shot, mid, old.
        String old = picture("DCIM/Camera", "old.jpg", 1000);
        String shot = picture("Pictures/Screenshots", "shot.png", 3000);
        String mid = picture("DCIM/Camera", "mid.jpg", 2000);
        MorePicActivity a = start(MorePicActivity.class, new Intent(RuntimeEnvironment.getApplication(), MorePicActivity.class)
                .putExtra("num", 2).putExtra("requestCode", 3004));
        GridView g = a.findViewById(R.id.gridView1);
        assertEquals(3, g.getCount());
        assertEquals(shot, ((ImageItem) g.getItemAtPosition(0)).getImagePath());
        assertEquals(mid, ((ImageItem) g.getItemAtPosition(1)).getImagePath());
        assertEquals(old, ((ImageItem) g.getItemAtPosition(2)).getImagePath());

        // Sending with nothing checked is refused with 请选择图片 (please choose a picture).
        send(a);
        assertEquals("请选择图片", toast());
        // With num 2, the taps on 0 and 1 check shot and mid, and the tap on 2 is refused with the
        // over-limit toast. The second tap on 1 unchecks mid, and the second tap on 2 checks old,
        // leaving shot and old.
        tap(a, 0);
        tap(a, 1);
        tap(a, 2);
        assertEquals("图片不能超过2张", toast());
        tap(a, 1);
        tap(a, 2);
        send(a);
        assertTrue(a.isFinishing());
        // The result code is the requestCode 3004 that was passed in, not RESULT_OK.
        assertEquals(3004, shadowOf(a).getResultCode());
        List<ImageItem> chosen = (List<ImageItem>) shadowOf(a).getResultIntent().getSerializableExtra("list");
        assertEquals(2, chosen.size());
        assertEquals(shot, chosen.get(0).getImagePath());
        assertEquals(old, chosen.get(1).getImagePath());
        assertFalse(((ImageItem) g.getItemAtPosition(1)).isCheck());
    }

    private static View cell(RecyclerView grid, int position) {
        // Waits until the RecyclerView has bound a holder at that adapter position, because cells
        // exist only after layout.
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String state(RecyclerView grid, int position) {
        // A cell's title shows its upload status, such as 上传成功 (uploaded) or 上传失败 (upload failed).
        return ((TextView) cell(grid, position).findViewById(R.id.title)).getText().toString();
    }

    /** Opens the upload dialog from the grid's "+" cell and picks one of its two ways. */
    private static Intent choose(SignActivity a, RecyclerView grid, int plus, int way) {
        cell(grid, plus).performClick();
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        // Returns the intent the dialog choice started, so the test can answer it with a result.
        return nextStarted(a);
    }

    @Test
    public void aCameraPhotoJoinsTheGridAndUploads() throws Exception {
        session(newUser("secret1", "图片科技"));
        SignActivity a = start(SignActivity.class);
        RecyclerView grid = a.findViewById(R.id.gridView1);
        // With no pictures yet, the "+" cell is at position 0, and tv_pz is the camera choice.
        Intent camera = choose(a, grid, 0, R.id.tv_pz);
        // EXTRA_OUTPUT is a media-store uri. The test writes a file at that entry's DATA path and
        // then returns RESULT_OK, as the camera would.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (Cursor c = a.getContentResolver().query(out, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File photo = new File(c.getString(0)); // where the media store keeps the camera's photo
            photo.getParentFile().mkdirs();
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The grid then holds the photo plus the "+" cell, and the photo's cell must read 上传成功.
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && "上传成功".equals(state(grid, 0)));
    }

    @Test
    public void picturesUploadOneByOneAndCanBeRetriedReorderedViewedLargeAndDeleted() throws Exception {
        session(newUser("secret1", "图片科技"));
        SignActivity a = start(SignActivity.class);
        RecyclerView grid = a.findViewById(R.id.gridView1);
        Intent camera = choose(a, grid, 0, R.id.tv_pz);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://media/"));
        // A cancelled capture adds nothing, so only the "+" cell remains.
        shadowOf(a).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals(1, grid.getAdapter().getItemCount());

        Intent album = choose(a, grid, 0, R.id.tv_xc);
        // The album is asked for at most 9 pictures.
        assertEquals(9, album.getIntExtra("num", 0));
        assertEquals(0, ((GridView) follow(album).findViewById(R.id.gridView1)).getCount()); // the entries made for the camera and the crop have no file
        File here = new File(RuntimeEnvironment.getApplication().getCacheDir(), "here.jpg");
        Files.write(here.toPath(), new byte[]{1, 2, 3});
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        ArrayList<ImageItem> chosen = new ArrayList<>();
        // here has a file and gone does not yet, so here uploads and gone fails.
        for (File f : new File[]{here, gone}) {
            ImageItem item = new ImageItem();
            item.imagePath = f.getPath();
            chosen.add(item);
        }
        Bundle b = new Bundle();
        b.putSerializable("list", chosen);
        // The answer uses 3004, the code the album picker itself returns, with the chosen items
        // under "list".
        shadowOf(a).receiveResult(album, 3004, new Intent().putExtras(b));
        waitFor(() -> "上传成功".equals(state(grid, 0)) && "上传失败".equals(state(grid, 1)));
        // Once gone's file exists, tapping that cell's ll_upload retries its single upload.
        Files.write(gone.toPath(), new byte[]{4, 5, 6});
        cell(grid, 1).findViewById(R.id.ll_upload).performClick();
        waitFor(() -> "上传成功".equals(state(grid, 1)));

        // The grid's private move listener is driven directly. Moving 0 to 1 swaps the two
        // pictures; moving 1 to 2, onto the "+" cell, is refused.
        OnItemMoveListener drag = ReflectionHelpers.getField(grid, "onItemMoveListener");
        assertTrue(drag.onItemMove(0, 1));
        assertFalse(drag.onItemMove(1, 2));
        // After the swap, gone is at 0 and here is at 1. Clicking cell 1 opens ShowPicture with
        // both pictures and index 1, shown as 2/2.
        cell(grid, 1).performClick();
        Intent large = nextStarted(a);
        assertEquals(ShowPicture.class.getName(), large.getComponent().getClassName());
        List<UploadPicItem> shown = (List<UploadPicItem>) large.getSerializableExtra("list");
        assertEquals(2, shown.size());
        assertEquals(gone.getPath(), shown.get(0).getFilePath());
        assertEquals(1, large.getIntExtra("index", -1));
        assertEquals("2/2", ((TextView) follow(large).findViewById(R.id.showCount)).getText().toString());

        // Deleting cell 0 leaves one picture plus the "+" cell, and that remaining cell still
        // reads 上传成功.
        cell(grid, 0).findViewById(R.id.ll_del).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("上传成功", state(grid, 0));
        UpLoadPicManager pictures = ReflectionHelpers.getField(a, "mUpLoadPM");
        assertEquals(here.getPath(), pictures.swipeMenuAdapter.list.get(0).getFilePath()); // the dragged cell went
    }
}
