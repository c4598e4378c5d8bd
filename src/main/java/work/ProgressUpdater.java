package work;

import android.content.Context;

import java.util.UUID;

/**
 * An interface for updating the progress of a running work item.
 */
public interface ProgressUpdater {

    /**
     * Updates the progress for the work with the given id.
     *
     * @param context  A {@link Context} object
     * @param id       The {@link java.util.UUID} of the work
     * @param progress The data containing the progress
     * @return A future that represents the update operation
     */
    com.google.common.util.concurrent.ListenableFuture<Void> updateProgress(
            Context context,
            UUID id,
            androidx.work.Data progress);
}
