/*
 * Builds a media catalog from the Android MediaStore and hands it through JNI native methods to a
 * UPnP media server. The constructor loads or creates a persisted server UUID, keeps the resolver
 * and context, and starts the InitServer task. In the background that task fills the format tables
 * and the image, video and audio lists and resolves a host prefix. On the UI thread it creates the
 * native server, sends genres, artists, albums, folders and items, attaches new-file listeners to
 * the watchdog's observers and empties the lists. Each later new file is routed by extension to
 * addImage, addVideo or addAudio, which re-query MediaStore and send one item.
 */
package fr.allano.mediacenter.wrapper.android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import fr.allano.mediacenter.wrapper.android.listeners.OnNewFileListener;
import fr.allano.mediacenter.wrapper.android.observers.WatchDog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * <p>
 * The UPnPServer class is the main entry point of the UPnP native library for
 * an Android platform Media Server/Renderer device. <br />
 * It communicates with the native library C++ methods via JNI according to
 * user's requests.
 * </p>
 */
public class UPnPServer {

    /**
     * Log tag for the TAG-based calls; the log* dump methods use their own fixed tags instead.
     */
    private static final String TAG = UPnPServer.class.getSimpleName();
    /**
     * Cap on each in-memory media list. The fill loops add a row and then break once the size
     * exceeds this value, so a list stops at MEM_SIZE + 1 entries. With 1000, the 1001st row is
     * added, size 1001 > 1000 triggers the break, and later rows are neither kept nor sent to the
     * native side.
     */
    private static final int MEM_SIZE = 1000;
    private static final boolean CREATE_THUMBNAILS = false;
    @SuppressWarnings("unused")
    private static final boolean m_EnableLog = true;

    /**
     * MediaStore column names read from Images.Media cursors through getColumnIndex. They must
     * match the provider's names exactly, because an unknown name gives index -1 from
     * getColumnIndex. fillImages resolves the indexes once per query, while addImage looks them up
     * again for the matched row.
     */
    private static final String IMAGE_ID = "_id";
    private static final String IMAGE_DATA = "_data";
    private static final String IMAGE_SIZE = "_size";
    private static final String IMAGE_DISPLAY_NAME = "_display_name";
    private static final String IMAGE_TITLE = "title";
    private static final String IMAGE_DATE_ADDED = "date_added";
    private static final String IMAGE_DATE_MODIFIED = "date_modified";
    private static final String IMAGE_DATE_TAKEN = "datetaken";
    private static final String IMAGE_MINI_THUMB_MAGIC = "mini_thumb_magic";
    private static final String IMAGE_MIME_TYPE = "mime_type";
    private static final String IMAGE_DESCRIPTION = "description";
    private static final String IMAGE_BUCKET_ID = "bucket_id";
    private static final String IMAGE_BUCKET_DISPLAY_NAME = "bucket_display_name";
    private static final String IMAGE_ORIENTATION = "orientation";
    private static final String IMAGE_LATITUDE = "latitude";
    private static final String IMAGE_LONGITUDE = "longitude";
    private static final String IMAGE_IS_PRIVATE = "isprivate";
    private static final String IMAGE_PICASA_ID = "picasa_id";

    /**
     * Column names read from Video.Media cursors by fillVideos and addVideo, each looked up per
     * row with getColumnIndex. Text columns that come back null are replaced by "empty" and
     * numeric ones by "-1" before the VideoStruct is built.
     */
    private static final String VIDEO_ID = "_id";
    private static final String VIDEO_DATA = "_data";
    private static final String VIDEO_SIZE = "_size";
    private static final String VIDEO_DISPLAY_NAME = "_display_name";
    private static final String VIDEO_TITLE = "title";
    private static final String VIDEO_DATE_ADDED = "date_added";
    private static final String VIDEO_DATE_MODIFIED = "date_modified";
    private static final String VIDEO_DURATION = "duration";
    private static final String VIDEO_LATITUDE = "latitude";
    private static final String VIDEO_LONGITUDE = "longitude";
    private static final String VIDEO_DATE_TAKEN = "datetaken";
    private static final String VIDEO_MINI_THUMB_MAGIC = "mini_thumb_magic";
    private static final String VIDEO_BUCKET_ID = "bucket_id";
    private static final String VIDEO_BUCKET_DISPLAY_NAME = "bucket_display_name";
    private static final String VIDEO_BOOKMARK = "bookmark";
    private static final String VIDEO_MIME_TYPE = "mime_type";
    private static final String VIDEO_RESOLUTION = "resolution";
    private static final String VIDEO_IS_PRIVATE = "isprivate";
    private static final String VIDEO_LANGUAGE = "language";
    private static final String VIDEO_CATEGORY = "category";
    private static final String VIDEO_DESCRIPTION = "description";
    private static final String VIDEO_TAGS = "tags";
    private static final String VIDEO_ARTIST = "artist";
    private static final String VIDEO_ALBUM = "album";

    /**
     * Column names for Audio.Media cursors. AUDIO_ALBUM_KEY and AUDIO_ALBUM_ART also serve as the
     * projection on the Audio.Albums table in getAudioCoverArtLookup and lookForAudioCover, so the
     * same album key joins a track row to its album art path.
     */
    private static final String AUDIO_ID = "_id";
    private static final String AUDIO_DATA = "_data";
    private static final String AUDIO_SIZE = "_size";
    private static final String AUDIO_DISPLAY_NAME = "_display_name";
    private static final String AUDIO_TITLE = "title";
    private static final String AUDIO_DATE_ADDED = "date_added";
    private static final String AUDIO_DATE_MODIFIED = "date_modified";
    private static final String AUDIO_MIME_TYPE = "mime_type";
    private static final String AUDIO_DURATION = "duration";
    private static final String AUDIO_ALBUM = "album";
    private static final String AUDIO_YEAR = "year";
    private static final String AUDIO_COMPOSER = "composer";
    private static final String AUDIO_TRACK = "track";
    private static final String AUDIO_ARTIST = "artist";
    private static final String AUDIO_ALBUM_ID = "album_id";
    private static final String AUDIO_TITLE_KEY = "title_key";
    private static final String AUDIO_ALBUM_KEY = "album_key";
    private static final String AUDIO_ALBUM_ART = "album_art";
    private static final String AUDIO_ARTIST_ID = "artist_id";
    private static final String AUDIO_ARTIST_KEY = "artist_key";

    // MEDIA TYPE
    public static final String IMAGE_TYPE = "image";
    public static final String VIDEO_TYPE = "video";
    public static final String AUDIO_TYPE = "audio";

    // ///////////////////////////////////////////////////
    // Member variables
    // ///////////////////////////////////////////////////

    private static ArrayList<Format> m_AudioFormats;
    /**
     * Extension tables shared by all instances because they are static. init recreates and refills
     * them each time an InitServer task runs. The new-file listener reads only their m_Extension
     * values, so any change to these lists changes which new files are picked up and where they
     * are routed.
     */
    private static ArrayList<Format> m_VideoFormats;
    private static ArrayList<Format> m_ImageFormats;

    /**
     * Per-type snapshots of MediaStore rows. init creates them, the fill methods clear and refill
     * them in the background, the send methods read them in onPostExecute, and onPostExecute then
     * empties them. addImage, addVideo and addAudio append to the emptied lists afterwards, so
     * after startup these lists hold only files reported by the watchdog.
     */
    private ArrayList<ImageStruct> m_Images;
    private ArrayList<VideoStruct> m_Videos;
    private ArrayList<AudioStruct> m_Audios;
    /**
     * File paths of every row in the image thumbnails table, taken once by init before fillImages
     * runs. isAThumbnail compares each image path against this list, so thumbnail files that are
     * also indexed as images are not published as pictures.
     */
    private ArrayList<String> m_AllThumbnailsPath;
    /**
     * Resolver for every MediaStore query in this class and in the InitServer task. The
     * constructor sets it before starting the task that first uses it.
     */
    private ContentResolver m_ContentResolver;
    private Context m_Context;
    /**
     * The AsyncTask that runs startup. init sets this back to null so that a later
     * executeInitServerThread call builds a fresh task, because an AsyncTask instance can be
     * executed only once.
     */
    private InitServer m_InitServerThread;
    /**
     * Server name passed to nCreate. init sets it to the device manufacturer and model joined by a
     * space.
     */
    private String m_DMSName;
    /**
     * Holder of the file observers. It is created only in init, so createWatchDogs and
     * destroyServer both depend on the background init step having run; before that it is null.
     */
    private WatchDog m_WatchDog;

    /**
     * Folder groupings rebuilt by the send*FolderContentToDMS methods. Each is replaced by a new
     * list on every send and cleared at the end of onPostExecute.
     */
    ArrayList<Folder> photoFolderList = new ArrayList<Folder>();
    ArrayList<Folder> audioFolderList = new ArrayList<Folder>();
    ArrayList<Folder> videoFolderList = new ArrayList<Folder>();
    /**
     * Next id handed to nAddFolder. The audio, video and image folder senders share it and it only
     * grows, so folder ids stay distinct across media types. With two audio folders, three video
     * folders and one image folder, they receive 0 and 1, then 2, 3 and 4, then 5.
     */
    private int bdId = 0;

    // ///////////////////////////////////////////////////
    // Public Methods
    // ///////////////////////////////////////////////////
    /**
     * UPnPServer Constructor
     * 
     * @param cr
     *            Content CResolver
     * @param ctx
     *            Context of the current application
     */
    public UPnPServer(final ContentResolver cr, final Context ctx) {
        // STEP 1 : GET OR CREATE UUID
        String FILENAME = "MDMSUUID.txt";
        // Loads the server UUID from the app-private file. When opening or reading it throws, as
        // on first run when the file does not exist yet, a random UUID is created and stored
        // there, so the server keeps the same identity across launches. The resolver and context
        // must be stored before the task starts, because its background step queries through them.
        try {

            // 36 bytes holds the canonical textual form of a UUID, which is what the catch branch
            // writes with getBytes.
            byte[] buffer = new byte[36];

            FileInputStream fin = ctx.openFileInput(FILENAME);

            if (fin != null) {
                fin.read(buffer);
                UPnPConstants.M_DMS_UUID = new String(buffer, "UTF-8");
                fin.close();
            }
        } catch (Exception e) {

            try {
                // Reached when the stored id cannot be read. The new value is published in
                // UPnPConstants.M_DMS_UUID before the write, so it is used for this session even
                // if saving it fails.
                UUID uuid = UUID.randomUUID();

                UPnPConstants.M_DMS_UUID = uuid.toString();
                FileOutputStream fos = ctx.openFileOutput(FILENAME,
                        Context.MODE_PRIVATE);
                fos.write(UPnPConstants.M_DMS_UUID.getBytes());
                fos.close();
            } catch (Exception ee) {

                e.printStackTrace();
            }
        }
        // STEP 2 : REGISTER CONTENT CRESOLVER
        this.m_ContentResolver = cr;
        // STEP 3 : REGISTER CONTEXT
        this.m_Context = ctx;
        // STEP 3 : RUN THE INITSERVER THREAD
        this.executeInitServerThread();
    }

    /**
     * destroyServer() terminates every server activity
     */
    public void destroyServer() {
        // m_WatchDog is created by the init task, so this must not run before that task's init
        // step has finished. Native teardown comes first, then every observer drops its new-file
        // listener, and the watchdog is stopped last.
        this.nDestroy();

        Log.i(TAG, "calling native destroy method");
        // These are the same observers that createWatchDogs attached its anonymous listeners to.
        for (int i = 0; i < this.m_WatchDog.m_Observers.size(); i++) {
            this.m_WatchDog.m_Observers.get(i).clearNewFileListener();
        }
        this.m_WatchDog.stop();
    }

