/*
 * Appends timestamped lines to a text file named from the current date and the user id, inside a
 * fixed directory on external storage, and can prune that directory. Both writers build the file
 * name, create the directory and file when needed, and on first creation write a device-info
 * header through writeLogPair before the caller's own line. writeLogPair can also append a secret
 * passed through AesCipher.instance.encrypt, beside the text or instead of it. With no user id
 * nothing is written, and I/O errors go to logcat and return false.
 */
package app.log;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import accountauth.AesCipher;
import app.config.UserSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

public abstract class FileLogger {
    /**
     * Built once at class load from the external storage root; the trailing slash lets the writers
     * append a file name by plain concatenation.
     */
    public static final String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.live.handsomecall/logfile/";

    static final String tag = FileLogger.class.getName();
    /**
     * Both writers call this right after they create a new log file. The empty secret makes
     * writeLogPair write the header as one timestamped plain-text entry, and because the file
     * already exists by then, this nested call writes no second header.
     */
    public static void writeDeviceInfo()
    {
        final String text = "id_user ="
                + UserSession.getUserId() + "\n"
                + "os = "+"android"+"\n"
                + "version = "+ "2.2.0"+"\n"
                + "version_os = "+ Build.VERSION.RELEASE+"\n"
                + "model = "+ Build.MANUFACTURER+""
                + "";

        writeLogPair(text, "");
    }

    /**
     * If there are more log file than 7 days
     */
    public static void cleanOldLogs(){
        String path = logDirectory;
        Log.d("Files", "Path: " + path);
        File f = new File(path);
        // listFiles returns null when the directory is missing or unreadable, and the null check
        // turns that into a no-op.
        File file[] = f.listFiles();
        if(file != null){
            // Sorts by path name, so file[0] is the name that sorts first; at most one file is
            // removed per call, so nine entries leave eight.
            Arrays.sort(file);
            // If there are more than 7 days of log file.
            if(file.length>7){
                // Delete oldest file
                String filenme = file[0].getName();
                deleteLog(filenme);
            }
        }
    }

    /**
     * Delete the log with the specified name
     */
    public static boolean deleteLog(String name){
        File file = new File(logDirectory, name);
        // Returns false when the file is absent or could not be deleted; the name is resolved
        // inside logDirectory.
        return file.delete();
    }

    /**
     * Write the text into today's log.
     */
    public static boolean writeLog(final String text){

        // Without a user id no file name can be formed, so the entry is dropped and false is
        // returned.
        if (TextUtils.isEmpty(UserSession.getUserId())){
            return false;
        }

        String filename_time = DateFormats.fileNameFormat.format(new Date());
        String log_time = DateFormats.logTimeFormat.format(new Date());
        // Each user gets a separate file for each formatted date, so a change of user on the same
        // day starts a new file.
        String filename = ""+filename_time+"_"+ UserSession.getUserId()+".txt";

        try {
            File directory = new File(logDirectory);
            // The result of mkdir is ignored: an existing directory is fine, and a directory that
            // cannot be made shows up as an IOException from createNewFile, which ends in false.
            directory.mkdir();
            File file = new File(logDirectory+filename);
            if(!file.exists()) {
                file.createNewFile();
                // The file is created before writeDeviceInfo runs, so its nested writeLogPair
                // finds an existing file and appends instead of starting another header; the
                // header therefore comes before this entry.
                writeDeviceInfo();
            }
            // Append mode keeps the day's earlier entries; the line is written as [time] text plus
            // the platform line separator, in the default charset.
            FileOutputStream fout = new FileOutputStream(file, true);
            byte[] bytes = ("["+log_time+"] "+text+System.getProperty("line.separator")).getBytes();
            fout.write(bytes);
            fout.close();
            return true;
        }
        catch(FileNotFoundException fnfe){
            // FileNotFoundException is an IOException, so it has to be caught first; both handlers
            // only log and fall through to false.
            Log.d(tag, fnfe.getMessage());
        }
        catch(IOException ioe){
            Log.d(tag, ioe.getMessage());
        }
        return false;

    }

    /**
     * Write the text and the encrypted secret into today's log.
     */
    public static boolean writeLogPair(final String text,final String secret){

        if (TextUtils.isEmpty(UserSession.getUserId())){
            return false;
        }

        String filename_time = DateFormats.fileNameFormat.format(new Date());
        String log_time = DateFormats.logTimeFormat.format(new Date());
        String filename = ""+filename_time+"_"+ UserSession.getUserId()+".txt";

        try {
            File directory = new File(logDirectory);
            directory.mkdir();
            File file = new File(logDirectory+filename);
            if(!file.exists()) {
                file.createNewFile();
                writeDeviceInfo();
            }
            FileOutputStream fout = new FileOutputStream(file, true);
            byte[] bytes;
            // Picks one of four cases by which argument is empty: text only writes the text,
            // secret only writes its encrypted form, both writes text : encrypted, and neither
            // writes nothing.
            if(!text.isEmpty() && secret.isEmpty()){
                bytes = ("["+log_time+"] "+text+System.getProperty("line.separator")).getBytes();
            }
            else if (text.isEmpty() && !secret.isEmpty())
            {
                // Encrypted secret only
                bytes = ("["+log_time+"] "+ AesCipher.instance.encrypt(secret) +System.getProperty("line.separator")).getBytes();
            }
            else if (!text.isEmpty() && !secret.isEmpty())
            {
                // Encrypt + real text
                bytes = ("["+log_time+"] "+text+ " : " + AesCipher.instance.encrypt(secret)+System.getProperty("line.separator")).getBytes();
            }
            else{
                // With both arguments empty nothing is appended, yet true is returned, and the
                // file with its header may just have been created.
                fout.close();
                return true;
            }

            fout.write(bytes);
            fout.close();
            return true;
        }
        catch(FileNotFoundException fnfe){
            Log.d(tag, fnfe.getMessage());
        }
        catch(IOException ioe){
            Log.d(tag, ioe.getMessage());
        }
        return false;

    }
    // Other names callers use for the two writers above
    public static boolean d(String text) { return writeLog(text); }
    public static boolean fileLog(String text) { return writeLog(text); }
    public static boolean log(String text, String secret) { return writeLogPair(text, secret); }
    public static boolean write(String text, String secret) { return writeLogPair(text, secret); }
    public static boolean fileLogPair(String text, String secret) { return writeLogPair(text, secret); }
}
