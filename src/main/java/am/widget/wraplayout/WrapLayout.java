package am.widget.wraplayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A layout that arranges its children in rows and starts a new row when a child
 * does not fit into the current one. The height of a row is determined
 * by the tallest child in the row.
 *
 * The gravity changes the alignment of the items in a row, e.g TOP, CENTER or BOTTOM.
 * If a view needs a different gravity than the other items in its row it can use the layout_gravity
 * attribute to apply a gravity different from the default gravity to the item.
 */
public class WrapLayout extends ViewGroup {
    /**
     * onLayout compares gravities with these values. GRAVITY_INHERIT (-1) only means something on
     * a child's LayoutParams, where it defers to the layout's gravity.
     */
    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_BOTTOM = 2;
    public static final int GRAVITY_INHERIT = -1;

    private int verticalSpacing = 0;
    private int horizontalSpacing = 0;

    /**
     * numRows, rowChildCounts and rowHeights are rebuilt together on every measure pass. onLayout
     * reads entry i of both lists for row i, so each list must hold at least numRows entries.
     */
    private int numRows = 0;

    private ArrayList<Integer> rowChildCounts = new ArrayList<>();
    private ArrayList<Integer> rowHeights = new ArrayList<>();

    private int gravity = GRAVITY_TOP;

    /**
     * The order of this array sets the indexes checked in readAttributes: 0 is horizontalSpacing,
     * 1 is verticalSpacing.
     */
    private static final int[] SPACING_ATTRS = new int[]{
            android.R.attr.horizontalSpacing,
            android.R.attr.verticalSpacing,
    };

