package androidx.coordinatorlayout;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int coordinatorLayoutStyle = 2130903396;

        public static int keylines = 2130903746;

        public static int layout_anchor = 2130903758;

        public static int layout_anchorGravity = 2130903759;

        public static int layout_behavior = 2130903760;

        public static int layout_dodgeInsetEdges = 2130903809;

        public static int layout_insetEdge = 2130903819;

        public static int layout_keyline = 2130903820;

        public static int statusBarBackground = 2130904234;

        private attr() {
        }
    }

    public static final class id {
        public static int bottom = 2131230861;

        public static int end = 2131231035;

        public static int left = 2131231149;

        public static int none = 2131231252;

        public static int right = 2131231318;

        public static int start = 2131231387;

        public static int top = 2131231439;

        private id() {
        }
    }

    public static final class style {
        public static int Widget_Support_CoordinatorLayout = 2131887215;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CoordinatorLayout = {2130903746, 2130904234};

        public static int CoordinatorLayout_Layout_android_layout_gravity;

        public static int CoordinatorLayout_Layout_layout_anchor = 1;

        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

        public static int CoordinatorLayout_Layout_layout_behavior = 3;

        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

        public static int CoordinatorLayout_Layout_layout_keyline = 6;

        public static int CoordinatorLayout_keylines;

        public static int CoordinatorLayout_statusBarBackground = 1;

        public static int[] CoordinatorLayout_Layout = {16842931, 2130903758, 2130903759, 2130903760, 2130903809,
                2130903819, 2130903820};

        private styleable() {
        }
    }
}
