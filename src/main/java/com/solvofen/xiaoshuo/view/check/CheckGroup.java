/*
 * A GridView that shows an OptionWrapper's strings as bordered labels through its inner adapter. A
 * tap toggles the wrapper at that position, rebinds every label and then tells the listener. All
 * checked state lives in the wrapper; the adapter reads it on each getView, so a change to the
 * wrapper shows only after notifyDataSetChanged. Until setOptionWrapper is called, the default
 * wrapper has no options and the grid has no cells.
 */
package com.solvofen.xiaoshuo.view.check;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.view.check.entity.OptionWrapper;

import java.util.List;

/**
 * A grid of checkable option labels: a tap toggles one, checked ones take the checked colour,
 * and each toggle is reported to the listener.
 */
public class CheckGroup extends GridView implements AdapterView.OnItemClickListener {

    /** Told after each toggle. */
    public interface OnChangeListener {
        void onChange(AdapterView<?> parent, View view, int position);
    }

    private static final int UNCHECKED_COLOR = Color.parseColor("#666666");
    /**
     * Empty and multi-choice, so the count is 0 and getCheckedIndex is an empty list until a real
     * wrapper is set.
     */
    private OptionWrapper mOptionWrapper = new OptionWrapper(false);
    private int mCheckedColor;
    private OnChangeListener mListener;
    private final OptionAdapter mAdapter = new OptionAdapter();

    public CheckGroup(Context context) {
        this(context, null);
    }

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCheckedColor = ContextCompat.getColor(context, R.color.themeColor);
        // Two columns unless the layout XML sets android:numColumns; the attribute is looked up in
        // the android namespace, and its value is left to GridView.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "numColumns") == null) {
            setNumColumns(2);
        }
        // 10dp between cells both across and down, converted by dp() below.
        int space = dp(10);
        setHorizontalSpacing(space);
        setVerticalSpacing(space);
        setAdapter(mAdapter);
        setOnItemClickListener(this);
    }

    public void setOptionWrapper(OptionWrapper optionWrapper) {
        mOptionWrapper = optionWrapper;
        // Rebinds from the new wrapper; changes made to the wrapper after this call do not redraw
        // by themselves.
        mAdapter.notifyDataSetChanged();
    }

    public void setCheckedColor(int color) {
        mCheckedColor = color;
        // Rebinds so the checked labels already shown take the new colour.
        mAdapter.notifyDataSetChanged();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mListener = listener;
    }

    public List<Integer> getCheckedIndex() {
        return mOptionWrapper.getCheckedIndex();
    }

    /** Tall enough for every row, also inside a scrolling parent. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec this large makes GridView lay out every row and report their total
        // height, so inside a scrolling parent the grid shows in full instead of scrolling itself.
        // The shift keeps the size clear of the two top bits, where a MeasureSpec stores its mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The state changes first, so a listener that calls getCheckedIndex already sees the new
        // selection.
        mOptionWrapper.toggle(position);
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onChange(parent, view, position);
        }
    }

    private int dp(float value) {
        // Truncates rather than rounds: 10dp at density 1.5 is 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One bordered label per option. */
    private class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mOptionWrapper.getOptions().length;
        }

        @Override
        public Object getItem(int position) {
            return mOptionWrapper.getOptions()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are always TextViews created below, so the cast holds.
            TextView label = (TextView) convertView;
            if (label == null) {
                // Fixed styling is set once, when a label is created; the state-dependent parts
                // are set on every bind.
                label = new TextView(parent.getContext());
                label.setGravity(Gravity.CENTER);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                label.setPadding(0, dp(8), 0, dp(8));
            }
            // Chosen on every bind, because a recycled label may have shown another position.
            int color = mOptionWrapper.isChecked(position) ? mCheckedColor : UNCHECKED_COLOR;
            // A new drawable for each bind, so labels never share one stroke colour.
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(4));
            border.setStroke(dp(1), color);
            label.setBackground(border);
            label.setTextColor(color);
            label.setText(mOptionWrapper.getOptions()[position]);
            return label;
        }
    }
}
