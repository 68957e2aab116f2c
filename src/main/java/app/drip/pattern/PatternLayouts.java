/*
 * Holds the preset layouts; each inner list is one layout's tile layers.
 */
package app.drip.pattern;

import java.util.ArrayList;

public class PatternLayouts {
    public ArrayList<ArrayList<PatternCell>> layouts = new ArrayList<>();
}
