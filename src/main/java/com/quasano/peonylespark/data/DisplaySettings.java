/*
 * Holds display options as public mutable fields with default values, for example a size of 30,
 * padding of 6 and 30 rows; the class has no methods, so nothing reads, checks or limits these
 * values.
 */
package com.quasano.peonylespark.data;

import java.util.ArrayList;
import java.util.List;

public class DisplaySettings {
    public String title;
    public int style = 1;
    public String backgroundColor = "000000";
    public String textColor = "FFFFFF";
    public int size = 30;
    public int padding = 6;
    public int borderWidth = 1;
    public String caption = "";
    public int offset = 0;
    public String hint = "";
    public int minValue = 0;
    public int maxValue = 0;
    public int step = 0;
    public String unit = "";
    public boolean visible = true;
    public int startIndex = 0;
    public int endIndex = 0;
    public int columns = 1;
    public int rows = 30;
    public int speed = 1;
    public int repeat = 1;
    /**
     * A raw List, so its element type is not checked; it starts empty rather than null.
     */
    public List items = new ArrayList();
}
