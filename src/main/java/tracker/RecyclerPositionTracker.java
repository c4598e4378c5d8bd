package tracker;

import android.graphics.Rect;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * Handles tracking of items that have been seen given the positions and visible area.
 */
class RecyclerPositionTracker implements PositionTracker {

    //stores first items seen in order
    private NavigableSet<Integer> firstPositions = new TreeSet<>();
    //stores last items seen in order
    private NavigableSet<Integer> lastPositions = new TreeSet<>();
    private boolean enabled;
    private RecyclerView.LayoutManager layoutManager;
    private int maxSize = 1000;

    RecyclerPositionTracker(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        enabled = true;
    }

    private void trimToMax() {

        if (firstPositions.size() > maxSize) {
            firstPositions.remove(firstPositions.first());
        }

        if (lastPositions.size() > maxSize) {
            lastPositions.remove(lastPositions.first());
        }
    }

    public boolean isEmpty() {
        return lastPositions.isEmpty();
    }


    /**
     * @see PositionTracker#getLastPosition()
     */
    public Integer getLastPosition() {
        if (isEmpty()) {
            return null;
        }

        return lastPositions.last();
    }

    /**
     * @see PositionTracker#containsPosition(int)
     */
    @Override
    public boolean containsPosition(int position) {
        return lastPositions.contains(position);
    }

    /**
     * @see PositionTracker#restoreState(Parcelable)
     */
    @Override
    public void restoreState(Parcelable state) {

        if (state == null) return;

        //if not the same thing then throw exception
        if (!(state instanceof TrackerState)) {
            throw new IllegalStateException("wrong parcelable passed");
        }

        TrackerState trackerState = (TrackerState) state;

        firstPositions = trackerState.getFirstPositions();
        lastPositions = trackerState.getLastPositions();
    }

    /**
     * @see PositionTracker#updateVisible(List)
     */
    @Override
    public void updateVisible(List<Pair<Rect, View>> pairs) {
        if (!enabled || pairs.isEmpty()) return;
        Pair<Rect, View> first = pairs.get(0);
        Pair<Rect, View> last = pairs.get(pairs.size() - 1);

        int firstPosition = layoutManager.getPosition(first.second);
        int lastPosition = layoutManager.getPosition(last.second);

        //remove older item
        trimToMax();

        firstPositions.add(firstPosition);
        lastPositions.add(lastPosition);
    }

    /**
     * @see PositionTracker#findFloorPosition(int)
     */
    @Override
    public int findFloorPosition(int position) {

        Integer floor = firstPositions.floor(position);

        return floor == null ? position : floor;
    }

    /**
     * @see PositionTracker#clear()
     */
    @Override
    public void clear() {
        firstPositions.clear();
        lastPositions.clear();
    }

    /**
     * @see PositionTracker#saveState()
     */
    @Override
    public Parcelable saveState() {
        return new TrackerState(firstPositions, lastPositions);
    }

    /**
     * @see PositionTracker#removeFrom(int)
     */
    public void removeFrom(int position) {

        //what if we were in an empty list?
        if (isEmpty()) return;

        //basically we make sure that we remove any key starting with the given position
        //onwards from both the first and last positions sets

        //get the rest of the elements from first positions sets
        Iterator<Integer> iterator = firstPositions.tailSet(position, true)
                .iterator();

        //remove those
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }

        //get the next smaller first position, if this doesn't exist then we start from the
        //position itself
        Integer index = firstPositions.lower(position);
        int start = index == null ? position : index;

        //remove from last positions the remaining positions
        iterator = lastPositions.tailSet(start, true).iterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }
}