    /**
     * executeInitServerThread() initializes and run the InitServer thread
     */
    private void executeInitServerThread() {
        // Creates the task only when the field is empty. The first call always does, and a later
        // call does again after init has nulled the field. execute runs doInBackground on a worker
        // thread and onPostExecute on the UI thread.
        if (this.m_InitServerThread == null) {
            this.m_InitServerThread = new InitServer();
        }
        this.m_InitServerThread.execute();
    }

    /**
     * Debug dump that logs every column name and value of every external image row under TAG, with
     * no filtering or cap. Like the other browse methods, it closes the cursor on the normal path,
     * and the finally block closes it only when an exception left it open.
     */
    public void browseMediaStoreImagesMedia() {
        Cursor cur = null;
        try {
            Log.i(TAG, "MEDIASTORE IMAGES");
            cur = this.m_ContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    null, null, null);

            cur.moveToFirst();

            while (!cur.isAfterLast()) {
            	
            	for(int j = 0; j < cur.getColumnCount() ; j++){
            		Log.i(TAG, cur.getColumnName(j) + " : " + cur.getString(j));
            	}

                cur.moveToNext();
            }

            cur.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
    }

    /**
     * getAllImgThumbnailPath()
     * 
     * @return an arraylist of all the thumbnails path
     */
    private ArrayList<String> getAllImgThumbnailPath() {
        // Collects the DATA path of every external image thumbnail row. On a query or read failure
        // the exception is printed and the paths gathered so far are returned; that is an empty
        // list when the query itself failed.
        ArrayList<String> res = new ArrayList<String>();
        Cursor cur = null;
        try {
            cur = m_ContentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null, null,
                    null, null);
            cur.moveToFirst();
            while (cur.isAfterLast() == false) {
                String name = cur.getString(cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA));

                res.add(name);
                cur.moveToNext();
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return res;
    }

