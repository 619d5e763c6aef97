/*
 * Plain holder of an image, a link and a title for one content entry.
 */
package com.bridevan.ospark.common.bean;

public class ContentBean {

    public String image;
    public String link;
    public String title;

}