    public WrapLayout(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    public WrapLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet, 0);
    }

    public WrapLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        readAttributes(context, attributeSet, defStyle);
    }

    /**
     * defStyleRes only goes to the superclass; the attributes are read with defStyleAttr alone.
     */
    @TargetApi(21)
    public WrapLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        readAttributes(context, attributeSet, defStyleAttr);
    }

    /**
     * Read the vertical and horizontal spacing from the view's attributes and android's attributes
     * (which can also be used), and the gravity from the view's attributes.
     */
    private void readAttributes(Context context, AttributeSet attributeSet, int defStyle) {
        int horizontalSpacing = 0;
        int verticalSpacing = 0;
        int gravity = 0;

        // Get horizontal and vertical spacing attributes from the "spacing" attributes of the Android framework
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, SPACING_ATTRS, defStyle, 0);
        // getIndex returns a position in SPACING_ATTRS, not a resource id, so the cases follow the
        // array order. Only attributes that have a value are visited, so the others keep their 0
        // defaults.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int resId = typedArray.getIndex(i);
            switch (resId) {
                case 0:
                    horizontalSpacing = typedArray.getDimensionPixelSize(resId, horizontalSpacing);
                    break;
                case 1:
                    verticalSpacing = typedArray.getDimensionPixelSize(resId, verticalSpacing);
                    break;
            }
        }
        typedArray.recycle();

        // Get the vertical and horizontal spacing and the gravity from this view's attributes.
        // The vertical and horizontal spacing will overwrite the values read from Android's framework
        // if the attributes "wlyVerticalSpacing" or "wlyHorizontalSpacing" are used. These attributes
        // are ignored if they are not set in XML.
        TypedArray tpArray = context.obtainStyledAttributes(attributeSet, ResourceIds.Styleable.WrapLayout);
        // The framework values serve as defaults here, so the library attributes win when both are
        // set.
        horizontalSpacing = tpArray.getDimensionPixelSize(
                ResourceIds.Styleable.WrapLayout_wlyHorizontalSpacing, horizontalSpacing);
        verticalSpacing = tpArray.getDimensionPixelSize(
                ResourceIds.Styleable.WrapLayout_wlyVerticalSpacing, verticalSpacing);
        // The value is kept as read. Anything other than the three constants puts children at the
        // top of their row in onLayout.
        gravity = tpArray.getInt(ResourceIds.Styleable.WrapLayout_wlyGravity, GRAVITY_TOP);

        tpArray.recycle();
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.gravity = gravity;
    }

    public WrapLayout.LayoutParams createLayoutParams(AttributeSet attrs) {
        return new WrapLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT for both dimensions, and gravity stays GRAVITY_INHERIT.
        return new WrapLayout.LayoutParams(-2, -2);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof WrapLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Copying a WrapLayout.LayoutParams keeps its gravity; any other type gets
        // GRAVITY_INHERIT.
        return layoutParams instanceof WrapLayout.LayoutParams?new WrapLayout.LayoutParams((WrapLayout.LayoutParams)layoutParams):new WrapLayout.LayoutParams(layoutParams);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    /**
     * Iterate through all children and calculate the number of rows. If a view can be added to the
     * current row without exceeding the maximum width, add it to the current row. Else, start a new row
     * for it.
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int paddingLeft = PaddingHelper.getPaddingStart(this);
        int paddingRight = PaddingHelper.getPaddingEnd(this);
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        int suggestedMinimumHeight = getSuggestedMinimumHeight();
        int pseudoHeight = 0;
        int pseudoWidth = 0;

        int pMode = MeasureSpec.getMode(widthMeasureSpec);
        int pWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Row state is reset first, so a pass with no visible children leaves zero rows for
        // onLayout.
        this.numRows = 0;
        this.rowChildCounts.clear();
        this.rowHeights.clear();

        if (getChildCount() > 0) {
            if (pMode == MeasureSpec.UNSPECIFIED) {
                // The width is not limited, so all children are placed in a single row
                int rowChildCount = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View view = getChildAt(i);
                    if (view.getVisibility() != View.GONE) {
                        // A row is counted only once a visible child exists, so a layout whose
                        // children are all GONE has zero rows.
                        if (numRows == 0) {
                            numRows++;
                        }
                        measureChild(view, widthMeasureSpec, heightMeasureSpec);
                        int viewWidth = view.getMeasuredWidth();
                        int viewHeight = view.getMeasuredHeight();

                        if (rowChildCount == 0) {
                            // The first item in the row does not have an addition horizontal spacing to its left
                            pseudoWidth = -horizontalSpacing;
                        }
                        // Example: widths 40 and 60 with spacing 8 give -8 + 48 + 68 = 108.
                        pseudoWidth += viewWidth + horizontalSpacing;
                        pseudoHeight = Math.max(viewHeight, pseudoHeight);
                        rowChildCount++;
                    }
                }
                // Add a final row to keep track of the number of child for this row to make the onLayout method easier.
                if (rowChildCount != 0) {
                    this.rowChildCounts.add(rowChildCount);
                    this.rowHeights.add(pseudoHeight);
                }
            } else {
                // The height of the parent is unknown, but not the width

                maxWidth = pWidth - paddingLeft - paddingRight;

                // The width of the current row and the height of its tallest child
                int currentWidth = 0;
                int rowHeight = 0;

                int rowChildCount = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);

                    if (child.getVisibility() != View.GONE) {
                        if (numRows == 0) {
                            numRows++;
                        }
                        measureChild(child, widthMeasureSpec, heightMeasureSpec);

                        int viewWidth = child.getMeasuredWidth();
                        int viewHeight = child.getMeasuredHeight();

                        // Determine the view's height and width, add the horizontal spacing between this view and the others
                        if (rowChildCount == 0) {
                            // The first item in the row does not have an additional horizontal spacing
                            currentWidth = -horizontalSpacing;
                        }
                        // A row's first child starts at -horizontalSpacing, so it is tested
                        // against its own width only; each later child adds one spacing. Example:
                        // maxWidth 100, spacing 8, widths 50 and 45 give 50 + 8 + 45 = 103 > 100,
                        // so the second child opens a new row.
                        if (currentWidth + viewWidth + horizontalSpacing > maxWidth) {
                            // Not enough space for the new view in this row, go to next row
                            pseudoWidth = Math.max(currentWidth, pseudoWidth);
                            // The child that opens a row has no spacing before it.
                            currentWidth = 0 + viewWidth;

                            // Add a new row to the views
                            pseudoHeight += numRows == 1 ? rowHeight : verticalSpacing + rowHeight;

                            // Store the child count for this row
                            this.rowChildCounts.add(rowChildCount);
                            this.rowHeights.add(rowHeight);
                            // numRows is raised after the row is stored, so numRows == 1 above
                            // marks the first row, which gets no vertical spacing before it.
                            numRows++;

                            rowHeight = 0;
                            rowHeight = Math.max(viewHeight, rowHeight);
                            rowChildCount = 1;
                        } else {
                            currentWidth += viewWidth + horizontalSpacing;
                            rowHeight = Math.max(viewHeight, rowHeight);
                            rowChildCount++;
                        }
                    }
                }

                // Add a final row to keep track of the number of child for this row to make the onLayout method easier.
                if (rowChildCount != 0) {
                    // The last row never triggers a wrap, so its width and height are added here.
                    // Example: rows 30, 20 and 25 high with spacing 4 give 30 + 24 + 29 = 83.
                    pseudoWidth = Math.max(currentWidth, pseudoWidth);
                    pseudoHeight += numRows == 1 ? rowHeight : verticalSpacing + rowHeight;

                    this.rowChildCounts.add(rowChildCount);
                    this.rowHeights.add(rowHeight);
                }
            }

        }

        // Padding is added after the rows are sized, and resolveSize then clamps the result to the
        // parent's spec.
        int measuredWidth = Math.max(pseudoWidth + paddingLeft + paddingRight, suggestedMinimumWidth);
        int measuredHeight = Math.max(pseudoHeight + paddingTop + paddingBottom, suggestedMinimumHeight);
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
                resolveSize(measuredHeight, heightMeasureSpec));
    }

    /**
     * Position the children row by row.
     * {@inheritDoc}
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = PaddingHelper.getPaddingStart(this);
        int paddingTop = getPaddingTop();

        // Keep track of the child index between the rows, the layout's gravity as default for the children
        // and the max height of the row for vertical gravity calculations.
        int childIndex = 0;
        int rowGravity;
        int maxHeight;

        // Both start one spacing before the padding because each child and each row adds its
        // spacing before itself. The first child therefore lands exactly at the padding.
        int pX = paddingLeft - horizontalSpacing;
        int pY = paddingTop - verticalSpacing;


        for (int i = 0; i < this.numRows; i++) {
            // Remember the number of children for this row and the height of the row so the gravity of the children
            // can be calculated easily.
            rowGravity = this.gravity;
            int numberRowChildren = this.rowChildCounts.get(i);
            maxHeight = this.rowHeights.get(i);
            // Every row restarts at the left padding.
            pX = paddingLeft - horizontalSpacing;
            // Position the children in this row; gone children are not counted
            for (int j = 0; j < numberRowChildren; ) {
                // childIndex runs across rows. GONE children advance it without counting towards
                // j, which matches onMeasure, where they were left out of the row counts.
                View child = getChildAt(childIndex++);
                if (child == null || child.getVisibility() == View.GONE) {
                    continue;
                }

                int viewWidth = child.getMeasuredWidth();
                int viewHeight = child.getMeasuredHeight();
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childGravity = lp.getGravity();

                int dY = 0;

                pX += horizontalSpacing;
                switch (childGravity) {
                    // The default branch covers GRAVITY_INHERIT and any other value, and falls
                    // back to the layout's gravity.
                    default:
                        switch (rowGravity) {
                            case GRAVITY_TOP:
                                dY = 0;
                                break;
                            case GRAVITY_CENTER:
                                // Example: a row height of 31 and a child height of 20 give
                                // round(5.5) = 6.
                                dY = Math.round(0.5f * (maxHeight - viewHeight));
                                break;
                            case GRAVITY_BOTTOM:
                                dY = maxHeight - viewHeight;
                                break;
                        }
                        break;
                    case GRAVITY_TOP:
                        dY = 0;
                        break;
                    case GRAVITY_CENTER:
                        dY = Math.round(0.5f * (maxHeight - viewHeight));
                        break;
                    case GRAVITY_BOTTOM:
                        dY = maxHeight - viewHeight;
                        break;
                }

                // pY holds the bottom of the previous row, so adding verticalSpacing gives this
                // row's top.
                int childTop = pY + verticalSpacing + dY;
                child.layout(pX, childTop, pX + viewWidth, childTop + viewHeight);
                pX += viewWidth;
                j++;
            }
            pY += verticalSpacing + maxHeight;
        }
    }

    /**
     * Set the horizontal spacing between items that are next to each other in the layout.
     * @param spacing           The spacing between items in the horizontal direction
     */
    public void setHorizontalSpacing(final int spacing) {
        // requestLayout is needed because the spacing affects both row breaking in onMeasure and
        // positions in onLayout.
        this.horizontalSpacing = spacing;
        requestLayout();
    }

    /**
     *
     * @return
     * The horizontal spacing between items
     */
    public int getHorizontalSpacing() {
        return this.horizontalSpacing;
    }

    /**
     * Set the vertical spacing between items that are positioned above/below each other in the layout.
     * @param spacing               The spacing between items in the vertical direction
     */
    public void setVerticalSpacing(final int spacing) {
        this.verticalSpacing = spacing;
        requestLayout();
    }

    /**
     * Get the vertical spacing between items in the layout.
     * @return
     * The vertical spacing between items
     */
    public int getVerticalSpacing() {
        return this.verticalSpacing;
    }

    /**
     * Get the number of rows in this layout. Only available after measuring.
     */
    public int getNumRows() {
        return numRows;
    }

    /**
     * Get the number of views in a row. Only available after measuring.
     *
     * Returns -1 if the row at the specified index does not exist.
     */
    public int getRowChildCount(int row) {
        if (row >= 0 && row < rowChildCounts.size()) {
            return rowChildCounts.get(row);
        }
        return -1;
    }

    /**
     * Get the current gravity for views inside this layout.
     */
    public int getGravity() {
        return this.gravity;
    }

    /**
     * Set the gravity for views inside this layout. {@link #GRAVITY_TOP} will place views at
     * the top of each row, {@link #GRAVITY_CENTER} will center the views in their row, {@link #GRAVITY_BOTTOM}
     * will place views at the bottom of the row.
     * The gravity does not apply to views that have the layout_gravity attribute set in their layout params.
     *
     * @param gravity           One of the gravity constants
     */
    public void setGravity(int gravity) {
        // Values other than the three constants are ignored without a relayout, and the current
        // gravity stays.
        if (gravity != GRAVITY_TOP && gravity != GRAVITY_CENTER && gravity != GRAVITY_BOTTOM) {
            return;
        }

        this.gravity = gravity;
        requestLayout();
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * -1 equals GRAVITY_INHERIT, so params built without the attribute follow the layout's
         * gravity.
         */
        private int gravity = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(WrapLayout.LayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            TypedArray typedArray = context.obtainStyledAttributes(
                    attributeSet, ResourceIds.Styleable.WrapLayout_Layout);
            this.gravity = typedArray.getInt(
                    ResourceIds.Styleable.WrapLayout_Layout_wlyLayout_gravity, GRAVITY_INHERIT);

            typedArray.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            // Plain params carry no gravity, so the child inherits the layout's gravity.
            super(source);
        }

        public int getGravity() {
            return this.gravity;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

    }

}
