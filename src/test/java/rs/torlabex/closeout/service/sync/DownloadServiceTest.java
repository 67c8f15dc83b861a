package rs.torlabex.closeout.service.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rs.torlabex.closeout.TestHost;
import rs.torlabex.closeout.utils.Constants;
import stubs.server.StubServer;

/**
 * Video download (J15 play, §4.1): the service fetches the video into the download folder behind
 * a lock file, reports progress to its bound screen, ends at "done" (101) and stops itself.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        app = TestHost.prepare();
        TestHost.signIn("field", "field-pass");
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void videoIsFetchedOnceWithProgressUntilDone() throws Exception {
        // The seed's video of Front facade in Block A.
        long alfrescoId = 7004;
        File video = new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, alfrescoId + ".mp4");
        video.delete();
        Intent intent = DownloadService.createIntent(app, alfrescoId);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent).create();
        List<Integer> progress = new ArrayList<>();
        DownloadService bound = ((DownloadService.DownloadBinder) service.get().onBind(intent)).getService();
        bound.getDownloadProgress().observeForever((Map<Long, Integer> p) -> {
            if (p.containsKey(alfrescoId)) progress.add(p.get(alfrescoId));
        });
        service.startCommand(0, 1);

        assertTrue(TestHost.idleUntil(() -> progress.contains(101), 10000));
        assertArrayEquals(Uploads.download(alfrescoId), Files.readAllBytes(video.toPath()));
        assertFalse(new File(video.getPath() + ".lock").exists());
        assertEquals(Integer.valueOf(101), progress.get(progress.size() - 1));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
