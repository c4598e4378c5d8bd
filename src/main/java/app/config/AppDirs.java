/*
 * Holds the app's files directory path, ending in a separator; App.getInstance() must already
 * exist when this is first read.
 */
package app.config;

import com.live.handsomecall.app.App;

import java.io.File;

public interface AppDirs {
    String filesDirPath = App.getInstance().getFilesDir().getAbsolutePath() + File.separator;

    String FILES_DIR = filesDirPath;
}
