/*
 * ActiveAndroid table row for a song's title and number, and Parcelable so it can be passed in a
 * Bundle or Intent. SaveSongsTask writes the rows, and getAllSorted reads them back ordered by
 * song number. The parcel constructor must read the four fields in the same order writeToParcel
 * writes them: objectId, title, modifiedDate, songNo.
 */
package com.solrator.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;
import com.solrator.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@Table(name = "Titles")
public class Title extends Model implements Parcelable {

    /**
     * Parcelable looks for a public static field named CREATOR; this one delegates to
     * TitleCreator.
     */
    public static final Creator<Title> CREATOR = new TitleCreator();
    /**
     * Unique: saving with an ObjectId that already exists replaces that row.
     */
    @SerializedName("objectId")
    @Column(name = "ObjectId", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private int objectId;
    @SerializedName("title")
    @Column(name = "Title")
    private String title;
    @Column(name = "ModifiedDate")
    private String modifiedDate;
    /**
     * Number parsed from the title text before the first hyphen; sorting, searching and favorites
     * all use it.
     */
    @Column(name = "SongNo")
    private int songNo;

    public Title() {
        super();
    }

    public Title(int objectId, String title, String modifiedDate, int songNo) {
        super();
        this.objectId = objectId;
        this.title = title;
        this.modifiedDate = modifiedDate;
        this.songNo = songNo;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; Model's own database id is
     * not part of the parcel.
     */
    protected Title(Parcel in) {
        objectId = in.readInt();
        title = in.readString();
        modifiedDate = in.readString();
        songNo = in.readInt();
    }

    /**
     * Loads every row and quicksorts it in place by song number; on an empty table rightIncl is
     * -1, so the sort returns at once.
     */
    public static ArrayList<Title> getAllSorted() {
        List<Title> list = new Select().from(Title.class).execute();
        Utils.sortTitles(list, 0, list.size() - 1);
        return new ArrayList<>(list);
    }

    public int getObjectId() {
        return this.objectId;
    }

    public String getTitle() {
        return this.title;
    }

    public int getSongNo() {
        return this.songNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(objectId);
        dest.writeString(title);
        dest.writeString(modifiedDate);
        dest.writeInt(songNo);
    }

    @Override
    public String toString() {
        // For example, objectId 12 with title "5 - Hymn" gives "12 - 5 - Hymn".
        return objectId + " - " + title;
    }
}
