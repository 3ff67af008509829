/*
 * Saves and loads one object per name in the app's private file storage using Java serialization,
 * with optional suffixed variants stored under name_suffix. Write methods return whether the write
 * finished; read methods return null on any read error after deleting the file they tried to read.
 */
package com.example.hamid.instazoom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SpCashe<T> {

    public final String DefaultFilaPath = "";
    Context context;
    String name ;


    public SpCashe(Context context,String name) {
        this.name = name;
        this.context = context;
    }

    private String getFilePath() {
        return "/"+name;
    }

    /**
     * With a null or empty suffix nothing is written and false is returned; name "user" with
     * suffix "a" writes the file "user_a".
     */
    public boolean serializeObject(T type, @Nullable String suffixName) {
        boolean result = false;
        try { // Serialize data object to a file
            if(suffixName != null&& !"".equals(suffixName)) {
                // MODE_PRIVATE replaces any earlier file of that name, and closing the object
                // stream also closes the file stream under it.
                FileOutputStream fos = context.openFileOutput(name+"_"+suffixName, Context.MODE_PRIVATE);

                ObjectOutputStream out = new ObjectOutputStream(fos);
                out.writeObject(type);
                out.close();
                result = true;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }
    public boolean serializeObject(T type) {
        boolean result = false;
        try { // Serialize data object to a file
            // Writes to the file named exactly name, replacing its previous content.
            FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);

            ObjectOutputStream out = new ObjectOutputStream(fos);
            out.writeObject(type);
            out.close();
            result = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }


    public T deserializeObject(@Nullable String suffixName) {
        try {
         // A null or empty suffix returns null without touching any file.
         if(suffixName != null&& !"".equals(suffixName)) {
             // Deserialize the object from a file
             FileInputStream fis = context.openFileInput(name+"_"+suffixName);
             ObjectInputStream in = new ObjectInputStream(fis);

             Object readObject = in.readObject();
             in.close();
             // The cast is unchecked, so a stored object of another type fails only where the
             // caller uses it as T.
             return (T) readObject;
          }
            return null;

        } catch (IOException ex) {
            // Any read error, including a missing file, deletes the name_suffix file that failed;
            // the base file stays.
            context.deleteFile(name+"_"+suffixName);
            Log.i("IOException1",String.valueOf(ex.getMessage()));
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            context.deleteFile(name+"_"+suffixName);
            Log.i("IOException2",ex.getMessage());
            ex.printStackTrace();
        }

        return null;
    }
    public T deserializeObject() {
        try {

            // Deserialize the object from a file
            FileInputStream fis = context.openFileInput(name);
            ObjectInputStream in = new ObjectInputStream(fis);

            Object readObject = in.readObject();
            in.close();
            return (T) readObject;

        } catch (IOException ex) {
            // The base file is deleted on any read or class error, so later reads find no file and
            // keep returning null until something is written again.
            clearAllCashe();
            Log.i("IOException1",String.valueOf(ex.getMessage()));
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            clearAllCashe();
            Log.i("IOException2",ex.getMessage());
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Deletes only the base file; files written with a suffix remain.
     */
    public void clearAllCashe(){
        context.deleteFile(name);
    }

}
