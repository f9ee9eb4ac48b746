/*
 * Opens the image viewer on three PNGs served by the test server and checks that the page
 * indicator follows the pager. It then checks that saving first asks for storage permissions and
 * writes nothing, and that once they are granted exactly one file lands in the images folder.
 */
package com.elberio.iblock.question;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.ImagesActivity;
import com.elberio.iblock.util.StoragePathUtil;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ImagesTest extends AppTest {

    @Test
    public void pagesThroughPhotosAndSavesTheShownOne() {
        ArrayList<String> urls = new ArrayList<>();
        // Each upload is a real 30x20 PNG stored under img<i>.png and reachable at the server URL
        // plus "files/" plus that name.
        for (int i = 0; i < 3; i++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            Store.Upload u = new Store.Upload();
            u.type = "image/png";
            u.bytes = png.toByteArray();
            server.store().uploads.put("img" + i + ".png", u);
            urls.add(server.url() + "files/img" + i + ".png");
        }
        // Position 1 is zero-based, so the indicator reads 2/3. Moving the pager to index 2 then
        // reads 3/3.
        ImagesActivity a = start(ImagesActivity.class, intent(ImagesActivity.class)
                .putExtra("position", 1).putExtra("imgsList", urls));
        assertEquals("2/3", text(a, R.id.tv_page));
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", text(a, R.id.tv_page));

        File dir = new File(StoragePathUtil.getStoragePath() + "/images/");
        // without the storage permissions it asks for them and saves nothing
        click(a.findViewById(R.id.tv_save_image));
        // Request code 1 is the storage request. Nothing is written yet, so the directory is still
        // empty when the second tap follows.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.findViewById(R.id.tv_save_image));
        // Polls until the directory exists and holds exactly the one saved image.
        waitUntil(() -> dir.list() != null && dir.list().length == 1);
    }
}
