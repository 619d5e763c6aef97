package model;

/** An app of the App Library's list: the app and the name it sorts and indexes under. */
public class AppEntry {
    public final AppInfo info;
    /** The label transliterated to lower-case ASCII Latin. */
    public final String sortName;
    /** What the A-Z index reads: the sort name, so the index follows the list's order. */
    public final String label;

    public AppEntry(AppInfo info, String sortName) {
        this.info = info;
        this.sortName = sortName;
        this.label = sortName;
    }
}
