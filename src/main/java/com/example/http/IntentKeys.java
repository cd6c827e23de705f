/*
 * String constants used as extra keys. The writing and reading sides must use the same constant
 * for a value to be found.
 */
package com.example.http;

public class IntentKeys {
    public static final String DATA = "data";
    public static final String ID = "id";
    public static final String URL = "url";
    public static final String TITLE = "title";

    public static final String UPDATE_UPLODE = "update_uplode";

    public static final String FILE_OPEN_PATH = "file_open_path";

    public static final String RECORDER_FILE_RESULT = "recorder_file_result";
}
