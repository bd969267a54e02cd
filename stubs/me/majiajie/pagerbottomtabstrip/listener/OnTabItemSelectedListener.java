/*
 * Stand-in for the bottom tab strip library, which no registry serves: written from MainActivity's
 * calls, with only the members that it uses.
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    /** Another item became selected; old is the item that was selected before. */
    void onSelected(int index, int old);

    /** The selected item was tapped again. */
    void onRepeat(int index);
}
