package model;

import java.util.ArrayList;

/** A group of the App Library: a category key, its shown title and order, and its apps (AppEntry). */
public class AppCategory {
    public String key;
    public String title;
    public int sortOrder;
    public ArrayList entries;
}
