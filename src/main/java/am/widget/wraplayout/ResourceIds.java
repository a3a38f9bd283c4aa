/*
 * Fixed integer resource ids that WrapLayout uses to read its XML attributes, grouped as attribute
 * ids, view ids, and styleable arrays with index constants into those arrays.
 */
package am.widget.wraplayout;

/**
 * Resource ids of the attributes, ids and styleables used by WrapLayout.
 */
public final class ResourceIds {
    public static final class Attr {
        public static final int wlyHorizontalSpacing = 2130772550;
        public static final int wlyVerticalSpacing = 2130772551;
        public static final int wlyGravity = 2130772552;
        public static final int wlyLayout_gravity = 2130772553;
    }

    public static final class Id {
        public static final int top = 2131755096;
        public static final int center = 2131755088;
        public static final int bottom = 2131755087;
    }

    public static final class Styleable {
        /**
         * Holds the same values as the first three Attr constants, in the order the index
         * constants below depend on; changing either order breaks the reads in
         * WrapLayout.readAttributes.
         */
        public static final int[] WrapLayout = new int[]{2130772550, 2130772551, 2130772552};
        public static final int WrapLayout_wlyHorizontalSpacing = 0;
        public static final int WrapLayout_wlyVerticalSpacing = 1;
        public static final int WrapLayout_wlyGravity = 2;
        /**
         * Read by WrapLayout.LayoutParams; its single entry makes index 0 the only valid lookup.
         */
        public static final int[] WrapLayout_Layout = new int[]{2130772553};
        public static final int WrapLayout_Layout_wlyLayout_gravity = 0;

    }
}