    /**
     * isAThumbnail(String imagePath)
     * 
     * @param imagePath
     *            a string containing a path from the gallery
     * @return a boolean that indicates whether its a thumbnail or not
     */
    private boolean isAThumbnail(String imagePath) {
        // Linear scan with exact string equality, so fillImages pays one pass over the thumbnail
        // list for each image row. m_AllThumbnailsPath must already be set by init. A path that
        // differs in any character, including case, is not treated as a thumbnail.
        for (int i = 0; i < m_AllThumbnailsPath.size(); i++) {
            if (imagePath.compareTo(m_AllThumbnailsPath.get(i)) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * lookForImgThumbnail(final String imageId)
     * 
     * @param imageId
     *            the MediaStore id of an image from the gallery
     * @return a string containing the thumbnail path
     */
    public String lookForImgThumbnail(final String imageId) {
        // Queries the thumbnails table for rows whose image_id equals imageId, passed as a
        // selection argument rather than spliced into the clause. When several rows match, the
        // loop keeps overwriting res, so the last row's path wins. With no match or on failure the
        // result stays the empty string, which fillImages turns into "empty".
        String res = "";
        Cursor cur = null;
        try {
            cur = m_ContentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[] {
                    MediaStore.Images.Thumbnails.DATA
            }, "image_id=?", new String[] {
                    imageId
            }, null);
            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
                res = cur.getString(cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                cur.moveToNext();
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return res;
    }

    /**
     * Same lookup for videos, keyed by video_id in the video thumbnails table. It returns the last
     * matching row's DATA path, or the empty string when none matches or the query fails;
     * fillVideos maps that empty string to "empty".
     */
    public String lookForVideoThumbnail(final String videoId) {
        String res = "";
        Cursor cur = null;
        try {
            cur = m_ContentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[] {
                    MediaStore.Video.Thumbnails.DATA
            }, "video_id=?", new String[] {
                    videoId
            }, null);

            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
                res = cur.getString(cur.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                cur.moveToNext();
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return res;
    }

    /**
     * Builds an album_key to album_art map with a single query, so fillAudios and addAudio resolve
     * each track's cover by hash lookup instead of one query per track. Duplicate keys keep the
     * last row's art. An album without art maps to a null value, which callers replace with
     * "empty".
     */
    private HashMap<String, String> getAudioCoverArtLookup() {
        HashMap<String, String> res = new HashMap<String, String>();
        Cursor cur = null;
        try {
            cur = m_ContentResolver
                    .query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[] {
                            AUDIO_ALBUM_KEY, AUDIO_ALBUM_ART
                    }, null, null, null);

            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
                res.put(cur.getString(0), cur.getString(1));
                cur.moveToNext();
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        return res;
    }

    /**
     * Scans every album row and returns the album_art of the last row whose album_key equals
     * album_key, or the empty string when none matches. Any exception, including one from a null
     * album_key column, returns the empty string from the catch, and the finally block still
     * closes the cursor.
     */
    public String lookForAudioCover(final String album_key) {
        String res = "";
        Cursor cur = null;
        try {

            cur = m_ContentResolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null,
                    null, null, null);

            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
                for (int i = 0; i < cur.getColumnCount(); i++) {

                    if (cur.getString(cur.getColumnIndex(AUDIO_ALBUM_KEY)).compareTo(album_key) == 0) {
                        res = cur.getString(cur.getColumnIndex(AUDIO_ALBUM_ART));
                        break;
                    }
                }
                cur.moveToNext();
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return res;
    }

    /**
     * Cache mapping each genre name to the audio ids in that genre, filled by the first
     * lookForGenre call. Nothing in this class resets it, so genres added to MediaStore later are
     * not seen by lookups.
     */
    HashMap<String, ArrayList<Long>> genres;

    /**
     * On first use, walks every genre and queries its members, then answers this call and later
     * ones from the cache. Each call scans every genre's list, so it costs one pass over all
     * cached ids. HashMap key order is unspecified, so a track in two genres may get either name,
     * and a track in none gets the empty string. If building fails midway, genres stays non-null
     * and partly filled, and no rebuild is attempted.
     */
    public String lookForGenre(final long audio_id) {
        if (genres == null) {
            genres = new HashMap<String, ArrayList<Long>>();
            Cursor cursor = null;
            try {
                cursor = m_ContentResolver.query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                        null, null, null, null);

                // moveToNext from the initial before-first position also visits the first row, so
                // no moveToFirst is needed here.
                while (cursor.moveToNext()) {
                    String genreName = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Audio.Genres.NAME));
                    long genreId = cursor.getLong(cursor
                            .getColumnIndex(MediaStore.Audio.Genres._ID));

                    ArrayList<Long> members = new ArrayList<Long>();

                    // Members URI for this genre on the external volume; the _id column of its
                    // rows holds the audio ids collected below.
                    Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external", genreId);
                    Cursor membersCursor = m_ContentResolver.query(uri, null, null, null, null);
                    while (membersCursor.moveToNext()) {
                        Long audioId = membersCursor.getLong(membersCursor
                                .getColumnIndex("_id"));
                        members.add(audioId);
                    }
                    membersCursor.close();
                    // Two genres with the same name share one key, so the later one's member list
                    // replaces the earlier one.
                    genres.put(genreName, members);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        for (String genreName : genres.keySet()) {
            ArrayList<Long> members = genres.get(genreName);
            // audio_id is boxed to Long for contains, and Long.equals compares values, so a stored
            // Long 42 matches a passed 42.
            if (members.contains(audio_id)) {
                return genreName;
            }
        }

        return "";
    }

    /**
     * Returns the second-to-last path segment. For "/a/photos/trip/x.jpg" the split gives "", "a",
     * "photos", "trip", "x.jpg", so the result is "trip". split drops trailing empty strings, so
     * "/x/y/" yields "x". A path with no "/" leaves one element, and index t.length - 2 = -1
     * throws ArrayIndexOutOfBoundsException, which the calling methods catch.
     */
    public String lookForParentFolderName(String pathName) {
        String[] t = pathName.split("/");
        return t[t.length - 2];
    }

    /**
     * Decodes the image file, scales it to 42 by 42 pixels without filtering, encodes it as JPEG
     * at quality 100 and writes it to an app-private file named fName plus "_thumbnail.jpg". The
     * returned absolute path is built from getFilesDir and that name. The empty string is returned
     * when decoding yields no bitmap.
     */
    private String createPictureThumbnail(final String pathName, final String fName) {
        String res = "";
        try {
            Bitmap bmp = BitmapFactory.decodeFile(pathName);
            if (bmp != null) {
                Bitmap thumbnail = Bitmap.createScaledBitmap(bmp, 42, 42, false);
                if (thumbnail != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    String name = fName;
                    name += "_thumbnail.jpg";
                    try {
                        FileOutputStream fos = m_Context.openFileOutput(name,
                                Context.MODE_WORLD_READABLE);

                        try {
                            fos.write(bytes.toByteArray());
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    res = m_Context.getFilesDir().getAbsolutePath() + "/" + name;
                }
            }
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        return res;
    }

    private void addVideo(final String videoName) {
        // Finds the first video row whose path equals videoName, keeps it in m_Videos and hands
        // it to the native side. Text fields default to "empty" and numeric ones to "-1", so
        // Integer.valueOf below can still parse them. The struct is added before the native call,
        // so a parse failure there leaves it in m_Videos without sending it.
        Cursor cur = null;
        try {

            cur = m_ContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                    null, null, null);

            cur.moveToFirst();

            while (cur.isAfterLast() == false) {

                // Exact, case-sensitive match of the path against the DATA column. A file the
                // media scanner has not indexed yet has no row, so the loop ends without adding
                // anything.
                if (cur.getString(cur.getColumnIndex(VIDEO_DATA)).compareTo(videoName) == 0) {
                    String id = cur.getString(cur.getColumnIndex(VIDEO_ID));
                    String pathName = cur.getString(cur.getColumnIndex(VIDEO_DATA));
                    String size = cur.getString(cur.getColumnIndex(VIDEO_SIZE));
                    String displayName = cur.getString(cur.getColumnIndex(VIDEO_DISPLAY_NAME));
                    String mimeType = cur.getString(cur.getColumnIndex(VIDEO_MIME_TYPE));
                    String title = cur.getString(cur.getColumnIndex(VIDEO_TITLE));
                    String dateAdded = cur.getString(cur.getColumnIndex(VIDEO_DATE_ADDED));
                    String dateModified = cur.getString(cur
                            .getColumnIndex(VIDEO_DATE_MODIFIED));
                    String dateTaken = cur.getString(cur.getColumnIndex(VIDEO_DATE_TAKEN));
                    // Issues a separate thumbnail query for the matched row's id.
                    String thumbnailsPath = lookForVideoThumbnail(id);
                    String duration = cur.getString(cur.getColumnIndex(VIDEO_DURATION));
                    String artist = cur.getString(cur.getColumnIndex(VIDEO_ARTIST));
                    String album = cur.getString(cur.getColumnIndex(VIDEO_ALBUM));
                    String resolution = cur.getString(cur.getColumnIndex(VIDEO_RESOLUTION));
                    String parentFolder = lookForParentFolderName(pathName);

                    if (thumbnailsPath == null) {
                        thumbnailsPath = "empty";
                    }
                    if (id == null) {
                        id = "-1";
                    }
                    if (pathName == null) {
                        pathName = "empty";
                    }
                    if (size == null) {
                        size = "-1";
                    }
                    if (displayName == null) {
                        displayName = "empty";
                    }
                    if (mimeType == null) {
                        mimeType = "empty";
                    }
                    if (title == null) {
                        title = "empty";
                    }
                    if (dateAdded == null) {
                        dateAdded = "-1";
                    }
                    if (dateModified == null) {
                        dateModified = "-1";
                    }
                    if (dateTaken == null) {
                        dateTaken = "-1";
                    }
                    if (duration == null) {
                        duration = "-1";
                    }
                    if (artist == null) {
                        artist = "empty";
                    }
                    if (album == null) {
                        album = "empty";
                    }
                    if (resolution == null) {
                        resolution = "empty";
                    }
                    if (parentFolder == null) {
                        parentFolder = "empty";
                    }

                    if (thumbnailsPath == "") {
                        thumbnailsPath = "empty";
                    }

                    VideoStruct vidStruct = new VideoStruct(id, pathName, size, displayName,
                            mimeType, title, dateAdded, dateModified, dateTaken, thumbnailsPath,
                            duration, artist, album, resolution, parentFolder);
                    this.m_Videos.add(vidStruct);

                    // MediaStore durations are in milliseconds and are divided by 1000 here, so
                    // 125000 becomes 125 seconds. fillVideos divides at read time instead, so both
                    // paths send seconds. The author argument is a fixed string.
                    this.nAddVideo(Integer.valueOf(id).intValue(), pathName, title,
                            thumbnailsPath, artist, dateTaken, "inconnu",
                            Long.valueOf(duration).longValue() / 1000,
                            Long.valueOf(size).longValue(), parentFolder);

                    // Closing before the early return leaves the finally block nothing to do,
                    // because isClosed is then true.
                    cur.close();
                    return;
                }
                cur.moveToNext();
            }

            cur.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
    }

    private void addAudio(final String audioName) {
        // Same flow as addVideo for the audio table. The cover lookup is built fresh on each call,
        // and only the first row whose path equals audioName is used.
        Cursor cur = null;
        try {
            HashMap<String, String> audioCoverArtLookup = getAudioCoverArtLookup();

            cur = m_ContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                    null, null, null);

            cur.moveToFirst();

            while (cur.isAfterLast() == false) {

                if (cur.getString(cur.getColumnIndex(AUDIO_DATA)).compareTo(audioName) == 0) {

                    String id = cur.getString(cur.getColumnIndex(AUDIO_ID));
                    String pathName = cur.getString(cur.getColumnIndex(AUDIO_DATA));
                    String size = cur.getString(cur.getColumnIndex(AUDIO_SIZE));
                    String displayName = cur.getString(cur.getColumnIndex(AUDIO_DISPLAY_NAME));
                    String mimeType = cur.getString(cur.getColumnIndex(AUDIO_MIME_TYPE));
                    String title = cur.getString(cur.getColumnIndex(AUDIO_TITLE));
                    String dateAdded = cur.getString(cur.getColumnIndex(AUDIO_DATE_ADDED));
                    String dateModified = cur.getString(cur.getColumnIndex(AUDIO_DATE_MODIFIED));
                    // Audio rows are read with no date-taken column, so dateTaken is filled from
                    // date_added.
                    String dateTaken = cur.getString(cur.getColumnIndex(AUDIO_DATE_ADDED));
                    String duration = cur.getString(cur.getColumnIndex(AUDIO_DURATION));
                    String album = cur.getString(cur.getColumnIndex(AUDIO_ALBUM));
                    String year = cur.getString(cur.getColumnIndex(AUDIO_YEAR));
                    // The genre comes from the shared genres cache, which the first lookup builds
                    // and later lookups reuse.
                    String genre = lookForGenre(Integer.valueOf(id));
                    String author = cur.getString(cur.getColumnIndex(AUDIO_ARTIST));
                    String albumCover = audioCoverArtLookup
                            .get(cur.getString(cur.getColumnIndex(AUDIO_ALBUM_KEY)));
                    // No play count is read; every track is stored with "-1".
                    String mostPlayed = "-1";
                    String parentFolder = lookForParentFolderName(pathName);

                    if (albumCover == null) {
                        albumCover = "empty";
                    }
                    if (id == null) {
                        id = "-1";
                    }
                    if (pathName == null) {
                        pathName = "empty";
                    }
                    if (size == null) {
                        size = "-1";
                    }
                    if (displayName == null) {
                        displayName = "empty";
                    }
                    if (mimeType == null) {
                        mimeType = "empty";
                    }
                    if (title == null) {
                        title = "empty";
                    }
                    if (dateAdded == null) {
                        dateAdded = "-1";
                    }
                    if (dateModified == null) {
                        dateModified = "-1";
                    }
                    if (dateTaken == null) {
                        dateTaken = "-1";
                    }
                    if (duration == null) {
                        duration = "-1";
                    }
                    if (album == null) {
                        album = "empty";
                    }
                    if (year == null) {
                        year = "-1";
                    }
                    if (genre == null) {
                        genre = "empty";
                    }

                    if (author == null) {
                        author = "empty";
                    }
                    if (parentFolder == null) {
                        parentFolder = "empty";
                    }
                    if (albumCover == "") {
                        albumCover = "empty";
                    }

                    AudioStruct audioStruct = new AudioStruct(id, pathName, size, displayName,
                            mimeType, title, dateAdded, dateModified, dateTaken, duration, album,
                            year, genre, author, mostPlayed, albumCover, parentFolder);

                    this.m_Audios.add(audioStruct);
                    // As in addVideo, duration goes from milliseconds to seconds here, which
                    // matches what fillAudios stores.
                    this.nAddAudio(Integer.valueOf(id).intValue(), pathName, author, title, album,
                            year, genre, Long.valueOf(duration).longValue() / 1000,
                            Long.valueOf(size).longValue(), parentFolder, albumCover);

                    cur.close();
                    return;
                }
                cur.moveToNext();
            }
            cur.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
    }

    /**
     * Same lookup-and-send flow as addVideo for the images table, keeping only the first row whose
     * path equals imageName. Unlike fillImages, it does not check the path against
     * m_AllThumbnailsPath, which onPostExecute has emptied by the time listeners call this.
     */
    private void addImage(final String imageName) {
        Cursor cur = null;
        try {

            cur = m_ContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    null, null, null);

            cur.moveToFirst();

            while (cur.isAfterLast() == false) {

                if (cur.getString(cur.getColumnIndex(IMAGE_DATA)).compareTo(imageName) == 0) {
                    String id = cur.getString(cur.getColumnIndex(IMAGE_ID));
                    String pathName = cur.getString(cur.getColumnIndex(IMAGE_DATA));
                    String size = cur.getString(cur.getColumnIndex(IMAGE_SIZE));
                    String displayName = cur.getString(cur.getColumnIndex(IMAGE_DISPLAY_NAME));
                    String mimeType = cur.getString(cur.getColumnIndex(IMAGE_MIME_TYPE));
                    String title = cur.getString(cur.getColumnIndex(IMAGE_TITLE));
                    String dateAdded = cur.getString(cur.getColumnIndex(IMAGE_DATE_ADDED));
                    String dateModified = cur.getString(cur.getColumnIndex(IMAGE_DATE_MODIFIED));
                    String dateTaken = cur.getString(cur.getColumnIndex(IMAGE_DATE_TAKEN));
                    // One extra query per match to find the thumbnail path. The empty string it
                    // returns on no match is passed on as is, since only null is replaced below.
                    String thumbnailsPath = lookForImgThumbnail(id);
                    String parentFolder = lookForParentFolderName(pathName);

                    if (thumbnailsPath == null) {
                        thumbnailsPath = "empty";
                    }
                    if (id == null) {
                        id = "-1";
                    }
                    if (pathName == null) {
                        pathName = "empty";
                    }
                    if (size == null) {
                        size = "-1";
                    }
                    if (displayName == null) {
                        displayName = "empty";
                    }
                    if (mimeType == null) {
                        mimeType = "empty";
                    }
                    if (title == null) {
                        title = "empty";
                    }
                    if (dateAdded == null) {
                        dateAdded = "-1";
                    }
                    if (dateModified == null) {
                        dateModified = "-1";
                    }
                    if (dateTaken == null) {
                        dateTaken = "-1";
                    }
                    if (parentFolder == null) {
                        parentFolder = "empty";
                    }

                    ImageStruct imgStruct = new ImageStruct(id, pathName, size, displayName,
                            mimeType, title, dateAdded, dateModified, dateTaken, thumbnailsPath,
                            parentFolder);
                    this.m_Images.add(imgStruct);

                    // year, month and day were derived by the ImageStruct constructor from
                    // dateTaken. size is parsed as an int, so a NumberFormatException here aborts
                    // this add through the catch after the struct has already been appended.
                    this.nAddPictures(Integer.valueOf(id), pathName, thumbnailsPath, title,
                            "inconnu", imgStruct.year, imgStruct.month, imgStruct.day,
                            Integer.valueOf(size), parentFolder);

                    cur.close();
                    return;
                }
                cur.moveToNext();
            }

            cur.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
    }

    /**
     * Logs each stored track's toString under its own tag. onPostExecute calls the three log
     * methods before the lists are emptied, so this is the only dump of the startup snapshot.
     */
    private void logAudios() {
        Log.i("MyAudio", "Mes audios = ");
        for (int i = 0; i < this.m_Audios.size(); i++) {
            Log.i("MyAudio", this.m_Audios.get(i).toString());
        }
        Log.i("MyAudio", "--------------------------------------------------");
    }

    /**
     * Same dump for m_Videos.
     */
    private void logVideos() {
        Log.i("MyVideo", "Mes videos = ");
        for (int i = 0; i < this.m_Videos.size(); i++) {
            Log.i("MyVideo", this.m_Videos.get(i).toString());
        }
        Log.i("MyVideo", "--------------------------------------------------");
    }

    /**
     * Same dump for m_Images, whose toString includes the derived year and month.
     */
    private void logImages() {
        Log.i("MyPictures", "Mes images = ");
        for (int i = 0; i < this.m_Images.size(); i++) {
            Log.i("MyPictures", this.m_Images.get(i).toString());
        }
        Log.i("MyPictures", "--------------------------------------------------");
    }

    /**
     * Debug dump of every column of every external video row, with a separator line after each
     * row.
     */
    public void browseMediaStoreVideoMedia() {
        Cursor cur = null;
        try {
            Log.i(TAG, "MEDIASTORE VIDEO");
            cur = this.m_ContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, null);
            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
            	
            	for(int j = 0; j < cur.getColumnCount() ; j++){
            		Log.i(TAG, cur.getColumnName(j) + " : " + cur.getString(j));
            	}
            	Log.i(TAG, "---------------------------");
                cur.moveToNext();
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

    }

    /**
     * Builds the members URI of a genre by string concatenation: with genre "7" it appends
     * "/7/members" to the external genres URI. The Members.getContentUri call in lookForGenre
     * produces the same kind of URI from a numeric id.
     */
    private Uri makeGenreUri(final String genre) {
        final Uri GENRES_URI = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
        final String CONTENTDIR = "members";
        return Uri.parse(GENRES_URI.toString() + "/" + genre + "/" + CONTENTDIR);
    }

    /**
     * Debug dump of every column of every external audio row.
     */
    public void browseMediaStoreAudioMedia() {
        Cursor cur = null;
        try {
            Log.i(TAG, "MEDIASTORE AUDIO");
            cur = this.m_ContentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, null);
            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
            	
            	for(int j = 0; j < cur.getColumnCount() ; j++){
            		Log.i(TAG, cur.getColumnName(j) + " : " + cur.getString(j));
            	}
            	
            	Log.i(TAG, "---------------------------");

                cur.moveToNext();
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

    }

    /**
     * Debug dump of the image thumbnails table, the same rows that getAllImgThumbnailPath reads
     * paths from.
     */
    public void browseMediaStoreImagesThumbnailsMedia() {
        Cursor cur = null;
        try {
            Log.i(TAG, "MEDIASTORE IMAGES THUMBNAILS");
            cur = this.m_ContentResolver
                    .query(
                            MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                            null, null, null, null);

            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
            	
            	for(int j = 0; j < cur.getColumnCount() ; j++){
            		Log.i(TAG, cur.getColumnName(j) + " : " + cur.getString(j));
            	}
            	Log.i(TAG, "---------------------------");
                cur.moveToNext();
            }

            cur.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

    }

    /**
     * Debug dump of the video thumbnails table that lookForVideoThumbnail queries by video_id.
     */
    public void browseMediaStoreVideoThumbnailsMedia() {
        Cursor cur = null;
        try {
            Log.i(TAG, "MEDIASTORE VIDEOS THUMBNAILS");
            cur = this.m_ContentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    null, null, null, null);
            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
            	
            	for(int j = 0; j < cur.getColumnCount() ; j++){
            		Log.i(TAG, cur.getColumnName(j) + " : " + cur.getString(j));
            	}
            	Log.i(TAG, "---------------------------");
            	
                cur.moveToNext();
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

    }

    /**
     * Debug dump of the albums table, the source of the cover, album id and album-to-artist data
     * used at startup.
     */
    public void browseMediaStoreAudioAlbumsMedia() {
        Cursor cur = null;
        try {
            Log.i(TAG, "MEDIASTORE AUDIOS ALBUMS");
            cur = this.m_ContentResolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                    null, null, null, null);

            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
            	
            	for(int j = 0; j < cur.getColumnCount() ; j++){
            		Log.i(TAG, cur.getColumnName(j) + " : " + cur.getString(j));
            	}
            	Log.i(TAG, "---------------------------");
            	
                cur.moveToNext();
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

    }

    /**
     * Debug dump of the artists table that getArtistIdLookup and sendArtistContentToDMS read.
     */
    public void browseMediaStoreAudioArtistsMedia() {
        Cursor cur = null;
        try {
            Log.i(TAG, "MEDIASTORE AUDIOS ARTISTS");
            cur = this.m_ContentResolver.query(
                    MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null,
                    null, null);

            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
            	
            	for(int j = 0; j < cur.getColumnCount() ; j++){
            		Log.i(TAG, cur.getColumnName(j) + " : " + cur.getString(j));
            	}
            	Log.i(TAG, "---------------------------");
            	
                cur.moveToNext();
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

    }

    /**
     * Debug dump of the genres table that lookForGenre and sendGenreContentToDMS read.
     */
    public void browseMediaStoreAudioGenresMedia() {
        Cursor cur = null;
        try {
            Log.i(TAG, "MEDIASTORE AUDIO GENRES");
            cur = this.m_ContentResolver.query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                    null, null, null, null);

            cur.moveToFirst();

            while (cur.isAfterLast() == false) {
               
                for(int j = 0; j < cur.getColumnCount() ; j++){
             		Log.i(TAG, cur.getColumnName(j) + " : " + cur.getString(j));
             	}
                Log.i(TAG, "---------------------------");
                
                cur.moveToNext();
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

    }

    /**
     * class ImageStruct <br />
     * Representation of an Image from the device gallery <br />
     * Each member stands for a field retrieved from the MediaStore. <br />
     * 
     * @see ContentResolver for more help
     */
    private class ImageStruct {
        /**
         * Stores the string fields and derives year, month and day from dateTaken. Callers replace
         * null values before construction and the derived fields come from String.valueOf, so no
         * field ends up null.
         */
        public ImageStruct(String id, String data, String size, String displayName,
                String mimeType, String title, String dateAdded, String dateModified,
                String dateTaken, String thumbnailPath, String parentFolder) {
            this.id = id;
            this.pathName = data;
            this.size = size;
            this.displayName = displayName;
            this.mimeType = mimeType;
            this.title = title;
            this.dateAdded = dateAdded;
            this.dateModified = dateModified;
            this.dateTaken = dateTaken;
            this.thumbnailPath = thumbnailPath;
            this.parentFolder = parentFolder;

            // dateTaken is parsed as milliseconds since the epoch. When it does not parse, lDate
            // stays 0 and the epoch itself is used. The default "-1" does parse and gives a moment
            // one millisecond before the epoch.
            long lDate = 0;
            try {
                lDate = Long.valueOf(dateTaken);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Date date = new Date(lDate);
            try {
                // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1;
                // getDate is the day of the month. All three use the default time zone, so the
                // same timestamp can give a different day under another device setting.
                year = String.valueOf(date.getYear() + 1900);
                month = String.valueOf(date.getMonth() + 1);
                day = String.valueOf(date.getDate());
            } catch (Exception e) {
                e.printStackTrace();
                year = "0";
                month = "1";
                day = "0";
            }
        }

        @Override
        public String toString() {
            // Multi-line dump used only by logImages.
            String res = "";
            res += "id = " + id + "\n";
            res += "pathName = " + pathName + "\n";
            res += "size = " + size + "\n";
            res += "displayName = " + displayName + "\n";
            res += "mimeType = " + mimeType + "\n";
            res += "title = " + title + "\n";
            res += "dateAdded = " + dateAdded + "\n";
            res += "dateModified = " + dateModified + "\n";
            res += "dateTaken = " + dateTaken + "\n";
            res += "year = " + year + "\n";
            res += "month = " + month + "\n";
            res += "thumbnailPath = " + thumbnailPath + "\n";
            res += "parentFolder = " + parentFolder + "\n";
            return res;
        }

        String id;
        String pathName;
        String size;
        String displayName;
        String mimeType;
        String title;
        String dateAdded;
        String dateModified;
        String dateTaken;

        String thumbnailPath;
        String parentFolder;
        String year;
        String month;
        String day;
    }

    /**
     * class VideoStruct <br />
     * Representation of a video from the device gallery <br />
     * Each member stands for a field retrieved from the MediaStore. <br />
     * 
     * @see ContentResolver for more help
     */
    private class VideoStruct {
        /**
         * Plain holder. duration keeps whatever unit the caller passed: seconds from fillVideos,
         * but raw milliseconds from addVideo.
         */
        public VideoStruct(String id, String pathName, String size, String displayName,
                String mimeType, String title, String dateAdded, String dateModified,
                String dateTaken, String thumbnailPath, String duration, String artist,
                String album, String resolution, String parentFolder) {
            this.id = id;
            this.pathName = pathName;
            this.size = size;
            this.displayName = displayName;
            this.mimeType = mimeType;
            this.title = title;
            this.dateAdded = dateAdded;
            this.dateModified = dateModified;
            this.dateTaken = dateTaken;
            this.thumbnailPath = thumbnailPath;
            this.duration = duration;
            this.artist = artist;
            this.album = album;
            this.resolution = resolution;
            this.parentFolder = parentFolder;
        }

        @Override
        public String toString() {
            // Multi-line dump used by logVideos.
            String res = "";
            res += "id = " + id + "\n";
            res += "pathName = " + pathName + "\n";
            res += "size = " + size + "\n";
            res += "displayName = " + displayName + "\n";
            res += "mimeType = " + mimeType + "\n";
            res += "title = " + title + "\n";
            res += "dateAdded = " + dateAdded + "\n";
            res += "dateModified = " + dateModified + "\n";
            res += "dateTaken = " + dateTaken + "\n";
            res += "thumbnailPath = " + thumbnailPath + "\n";
            res += "duration = " + duration + "\n";
            res += "artist = " + artist + "\n";
            res += "album = " + album + "\n";
            res += "resolution = " + resolution + "\n";
            res += "parentFolder = " + parentFolder + "\n";
            return res;
        }

        String id;
        String pathName;
        String size;
        String displayName;
        String mimeType;
        String title;
        String dateAdded;
        String dateModified;
        String dateTaken;
        String thumbnailPath;
        String duration;
        String artist;
        String album;
        String resolution;
        String parentFolder;
    }

    /**
     * class AudioStruct <br />
     * Representation of a sound from the device gallery <br />
     * Each member stands for a field retrieved from the MediaStore. <br />
     * 
     * @see ContentResolver for more help
     */
    private class AudioStruct {
        /**
         * The author parameter is stored as artist, and cover as albumCover. The genre, artist and
         * album senders match tracks by these stored strings. duration is in seconds from
         * fillAudios and in milliseconds from addAudio.
         */
        public AudioStruct(String id, String pathName, String size, String displayName,
                String mimeType, String title, String dateAdded, String dateModified,
                String dateTaken, String duration, String album, String year, String genre,
                String author, String mostPlayed, String cover, String parentFolderName) {
            this.id = id;
            this.pathName = pathName;
            this.size = size;
            this.displayName = displayName;
            this.mimeType = mimeType;
            this.title = title;
            this.dateAdded = dateAdded;
            this.dateModified = dateModified;
            this.dateTaken = dateTaken;
            this.duration = duration;
            this.album = album;
            this.year = year;
            this.genre = genre;
            this.artist = author;
            this.mostPlayed = mostPlayed;
            this.albumCover = cover;
            this.parentFolder = parentFolderName;
        }

        @Override
        public String toString() {
            String res = "";
            res += "id = " + id + "\n";
            res += "pathName = " + pathName + "\n";
            res += "size = " + size + "\n";
            res += "displayName = " + displayName + "\n";
            res += "mimeType = " + mimeType + "\n";
            res += "title = " + title + "\n";
            res += "dateAdded = " + dateAdded + "\n";
            res += "dateModified = " + dateModified + "\n";
            res += "dateTaken = " + dateTaken + "\n";
            res += "duration = " + duration + "\n";
            res += "album = " + album + "\n";
            res += "year = " + year + "\n";
            res += "genre = " + genre + "\n";
            res += "artist = " + artist + "\n";
            res += "mostPlayed = " + mostPlayed + "\n";
			res += "albumCover = " + albumCover + "\n";
			res += "parentFolder = " + parentFolder + "\n";
			
			return res;
        }

        String id;
        String pathName;
        String size;
        String displayName;
        String mimeType;
        String title;
        String dateAdded;
        String dateModified;
        String dateTaken;
        String duration;
        String album;
        String year;
        String genre;
        String artist;
        String mostPlayed;
        String albumCover;
        String parentFolder;
    }

    /**
     * Pairs a MIME type with a file extension for the tables built in init. The new-file listener
     * reads only m_Extension and matches it anywhere in the file name.
     */
    private class Format {
        public Format(String mimeType, String extension) {
            this.m_MimeType = mimeType;
            this.m_Extension = extension;
        }

        public String m_MimeType;
        public String m_Extension;
    }

    /**
     * Groups media ids by parent-folder name for one nAddFolder call. id is the list index of the
     * media item that created the folder and appears only in logs, because the native id comes
     * from bdId. listMediaId gets "id;" appended for each member.
     */
    private class Folder {
        public Folder(String id, String name, String path) {
            this.id = id;
            this.name = name;
            this.listMediaId = "";
        }

        String id;
        String name;
        String listMediaId;
    }

    /**
     * Startup task. doInBackground reads everything from MediaStore into the lists. onPostExecute,
     * on the UI thread, creates the native server and sends the catalog before starting the
     * watchdog. Its inner methods write the enclosing server's fields directly.
     */
    private class InitServer extends AsyncTask<Void, Void, Void> {
        /**
         * Computed in the background and read by onPostExecute as the address argument of nCreate.
         */
        private String m_HostMask;
        /**
         * init must come first, since it creates the lists and the thumbnail path list that
         * browseDevice fills and reads. The host lookup also runs here because name resolution is
         * network I/O, which Android does not allow on the UI thread.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            // STEP 1 : INIT
            this.init();

            // STEP 2 : BROWSE DEVICE
            this.browseDevice();

            // STEP 3 : RESOLVE HOST MASK
            this.m_HostMask = getMaskHostAddress();

            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns. nCreate must come before the sends,
         * since those add to the server it creates. The lists are emptied last; after that the
         * startup catalog lives only on the native side, and the lists collect only items the
         * watchdog listeners add later.
         */
        @Override
        protected void onPostExecute(Void result) {
            UPnPServer.this.logAudios();
            UPnPServer.this.logVideos();
            UPnPServer.this.logImages();

            UPnPConstants.getInstance();
            // Passes root path "/", the device name from init, the persisted UUID and the two-part
            // host prefix from getMaskHostAddress.
            UPnPServer.this.nCreate("/", UPnPServer.this.m_DMSName,
                    UPnPConstants.M_DMS_UUID, this.m_HostMask);

            // Pushes the whole catalog before the watchdog starts, so files reported later are
            // added on top of a populated server.
            this.sendToDMS();
            this.createWatchDogs();

            // Clearing frees up to MEM_SIZE + 1 entries per type; the folder lists and the
            // thumbnail path list are dropped too.
            UPnPServer.this.m_Images.clear();
            UPnPServer.this.m_Videos.clear();
            UPnPServer.this.m_Audios.clear();
            UPnPServer.this.photoFolderList.clear();
            UPnPServer.this.audioFolderList.clear();
            UPnPServer.this.videoFolderList.clear();
            UPnPServer.this.m_AllThumbnailsPath.clear();
        }

        /**
         * Attaches one new-file listener per observer and only then starts the watchdog, so no
         * observer fires without a listener. The listener tries the image, video and audio tables
         * in that order and stops at the first extension found. contains matches anywhere in the
         * name, so "a.png.mp3" goes to addImage, and a name containing none of the extensions is
         * ignored.
         */
        private void createWatchDogs() {
            for (int i = 0; i < UPnPServer.this.m_WatchDog.m_Observers.size(); i++) {
                UPnPServer.this.m_WatchDog.m_Observers.get(i).addNewFileListener(
                        new OnNewFileListener() {

                            @Override
                            public void OnNewFile(String path, String fileName) {
                                Log.i(TAG, "OnNewFile listener : " + path + "/" + fileName);
                                // STEP 1 : LOOK FOR ITS TYPE and ADD IT

                                for (int i = 0; i < m_ImageFormats.size(); i++) {
                                    if (fileName.contains(m_ImageFormats.get(i).m_Extension)) {
                                        Log.i(TAG, "addImage");
                                        // The listener passes path + "/" + fileName, which must
                                        // equal the MediaStore DATA value exactly for addImage to
                                        // find and send the row.
                                        addImage(path + "/" + fileName);
                                        return;
                                    }
                                }

                                for (int i = 0; i < m_VideoFormats.size(); i++) {
                                    if (fileName.contains(m_VideoFormats.get(i).m_Extension)) {
                                        Log.i(TAG, "addVideo");
                                        addVideo(path + "/" + fileName);
                                        return;
                                    }
                                }

                                for (int i = 0; i < m_AudioFormats.size(); i++) {
                                    if (fileName.contains(m_AudioFormats.get(i).m_Extension)) {
                                        Log.i(TAG, "addAudio");
                                        addAudio(path + "/" + fileName);
                                        return;
                                    }
                                }

                            }
                        });
            }
            UPnPServer.this.m_WatchDog.start();
        }

        /**
         * Sets up the shared state that the rest of startup relies on. The format lists are static
         * and recreated on each run, so entries are not duplicated across runs. Duplicate
         * extensions such as ".jpeg" and ".png" do no harm, because the listener stops at the
         * first match and both entries are images.
         */
        private void init() {
            UPnPServer.this.m_DMSName = Build.MANUFACTURER + " "
                    + Build.MODEL;

            // STEP 1 : INITIALIZE FORMATS
            UPnPServer.m_AudioFormats = new ArrayList<Format>();
            UPnPServer.m_VideoFormats = new ArrayList<Format>();
            UPnPServer.m_ImageFormats = new ArrayList<Format>();

            // Audio extensions. A new file is routed to addAudio only when its name contains none
            // of the image or video extensions listed below.
            m_AudioFormats.add(new Format("audio/basic", ".au"));
            m_AudioFormats.add(new Format("audio/basic", ".snd"));
            m_AudioFormats.add(new Format("audio/mid", ".mid"));
            m_AudioFormats.add(new Format("audio/mid", ".rmi"));
            m_AudioFormats.add(new Format("audio/mpeg", ".mp3"));
            m_AudioFormats.add(new Format("audio/x-aiff", ".aif"));
            m_AudioFormats.add(new Format("audio/x-aiff", ".aifc"));
            m_AudioFormats.add(new Format("audio/x-aiff", ".aiff"));
            m_AudioFormats.add(new Format("audio/x-mpegurl", ".m3u"));
            m_AudioFormats.add(new Format("audio/x-pn-realaudio", ".ra"));
            m_AudioFormats.add(new Format("audio/x-pn-realaudio", ".ram"));
            m_AudioFormats.add(new Format("audio/x-wav", ".wav"));

            // EXTENSION + MIMETYPE
            m_VideoFormats.add(new Format("video/mpeg", ".mp2"));
            m_VideoFormats.add(new Format("video/mpeg", ".mpa"));
            m_VideoFormats.add(new Format("video/mpeg", ".mpe"));
            m_VideoFormats.add(new Format("video/mpeg", ".mpeg"));
            m_VideoFormats.add(new Format("video/mpeg", ".mpg"));
            m_VideoFormats.add(new Format("video/mpeg", ".mpv2"));
            m_VideoFormats.add(new Format("video/quicktime", ".mov"));
            m_VideoFormats.add(new Format("video/quicktime", ".qt"));
            m_VideoFormats.add(new Format("video/x-la-asf", ".lsf"));
            m_VideoFormats.add(new Format("video/x-la-asf", ".lsx"));
            m_VideoFormats.add(new Format("video/x-ms-asf", ".asf"));
            m_VideoFormats.add(new Format("video/x-ms-asf", ".asr"));
            m_VideoFormats.add(new Format("video/x-ms-asf", ".asx"));
            m_VideoFormats.add(new Format("video/x-msvideo", ".avi"));
            m_VideoFormats.add(new Format("video/x-sgi-movie", ".movie"));

            // EXTENSION + MIMETYPE
            m_ImageFormats.add(new Format("image/bmp", ".bmp"));
            m_ImageFormats.add(new Format("image/cis-cod", ".cod"));
            m_ImageFormats.add(new Format("image/gif", ".gif"));
            m_ImageFormats.add(new Format("image/ief", ".ief"));
            m_ImageFormats.add(new Format("image/jpeg", ".jpe"));
            m_ImageFormats.add(new Format("image/jpeg", ".jpeg"));
            m_ImageFormats.add(new Format("image/jpeg", ".jpg"));
            m_ImageFormats.add(new Format("image/pipeg", ".jfif"));
            m_ImageFormats.add(new Format("image/pjpeg", ".jpeg"));
            m_ImageFormats.add(new Format("image/png", ".png"));
            m_ImageFormats.add(new Format("image/svg+xml", ".svg"));
            m_ImageFormats.add(new Format("image/tiff", ".tif"));
            m_ImageFormats.add(new Format("image/tiff", ".tiff"));
            m_ImageFormats.add(new Format("image/x-cmu-raster", ".ras"));
            m_ImageFormats.add(new Format("image/x-cmx", ".cmx"));
            m_ImageFormats.add(new Format("image/x-icon", ".ico"));
            m_ImageFormats.add(new Format("image/x-png", ".png"));
            m_ImageFormats.add(new Format("image/x-portable-anymap", ".pnm"));
            m_ImageFormats.add(new Format("image/x-portable-bitmap", ".pbm"));
            m_ImageFormats.add(new Format("image/x-portable-graymap", ".pgm"));
            m_ImageFormats.add(new Format("image/x-portable-pixmap", ".ppm"));
            m_ImageFormats.add(new Format("image/x-rgb", ".rgb"));
            m_ImageFormats.add(new Format("image/x-xbitmap", ".xbm"));
            m_ImageFormats.add(new Format("image/x-xpixmap", ".xpm"));
            m_ImageFormats.add(new Format("image/x-xwindowdump", ".xwd"));

            // STEP 2 : INITIALIZE IMAGE-VIDEO-AUDIO ARRAYS
            UPnPServer.this.m_Images = new ArrayList<ImageStruct>();
            UPnPServer.this.m_Videos = new ArrayList<VideoStruct>();
            UPnPServer.this.m_Audios = new ArrayList<AudioStruct>();

            // STEP 3 : INITIALIZE ALL THUMBNAILSPATH
            UPnPServer.this.m_AllThumbnailsPath = UPnPServer.this.getAllImgThumbnailPath();

            // STEP 4 : PREPARE NEXT HANDLED THREADS
            UPnPServer.this.m_InitServerThread = null;

            // STEP 5 : CREATE WATCHDOG
            UPnPServer.this.m_WatchDog = new WatchDog();
        }

        /**
         * Fills images, then videos, then audios. Each fill clears its own list first, stops on
         * its own at the MEM_SIZE cap and catches its own exceptions, so a failure in one leaves
         * the others intact.
         */
        private void browseDevice() {

            this.fillImages();

            this.fillVideos();

            this.fillAudios();

        }

        /**
         * Maps artist name to artist id with one query. Two artists with the same name keep the
         * last id, and a null name becomes a null key, which HashMap permits.
         */
        private HashMap<String, String> getArtistIdLookup() {
            HashMap<String, String> res = new HashMap<String, String>();
            Cursor cur = null;
            try {
                cur = m_ContentResolver.query(
                        MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                        new String[] {
                                MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists._ID
                        }, null,
                        null, null);

                cur.moveToFirst();

                while (cur.isAfterLast() == false) {
                    res.put(cur.getString(0), cur.getString(1));
                    cur.moveToNext();
                }

                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }

            return res;
        }

        /**
         * Linear search that returns the id of the first artist whose name equals artistName, or
         * the empty string. The return inside the loop still runs the finally block, which closes
         * the cursor.
         */
        private String getArtistIdFromName(final String artistName) {
            Cursor cur = null;
            try {
                cur = m_ContentResolver.query(
                        MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null,
                        null, null, null);

                cur.moveToFirst();

                while (cur.isAfterLast() == false) {
                    if (cur.getString(cur.getColumnIndex(MediaStore.Audio.Artists.ARTIST))
                            .compareTo(artistName) == 0) {
                        return cur.getString(cur.getColumnIndex(MediaStore.Audio.Artists._ID));
                    }

                    cur.moveToNext();
                }

                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }

            return "";
        }

        /**
         * Maps album name to album id with one query. Albums that share a name collapse to the
         * last id, so their tracks all report that one id.
         */
        private HashMap<String, String> getAlbumIdLookup() {
            HashMap<String, String> res = new HashMap<String, String>();
            Cursor cur = null;
            try {
                cur = m_ContentResolver.query(
                        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                        new String[] {
                                MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums._ID
                        }, null,
                        null, null);

                cur.moveToFirst();

                while (cur.isAfterLast() == false) {
                    res.put(cur.getString(0), cur.getString(1));
                    cur.moveToNext();
                }
                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }

            return res;
        }

        /**
         * Album counterpart of getArtistIdFromName: returns the first exact name match, else the
         * empty string.
         */
        private String getAlbumIdFromName(final String albumName) {
            Cursor cur = null;
            try {
                cur = m_ContentResolver.query(
                        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null,
                        null, null, null);

                cur.moveToFirst();

                while (cur.isAfterLast() == false) {
                    if (cur.getString(cur.getColumnIndex(MediaStore.Audio.Albums.ALBUM))
                            .compareTo(albumName) == 0) {
                        return cur.getString(cur.getColumnIndex(MediaStore.Audio.Albums._ID));
                    }

                    cur.moveToNext();
                }
                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }

            return "";
        }

        /**
         * Sends one nAddGenre per genre row. Tracks are joined by the genre name lookForGenre
         * stored on them, and each genre gets its track ids plus the artist and album ids of those
         * tracks, looked up by name. For tracks 12 and 15 by one artist (id 3) on albums 7 and 8,
         * it sends "12;15", "3" and "7;8".
         */
        private void sendGenreContentToDMS() {
            Cursor cur = null;
            HashMap<String, String> albumIdLookup = getAlbumIdLookup();
            try {
                HashMap<String, String> artistIdLookup = getArtistIdLookup();

                String listMediaId;
                String genreId;
                String genreName;
                cur = m_ContentResolver.query(
                        MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, null, null,
                        null, null);
                cur.moveToFirst();

                while (cur.isAfterLast() == false) {
                    genreId = cur.getString(cur.getColumnIndex(MediaStore.Audio.Genres._ID));
                    genreName = cur.getString(cur.getColumnIndex(MediaStore.Audio.Genres.NAME));
                    listMediaId = "";
                    String listArtistId = "";
                    String listAlbumId = "";
                    for (int i = 0; i < UPnPServer.this.m_Audios.size(); i++) {
                        if (UPnPServer.this.m_Audios.get(i).genre.compareTo(genreName) == 0) {
                            listMediaId += UPnPServer.this.m_Audios.get(i).id;
                            listMediaId += ";";

                            String newArtistId = artistIdLookup
                                    .get(UPnPServer.this.m_Audios.get(i).artist);
                            // Artist and album ids are filtered by a whole-entry test on the
                            // list built so far, so an id is appended only when it is not
                            // already one of its entries.
                            if (newArtistId != null
                                    && !(";" + listArtistId).contains(";" + newArtistId + ";")) {
                                listArtistId += newArtistId;
                                listArtistId += ";";
                            }
                            String newAlbumId = albumIdLookup
                                    .get(UPnPServer.this.m_Audios.get(i).album);
                            if (newAlbumId != null
                                    && !(";" + listAlbumId).contains(";" + newAlbumId + ";")) {
                                listAlbumId += newAlbumId;
                                listAlbumId += ";";
                            }
                        }
                    }
                    // Strips the trailing separator, so "12;15;" becomes "12;15". An empty list
                    // stays empty because the length test fails.
                    if (listMediaId.length() > 1) {
                        listMediaId = listMediaId.substring(0, listMediaId.length() - 1);
                    }

                    if (listArtistId.length() > 1) {
                        listArtistId = listArtistId.substring(0, listArtistId.length() - 1);
                    }
                    if (listAlbumId.length() > 1) {
                        listAlbumId = listAlbumId.substring(0, listAlbumId.length() - 1);
                    }
                    // The genre id string is parsed with Integer.valueOf. A value that does not
                    // parse throws to the outer catch, and the remaining genres are not sent.
                    nAddGenre(Integer.valueOf(genreId), genreName, listMediaId, listArtistId,
                            listAlbumId);
                    Log.i(TAG, "[genreId : " + Integer.valueOf(genreId) + " |genreName : "
                            + genreName + " |listMediaId : " + listMediaId + " |listArtistId : "
                            + listArtistId + " |listAlbumId : " + listAlbumId + "]");
                    cur.moveToNext();
                }
                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }
        }

        /**
         * Sends one nAddArtist per artist row. It passes the ids of tracks whose stored artist
         * string equals the row's name, and the album ids of those tracks looked up by album name.
         * Both lists are joined by ";" with the trailing separator removed.
         */
        private void sendArtistContentToDMS() {
            HashMap<String, String> albumIdLookup = getAlbumIdLookup();
            Cursor cur = null;
            try {
                String listMediaId;
                String artistId;
                String artistName;
                String listAlbumId;
                cur = m_ContentResolver.query(
                        MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null,
                        null, null);
                cur.moveToFirst();

                while (cur.isAfterLast() == false) {
                    artistId = cur.getString(cur.getColumnIndex(MediaStore.Audio.Artists._ID));
                    artistName = cur.getString(cur
                            .getColumnIndex(MediaStore.Audio.Artists.ARTIST));

                    listMediaId = "";
                    listAlbumId = "";
                    for (int i = 0; i < UPnPServer.this.m_Audios.size(); i++) {
                        if (UPnPServer.this.m_Audios.get(i).artist.compareTo(artistName) == 0) {
                            listMediaId += UPnPServer.this.m_Audios.get(i).id;
                            listMediaId += ";";

                            String newAlbumId = albumIdLookup
                                    .get(UPnPServer.this.m_Audios.get(i).album);
                            if (newAlbumId != null && !listAlbumId.contains(newAlbumId)) {
                                listAlbumId += newAlbumId;
                                listAlbumId += ";";
                            }
                        }
                    }
                    if (listMediaId.length() > 1) {
                        listMediaId = listMediaId.substring(0, listMediaId.length() - 1);
                    }
                    if (listAlbumId.length() > 1) {
                        listAlbumId = listAlbumId.substring(0, listAlbumId.length() - 1);
                    }
                    nAddArtist(Integer.valueOf(artistId), artistName, listMediaId, listAlbumId);
                    Log.i(TAG, "[artist id : " + Integer.valueOf(artistId) + " |artistName : "
                            + artistName + " |listMediaId : " + listMediaId + " |listAlbumId : "
                            + listAlbumId + "]");
                    cur.moveToNext();
                }
                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }
        }

        /**
         * Sends one nAddAlbum per album row with the ids of tracks whose album name equals it, the
         * album's artist id from the albums table, and a cover path. The cover is that of the last
         * matching track and is reset to "empty" for each album, so an album with no tracks in
         * m_Audios is sent with "empty". Matching by name merges the tracks of albums that share a
         * name.
         */
        private void sendAlbumContentToDMS() {
            Cursor cur = null;
            try {
                String listMediaId;
                String artistId;
                String albumId;
                String coverPath = "empty";
                String albumName;
                cur = m_ContentResolver.query(
                        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null,
                        null, null);
                cur.moveToFirst();

                while (cur.isAfterLast() == false) {
                    albumId = cur.getString(cur.getColumnIndex(MediaStore.Audio.Albums._ID));
                    albumName = cur.getString(cur.getColumnIndex(MediaStore.Audio.Albums.ALBUM));
                    artistId = cur.getString(cur
                            .getColumnIndex(MediaStore.Audio.Albums.ARTIST_ID));

                    listMediaId = "";
                    coverPath = "empty";

                    for (int i = 0; i < UPnPServer.this.m_Audios.size(); i++) {
                        if (UPnPServer.this.m_Audios.get(i).album.compareTo(albumName) == 0) {
                            listMediaId += UPnPServer.this.m_Audios.get(i).id;
                            listMediaId += ";";
                            coverPath = UPnPServer.this.m_Audios.get(i).albumCover;
                        }
                    }

                    if (listMediaId.length() > 1) {
                        listMediaId = listMediaId.substring(0, listMediaId.length() - 1);
                    }

                    nAddAlbum(Integer.valueOf(albumId), albumName, listMediaId, artistId,
                            coverPath);
                    Log.i(TAG, "[album id : " + Integer.valueOf(albumId) + " |albumName : "
                            + albumName + " |listMediaId : " + listMediaId + " |artistId : "
                            + artistId + "]");
                    cur.moveToNext();
                }
                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }
        }

        /**
         * Exact name test that keeps one Folder per parent-folder name.
         */
        private boolean exist(final String folderName, ArrayList<Folder> folderList) {
            for (int i = 0; i < folderList.size(); i++) {
                if (folderName.compareTo(folderList.get(i).name) == 0) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Appends "id;" to the folder with that name. The separator is kept, so ids 4 and 9 give
         * "4;9;", and that string is what nAddFolder receives.
         */
        private void addMediaIdTo(final String folderName, final String id,
                ArrayList<Folder> folderList) {
            for (int i = 0; i < folderList.size(); i++) {
                if (folderName.compareTo(folderList.get(i).name) == 0) {
                    Log.i(TAG, "Folder " + folderName + " " + id);
                    folderList.get(i).listMediaId += id;
                    folderList.get(i).listMediaId += ";";
                }
            }
        }

        /**
         * Column indexes are resolved once before the loop, since every row of one query has the
         * same layout. Thumbnail paths are skipped before the remaining columns are read, and each
         * kept image costs one extra thumbnail query.
         */
        private void fillImages() {
            Cursor cur = null;

            try {
                UPnPServer.this.m_Images.clear();
                cur = m_ContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                        null, null);

                cur.moveToFirst();

                int imageIdIndex = cur.getColumnIndex(IMAGE_ID);
                int imageDataIndex = cur.getColumnIndex(IMAGE_DATA);
                int imageSizeIndex = cur.getColumnIndex(IMAGE_SIZE);
                int imageDispNameIndex = cur.getColumnIndex(IMAGE_DISPLAY_NAME);
                int imageMimeTypeIndex = cur.getColumnIndex(IMAGE_MIME_TYPE);
                int imageTitleIndex = cur.getColumnIndex(IMAGE_TITLE);
                int imageDateAddedIndex = cur.getColumnIndex(IMAGE_DATE_ADDED);
                int imageDateModifiedIndex = cur.getColumnIndex(IMAGE_DATE_MODIFIED);
                int imageDateTakenIndex = cur.getColumnIndex(IMAGE_DATE_TAKEN);

                while (cur.isAfterLast() == false) {

                    String id = cur.getString(imageIdIndex);
                    String pathName = cur.getString(imageDataIndex);

                    if (!isAThumbnail(pathName)) {
                        String size = cur.getString(imageSizeIndex);
                        String displayName = cur.getString(imageDispNameIndex);
                        String mimeType = cur.getString(imageMimeTypeIndex);
                        String title = cur.getString(imageTitleIndex);
                        String dateAdded = cur.getString(imageDateAddedIndex);
                        String dateModified = cur.getString(imageDateModifiedIndex);
                        String dateTaken = cur.getString(imageDateTakenIndex);
                        String thumbnailPath = lookForImgThumbnail(id);
                        String parentFolder = lookForParentFolderName(pathName);

                        // Both a null and an empty thumbnail path become "empty", so the native
                        // side receives a non-empty placeholder.
                        if (thumbnailPath == null || thumbnailPath.compareTo("") == 0) {
                            thumbnailPath = "empty";
                        }
                        if (id == null) {
                            id = "-1";
                        }
                        if (pathName == null) {
                            pathName = "empty";
                        }
                        if (size == null) {
                            size = "-1";
                        }
                        if (displayName == null) {
                            displayName = "empty";
                        }
                        if (mimeType == null) {
                            mimeType = "empty";
                        }
                        if (title == null) {
                            title = "empty";
                        }
                        if (dateAdded == null) {
                            dateAdded = "-1";
                        }
                        if (dateModified == null) {
                            dateModified = "-1";
                        }
                        if (dateTaken == null) {
                            dateTaken = "-1";
                        }
                        if (parentFolder == null) {
                            parentFolder = "empty";
                        }

                        ImageStruct imgStruct = new ImageStruct(id, pathName, size, displayName,
                                mimeType, title, dateAdded, dateModified, dateTaken,
                                thumbnailPath, parentFolder);
                        UPnPServer.this.m_Images.add(imgStruct);

                        if (UPnPServer.this.m_Images.size() > MEM_SIZE) {
                            break;
                        }
                    }
                    cur.moveToNext();
                }

                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }

        }

        /**
         * Reads each video row and converts duration from milliseconds to whole seconds at read
         * time, so 90500 becomes 90 by integer division. Null fields get defaults and a
         * VideoStruct is appended, stopping after MEM_SIZE + 1 entries.
         */
        private void fillVideos() {
            Cursor cur = null;
            try {
                UPnPServer.this.m_Videos.clear();
                cur = m_ContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                        null, null);

                cur.moveToFirst();
                Log.i(TAG, "Fill video ???");
                while (cur.isAfterLast() == false) {

                    String id = cur.getString(cur.getColumnIndex(VIDEO_ID));
                    String pathName = cur.getString(cur.getColumnIndex(VIDEO_DATA));
                    String size = cur.getString(cur.getColumnIndex(VIDEO_SIZE));
                    String displayName = cur.getString(cur.getColumnIndex(VIDEO_DISPLAY_NAME));
                    String mimeType = cur.getString(cur.getColumnIndex(VIDEO_MIME_TYPE));
                    String title = cur.getString(cur.getColumnIndex(VIDEO_TITLE));
                    String dateAdded = cur.getString(cur.getColumnIndex(VIDEO_DATE_ADDED));
                    String dateModified = cur.getString(cur
                            .getColumnIndex(VIDEO_DATE_MODIFIED));
                    String dateTaken = cur.getString(cur.getColumnIndex(VIDEO_DATE_TAKEN));
                    String thumbnailPath = lookForVideoThumbnail(id);
                    String duration = String.valueOf(cur.getInt(cur
                            .getColumnIndex(VIDEO_DURATION)) / 1000);
                    String artist = cur.getString(cur.getColumnIndex(VIDEO_ARTIST));
                    String album = cur.getString(cur.getColumnIndex(VIDEO_ALBUM));
                    String resolution = cur.getString(cur.getColumnIndex(VIDEO_RESOLUTION));
                    String parentFolder = lookForParentFolderName(pathName);
                    Log.i(TAG, "Fill video " + pathName);
                    if (thumbnailPath == null) {
                        thumbnailPath = "empty";
                    }
                    if (id == null) {
                        id = "-1";
                    }
                    if (pathName == null) {
                        pathName = "empty";
                    }
                    if (size == null) {
                        size = "-1";
                    }
                    if (displayName == null) {
                        displayName = "empty";
                    }
                    if (mimeType == null) {
                        mimeType = "empty";
                    }
                    if (title == null) {
                        title = "empty";
                    }
                    if (dateAdded == null) {
                        dateAdded = "-1";
                    }
                    if (dateModified == null) {
                        dateModified = "-1";
                    }
                    if (dateTaken == null) {
                        dateTaken = "-1";
                    }
                    if (duration == null) {
                        duration = "-1";
                    }
                    if (artist == null) {
                        artist = "empty";
                    }
                    if (album == null) {
                        album = "empty";
                    }
                    if (resolution == null) {
                        resolution = "empty";
                    }
                    if (parentFolder == null) {
                        parentFolder = "empty";
                    }

                    if (thumbnailPath.compareTo("") == 0) {
                        thumbnailPath = "empty";
                    }

                    VideoStruct vidStruct = new VideoStruct(id, pathName, size, displayName,
                            mimeType, title, dateAdded, dateModified, dateTaken, thumbnailPath,
                            duration, artist, album, resolution, parentFolder);
                    UPnPServer.this.m_Videos.add(vidStruct);

                    if (UPnPServer.this.m_Videos.size() > MEM_SIZE) {
                        break;
                    }

                    cur.moveToNext();
                }
                cur.close();
            } catch (Exception e) {
            	Log.i(TAG, "CATCH Fill video " + e);
                e.printStackTrace();
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }

        }

        /**
         * Reads each audio row like fillVideos, adding a genre from the cache and an album cover
         * from a map built once before the loop. dateTaken comes from date_added, and duration is
         * converted to whole seconds at read time.
         */
        private void fillAudios() {
            Cursor cur = null;
            try {
                HashMap<String, String> audioCoverArtLookup = getAudioCoverArtLookup();

                UPnPServer.this.m_Audios.clear();
                cur = m_ContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null, null, null, null);

                cur.moveToFirst();

                while (cur.isAfterLast() == false) {

                    String id = cur.getString(cur.getColumnIndex(AUDIO_ID));
                    String pathName = cur.getString(cur.getColumnIndex(AUDIO_DATA));
                    String size = cur.getString(cur.getColumnIndex(AUDIO_SIZE));
                    String displayName = cur.getString(cur.getColumnIndex(AUDIO_DISPLAY_NAME));
                    String mimeType = cur.getString(cur.getColumnIndex(AUDIO_MIME_TYPE));
                    String title = cur.getString(cur.getColumnIndex(AUDIO_TITLE));
                    String dateAdded = cur.getString(cur.getColumnIndex(AUDIO_DATE_ADDED));
                    String dateModified = cur.getString(cur.getColumnIndex(AUDIO_DATE_MODIFIED));
                    String dateTaken = cur.getString(cur.getColumnIndex(AUDIO_DATE_ADDED));
                    String duration = String.valueOf(cur.getInt(cur
                            .getColumnIndex(AUDIO_DURATION)) / 1000);
                    String album = cur.getString(cur.getColumnIndex(AUDIO_ALBUM));
                    String year = cur.getString(cur.getColumnIndex(AUDIO_YEAR));
                    // The first call here builds the genres cache; later tracks reuse it.
                    String genre = lookForGenre(Integer.valueOf(id));
                    String author = cur.getString(cur.getColumnIndex(AUDIO_ARTIST));
                    String albumCover = audioCoverArtLookup
                            .get(cur.getString(cur.getColumnIndex(AUDIO_ALBUM_KEY)));
                    String mostPlayed = "-1";
                    String parentFolder = lookForParentFolderName(pathName);

                    if (albumCover == null) {
                        albumCover = "empty";
                    }
                    if (id == null) {
                        id = "-1";
                    }
                    if (pathName == null) {
                        pathName = "empty";
                    }
                    if (size == null) {
                        size = "-1";
                    }
                    if (displayName == null) {
                        displayName = "empty";
                    }
                    if (mimeType == null) {
                        mimeType = "empty";
                    }
                    if (title == null) {
                        title = "empty";
                    }
                    if (dateAdded == null) {
                        dateAdded = "-1";
                    }
                    if (dateModified == null) {
                        dateModified = "-1";
                    }
                    if (dateTaken == null) {
                        dateTaken = "-1";
                    }
                    if (duration == null) {
                        dateTaken = "-1";
                    }
                    if (album == null) {
                        album = "empty";
                    }
                    if (year == null) {
                        year = "-1";
                    }
                    if (genre == null) {
                        genre = "empty";
                    }

                    if (author == null) {
                        author = "empty";
                    }
                    if (parentFolder == null) {
                        parentFolder = "empty";
                    }
                    if (albumCover == "") {
                        albumCover = "empty";
                    }

                    AudioStruct audioStruct = new AudioStruct(id, pathName, size, displayName,
                            mimeType, title, dateAdded, dateModified, dateTaken, duration, album,
                            year, genre, author, mostPlayed, albumCover, parentFolder);
                    UPnPServer.this.m_Audios.add(audioStruct);

                    if (UPnPServer.this.m_Audios.size() > MEM_SIZE) {
                        break;
                    }

                    cur.moveToNext();
                }

                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }

        }

        /**
         * Sends each stored track to the native side. id, duration and size are parsed separately
         * and each falls back to 0 on failure, so one bad field does not drop the track. A size
         * above 2147483647 bytes does not fit an int and is sent as 0, while a "-1" default parses
         * and is sent as -1.
         */
        private void sendAudioContentToDMS() {
            int sId;
            int sDuration;
            int sSize;
            for (int i = 0; i < UPnPServer.this.m_Audios.size(); i++) {
                try {
                    sId = Integer.valueOf(UPnPServer.this.m_Audios.get(i).id);
                } catch (Exception e) {
                    sId = 0;
                    e.printStackTrace();
                }
                try {
                    sDuration = Integer.valueOf(UPnPServer.this.m_Audios.get(i).duration);
                } catch (Exception e1) {
                    sDuration = 0;
                    e1.printStackTrace();
                }
                try {
                    sSize = Integer.valueOf(UPnPServer.this.m_Audios.get(i).size);
                } catch (Exception e) {
                    sSize = 0;
                    e.printStackTrace();
                }

                nAddAudio(sId, UPnPServer.this.m_Audios.get(i).pathName,
                        UPnPServer.this.m_Audios.get(i).artist,
                        UPnPServer.this.m_Audios.get(i).title,
                        UPnPServer.this.m_Audios.get(i).album,
                        UPnPServer.this.m_Audios.get(i).year,
                        UPnPServer.this.m_Audios.get(i).genre, sDuration, sSize,
                        UPnPServer.this.m_Audios.get(i).parentFolder,
                        UPnPServer.this.m_Audios.get(i).albumCover);
                Log.i(TAG, "[audio id : " + Integer.valueOf(UPnPServer.this.m_Audios.get(i).id)
                        + " |pathName : " + UPnPServer.this.m_Audios.get(i).pathName
                        + " |artist : " + UPnPServer.this.m_Audios.get(i).artist + " |title : "
                        + UPnPServer.this.m_Audios.get(i).title + " |album : "
                        + UPnPServer.this.m_Audios.get(i).album + " |year : "
                        + UPnPServer.this.m_Audios.get(i).year + " |genre : "
                        + UPnPServer.this.m_Audios.get(i).genre + " |duration : "
                        + UPnPServer.this.m_Audios.get(i).duration + " |size : "
                        + UPnPServer.this.m_Audios.get(i).size + " |parentFolder : "
                        + UPnPServer.this.m_Audios.get(i).parentFolder + "]");
            }
        }

        /**
         * Video counterpart of sendAudioContentToDMS with the same per-field fallback to 0.
         * duration is already in seconds from fillVideos, and the author argument is a fixed
         * string.
         */
        private void sendVideoContentToDMS() {
            int sId;
            int sDuration;
            int sSize;

            for (int i = 0; i < UPnPServer.this.m_Videos.size(); i++) {
                try {
                    sId = Integer.valueOf(UPnPServer.this.m_Videos.get(i).id);
                } catch (Exception e) {
                    sId = 0;
                    e.printStackTrace();
                }
                try {
                    sDuration = Integer.valueOf(UPnPServer.this.m_Videos.get(i).duration);
                } catch (Exception e1) {
                    sDuration = 0;
                    e1.printStackTrace();
                }
                try {
                    sSize = Integer.valueOf(UPnPServer.this.m_Videos.get(i).size);
                } catch (Exception e3) {
                    sSize = 0;
                    e3.printStackTrace();
                }

                nAddVideo(sId, UPnPServer.this.m_Videos.get(i).pathName,
                        UPnPServer.this.m_Videos.get(i).title,
                        UPnPServer.this.m_Videos.get(i).thumbnailPath,
                        UPnPServer.this.m_Videos.get(i).artist,
                        UPnPServer.this.m_Videos.get(i).dateTaken, "inconnu", sDuration, sSize,
                        UPnPServer.this.m_Videos.get(i).parentFolder);
                Log.i(TAG, "[video id : " + Integer.valueOf(UPnPServer.this.m_Videos.get(i).id)
                        + " |pathName : " + UPnPServer.this.m_Videos.get(i).pathName + " |title : "
                        + UPnPServer.this.m_Videos.get(i).title + " |size : "
                        + UPnPServer.this.m_Videos.get(i).size + " |parentFolder : "
                        + UPnPServer.this.m_Videos.get(i).parentFolder + "]");
            }
        }

        /**
         * Image counterpart: id and size fall back to 0 on parse failure, and the year, month and
         * day strings computed by ImageStruct are sent unchanged.
         */
        private void sendImageContentToDMS() {
            int sId;
            int sSize;
            for (int i = 0; i < UPnPServer.this.m_Images.size(); i++) {
                try {
                    sId = Integer.valueOf(UPnPServer.this.m_Images.get(i).id);
                } catch (Exception e) {
                    sId = 0;
                    e.printStackTrace();
                }
                try {
                    sSize = Integer.valueOf(UPnPServer.this.m_Images.get(i).size);
                } catch (Exception e) {
                    sSize = 0;
                    e.printStackTrace();
                }

                nAddPictures(sId, UPnPServer.this.m_Images.get(i).pathName,
                        UPnPServer.this.m_Images.get(i).thumbnailPath,
                        UPnPServer.this.m_Images.get(i).title, "inconnu",
                        UPnPServer.this.m_Images.get(i).year,
                        UPnPServer.this.m_Images.get(i).month,
                        UPnPServer.this.m_Images.get(i).day, sSize,
                        UPnPServer.this.m_Images.get(i).parentFolder);
                Log.i(TAG, "[imaeg id : " + Integer.valueOf(UPnPServer.this.m_Images.get(i).id)
                        + " |pathName : " + UPnPServer.this.m_Images.get(i).pathName + " |title : "
                        + UPnPServer.this.m_Images.get(i).title + " |year : "
                        + UPnPServer.this.m_Images.get(i).year + " |month : "
                        + UPnPServer.this.m_Images.get(i).month + " |day : "
                        + UPnPServer.this.m_Images.get(i).day + " |size : "
                        + UPnPServer.this.m_Images.get(i).size + " |parentFolder : "
                        + UPnPServer.this.m_Images.get(i).parentFolder + "]");

            }
        }

        /**
         * Order matters for folder ids: audio folders take the first bdId values, then video
         * folders, then image folders.
         */
        private void sendToDMS() {
            this.sendAudioToDMS();
            this.sendVideoToDMS();
            this.sendImageToDMS();
        }

        /**
         * Genres, artists and albums are sent before the folders and the tracks themselves. All of
         * these read m_Audios, which fillAudios must already have filled.
         */
        private void sendAudioToDMS() {
            sendGenreContentToDMS();
            sendArtistContentToDMS();
            sendAlbumContentToDMS();
            sendAudioFolderContentToDMS();
            sendAudioContentToDMS();
        }

        /**
         * Folders first, then the individual videos.
         */
        private void sendVideoToDMS() {
            sendVideoFolderContentToDMS();
            sendVideoContentToDMS();
        }

        /**
         * Same order for images: folders first, then each picture.
         */
        private void sendImageToDMS() {
            sendImageFolderContentToDMS();
            sendImageContentToDMS();
        }

        /**
         * Groups tracks by parent-folder name only, so "/a/Music/x.mp3" and "/b/Music/y.mp3" land
         * in one folder named "Music". absPath strips "/" plus the display name from the full path
         * and is handed to the Folder constructor. Each folder is then sent with the next bdId and
         * type "audio".
         */
        private void sendAudioFolderContentToDMS() {
            String folderName, absPath;
            UPnPServer.this.audioFolderList = new ArrayList<Folder>();
            UPnPServer.this.audioFolderList.clear();
            for (int i = 0; i < UPnPServer.this.m_Audios.size(); i++) {

                folderName = UPnPServer.this.m_Audios.get(i).parentFolder;
                absPath = UPnPServer.this.m_Audios.get(i).pathName.replace("/"
                        + UPnPServer.this.m_Audios.get(i).displayName, "");

                if (!exist(folderName, UPnPServer.this.audioFolderList)) {
                    UPnPServer.this.audioFolderList.add(new Folder(String.valueOf(i),
                            folderName,
                            absPath));
                }
                addMediaIdTo(folderName, UPnPServer.this.m_Audios.get(i).id,
                        UPnPServer.this.audioFolderList);
            }
            for (int i = 0; i < UPnPServer.this.audioFolderList.size(); i++) {
                // The native id is the shared bdId counter, not the Folder's own id, which is only
                // logged.
                nAddFolder(UPnPServer.this.bdId, UPnPServer.this.audioFolderList.get(i).name,
                        UPnPServer.this.audioFolderList.get(i).listMediaId, "audio");
                UPnPServer.this.bdId++;
                Log.i(TAG, "[folder id : " + Integer.valueOf(UPnPServer.this.audioFolderList.get(i).id)
                        + " |name : " + UPnPServer.this.audioFolderList.get(i).name
                        + " |listMediaId : " + UPnPServer.this.audioFolderList.get(i).listMediaId
                        + " |type : audio]");
            }

        }

        /**
         * Same grouping for videos, sent with type "video" and ids that continue after the audio
         * folders.
         */
        private void sendVideoFolderContentToDMS() {
            String folderName;
            String absPath;
            UPnPServer.this.videoFolderList = new ArrayList<Folder>();
            UPnPServer.this.videoFolderList.clear();
            for (int i = 0; i < UPnPServer.this.m_Videos.size(); i++) {

                folderName = UPnPServer.this.m_Videos.get(i).parentFolder;
                absPath = UPnPServer.this.m_Videos.get(i).pathName.replace("/"
                        + UPnPServer.this.m_Videos.get(i).displayName, "");

                if (!exist(folderName, UPnPServer.this.videoFolderList)) {
                    UPnPServer.this.videoFolderList.add(new Folder(String.valueOf(i),
                            folderName,
                            absPath));
                }
                addMediaIdTo(folderName, UPnPServer.this.m_Videos.get(i).id,
                        UPnPServer.this.videoFolderList);
            }

            for (int i = 0; i < UPnPServer.this.videoFolderList.size(); i++) {
                nAddFolder(UPnPServer.this.bdId, UPnPServer.this.videoFolderList.get(i).name,
                        UPnPServer.this.videoFolderList.get(i).listMediaId, "video");
                bdId++;
                Log.i(TAG, "[folder id : " + Integer.valueOf(UPnPServer.this.videoFolderList.get(i).id)
                        + " |name : " + UPnPServer.this.videoFolderList.get(i).name
                        + " |listMediaId : " + UPnPServer.this.videoFolderList.get(i).listMediaId
                        + " |type : video]");
            }

        }

        /**
         * Same grouping for images, sent with type "image" and the last bdId values of this run.
         */
        private void sendImageFolderContentToDMS() {
            String folderName, absPath;
            UPnPServer.this.photoFolderList = new ArrayList<Folder>();
            UPnPServer.this.photoFolderList.clear();
            for (int i = 0; i < UPnPServer.this.m_Images.size(); i++) {

                folderName = UPnPServer.this.m_Images.get(i).parentFolder;
                absPath = UPnPServer.this.m_Images.get(i).pathName.replace("/"
                        + UPnPServer.this.m_Images.get(i).displayName, "");

                if (!exist(folderName, UPnPServer.this.photoFolderList)) {
                    UPnPServer.this.photoFolderList.add(new Folder(String.valueOf(i),
                            folderName,
                            absPath));
                }
                addMediaIdTo(folderName, UPnPServer.this.m_Images.get(i).id,
                        UPnPServer.this.photoFolderList);
            }

            for (int i = 0; i < UPnPServer.this.photoFolderList.size(); i++) {
                nAddFolder(UPnPServer.this.bdId, UPnPServer.this.photoFolderList.get(i).name,
                        UPnPServer.this.photoFolderList.get(i).listMediaId, "image");
                bdId++;
                Log.i(TAG, "[folder id : " + Integer.valueOf(UPnPServer.this.photoFolderList.get(i).id)
                        + " |name : " + UPnPServer.this.photoFolderList.get(i).name
                        + " |listMediaId : " + UPnPServer.this.photoFolderList.get(i).listMediaId
                        + " |type : image]");
            }
        }
    }

    // /////////////////////////////////////////////////
    // NATIVE METHOD DECLARATION
    // /////////////////////////////////////////////////

    private native int nCreate(String mRootPath, String mServerName, String mServerUUID,
            String mServerIpAdress);

    private native String nFindExtension(String extension);

    /**
     * Native entry points. Callers pass id lists as semicolon-joined strings, and the callers in
     * this class ignore every int result.
     */
    private native int nAddGenre(long id, String name, String listAudioId,
            String listArtistId, String listAlbumId);

    private native int nAddArtist(long id, String name, String listAudioId, String listAlbumId);

    private native int nAddAlbum(long id, String name, String listAudioId,
            String artistId, String coverArt);

    /**
     * Called with the bdId counter and one of "audio", "video" or "image" as type.
     */
    private native int nAddFolder(long id, String name, String listObjectId, String type);

    /**
     * year, month and day arrive as strings from ImageStruct, and author is a fixed string at
     * every call.
     */
    private native int nAddPictures(long id, String fPath, String thumbnailPath, String title,
            String author, String year, String month, String day, long size, String parentFolder);

    /**
     * duration is in seconds at both call sites.
     */
    private native int nAddVideo(long id, String fPath,
            String title, String thumbnailPath, String artist, String date,
            String author, long duration, long size, String parentFolder);

    /**
     * duration is in seconds; albumArt is a path from the albums table or "empty".
     */
    private native int nAddAudio(long id, String fPath,
            String artist, String title, String album,
            String year, String genre, long duration, long size,
            String parentFolder, String albumArt);

    private native int nDeletePictureWithFilepath(String fPath);

    private native int nDeleteAudioWithFilepath(String fPath);

    private native int nDeleteVideoWithFilepath(String fPath);

    private native int nDestroy();

    private native int nSetHostAddress(String hostAddress);

    private native int nSetThumbnailRootPath(String path);

    /**
     * Resolves a fixed host name and returns the first two dotted parts of its address, so a
     * resolved a.b.c.d yields "a.b". When resolution fails, the preset two-part prefix is
     * returned. The result becomes the address argument of nCreate.
     */
    public String getMaskHostAddress() {
        InetAddress requestedAddress = null;
        String subAddress = "192.168";
        try {
            // A lookup failure is printed and leaves requestedAddress null, which selects the
            // fallback below.
            requestedAddress = InetAddress.getByName("gateway.example");
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        if (requestedAddress != null) {
            // split takes a regular expression, so the dot is escaped; an unescaped "." would
            // match every character.
            String[] splitAddress = requestedAddress.getHostAddress().split("\\.");
            subAddress = splitAddress[0] + "." + splitAddress[1];

            Log.i(TAG, "Address " + requestedAddress.getHostAddress());
        }
        Log.i(TAG, " NDMS Address Mask " + subAddress);
        return subAddress;
    }
}
