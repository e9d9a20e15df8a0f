// Stand-in for SuperSLiM (com.tonicartos:superslim, not served): the id of the linear section
// layout, which lays a section's rows one under another.
package com.tonicartos.superslim;

public class LinearSLM {
    public static final int ID = 1;
}
