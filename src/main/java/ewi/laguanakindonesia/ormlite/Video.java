/*
 * Maps one row of the video table to an object ORMLite reads and writes, with video_id as primary
 * key and title indexed. The accessors read and write the same public fields that ORMLite fills.
 */
package ewi.laguanakindonesia.ormlite;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "video")
public class Video {
    /**
     * Boxed types let duration and rating hold null when a row has no value.
     */
    @DatabaseField(columnName = "duration")
    public Integer duration;

    @DatabaseField(columnName = "rating")
    public Double rating;

    /**
     * index = true makes ORMLite add an index on title when it creates the table.
     */
    @DatabaseField(columnName = "title", index = true)
    public String title;

    @DatabaseField(columnName = "uploader")
    public String uploader;

    /**
     * id = true makes this the primary key, matching the String key type of the DAO.
     */
    @DatabaseField(id = true, columnName = "video_id")
    public String video_id;


    public Integer getDuration() {
        return duration;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getRating() {
        return rating;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoId(String video_id) {
        this.video_id = video_id;
    }

    public String getUploader() {
        return uploader;
    }

    public String getVideoId() {
        return video_id;
    }
}
