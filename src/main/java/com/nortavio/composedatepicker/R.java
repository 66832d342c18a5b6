package com.nortavio.composedatepicker;

public final class R {

    public static final class string {
        public static final int leftArrow = 2132017344;

        private string() {
        }
    }

    private R() {
    }
}
