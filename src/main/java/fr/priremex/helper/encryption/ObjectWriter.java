/*
 * Saves any serializable object to an app-private file through Java serialization and reads it
 * back. Save and getObject both open files by name through the Context, so the same name must be
 * used for both. A missing file makes getObject throw an IOException, and a changed class can make
 * reading fail. checkIfFileExists works on a plain path string, not on the Context's file names.
 */
package fr.priremex.helper.encryption;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class ObjectWriter {

    private Context mContext;

    public ObjectWriter(Context context) {
        mContext = context;
    }

    /**
     * Save object in file
     *
     * @param object the object to serialize
     * @param file the name of the private application file
     * @throws IOException
     */
    public void save(Object object, String file) throws IOException {
        // MODE_PRIVATE replaces any earlier content of the file, so each save keeps only the
        // latest object.
        BufferedOutputStream foutput = new BufferedOutputStream(mContext.openFileOutput(file, Context.MODE_PRIVATE));
        ObjectOutputStream objectOutput = new ObjectOutputStream(foutput);
        objectOutput.writeObject(object);
        // Closing the object stream flushes the buffer and also closes the file stream under it.
        objectOutput.close();
    }


    public static boolean checkIfFileExists(String file){
        // The string is resolved by java.io.File as given, not against the directory used by
        // openFileOutput.
        File f = new File(file);
        return f.exists();
    }

    public Object getObject(String file) throws StreamCorruptedException, IOException, ClassNotFoundException {
        BufferedInputStream finput = new BufferedInputStream(mContext.openFileInput(file));
        try {
            ObjectInputStream objectInput = new ObjectInputStream(finput);
            return objectInput.readObject();
        } finally {
            // The finally block closes the file stream whether reading succeeds or throws.
            finput.close();
        }
    }
}
