package com.selvotix.tujifunzelocal.Helper;

public class List_style {
    int no;

    public List_style() {

    }

    /**
     * Returns a one-based list label, so a size of 2 gives "3 . ".
     */
    public String style1(int size) {

        no = size + 1;
        return (no + " . ");
    }
}
