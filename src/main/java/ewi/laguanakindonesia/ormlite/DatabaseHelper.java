/*
 * Opens the app's SQLite database through ORMLite and supplies a cached DAO for Video rows, keyed
 * by their string id. onCreate builds the video table from the Video class when the database is
 * first made, and onUpgrade rebuilds it when the version rises. close clears the cached DAO, so a
 * later getVideoDao call fetches a new one.
 */
package ewi.laguanakindonesia.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

    private static final String DATABASE_NAME = "lagu_anak.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which rebuilds the video
     * table.
     */
    private static final int DATABASE_VERSION = 1;
    public Dao<Video, String> videoDao = null;

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public Dao<Video, String> getVideoDao() throws SQLException{
        // Only the first call looks up the DAO; later calls return the same instance until close
        // resets it.
        if (videoDao == null){
            videoDao = getDao(Video.class);
        }
        return videoDao;
    }

    @Override
    public void close() {
        super.close();
        // Cleared so the DAO tied to the closed connection is not handed out again.
        videoDao = null;

    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Video.class);
        } catch (SQLException e) {
            // onCreate cannot declare SQLException, so it is wrapped and the database open fails
            // instead.
            throw new RuntimeException(e);
        }
    }

    // Drops the video table and recreates it, discarding stored rows.
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, Video.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
