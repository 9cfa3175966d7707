package com.zenretia;

/**
 * One tile of the home grid: its heading and the URL of its thumbnail. The field names are the
 * JSON keys Gson maps ("heading", "thumbnail").
 */
public class HomeGridItem {
    String heading, thumbnail;

    public HomeGridItem() {
    }

    public HomeGridItem(String heading, String thumbnail) {
        this.heading = heading;
        this.thumbnail = thumbnail;
    }

    public String getHeading() {
        return heading;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
