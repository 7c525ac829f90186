/*
 * Checks TaskRepository under Robolectric against a local HTTP server, with each test starting
 * from a deleted employee database and cleared singletons. The server answers any path ending in
 * .png with a small PNG and every other request with a success body holding one task whose taskId
 * is "7". One test follows a task-detail fetch through to the LiveData that the screen observes.
 * The other saves sump cleaning rows and checks two things: a new unique key is stored with its
 * image address replaced by a content URI, and a key already stored keeps its row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.await;

import android.content.Context;

import com.lorrefen.mobilcustomer.service.utils.EmployeeRoomDatabase;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskRepositoryTest {
    Context context;
    HttpServer server;
    String base;

    @Before
    public void open() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Deleting the database file and nulling both static instances lets the next getDatabase
        // or getInstance start over on an empty database instead of reusing the last test's
        // objects.
        Harness.forgetFileProviderRoots();
        context.deleteDatabase("employee_database");
        EmployeeRoomDatabase.INSTANCE = null;
        TaskRepository.instance = null;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 2x2 PNG is encoded once and served for every image download, so the repository
        // receives bytes that decode as an image.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        server = Harness.serve(exchange -> exchange.getRequestURI().getPath().endsWith(".png") ? png.toByteArray()
                : "{\"status\":\"success\",\"data\":[{\"taskId\":\"7\",\"taskType\":2}]}".getBytes("UTF-8"));
        // Read after the server has started; the save test builds its image URL from this value.
        base = System.getProperty(Backend.PROPERTY);
    }

    @After
    public void close() {
        Harness.stop(server);
        // open() deletes the file and drops the reference but does not close it, so this test's
        // connection is closed here.
        EmployeeRoomDatabase.getDatabase(context).close();
        EmployeeRoomDatabase.INSTANCE = null;
    }

    @Test
    public void taskDetailFetchPublishesTheParsedTask() throws Exception {
        // As TaskDetails does: the shared repository fetches, the screen observes taskLiveData.
        TaskRepository repository = TaskRepository.getInstance(context);
        repository.fetchUserTaskDetails(7);
        // await polls until the fetch has posted a value; the asserted "7" is the taskId in the
        // server's fixed JSON body.
        await(() -> repository.taskLiveData.getValue() != null);
        assertEquals("7", repository.taskLiveData.getValue().data.get(0).taskId);
    }

    /**
     * Builds a row for task 7 with syncStatus "1"; only the unique key, remarks and first before
     * image differ between calls.
     */
    static SumpCleaning sump(String key, String remarks, String image) {
        SumpCleaning s = new SumpCleaning();
        s.taskId = 7; s.uniqueKey = key; s.remarks = remarks; s.beforeImage1 = image; s.syncStatus = "1";
        return s;
    }

    @Test
    public void saveDownloadsImagesOfNewKeysAndSkipsStoredOnes() throws Exception {
        SumpCleaningDao dao = EmployeeRoomDatabase.getDatabase(context).sumpCleaningDao();
        // K is stored before the repository exists, so saving K again exercises a key that is
        // already present.
        dao.insert(sump("K", "old", null));
        TaskRepository repository = new TaskRepository(context);
        repository.saveSumpCleaning(sump("K", "new", null));
        repository.saveSumpCleaning(sump("N", "n", base + "/before.png"));
        await(() -> !dao.getByUniqueKey("N").isEmpty());
        // The downloaded before image is kept as a content URI of the app's file provider, not as
        // the http address that was passed in.
        assertTrue(dao.getByUniqueKey("N").get(0).beforeImage1.startsWith("content://com.lorrefen.mobilcustomer.provider/mobil/"));
        assertNull(dao.getByUniqueKey("N").get(0).afterImage1);
        // K still holds "old", so a save for a stored key does not replace that row.
        assertEquals("old", dao.getByUniqueKey("K").get(0).remarks);
    }
}
