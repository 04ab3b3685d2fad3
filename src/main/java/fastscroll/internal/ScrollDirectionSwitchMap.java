/*
 * Builds public int tables once, when the class loads, that turn a FastScrollDirection ordinal
 * into a switch case label for code that dispatches on the direction, such as FastScrollRunnable.
 * Each table is filled only at indexes 0 and 1, so any later ordinal reads 0 and goes to a
 * switch's default.
 */
package fastscroll.internal;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import util.EnumValues;

/**
 * Maps each ordinal of RecyclerViewFastScroller.FastScrollDirection to a switch case label; an
 * entry left at 0 matches no case and falls to default.
 */
public final class ScrollDirectionSwitchMap {
    /**
     * Unlike the other tables, ordinal 1 gets label 1 and ordinal 0 gets label 2, so a switch
     * using it sees the first two directions swapped.
     */
    public static final int[] REVERSED_DIRECTION_CASES = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
    public static final int[] DIRECTION_CASES;
    public static final int[] SECOND_DIRECTION_CASES;
    public static final int[] THIRD_DIRECTION_CASES;
    public static final int[] RUNNABLE_DIRECTION_CASES;
    public static final int[] LAST_DIRECTION_CASES;

    static {
        // Indexes 0 and 1 are written without checking the enum size, so an enum with fewer than
        // two constants would throw here and fail class loading.
        REVERSED_DIRECTION_CASES[1] = 1;
        REVERSED_DIRECTION_CASES[0] = 2;
        DIRECTION_CASES = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
        DIRECTION_CASES[0] = 1;
        DIRECTION_CASES[1] = 2;
        SECOND_DIRECTION_CASES = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
        SECOND_DIRECTION_CASES[0] = 1;
        SECOND_DIRECTION_CASES[1] = 2;
        int[] localCases = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
        localCases[0] = 1;
        localCases[1] = 2;
        int[] secondLocalCases = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
        secondLocalCases[0] = 1;
        secondLocalCases[1] = 2;
        int[] thirdLocalCases = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
        thirdLocalCases[0] = 1;
        thirdLocalCases[1] = 2;
        int[] fourthLocalCases = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
        fourthLocalCases[0] = 1;
        fourthLocalCases[1] = 2;
        // Sized by EnumValues.values(2) rather than by FastScrollDirection, so its length follows
        // that call's result.
        int[] enumCases = new int[EnumValues.values(2).length];
        enumCases[0] = 1;
        enumCases[1] = 2;
        THIRD_DIRECTION_CASES = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
        THIRD_DIRECTION_CASES[0] = 1;
        THIRD_DIRECTION_CASES[1] = 2;
        // FastScrollRunnable.run switches on this table, where ordinals 0 and 1 give labels 1 and
        // 2.
        RUNNABLE_DIRECTION_CASES = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
        RUNNABLE_DIRECTION_CASES[0] = 1;
        RUNNABLE_DIRECTION_CASES[1] = 2;
        int[] fifthLocalCases = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
        fifthLocalCases[0] = 1;
        fifthLocalCases[1] = 2;
        LAST_DIRECTION_CASES = new int[RecyclerViewFastScroller.FastScrollDirection.values().length];
        LAST_DIRECTION_CASES[0] = 1;
        LAST_DIRECTION_CASES[1] = 2;
    }
}
