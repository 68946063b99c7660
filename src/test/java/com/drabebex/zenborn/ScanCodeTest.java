/*
 * Feeds the scanner a picture through the zxingview.frame system property and checks what each
 * scan leads to. frameOf asks the backend's myCode endpoint for a token's invite code, downloads
 * its image through an HTTP proxy on the test server's port, and points the property at a temp
 * file; closeCamera clears the property after each test. scanner grants the camera and calls
 * scannerWithStorage, which opens the home screen, taps its scan icon, and builds ScanCodeActivity
 * from the resulting Intent. The tests cover a valid invite, an unknown token, a code without an
 * id, and a denied camera.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabebex.zenborn.ui.activity.MyFriendActivity;
import com.drabebex.zenborn.ui.activity.ScanCodeActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.google.gson.JsonParser;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;

/** Job 10: scanning another user's invite code follows that user. */
public class ScanCodeTest extends AppTest {

    /** Points the stand-in camera at the invite code the backend makes for the user with this token. */
    private static void frameOf(String token) throws Exception {
        // The scene is invite,<token>, so the returned code names the user behind that token.
        String url = JsonParser.parseString(post("http://app.service.example/myCode", "scene=invite," + token))
                .getAsJsonObject().getAsJsonObject("data").get("QRCodeUrl").getAsString();
        File frame = File.createTempFile("frame", ".png");
        try (InputStream in = new URL(url).openConnection(new Proxy(Proxy.Type.HTTP,
                new InetSocketAddress("127.0.0.1", server.port()))).getInputStream()) {
            Files.write(frame.toPath(), in.readAllBytes());
        }
        System.setProperty("zxingview.frame", frame.getPath());
    }

    /** Opens the scanner from the home tab's scan icon, with the camera and storage granted. */
    private static ScanCodeActivity scanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return scannerWithStorage();
    }

    private static ScanCodeActivity scannerWithStorage() {
        grantStorage();
        SplashActivity home = open(SplashActivity.class);
        home.findViewById(R.id.iv_title_bar_scan).performClick();
        Intent intent = next();
        // Fails early if the scan icon started anything other than the scanner.
        assertEquals(ScanCodeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ScanCodeActivity.class, intent).setup().get();
    }

    @After
    public void closeCamera() {
        System.clearProperty("zxingview.frame");
    }

    @Test
    public void scanningAnInviteCodeFollowsItsUserAndShowsMyFollows() throws Exception {
        // frameOf takes the first login's token. The second login() then sets the token the
        // scanner itself uses.
        frameOf(login());
        login();
        ScanCodeActivity scan = scanner();
        // A successful scan starts the next screen and finishes the scanner.
        until(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertTrue(scan.isFinishing());
        MyFriendActivity friends = opened(MyFriendActivity.class);
        ViewPager pages = friends.findViewById(R.id.vp);
        // MyFriendActivity opens on page 1, and its follows list must end up holding exactly one
        // user.
        assertEquals(1, pages.getCurrentItem());
        RecyclerView follows = friends.findViewById(R.id.rc_me_love);
        until(() -> follows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anUnknownTokenIsToldAndGoesNowhere() throws Exception {
        frameOf(login());
        // The scanner's own token is replaced by one the backend does not know. The follow is then
        // answered with the Token失效 toast, and no activity starts.
        useToken("unknown");
        ScanCodeActivity scan = scanner();
        until(() -> "Token失效".equals(toast()));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void aCodeWithNoRoomForAnIdLeavesTheScannerOpen() throws Exception {
        File frame = File.createTempFile("frame", ".png");
        // The encoded text x?abc is not an invite scene. Scanning it must neither finish the
        // scanner nor start anything.
        Files.write(frame.toPath(), BackendServer.qr("x?abc"));
        System.setProperty("zxingview.frame", frame.getPath());
        ScanCodeActivity scan = scanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scan.isFinishing());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void theCameraWaitsForBothPermissions() {
        ScanCodeActivity scan = scannerWithStorage();
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        // Every entry starts at 0, which is PERMISSION_GRANTED; only CAMERA is set to denied.
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++)
            if (asked.requestedPermissions[i].equals(Manifest.permission.CAMERA)) results[i] = PackageManager.PERMISSION_DENIED;
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        // With the camera denied, no toast appears even after the looper idles.
        assertNull(toast());
    }
}
