/*
 * Checks DatabaseHelper on a Robolectric application context: each test stores two Video rows
 * through the helper's video DAO, then checks reading, title lookup and sorting, key uniqueness,
 * deletion, reopening and upgrade. All tests share the helper field, which tearDown closes, so a
 * test that swaps in a new helper leaves that one open for tearDown to close.
 */
package ewi.laguanakindonesia.ormlite;

import static org.junit.Assert.*;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private DatabaseHelper helper = new DatabaseHelper(context);

    @After
    public void tearDown() {
        helper.close();
    }

    private static Video video(String id, String title, Integer duration, Double rating) {
        Video v = new Video();
        v.setVideoId(id);
        v.setTitle(title);
        // The uploader comes from the id, so "b1" gives "up-b1", which storesAndReadsVideos
        // asserts.
        v.setUploader("up-" + id);
        v.setDuration(duration);
        v.setRating(rating);
        return v;
    }

    private Dao<Video, String> storeTwo() throws SQLException {
        Dao<Video, String> dao = helper.getVideoDao();
        dao.create(video("b1", "Pelangi", 120, 4.5));
        // Null duration and rating show that these columns must come back as null rather than
        // zero.
        dao.create(video("a2", "Balonku", null, null));
        return dao;
    }

    @Test
    public void storesAndReadsVideos() throws SQLException {
        Dao<Video, String> dao = storeTwo();
        assertTrue(context.getDatabasePath("lagu_anak.db").exists());
        Video full = dao.queryForId("b1");
        assertEquals("Pelangi", full.getTitle());
        assertEquals("up-b1", full.getUploader());
        assertEquals(Integer.valueOf(120), full.getDuration());
        assertEquals(Double.valueOf(4.5), full.getRating());
        Video bare = dao.queryForId("a2");
        assertNull(bare.getDuration());
        assertNull(bare.getRating());
    }

    @Test
    public void findsAndSortsByTitle() throws SQLException {
        Dao<Video, String> dao = storeTwo();
        List<Video> found = dao.queryForEq("title", "Pelangi");
        assertEquals(1, found.size());
        assertEquals("b1", found.get(0).getVideoId());
        // Ascending title order puts "Balonku" first even though it was inserted second.
        List<Video> sorted = dao.queryBuilder().orderBy("title", true).query();
        assertEquals("Balonku", sorted.get(0).getTitle());
        assertEquals("Pelangi", sorted.get(1).getTitle());
    }

    @Test
    public void videoIdIsUniqueAndDeletes() throws SQLException {
        Dao<Video, String> dao = storeTwo();
        // A second row with the existing id "b1" must fail, and the count must stay at 2.
        assertThrows(SQLException.class, () -> dao.create(video("b1", "Lain", 1, 1.0)));
        assertEquals(2, dao.countOf());
        assertEquals(1, dao.deleteById("a2"));
        assertFalse(dao.idExists("a2"));
        assertTrue(dao.idExists("b1"));
    }

    @Test
    public void reopenedHelperReadsStoredRows() throws SQLException {
        storeTwo();
        helper.close();
        // Reading videoDao directly shows that close drops the cached DAO.
        assertNull(helper.videoDao);
        // The new helper opens the same "lagu_anak.db" file, so the rows stored before close are
        // still there.
        helper = new DatabaseHelper(context);
        assertEquals("Pelangi", helper.getVideoDao().queryForId("b1").getTitle());
    }

    @Test
    public void upgradeRecreatesEmptyTableAndCreateReportsErrors() throws SQLException {
        storeTwo();
        // An upgrade from 1 to 2 must leave the table empty but still writable.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
        Dao<Video, String> dao = helper.getVideoDao();
        assertEquals(0, dao.countOf());
        dao.create(video("c3", "Cicak", 60, 3.0));
        assertEquals(1, dao.countOf());
        // Running onCreate on a table that already exists is expected to wrap the SQLException in
        // a RuntimeException.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> helper.onCreate(helper.getWritableDatabase(), helper.getConnectionSource()));
        assertTrue(e.getCause() instanceof SQLException);
    }
}
