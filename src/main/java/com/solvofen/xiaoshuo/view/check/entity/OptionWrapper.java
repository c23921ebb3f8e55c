/*
 * Holds the option strings and a parallel array of checked flags; setOptions resets every flag to
 * unchecked. toggle flips one flag. In single-choice mode it first clears the others, so at most
 * one stays checked, and toggling the checked one leaves none.
 */
package com.solvofen.xiaoshuo.view.check.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a {@link com.solvofen.xiaoshuo.view.check.CheckGroup} and which are checked;
 * single choice keeps at most one checked.
 */
public class OptionWrapper {

    private final boolean mSingleChoice;
    private String[] mOptions = new String[0];
    private boolean[] mChecked = new boolean[0];

    public OptionWrapper(boolean singleChoice) {
        mSingleChoice = singleChoice;
    }

    public void setOptions(String[] options) {
        mOptions = options;
        // Flags match the options one for one, all starting false.
        mChecked = new boolean[options.length];
    }

    public String[] getOptions() {
        return mOptions;
    }

    public boolean isChecked(int position) {
        return mChecked[position];
    }

    public void toggle(int position) {
        // Read before any reset, which would otherwise lose it. Single choice, [F,T,F]: toggle(1)
        // gives false and then all false; toggle(2) gives [F,F,T].
        boolean checked = !mChecked[position];
        if (mSingleChoice) {
            mChecked = new boolean[mOptions.length];
        }
        mChecked[position] = checked;
    }

    /**
     * Checked positions in ascending order; empty when none are checked.
     */
    public List<Integer> getCheckedIndex() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < mChecked.length; i++) {
            if (mChecked[i]) {
                indexes.add(i);
            }
        }
        return indexes;
    }
}
