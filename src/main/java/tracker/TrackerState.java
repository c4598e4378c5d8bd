/*
 * Parcelable holder for a position tracker's two sorted sets of first and last visible positions.
 * writeToParcel writes each set as a list, first positions then last. The private constructor
 * reads them back in that order and rebuilds TreeSets. CREATOR is the entry point Android uses to
 * rebuild it from a Parcel.
 */
package tracker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * Object used for saving {@link PositionTracker} state.
 */
public final class TrackerState implements Parcelable {

    public static final Creator<TrackerState> CREATOR = new Creator<TrackerState>() {
        public TrackerState createFromParcel(Parcel in) {
            return new TrackerState(in);
        }

        public TrackerState[] newArray(int size) {
            return new TrackerState[size];
        }
    };
    private NavigableSet<Integer> firstPositions = new TreeSet<>();
    private NavigableSet<Integer> lastPositions = new TreeSet<>();

    private TrackerState(Parcel in) {
        List<Integer> first = new LinkedList<>();
        List<Integer> last = new LinkedList<>();

        // The reads must follow the write order in writeToParcel, first list then last, or the two
        // sets would swap.
        in.readList(first, Integer.class.getClassLoader());
        in.readList(last, Integer.class.getClassLoader());

        // TreeSet sorts the values again and drops duplicates, so the restored sets keep ascending
        // order.
        this.firstPositions = new TreeSet<>(first);
        this.lastPositions = new TreeSet<>(last);
    }

    /**
     * Keeps the given set objects rather than copies, so later changes to them show in this state
     * until it is written to a Parcel.
     */
    TrackerState(NavigableSet<Integer> firstPositions, NavigableSet<Integer> lastPositions) {
        this.firstPositions = firstPositions;
        this.lastPositions = lastPositions;
    }

    NavigableSet<Integer> getLastPositions() {
        return lastPositions;
    }

    NavigableSet<Integer> getFirstPositions() {
        return firstPositions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Converts to lists because Parcel.writeList takes a List; iteration order keeps the
        // values ascending.
        List<Integer> first = new LinkedList<>(firstPositions);
        List<Integer> last = new LinkedList<>(lastPositions);

        dest.writeList(first);
        dest.writeList(last);
    }
}
