package com.example.http;

public final class R {
    private R() {}

    public static final class attr {
        public static final int fontFamily = 2130969029;
        public static final int select_state = 2130969395;
        public static final int select_type = 2130969396;
        public static final int text = 2130969575;
        public static final int textColor = 2130969599;
        public static final int textSize = 2130969606;
        public static final int textStyle = 2130969608;
        public static final int typeface = 2130969674;

        private attr() {}
    }

    public static final class drawable {
        public static final int chats_icon = 2131230980;
        public static final int phone_icon = 2131231231;
        public static final int progressbar = 2131231244;
        public static final int redius_000000_5dp = 2131231251;

        private drawable() {}
    }

    public static final class id {
        public static final int AbsenceChoose = 2131296257;
        public static final int AlreadyChoice = 2131296258;
        public static final int CorrectChoice = 2131296266;
        public static final int ErrorChoice = 2131296267;
        public static final int IndependentChoice = 2131296271;
        public static final int MultipleChoice = 2131296274;
        public static final int loading_bg = 2131296789;
        public static final int monospace = 2131296851;
        public static final int normal = 2131296941;
        public static final int sans = 2131297082;
        public static final int serif = 2131297137;

        private id() {}
    }

    public static final class layout {
        public static final int loading_dialog = 2131493041;

        private layout() {}
    }

    public static final class string {
        public static final int empty_class_date = 2131690049;
        public static final int empty_date = 2131690050;
        public static final int empty_question_date = 2131690051;
        public static final int error_msg = 2131690053;

        private string() {}
    }

    public static final class style {
        public static final int AlertDialogStyle = 2131755011;
        public static final int BaseDialog = 2131755238;
        public static final int dialog = 2131755766;

        private style() {}
    }

    public static final class styleable {
        public static final int SelectView_fontFamily = 0;
        public static final int SelectView_select_state = 1;
        public static final int SelectView_select_type = 2;
        public static final int SelectView_text = 3;
        public static final int SelectView_textColor = 4;
        public static final int SelectView_textSize = 5;
        public static final int SelectView_textStyle = 6;
        public static final int SelectView_typeface = 7;
        public static final int[] SelectView = { 2130969029, 2130969395,
                2130969396, 2130969575, 2130969599, 2130969606, 2130969608,
                2130969674 };

        private styleable() {}
    }
}
