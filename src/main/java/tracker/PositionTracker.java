package tracker;

import android.graphics.Rect;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;

import java.util.List;

public interface PositionTracker {

    boolean containsPosition(int position);

    /**
     * Records the positions of the first and last visible items.
     *
     * @param visiblePairs visible items, in order
     */
    void updateVisible(List<Pair<Rect, View>> visiblePairs);

    /**
     * Finds the closest floor position for the given one. Aka if any position in the range
     * {@code [floor, given)}, it'll return {@code floor}.
     * <p>
     * If not found, then the given one would be returned.
     *
     * @return floor.
     */
    int findFloorPosition(int position);

    /**
     * Clears all tracked positions.
     */
    void clear();

    Parcelable saveState();

    /**
     * Restores state and makes positions available for lookups.
     */
    void restoreState(Parcelable state);

    /**
     * Removes the given position from where it is in the chain onwards.
     */
    void removeFrom(int position);

    Integer getLastPosition();
}
