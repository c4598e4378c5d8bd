package work;

import android.content.Context;

import androidx.work.ForegroundInfo;

import java.util.UUID;

/**
 * An interface for updating the foreground information of a running work item.
 */
public interface ForegroundUpdater {

    /**
     * Updates the foreground information of the work with the given id.
     *
     * @param context    A {@link Context} object
     * @param id         The {@link java.util.UUID} of the work
     * @param foreground The foreground information to update to
     * @return a future that represents the update
     */
    com.google.common.util.concurrent.ListenableFuture<Void> setForeground(
            Context context,
            UUID id,
            ForegroundInfo foreground);
}
