/*
 * Checks that a group's avatar is drawn as a collage of the members' one-colour small photos. The
 * test gives three colleagues red, green and blue photos, creates a group with them and one user
 * from another company, and has PuzzleViewShow fill a 300×300 PuzzleView. It then samples the
 * centre of each expected tile until the three colours appear. Finally it checks that the margin
 * and the gap between tiles stay transparent.
 */
package com.belledor.om.chat;

import static com.belledor.om.chat.MainScreenTest.colleague;
import static com.belledor.om.chat.MainScreenTest.later;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.widget.custompic.PuzzleView;
import com.hyphenate.easeui.widget.custompic.PuzzleViewShow;
import com.hyphenate.exceptions.HyphenateException;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import standin.Store;

/** A group's avatar: the members' small photos drawn as one collage. */
public class GroupAvatarTest extends AppTest {

    @After
    public void logOutOfChat() {
        // Logging out after each test keeps the chat session from carrying over into the next one.
        EMClient.getInstance().logout(true, null);
    }

    /** Gives the user a one-colour small photo, served by the stand-in. */
    private static void photo(JSONObject user, int color) {
        // Each photo is a flat 24×24 square, so any pixel inside the tile it becomes shows exactly
        // that colour.
        Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        // A fresh id makes every upload path distinct, so two users never share one stored file.
        String path = "/upload/" + Store.newId() + ".png";
        Store.files.put(path, out.toByteArray());
        user.put("smallPhoto", path);
    }

    private static Bitmap draw(PuzzleView view) {
        // Drawing into a new transparent bitmap means pixels that no tile covers read back as 0.
        Bitmap shot = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    @Test
    public void threeKnownMembersAreDrawnAsOneTileAboveTwoAndAnUnknownOneIsLeftOut() throws HyphenateException {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = colleague(me);
        JSONObject wang = colleague(me);
        // The stranger belongs to another company and gets no photo, so the collage has only three
        // tiles: me, li and wang.
        JSONObject stranger = newUser("secret1", "远山贸易");
        photo(me, Color.RED);
        photo(li, Color.GREEN);
        photo(wang, Color.BLUE);
        session(me);
        MainActivity a = start(MainActivity.class);
        later(2);
        // The logged-in user creates the group and owns it, so the avatar covers the owner plus li
        // and wang, and leaves the stranger out.
        EMGroup group = EMClient.getInstance().groupManager().createGroup("", "", new String[]{
                stranger.getString("easemobId"), li.getString("easemobId"), wang.getString("easemobId")}, "创建了群聊", null);

        PuzzleView view = new PuzzleView(a);
        // The view needs a size before it is drawn; 300 px matches the bitmap draw() makes.
        view.layout(0, 0, 300, 300);
        new PuzzleViewShow(a).getGroupAvatar(view, group.getOwner(), group.getGroupId(), group.getGroupName());
        // 3 tiles of 0.47 of the side: one centred on top, two below, 2% gaps
        int[][] centres = {{150, 76}, {76, 224}, {224, 224}};
        Set<Integer> shown = new HashSet<>();
        // Photos load asynchronously, so the test redraws and resamples until the set of centre
        // colours is exactly red, green and blue.
        waitFor(() -> {
            Bitmap shot = draw(view);
            shown.clear();
            for (int[] c : centres) {
                shown.add(shot.getPixel(c[0], c[1]));
            }
            return shown.equals(new HashSet<>(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE)));
        });
        Bitmap shot = draw(view);
        // A tile is 0.47×300 = 141 px and a gap is 6 px, so the left tile starts at x 6 and
        // (3,150) lies in the empty margin.
        assertEquals(0, shot.getPixel(3, 150));
        // The top row ends at y 6+141 = 147 and the bottom row starts at 153, so (150,150) lies in
        // the gap between the rows.
        assertEquals(0, shot.getPixel(150, 150));
    }
}
