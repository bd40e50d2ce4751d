/*
 * Fixed set of platform targets, each constant overriding every CoursePlatform method in its own
 * body, so callers pick a target once and read all endpoints from it. Base URLs come from the
 * private constants at the bottom, while the other URLs are inline literals. Every constant
 * returns an empty note URL, and several also return empty course or timer URLs, so callers get an
 * empty string rather than null for those.
 */
package com.nd.hy.android.elearning.course.data.config;

public enum EleCoursePlatform implements CoursePlatform {

    /**
     * Only constant whose isMock returns true; every URL it returns is empty.
     */
    MOCK {
        @Override
        public String getBaseUrl() {
            return "";
        }

        @Override
        public String getNoteUrl() {
            return "";
        }

        @Override
        public String getAuxoCourseUrl() {
            return "";
        }

        @Override
        public String getTimerUrl() {
            return "";
        }

        @Override
        public boolean isMock() {
            return true;
        }
    },
    /**
     * Has a base URL and a course URL, but its note and timer URLs are empty.
     */
    DEV {
        @Override
        public String getBaseUrl() {
            return DEV_BASE_URL;
        }

        @Override
        public String getNoteUrl() {
            return "";
        }

        @Override
        public String getAuxoCourseUrl() {
            return "http://lessons.alpha.example";
        }

        @Override
        public String getTimerUrl() {
            return "";
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },
    TEST {
        @Override
        public String getBaseUrl() {
            return TEST_BASE_URL;
        }

        @Override
        public String getNoteUrl() {
            return "";
        }

        @Override
        public String getAuxoCourseUrl() {
            return "http://lessons.bravo.example";
        }

        @Override
        public String getTimerUrl() {
            return "http://clock.bravo.example";
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },
    /**
     * Reads FORMAL_BASE_URL, the one base constant whose name differs from its enum constant's
     * name.
     */
    PRE_FORMAL {
        @Override
        public String getBaseUrl() {
            return FORMAL_BASE_URL;
        }

        @Override
        public String getNoteUrl() {
            return "";
        }

        @Override
        public String getAuxoCourseUrl() {
            return "http://lessons.charlie.example";
        }

        // The timer URL here and in RELEASE uses https, while TEST's timer URL uses http.
        @Override
        public String getTimerUrl() {
            return "https://clock.charlie.example";
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },
    RELEASE {
        @Override
        public String getBaseUrl() {
            return RELEASE_BASE_URL;
        }

        @Override
        public String getNoteUrl() {
            return "";
        }

        @Override
        public String getAuxoCourseUrl() {
            return "http://lessons.delta.example";
        }

        @Override
        public String getTimerUrl() {
            return "https://clock.delta.example";
        }


        @Override
        public boolean isMock() {
            return false;
        }
    },
    /**
     * Has base and course URLs, but its note and timer URLs are empty.
     */
    AWS {
        @Override
        public String getBaseUrl() {
            return AWS_BASE_URL;
        }

        @Override
        public String getNoteUrl() {
            return "";
        }

        @Override
        public String getAuxoCourseUrl() {
            return "http://lessons.echo.example";
        }

        @Override
        public String getTimerUrl() {
            return "";
        }


        @Override
        public boolean isMock() {
            return false;
        }
    },
    /**
     * Only the base URL is non-empty here, and it is the same string as RELEASE's base URL.
     */
    DYEJIA {
        @Override
        public String getBaseUrl() {
            return DYEJIA_BASE_URL;
        }

        @Override
        public String getNoteUrl() {
            return "";
        }

        @Override
        public String getAuxoCourseUrl() {
            return "";
        }

        @Override
        public String getTimerUrl() {
            return "";
        }


        @Override
        public boolean isMock() {
            return false;
        }
    };

    /**
     * These are compile-time String constants, so the constant bodies above can read them even
     * though they are declared after the enum constants.
     */
    private static final String DEV_BASE_URL = "http://portal.alpha.example";

    private static final String TEST_BASE_URL = "http://portal.bravo.example";

    private static final String FORMAL_BASE_URL = "http://portal.charlie.example";

    private static final String RELEASE_BASE_URL = "http://portal.delta.example";

    /**
     * Same value as RELEASE_BASE_URL, but changing one does not change the other.
     */
    private static final String DYEJIA_BASE_URL = "http://portal.delta.example";

    private static final String AWS_BASE_URL = "http://portal.echo.example";

}
